package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for classes annotated with {@link JsonAdapterAnnotation}.
 */
public final class JsonAnnotationAdapterFactory implements TypeAdapterFactory {
  /**
   * Shared with every adapter this factory builds; it supplies the instance named by each
   * annotation.
   */
  private final Config constructorConstructor;

  public JsonAnnotationAdapterFactory(Config constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> targetType) {
    JsonAdapterAnnotation annotation = targetType.getRawType().getAnnotation(JsonAdapterAnnotation.class);
    // Null means this factory does not handle the type, so unannotated types go elsewhere.
    if (annotation == null) {
      return null;
    }
    @SuppressWarnings("unchecked")
    JsonAdapter<T> typeAdapter = (JsonAdapter<T>) createAdapter(constructorConstructor, gson,
        targetType, annotation);
    return typeAdapter;
  }

  JsonAdapter<?> createAdapter(Config constructorConstructor, Gson context,
                               TypeToken<?> targetType, JsonAdapterAnnotation annotation) {
    // A new instance of the annotation's class is built on every create call, not cached.
    Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();

    JsonAdapter<?> typeAdapter;
    if (instance instanceof JsonAdapter<?>) {
      typeAdapter = (JsonAdapter<?>) instance;
    } else if (instance instanceof TypeAdapterFactory) {
      // A nested factory may return null; that null is passed on and the nullSafe step is skipped.
      typeAdapter = ((TypeAdapterFactory) instance).create(context, targetType);
    } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
      JsonSerializer serializer = instance instanceof JsonSerializer
          ? (JsonSerializer) instance
          : null;
      JsonDeserializer deserializer = instance instanceof JsonDeserializer
          ? (JsonDeserializer) instance
          : null;
      // One side is null when the instance implements only serializer or only deserializer.
      typeAdapter = new TreeTypeAdapter<>(serializer, deserializer, context, targetType, null);
    } else {
      throw new IllegalArgumentException(StringHelper.builder("Invalid attempt to bind an instance of ")
          .append(instance.getClass().getName()).append(" as a @JsonAdapter for ").append(targetType.toString())
          .append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
              + " JsonSerializer or JsonDeserializer.")
          .toString());
    }

    if (typeAdapter != null && annotation.nullSafe()) {
      typeAdapter = typeAdapter.nullSafe();
    }

    return typeAdapter;
  }
}
