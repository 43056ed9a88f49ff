package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for the outlet dialog bottom sheet layout.
 */
public final class OutletDialogBottomSheetBinding implements ViewBinding {

   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final AppCompatImageView btnCamera;
   @NonNull
   public final AppCompatImageButton btnCloseDialog;

   @NonNull
   public final Button btnSave;
   @NonNull
   public final ImageView imgViewForRetailer;

   /**
    * inflate requires all seven views to exist, but only some are kept as fields.
    */
   private OutletDialogBottomSheetBinding(@NonNull RelativeLayout rootView,
         @NonNull AppCompatImageView btnCamera,
         @NonNull AppCompatImageButton btnCloseDialog,

         @NonNull AppCompatImageView btnDelete,
         @NonNull Button btnSave,
         @NonNull ImageView imgViewForRetailer,
         @NonNull RelativeLayout relImgViewForRetailer,
         @NonNull TextView tvPicText) {
      this.rootView = rootView;
      this.btnCamera = btnCamera;
      this.btnCloseDialog = btnCloseDialog;

      this.btnSave = btnSave;
      this.imgViewForRetailer = imgViewForRetailer;

   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates the layout, optionally attaches it to the parent, and binds its views.
    */
   @NonNull
   public static OutletDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflated without attaching so the returned view is the layout root, not the parent.
      View root = inflater.inflate(R.layout.outlet_dialog_bottom_sheet, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true.
         parent.addView(root);
      }
      // Holds the ID looked up last, so the error names the first missing view.
      int id;
      // Any break leaves the block and falls through to the throw below. The checks run in layout
      // field order.
      missingId: {
         id = R.id.btnCamera;
         AppCompatImageView btnCamera = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
         if (btnCamera == null) {
            break missingId;
         }

         id = R.id.btn_close_dialog;
         AppCompatImageButton btnCloseDialog = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
         if (btnCloseDialog == null) {
            break missingId;
         }

         id = R.id.btnDelete;
         AppCompatImageView btnDelete = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
         if (btnDelete == null) {
            break missingId;
         }

         id = R.id.btnSave;
         Button btnSave = (Button) ViewBindings.findChildViewById(root, id);
         if (btnSave == null) {
            break missingId;
         }

         id = R.id.imgViewForRetailer;
         ImageView imgViewForRetailer = (ImageView) ViewBindings.findChildViewById(root, id);
         if (imgViewForRetailer == null) {
            break missingId;
         }

         id = R.id.rel_imgViewForRetailer;
         RelativeLayout relImgViewForRetailer = (RelativeLayout) ViewBindings.findChildViewById(root, id);
         if (relImgViewForRetailer == null) {
            break missingId;
         }

         id = R.id.tvPicText;
         TextView tvPicText = (TextView) ViewBindings.findChildViewById(root, id);
         if (tvPicText == null) {
            break missingId;
         }

         // Assumes the layout's root element is a RelativeLayout; a different root type throws
         // ClassCastException.
         return new OutletDialogBottomSheetBinding((RelativeLayout) root, btnCamera, btnCloseDialog,
               btnDelete, btnSave, imgViewForRetailer, relImgViewForRetailer, tvPicText);
      }
      // The message uses the full resource name rather than the numeric ID.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
