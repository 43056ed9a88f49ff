package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class JsonAdapter<T> {

  /**
   * Converts {@code value} to a JSON document.
   *
   * @return the converted JSON string.
   */
  public final String toJson(T value) {
    StringWriter stringWriter = new StringWriter();
    try {
      toJson(stringWriter, value);
    } catch (IOException e) {
      // StringWriter does not throw IOException, so reaching this is treated as impossible.
      throw new AssertionError(e);
    }
    return stringWriter.toString();
  }

  /**
   * Converts {@code value} to JSON written to {@code out}.
   *
   * @throws IOException if writing to {@code out} fails
   */
  public final void toJson(Writer out, T value) throws IOException {
    write(new JsonWriter(out), value);
  }

  /** Converts {@code value} to a JSON tree. */
  public final JsonTree toJsonTree(T value) {
    try {
      TreeJsonWriter jsonWriter = new TreeJsonWriter();
      write(jsonWriter, value);
      return jsonWriter.getResult();
    } catch (IOException e) {
      // Tree writing has no real I/O, so any IOException is rethrown unchecked.
      throw new JsonIOException(e);
    }
  }

  public final T fromJson(Reader in) throws IOException {
    return read(new JsonReader(in));
  }

  /** Converts {@code json} to a Java object. */
  public final T fromJson(String json) throws IOException {
    return fromJson(new StringReader(json));
  }

  public final T fromJsonTree(JsonTree jsonTree) {
    try {
      return read(new TreeJsonReader(jsonTree));
    } catch (IOException e) {
      // Read failures on a tree surface as unchecked JsonIOException.
      throw new JsonIOException(e);
    }
  }

  /** Writes one JSON document. */
  public abstract void write(JsonWriter out, T value) throws IOException;

  /** Reads one JSON document. */
  public abstract T read(JsonReader in) throws IOException;

  /**
   * Wraps this adapter so that a null value is written as JSON null and JSON null reads back as
   * null. The wrapped adapter never receives a null either way.
   */
  public final JsonAdapter<T> nullSafe() {
    return new JsonAdapter<T>() {
      @Override public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
          JsonAdapter.this.write(out, value);
        }
      }

      @Override public T read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          return null;
        }
        return JsonAdapter.this.read(reader);
      }
    };
  }
}
