package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

/**
 * Adapts string models to a Uri loader for the same data type, so strings reuse every registered
 * Uri source.
 */
public class StringUriLoader<Data> implements ModelLoader {
    private final ModelLoader<Uri, Data> uriLoader;
    public StringUriLoader(final ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        // The cast throws ClassCastException for any non-String model; any String is accepted.
        String stringModel = (String)model;
        return true;
    }

    @Override
    public LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
      String stringUri = (String)model;
      Uri fileUri;
      // Null or empty strings map to no Uri, so the method returns null.
      if (TextUtils.isEmpty(stringUri)) {
        fileUri = null;
      } else if (stringUri.charAt(0)=='/') {
        fileUri = Uri.fromFile(new File(stringUri));
      } else {
        Uri fromString = Uri.parse(stringUri);
        fileUri = fromString.getScheme() == null ? Uri.fromFile(new File(stringUri)) : fromString;
      }

      // Returns null when the Uri loader does not handle the resulting Uri.
      LoadData r = fileUri != null && uriLoader.handles(fileUri) ? uriLoader.buildLoadData(fileUri, width, height, options) : null;
      return r;
    }

    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

    }


    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

    }
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
