package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a content Uri as an AssetFileDescriptor for reading.
 */
public final class AssetFileDescriptorFetcher extends LocalUriFetcher {
   public AssetFileDescriptorFetcher(ContentResolver resolver, Uri uri) {
      super(resolver, uri);
   }

   @Override
   @NonNull
   public Class<AssetFileDescriptor> getDataClass() {
      return AssetFileDescriptor.class;
   }

   @Override
   protected void close(Object data) throws IOException {
      ((AssetFileDescriptor) data).close();
   }

   @Override
   protected Object open(Uri uri, ContentResolver resolver) throws FileNotFoundException {
      AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
      // A null descriptor becomes a FileNotFoundException, so loadData reports failure instead of
      // delivering null.
      if (descriptor != null) {
         return descriptor;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("FileDescriptor is null for: ");
         message.append(uri);
         throw new FileNotFoundException(message.toString());
      }
   }
}
