package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberTypeAdapter extends ValueAdapter {
    /**
     * Shared factory for the lazily parsed policy, built once so newFactory can return the same
     * instance.
     */
    private static final ValueAdapterFactory lazyFactory;
    private final NumberReader policy;

    static {
        NumberTypeAdapter numberTypeAdapter = new NumberTypeAdapter(ToNumberPolicy.LAZILY_PARSED_NUMBER);
        lazyFactory = new NumberAdapterFactory(numberTypeAdapter);
    }

    private NumberTypeAdapter(NumberReader reader) {
        this.policy = reader;
    }

    public static ValueAdapterFactory newFactory(NumberReader reader) {
        // Only LAZILY_PARSED_NUMBER reuses the cached factory. Any other policy gets a new adapter
        // and factory on each call.
        if (reader == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
            return lazyFactory;
        }
        NumberTypeAdapter numberTypeAdapter = new NumberTypeAdapter(reader);
        return new NumberAdapterFactory(numberTypeAdapter);
    }

    @Override // unnamed.ValueAdapter
    public Object read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // The ordinal checks depend on JsonToken's declaration order. Accepting strings lets
        // quoted numbers go through the policy.
        int ordinal = peek.ordinal();
        // 5 = STRING, 6 = NUMBER, 8 = NULL
        if (ordinal == 5 || ordinal == 6) {
            return this.policy.readNumber(jsonReader);
        }
        if (ordinal == 8) {
            jsonReader.nextNull();
            return null;
        }
        // Arrays, objects, booleans and other tokens fail, and the message names the token and the
        // path.
        throw new JsonSyntaxException("Expecting number, got: " + peek + "; at path " + jsonReader.getPath());
    }

    @Override // unnamed.ValueAdapter
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // obj must be a Number or null, since the cast throws for any other type.
        jsonWriter.value((Number) obj);
    }
}
