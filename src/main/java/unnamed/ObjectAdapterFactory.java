package unnamed;

import com.google.gson.reflect.TypeToken;

class ObjectAdapterFactory implements TypeAdapterFactory{
        final NumberReader constructorConstructor;
    ObjectAdapterFactory(NumberReader constructorConstructor1){
        constructorConstructor = constructorConstructor1;
    }
        @Override
        public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only the exact Object type is handled. Subclasses and every other type return null.
            if (type.getRawType() == Object.class) {
                return (JsonAdapter<T>) new ObjectValueAdapter(gson, constructorConstructor, null);
            }
            return null;
        }
    }
