package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies an asset's contents as an InputStream.
 */
public class AssetStreamFetcher
  extends AssetDataFetcher
{
    public AssetStreamFetcher(AssetManager assetManager, String assetName) {
        super(assetManager, assetName);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * The cast only holds for objects returned by openAsset, which are always InputStreams here.
     */
    @Override
    protected void closeResource(Object resource) throws IOException {
        ((InputStream) resource).close();
    }

    @Override
    protected Object openAsset(AssetManager assetManager, String assetName) throws IOException {
        return assetManager.open(assetName);
    }
}
