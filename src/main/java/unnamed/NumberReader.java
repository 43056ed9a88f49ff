package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Strategy for turning the next JSON number token into a Number.
 */
public interface NumberReader {
	Number readNumber(JsonReader in) throws IOException;
}
