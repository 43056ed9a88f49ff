package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class FloatTypeAdapter extends JsonAdapter {

    FloatTypeAdapter(JsonMapper jsonMapper) {
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            // Narrowing to float turns large values into infinity. For example, 1e39 reads as
            // Float.POSITIVE_INFINITY.
            return Float.valueOf((float) jsonReader.nextDouble());
        }
        // The null token is consumed so the reader moves on past it.
        jsonReader.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.nullValue();
            return;
        }
        float floatValue = number.floatValue();
        // The check sees the value after narrowing to float, but the original Number is what gets
        // written.
        JsonMapper.checkValidFloat(floatValue);
        jsonWriter.value(number);
    }
}
