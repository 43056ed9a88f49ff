package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailerCreateKt2;
import com.gz.vitalwires.utils.Utils;

import java.io.IOException;

/**
 * Handles the photo source dialog. Choices are matched by label text, so the items must use these
 * exact strings.
 */
class PhotoOptionListener implements DialogInterface.OnClickListener {
   final PhotoOptions photoOptions;
   final CharSequence[] items;
   final String imageName;
   final int requestCode;

   PhotoOptionListener(PhotoOptions photoOptions, CharSequence[] items, String imageName, int requestCode) {
      this.photoOptions = photoOptions;
      this.items = items;
      this.imageName = imageName;
      this.requestCode = requestCode;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (this.items[which].equals(this.photoOptions.context.getString(R.string.text_alert_take_photo))) {
         try {
            // A failure to create the file is only logged, and the camera still opens.
            PhotoOptions.createImageFile(this.photoOptions, this.imageName);
         } catch (IOException e) {
            e.printStackTrace();
         }

         // The context must be a RetailerCreateKt2. The camera uses the fixed request code 2002,
         // not requestCode.
         Utils.getInstance().openCamera((RetailerCreateKt2)this.photoOptions.context, 2002, false);
      } else if (this.items[which].equals(this.photoOptions.context.getString(R.string.text_alert_upload_photo))) {
         Intent intent = new Intent();
         // Opens any openable document of any type from local storage only. The result arrives
         // with requestCode.
         intent.setAction("android.intent.action.OPEN_DOCUMENT");
         intent.addCategory("android.intent.category.OPENABLE");
         intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
         intent.setType("*/*");
         ((RetailerCreateKt2)this.photoOptions.context).startActivityForResult(intent, this.requestCode);
      } else if (this.items[which].equals("Cancel")) {
         dialog.dismiss();
      }

   }
}
