/*
 * Holds typed references to the fragment_dialog layout: its LinearLayout root and sixteen child
 * views found by id, covering a title area, submit and close controls, a scrollable custom-field
 * area and three summary metrics. inflate creates the tree detached, attaches it only on request,
 * and hands it to bind. bind looks the sixteen ids up in a fixed order, stops at the first that
 * cannot be found and throws with its name, and otherwise wraps all of them in one binding of
 * final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gz.vitalwires.R;

/**
 * Binding for the fragment_dialog layout.
 */
public final class FragmentDialogBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Typed TextView, so any TextView subclass under btn_submit, a Button included, satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed ImageView, so an ImageButton under btn_close also passes.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final NestedScrollView scrollCustomFields;

  /**
   * Scheduled visits, jump visits and total activities each have their own text, shimmer and
   * loader field; all nine are required, so a layout missing any one of them fails the whole bind.
   */
  @NonNull
  public final TextView tvScheduledVisits;

  @NonNull
  public final TextView tvJumpVisits;

  @NonNull
  public final TextView tvTotalActivities;

  @NonNull
  public final ShimmerFrameLayout shimmerScheduledVisits;

  @NonNull
  public final ShimmerFrameLayout shimmerJumpVisits;

  @NonNull
  public final ShimmerFrameLayout shimmerTotalActivities;

  @NonNull
  public final ProgressBar loaderScheduledVisits;

  @NonNull
  public final ProgressBar loaderJumpVisits;

  @NonNull
  public final ProgressBar loaderTotalActivities;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Private; only bind calls it, with every argument already checked for null.
   */
  private FragmentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layoutSummary, @NonNull TextView tvSubtitle, @NonNull TextView btnSubmit, @NonNull ImageView btnClose, @NonNull NestedScrollView scrollCustomFields, @NonNull TextView tvScheduledVisits, @NonNull TextView tvJumpVisits, @NonNull TextView tvTotalActivities, @NonNull ShimmerFrameLayout shimmerScheduledVisits, @NonNull ShimmerFrameLayout shimmerJumpVisits, @NonNull ShimmerFrameLayout shimmerTotalActivities, @NonNull ProgressBar loaderScheduledVisits, @NonNull ProgressBar loaderJumpVisits, @NonNull ProgressBar loaderTotalActivities, @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutSummary = layoutSummary;
    this.tvSubtitle = tvSubtitle;
    this.btnSubmit = btnSubmit;
    this.btnClose = btnClose;
    this.scrollCustomFields = scrollCustomFields;
    this.tvScheduledVisits = tvScheduledVisits;
    this.tvJumpVisits = tvJumpVisits;
    this.tvTotalActivities = tvTotalActivities;
    this.shimmerScheduledVisits = shimmerScheduledVisits;
    this.shimmerJumpVisits = shimmerJumpVisits;
    this.shimmerTotalActivities = shimmerTotalActivities;
    this.loaderScheduledVisits = loaderScheduledVisits;
    this.loaderJumpVisits = loaderJumpVisits;
    this.loaderTotalActivities = loaderTotalActivities;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    // addView on a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Lookups run in declaration order and a null result skips every later id. For example, if
    // tv_title and layout_summary exist but tv_subtitle does not, id equals tv_subtitle's id at
    // the break, the message names tv_subtitle, and btn_submit onward are never looked up.
    missingId: {
      id = R.id.tv_title;
      // findChildViewById searches rootView's descendants but not rootView itself, and finds
      // nothing when rootView is not a ViewGroup; a view of the wrong class under an id throws
      // ClassCastException at the assignment.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.scroll_custom_fields;
      NestedScrollView scrollCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (scrollCustomFields == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_visits;
      TextView tvScheduledVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledVisits == null) {
        break missingId;
      }

      id = R.id.tv_jump_visits;
      TextView tvJumpVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpVisits == null) {
        break missingId;
      }

      id = R.id.tv_total_activities;
      TextView tvTotalActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalActivities == null) {
        break missingId;
      }

      // The shimmer wrappers are checked after all three metric texts and before the loaders, so a
      // layout lacking both a shimmer and a loader reports the shimmer.
      id = R.id.shimmer_scheduled_visits;
      ShimmerFrameLayout shimmerScheduledVisits = ViewBindings.findChildViewById(rootView, id);
      if (shimmerScheduledVisits == null) {
        break missingId;
      }

      id = R.id.shimmer_jump_visits;
      ShimmerFrameLayout shimmerJumpVisits = ViewBindings.findChildViewById(rootView, id);
      if (shimmerJumpVisits == null) {
        break missingId;
      }

      id = R.id.shimmer_total_activities;
      ShimmerFrameLayout shimmerTotalActivities = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTotalActivities == null) {
        break missingId;
      }

      id = R.id.loader_scheduled_visits;
      ProgressBar loaderScheduledVisits = ViewBindings.findChildViewById(rootView, id);
      if (loaderScheduledVisits == null) {
        break missingId;
      }

      id = R.id.loader_jump_visits;
      ProgressBar loaderJumpVisits = ViewBindings.findChildViewById(rootView, id);
      if (loaderJumpVisits == null) {
        break missingId;
      }

      id = R.id.loader_total_activities;
      ProgressBar loaderTotalActivities = ViewBindings.findChildViewById(rootView, id);
      if (loaderTotalActivities == null) {
        break missingId;
      }

      // Last lookup; once it succeeds only the root cast remains.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragmentDialogBinding((LinearLayout) rootView, tvTitle, layoutSummary, tvSubtitle, btnSubmit, btnClose, scrollCustomFields, tvScheduledVisits, tvJumpVisits, tvTotalActivities, shimmerScheduledVisits, shimmerJumpVisits, shimmerTotalActivities, loaderScheduledVisits, loaderJumpVisits, loaderTotalActivities, contentContainer);
    }
    // getResourceName returns package:type/entry text, so the message ends in, for example,
    // id/tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so handlers for resource exceptions do not
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
