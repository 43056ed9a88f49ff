/*
 * Holds typed references to the root LinearLayout of the day_in_out_detail layout and seventeen
 * views inside it. Both inflate methods end in bind, which looks up each view by id in declaration
 * order and builds the binding only when all seventeen are found. The first missing view ends the
 * lookup with a NullPointerException that names it. The private constructor only stores its
 * arguments in final fields, so every instance comes from bind with all references non-null and
 * fixed for the binding's life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gz.vitalwires.R;

/**
 * Binding for the day_in_out_detail layout.
 */
public final class DayInOutDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final TextView tvBeatRoute;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvAnalysisTitle;

  /**
   * A LinearLayout, like llCustomFields below; both ids must sit on a LinearLayout or a subclass
   * of it for bind to succeed.
   */
  @NonNull
  public final LinearLayout llAnalysis;

  /**
   * The scheduled, completed and pending visits each have a TextView here, plus a
   * ShimmerFrameLayout and a placeholder View below, bound from ids that share the same suffix.
   */
  @NonNull
  public final TextView tvScheduledVisits;

  @NonNull
  public final TextView tvCompletedVisits;

  @NonNull
  public final TextView tvPendingVisits;

  @NonNull
  public final ShimmerFrameLayout shimmerScheduledVisits;

  @NonNull
  public final ShimmerFrameLayout shimmerCompletedVisits;

  @NonNull
  public final ShimmerFrameLayout shimmerPendingVisits;

  /**
   * Typed as plain View, so these ids can sit on a view of any class without the lookup's cast
   * failing.
   */
  @NonNull
  public final View placeholderScheduledVisits;

  @NonNull
  public final View placeholderCompletedVisits;

  @NonNull
  public final View placeholderPendingVisits;

  @NonNull
  public final TextView tvCustomFieldsTitle;

  @NonNull
  public final LinearLayout llCustomFields;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the views in the same order that bind finds them. The call in bind must list them in
   * this order, because several neighbours share a type and a swap would still compile.
   */
  private DayInOutDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLocation, @NonNull TextView tvBeatRoute, @NonNull TextView tvDateTime, @NonNull TextView tvAnalysisTitle, @NonNull LinearLayout llAnalysis, @NonNull TextView tvScheduledVisits, @NonNull TextView tvCompletedVisits, @NonNull TextView tvPendingVisits, @NonNull ShimmerFrameLayout shimmerScheduledVisits, @NonNull ShimmerFrameLayout shimmerCompletedVisits, @NonNull ShimmerFrameLayout shimmerPendingVisits, @NonNull View placeholderScheduledVisits, @NonNull View placeholderCompletedVisits, @NonNull View placeholderPendingVisits, @NonNull TextView tvCustomFieldsTitle, @NonNull LinearLayout llCustomFields, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.tvBeatRoute = tvBeatRoute;
    this.tvDateTime = tvDateTime;
    this.tvAnalysisTitle = tvAnalysisTitle;
    this.llAnalysis = llAnalysis;
    this.tvScheduledVisits = tvScheduledVisits;
    this.tvCompletedVisits = tvCompletedVisits;
    this.tvPendingVisits = tvPendingVisits;
    this.shimmerScheduledVisits = shimmerScheduledVisits;
    this.shimmerCompletedVisits = shimmerCompletedVisits;
    this.shimmerPendingVisits = shimmerPendingVisits;
    this.placeholderScheduledVisits = placeholderScheduledVisits;
    this.placeholderCompletedVisits = placeholderCompletedVisits;
    this.placeholderPendingVisits = placeholderPendingVisits;
    this.tvCustomFieldsTitle = tvCustomFieldsTitle;
    this.llCustomFields = llCustomFields;
    this.progressBar = progressBar;
  }

  /**
   * Returns the root passed to bind, not a new inflation; the binding holds no other state.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches, so the caller must add the returned root to a view tree.
   */
  @NonNull
  public static DayInOutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayInOutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.day_in_out_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayInOutDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A failed lookup breaks out of this block and skips the return, so the code after it sees id
    // still set to the view that was not found.
    missingId: {
      // findChildViewById returns a value cast to each variable's type, so a view of another class
      // under one of these ids throws ClassCastException at the assignment rather than reaching
      // the null check.
      id = R.id.btn_location;
      ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.tv_beat_route;
      TextView tvBeatRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatRoute == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_analysis_title;
      TextView tvAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTitle == null) {
        break missingId;
      }

      id = R.id.ll_analysis;
      LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_visits;
      TextView tvScheduledVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledVisits == null) {
        break missingId;
      }

      id = R.id.tv_completed_visits;
      TextView tvCompletedVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedVisits == null) {
        break missingId;
      }

      id = R.id.tv_pending_visits;
      TextView tvPendingVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingVisits == null) {
        break missingId;
      }

      // The three shimmer lookups come after the visit counts; if any one of them is missing, bind
      // stops before the placeholders are looked up.
      id = R.id.shimmer_scheduled_visits;
      ShimmerFrameLayout shimmerScheduledVisits = ViewBindings.findChildViewById(rootView, id);
      if (shimmerScheduledVisits == null) {
        break missingId;
      }

      id = R.id.shimmer_completed_visits;
      ShimmerFrameLayout shimmerCompletedVisits = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCompletedVisits == null) {
        break missingId;
      }

      id = R.id.shimmer_pending_visits;
      ShimmerFrameLayout shimmerPendingVisits = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPendingVisits == null) {
        break missingId;
      }

      id = R.id.placeholder_scheduled_visits;
      View placeholderScheduledVisits = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScheduledVisits == null) {
        break missingId;
      }

      id = R.id.placeholder_completed_visits;
      View placeholderCompletedVisits = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCompletedVisits == null) {
        break missingId;
      }

      id = R.id.placeholder_pending_visits;
      View placeholderPendingVisits = ViewBindings.findChildViewById(rootView, id);
      if (placeholderPendingVisits == null) {
        break missingId;
      }

      id = R.id.tv_custom_fields_title;
      TextView tvCustomFieldsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldsTitle == null) {
        break missingId;
      }

      id = R.id.ll_custom_fields;
      LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (llCustomFields == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all seventeen views exist, and the cast of rootView below
      // is the only way left for bind to fail.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new DayInOutDetailBinding((LinearLayout) rootView, btnLocation, tvBeatRoute, tvDateTime, tvAnalysisTitle, llAnalysis, tvScheduledVisits, tvCompletedVisits, tvPendingVisits, shimmerScheduledVisits, shimmerCompletedVisits, shimmerPendingVisits, placeholderScheduledVisits, placeholderCompletedVisits, placeholderPendingVisits, tvCustomFieldsTitle, llCustomFields, progressBar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
