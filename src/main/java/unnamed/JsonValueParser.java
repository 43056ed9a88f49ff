package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one V from the reader; the caller supplies scale on each call.
 */
interface JsonValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
