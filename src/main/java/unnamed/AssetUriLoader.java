package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * A generic base class for loading a resource in the form of an asset Uri as a specific data type.
 *
 * @param <Data> The type of data the fetchers load.
 */
public class AssetUriLoader<Data> implements ModelLoader {

    private final AssetManager assetManager;
    private final AssetUriLoader.AssetFetcherFactory<Data> fetcherFactory;

    /**
     * A Factory for opening file descriptors to file:///android_asset paths.
     */
    public static class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            AssetUriLoader.AssetFetcherFactory<ParcelFileDescriptor> {

        private final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        /**
         * Uses the assets passed in, not this factory's own field.
         */
        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assets, String path) {
            return new AssetFileDescriptorFetcher(assets, path);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so the loader yields this factory's data type.
            return new AssetUriLoader<>(assetManager, this);
        }

    }

    /**
     * A Factory for opening streams to file:///android_asset paths.
     */
    public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            AssetUriLoader.AssetFetcherFactory<InputStream> {

        private final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assets, String path) {
            return new AssetStreamFetcher(assets, path);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AssetUriLoader<>(assetManager, this);
        }

    }

    /**
     * An interface for creating a DataFetcher for an asset path.
     *
     * @param <Data> The type of data the DataFetcher returns.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }

    public AssetUriLoader(AssetManager assetManager, AssetUriLoader.AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.fetcherFactory = factory;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public LoadData buildLoadData(@NonNull Object model, int width, int height,
                                  @NonNull Options options) {
        Uri uri = (Uri) model;
        // Strip the "file:///android_asset/" prefix (22 characters).
        return new ModelLoader.LoadData(new UriKey(uri), fetcherFactory.buildFetcher(assetManager, uri.toString().substring(
                22)));
    }
}
