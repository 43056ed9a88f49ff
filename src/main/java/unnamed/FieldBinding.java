package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Links one reflected field to its JSON adapter for reading and writing.
 */
class FieldBinding extends ReflectiveAdapterFactory.FieldEntry {
        final boolean skipNullValues;
        final boolean runtimeTyped;
        final JsonAdapter typeAdapter;
        final Field field;
        final Gson gson;
        final TypeToken fieldType;

    FieldBinding(ReflectiveAdapterFactory factory, String fieldName, boolean serialize, boolean deserialize, Field field1, boolean runtimeTyped1, JsonAdapter adapter, Gson gson1, TypeToken fieldType1, boolean skipNulls){
            super(fieldName, serialize, deserialize);
            field = field1;
            runtimeTyped = runtimeTyped1;
            typeAdapter = adapter;
            gson = gson1;
            fieldType = fieldType1;
            skipNullValues = skipNulls;
        }

        @Override
        void readField(JsonReader reader, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = typeAdapter.read(reader);
            // A null read value is stored only when skipNullValues is false. When it is true, the
            // field keeps its current value.
            if (fieldValue != null || !skipNullValues) {
                field.set(value, fieldValue);
            }
        }

        @Override
        void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
            Object objToWrite = field.get(value);
            // When runtimeTyped is false, writing goes through a wrapper built from gson, the
            // field adapter and the field's declared type.
            JsonAdapter t = runtimeTyped ? typeAdapter : new RuntimeTypeAdapterWrapper<>(gson, typeAdapter, fieldType.getType());
            t.write(writer, objToWrite);
        }

        @Override
        public boolean isWritten(Object value) throws IOException, IllegalAccessException {
            return serialized && field.get(value) != value;
        }
    }
