package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Fetcher that opens a content Uri through a ContentResolver. Subclasses supply open and close.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
   private final ContentResolver contentResolver;
   private T data;
   private final Uri uri;

   public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
      this.contentResolver = contentResolver;
      this.uri = uri;
   }

   @Override
   public void cancel() {
   }

   protected abstract void close(T data) throws IOException;

   @Override
   public void cleanup() {
      // Closes only data from a successful open. The field is not cleared, so a second cleanup
      // closes it again.
      T data = this.data;
      if (data != null) {
         try {
            this.close(data);
         } catch (IOException e) {
            // a failed close is ignored
         }
      }

   }

   @Override
   @NonNull
   public DataSource getDataSource() {
      return DataSource.LOCAL;
   }

   @Override
   public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
      T result;
      try {
         result = this.open(this.uri, this.contentResolver);
         // Stored before the callback so that cleanup can close it.
         this.data = result;
      } catch (FileNotFoundException e) {
         // Level 3 is Log.DEBUG.
         if (Log.isLoggable("LocalUriFetcher", 3)) {
            Log.d("LocalUriFetcher", "Failed to open Uri", e);
         }

         // Only FileNotFoundException is reported to the callback. Other exceptions propagate.
         callback.onLoadFailed(e);
         return;
      }

      callback.onDataReady(result);
   }

   protected abstract T open(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
}
