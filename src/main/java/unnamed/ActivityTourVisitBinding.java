/*
 * Binds the activity_tour_visit layout. The inflate overloads inflate it unattached and pass the
 * root to bind, which requires fifteen child views by id, looked up in the order the fields are
 * declared. bind builds an instance that holds each view as a typed public final field. A single
 * missing view aborts with a NullPointerException naming that id, so screens using this binding
 * can touch any field without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_tour_visit layout.
 */
public final class ActivityTourVisitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spPurpose;

  /**
   * layoutKmReading, layoutPhoto and layoutRoleSpecific are bound as LinearLayouts. bind searches
   * every level under the root, so a view nested inside one of these containers is still found by
   * its own id.
   */
  @NonNull
  public final LinearLayout layoutKmReading;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final LinearLayout layoutRoleSpecific;

  @NonNull
  public final TextView tvRetailer;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final TextView tvRemarksTitle;

  /**
   * R.id.btn_save is also used by the route selection layout; each binding searches only below its
   * own root, so the shared id does not clash.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final Button btnDeletePhoto;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final TextView tvPhotoError;

  @NonNull
  public final EditText etkmreading;

  @NonNull
  public final TextView kmReadingLabel;

  /**
   * Arguments follow the lookup order in bind. Several share a type: three LinearLayouts, three
   * Buttons, five TextViews and two EditTexts. Swapping two same-typed arguments here still
   * compiles but wires the wrong views to the fields.
   */
  private ActivityTourVisitBinding(@NonNull LinearLayout rootView, @NonNull Spinner spPurpose, @NonNull LinearLayout layoutKmReading, @NonNull LinearLayout layoutPhoto, @NonNull LinearLayout layoutRoleSpecific, @NonNull TextView tvRetailer, @NonNull TextView tvPhotoTitle, @NonNull TextView tvRemarksTitle, @NonNull Button btnSave, @NonNull ImageView ivPhoto, @NonNull Button btnTakePhoto, @NonNull Button btnDeletePhoto, @NonNull EditText etRemarks, @NonNull TextView tvPhotoError, @NonNull EditText etkmreading, @NonNull TextView kmReadingLabel) {
    this.rootView = rootView;
    this.spPurpose = spPurpose;
    this.layoutKmReading = layoutKmReading;
    this.layoutPhoto = layoutPhoto;
    this.layoutRoleSpecific = layoutRoleSpecific;
    this.tvRetailer = tvRetailer;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvRemarksTitle = tvRemarksTitle;
    this.btnSave = btnSave;
    this.ivPhoto = ivPhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.btnDeletePhoto = btnDeletePhoto;
    this.etRemarks = etRemarks;
    this.tvPhotoError = tvPhotoError;
    this.etkmreading = etkmreading;
    this.kmReadingLabel = kmReadingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tour_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a root that lacks a view
    // still throws after being added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTourVisitBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // break missingId leaves the block before the constructor call. The block itself can only end
    // by returning, so the code after it runs only for a missing view.
    missingId: {
      // Lookups follow field order; with several views absent, the exception names the first in
      // this sequence.
      id = R.id.sp_purpose;
      // The typed assignment means a view of another class under sp_purpose throws
      // ClassCastException, not the missing-view exception.
      Spinner spPurpose = ViewBindings.findChildViewById(rootView, id);
      if (spPurpose == null) {
        break missingId;
      }

      id = R.id.layout_km_reading;
      LinearLayout layoutKmReading = ViewBindings.findChildViewById(rootView, id);
      if (layoutKmReading == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_role_specific;
      LinearLayout layoutRoleSpecific = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoleSpecific == null) {
        break missingId;
      }

      id = R.id.tvRetailer;
      TextView tvRetailer = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailer == null) {
        break missingId;
      }

      id = R.id.tv_photo_title;
      TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_remarks_title;
      TextView tvRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksTitle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_delete_photo;
      Button btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.tv_photo_error;
      TextView tvPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoError == null) {
        break missingId;
      }

      id = R.id.etkmreading;
      EditText etkmreading = ViewBindings.findChildViewById(rootView, id);
      if (etkmreading == null) {
        break missingId;
      }

      id = R.id.km_reading_label;
      TextView kmReadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (kmReadingLabel == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivityTourVisitBinding((LinearLayout) rootView, spPurpose, layoutKmReading, layoutPhoto, layoutRoleSpecific, tvRetailer, tvPhotoTitle, tvRemarksTitle, btnSave, ivPhoto, btnTakePhoto, btnDeletePhoto, etRemarks, tvPhotoError, etkmreading, kmReadingLabel);
    }
    // getResourceName gives the failing id as package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
