package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.gz.vitalwires.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Stores bitmaps as files under the app's external Pictures directory.
 */
public class ImageFileCache {
   private File cacheDirectory;

   public ImageFileCache(Context context, boolean silent) {
      // If storage is not mounted, cacheDirectory stays null. File(null, name) then uses name
      // alone as the path.
      if (Environment.getExternalStorageState().equals("mounted")) {
         File picturesDir = context.getExternalFilesDir("Pictures");
         this.cacheDirectory = new File(picturesDir, ".acmefield/images");
         if (!this.cacheDirectory.exists()) {
            // The result of mkdirs is not checked.
            this.cacheDirectory.mkdirs();
         }
      } else if (!silent) {
         // When silent is false, the user is told the picture cannot be saved. The OK button only
         // closes the dialog.
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setMessage(R.string.picture_can_t_be_saved_please_check_memory).setCancelable(false).setPositiveButton(context.getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
         });
         builder.create().show();
      }

   }

   /**
    * Returns null when the file is missing or cannot be decoded.
    */
   public Bitmap load(String name) {
      File file = new File(this.cacheDirectory, name);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      Bitmap bitmap;
      if (file.exists()) {
         bitmap = BitmapFactory.decodeFile(file.toString(), options);
      } else {
         bitmap = null;
      }

      return bitmap;
   }

   public void save(Bitmap bitmap, String name) {
      File file = new File(this.cacheDirectory, name);

      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         // JPEG at quality 100 drops alpha. The whole image is encoded in memory before it is
         // written.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
         // Replaces any existing file with this name.
         try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
         }
      } catch (Exception e) {
         // Every failure, including a null bitmap, is only logged.
         Log.e("FileCache", "Exception in storing bitmap image");
      }

   }
}
