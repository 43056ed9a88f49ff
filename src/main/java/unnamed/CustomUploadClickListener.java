package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.RetailerCreateKt3;
import com.gz.vitalwires.dao.CustomFields;

/**
 * Opens the gallery picker for one custom field's upload button.
 */
public final class CustomUploadClickListener implements View.OnClickListener {
   public final RetailerCreateKt3 screen;
   public final CustomFields field;
   public final TextView uploadButton;

   public CustomUploadClickListener(RetailerCreateKt3 screen, View view, CustomFields field, TextView uploadButton) {
      this.screen = screen;
      this.field = field;
      this.uploadButton = uploadButton;
   }

   @Override
   public final void onClick(View view) {
      RetailerCreateKt3 screen = this.screen;
      CustomFields field = this.field;
      TextView uploadButton = this.uploadButton;
      Intrinsics.checkNotNullParameter(screen, "this$0");
      Intrinsics.checkNotNullParameter(field, "$field");
      Intrinsics.checkNotNullParameter(uploadButton, "$btnCustomUpload");
      // The field and button are stored before the permission request so the picked image can be
      // routed back to this field and its button.
      RetailerCreateKt3.setCurrentCustomField(screen, field);
      RetailerCreateKt3.setImagePlaceholderView(screen, uploadButton);
      // Chooses gallery mode instead of camera mode, with the date disabled.
      screen.setCameraMode(false);
      screen.setGalleryMode(true);
      RetailerCreateKt3.setDateEnabled(screen, false);
      PermissionRequester permissionHandler = RetailerCreateKt3.getStageLoader(screen);
      if (permissionHandler != null) {
         // Request code 107 has to match the code handled by the permission result.
         permissionHandler.requestPermissions(107);
      } else {
         // Throws when the permission handler was never initialized.
         Intrinsics.throwUninitializedPropertyAccessException("mPermissionHandler");
         throw null;
      }
   }
}
