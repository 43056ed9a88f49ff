package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps model classes to loaders and caches the list for each class. The factory and the cache are
 * only touched under this object's lock.
 */
public class ModelLoaderRegistry {
    private final MultiModelLoaderFactory multiModelLoaderFactory;
    private final LoaderCache loaderCache;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        MultiModelLoaderFactory factory = new MultiModelLoaderFactory(throwableListPool);
        loaderCache = new LoaderCache();
        this.multiModelLoaderFactory = factory;
    }

    public synchronized <Model, Data> void append(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        multiModelLoaderFactory.a(modelClass, dataClass, factory);
        // A new factory can change the list for any class, so the whole cache is dropped.
        loaderCache.clear();
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return multiModelLoaderFactory.e(modelClass);
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        // The runtime class is used, so each subclass gets its own cache entry.
        @SuppressWarnings("unchecked")
        Class<A> modelClass = (Class<A>) model.getClass();
        List<ModelLoader<A, ?>> loaders;
        // Lookup and fill run under one lock. Filling outside it could cache the same class twice
        // and trip the IllegalStateException.
        synchronized (this) {
            loaders = loaderCache.getLoaders(modelClass);
            if(loaders == null) {
                // The list is unmodifiable because every later caller shares the cached instance.
                loaders = Collections.unmodifiableList(multiModelLoaderFactory.d(modelClass));
                loaderCache.cacheLoaders(modelClass, loaders);
            }
        }
        // No loader is registered for this class at all.
        if(loaders.isEmpty()){
            throw new Registry.NoModelLoaderAvailableException(model);
        }
        int size = loaders.size();
        // Nothing is allocated until the first match. Capacity is the loaders left, e.g. a first
        // match at index 2 of 5 gives capacity 3.
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        boolean isEmpty = true;

        // Keep only the loaders that can handle this particular model
        for(int i = 0; i < size; i++){
            ModelLoader<A, ?> loader = loaders.get(i);
            if(loader.handles(model)) {
                if(isEmpty){
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }

        }
        // Loaders exist for the class, but none accepts this instance; the exception carries them.
        if(filteredLoaders.isEmpty()){
            throw new Registry.NoModelLoaderAvailableException(model, loaders);
        }
        return filteredLoaders;
    }

    /**
     * Not synchronized itself; callers hold the registry lock.
     */
    private static class LoaderCache {
        private final Map<Class<?>, CachedLoaders<?>> cache = new HashMap<>();

        LoaderCache(){}

        public void clear() {
            cache.clear();
        }

        @Nullable
        public <Model> List<ModelLoader<Model, ?>> getLoaders(Class<Model> modelClass) {
            CachedLoaders<?> loaders = cache.get(modelClass);
            @SuppressWarnings("unchecked")
            List<ModelLoader<Model, ?>> castedLoaders = loaders == null ? null :(List<ModelLoader<Model, ?>>) loaders.loaders;
            return castedLoaders;
        }

        /**
         * Each class is cached at most once between clears; a second entry throws.
         */
        public <Model> void cacheLoaders(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders){
            CachedLoaders<?> previousValue = cache.put(modelClass, new CachedLoaders<Model>(loaders));
            if(previousValue != null){
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        private static class CachedLoaders<Model> {
            final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
