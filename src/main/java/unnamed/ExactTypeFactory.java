package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Serves one adapter for exactly two raw classes.
 */
class ExactTypeFactory implements TypeAdapterFactory {
    final Class exactRawType;
    final Class alternateRawType;
    final JsonAdapter typeAdapter;

    ExactTypeFactory(Class targetType, Class targetAlternateType, JsonAdapter jsonAdapter) {
        this.exactRawType = targetType;
        this.alternateRawType = targetAlternateType;
        this.typeAdapter = jsonAdapter;
    }

    @Override
    public <T> JsonAdapter<T> create(GsonEngine gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Classes are compared by identity, so subclasses do not match. Returning null declines
        // the type, and the engine goes on to its other factories.
        return rawType != this.exactRawType && rawType != this.alternateRawType ? null : this.typeAdapter;
    }

    @Override
    public String toString() {
        // Builds a description that names both classes and the adapter.
        StringBuilder out = AppHelpers2.newBuilderFrom("Factory[type=");
        AppHelpers2.appendClassName(this.exactRawType, out, "+");
        AppHelpers2.appendClassName(this.alternateRawType, out, ",adapter=");
        out.append(this.typeAdapter);
        out.append("]");
        return out.toString();
    }
}
