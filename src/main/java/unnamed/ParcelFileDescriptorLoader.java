package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends LocalUriFetcher {
    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    /**
     * Tells the base fetcher which type open produces.
     */
    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected void closeData(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    protected Object open(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // The file is opened read-only. A null descriptor becomes a FileNotFoundException, so
        // callers deal with one kind of failure.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException(BundleFactory.concat("FileDescriptor is null for: ", uri));
    }
}
