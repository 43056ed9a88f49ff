package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Uses the serializer or deserializer when one is set. Otherwise it uses a delegate adapter from
 * the registry, created on first use.
 */
public final class TreeTypeAdapter<T> extends JsonAdapter<T> {
  private final Serializer<T> serializer;
  private final Deserializer<T> deserializer;
  final AdapterRegistry registry;
  private final TypeToken<T> typeToken;
  private final TypeAdapterFactory skipPast;
  private final TreeTypeAdapter<T>.SerializationContext bindingContext = new SerializationContext(null);
  /**
   * Volatile so a delegate created on one thread is visible to others. Racing threads may each
   * create one, and either may be kept.
   */
  private volatile JsonAdapter<T> delegate;

  public TreeTypeAdapter(
      Serializer<T> serializer,
      Deserializer<T> deserializer,
      AdapterRegistry registry,
      TypeToken<T> typeToken,
      TypeAdapterFactory typeAdapterFactory) {
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.registry = registry;
    this.typeToken = typeToken;

    // skipPast is always null. The typeAdapterFactory argument is not kept.
    this.skipPast = null;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    if (deserializer == null) {
      JsonAdapter<T> delegate = this.delegate;
      if (delegate == null) {
        delegate = registry.createAdapter(skipPast, typeToken);
        this.delegate = delegate;
      }
      return delegate.read(in);
    } else {
      JsonValue value = ValueReader.read(in);
      Objects.requireNonNull(value);
      // JSON null is returned as null without calling the deserializer.
      if (value instanceof JsonNullValue) {
        return null;
      }
      return deserializer.deserialize(value, typeToken.getType(), bindingContext);
    }
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {

    Serializer<T> serializer = this.serializer;
    if (serializer == null) {
      // no serializer - just delegate
      JsonAdapter<T> delegate = this.delegate;
      if (delegate == null) {
        delegate = registry.createAdapter(skipPast, typeToken);
        this.delegate = delegate;
      }
      delegate.write(out, value);
    } else if (value == null) {
      out.nullValue();
    } else {
      // serializer registered
      Adapters.JSON_VALUE.write(out, serializer.serialize(value, typeToken.getType(), bindingContext));
    }
  }

  private final class SerializationContext implements SerializeContext, DeserializeContext {
    SerializationContext(Object ignored) {
    }
  }
}
