package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * Glide fetcher that loads one asset. Subclasses decide how to open and close the concrete data
 * type.
 */
public abstract class AssetDataFetcher<T> implements DataFetcher<T> {

    private final String assetPath;
    private final AssetManager assetManager;
    private T cachedData;

    public AssetDataFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.Callback<? super T> callback) {
        Object data;
        try {
            // The opened data is kept so cleanup can close it. An IOException is logged at debug
            // level and reported to the callback, not thrown.
            data = openAsset(assetManager, assetPath);
            cachedData = (T) data;
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady((T) data);
    }

    protected abstract void closeResource(T t) throws IOException;

    protected abstract T openAsset(AssetManager assetManager, String str) throws IOException;

    @Override
    public void cleanup() {
        // Closes only data that was opened successfully. Errors while closing are ignored.
        T t = cachedData;
        if (t != null) {
            try {
                closeResource(t);
            } catch (IOException e) {}
        }
    }

    /**
     * Nothing to cancel, since loadData opens the asset synchronously within the call.
     */
    @Override
    public void cancel() {}

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
