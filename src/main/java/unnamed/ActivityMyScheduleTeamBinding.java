/*
 * Binds activity_my_schedule_team: it finds eight required children under a LinearLayout root and
 * holds them in final fields. inflate builds the view tree and calls bind, which is also the entry
 * point for a tree inflated elsewhere. bind runs the lookups in a fixed order and throws on the
 * first absent id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_my_schedule_team layout.
 */
public final class ActivityMyScheduleTeamBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids, which use snake case and a tv_ prefix; for example,
   * tv_active_users binds to activeUsersText. Search the layout by id, not by field name.
   */
  @NonNull
  public final TextView unlockLocationText;

  /**
   * The only non-text child; the layout view must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView crossLabelIcon;

  @NonNull
  public final TextView activeUsersText;

  @NonNull
  public final TextView totalUsersText;

  @NonNull
  public final TextView visitCompletedText;

  @NonNull
  public final TextView visitScheduledText;

  @NonNull
  public final TextView totalUsersSummaryText;

  @NonNull
  public final TextView noLoginTodayText;

  /**
   * Private, so every instance comes from bind with all eight views found.
   */
  private ActivityMyScheduleTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView unlockLocationText, @NonNull ImageView crossLabelIcon, @NonNull TextView activeUsersText, @NonNull TextView totalUsersText, @NonNull TextView visitCompletedText, @NonNull TextView visitScheduledText, @NonNull TextView totalUsersSummaryText, @NonNull TextView noLoginTodayText) {
    this.rootView = rootView;
    this.unlockLocationText = unlockLocationText;
    this.crossLabelIcon = crossLabelIcon;
    this.activeUsersText = activeUsersText;
    this.totalUsersText = totalUsersText;
    this.visitCompletedText = visitCompletedText;
    this.visitScheduledText = visitScheduledText;
    this.totalUsersSummaryText = totalUsersSummaryText;
    this.noLoginTodayText = noLoginTodayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyScheduleTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyScheduleTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_schedule_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyScheduleTeamBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Labeled block: a null lookup breaks out to the throw below, and only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.unlock_location_text;
      TextView unlockLocationText = ViewBindings.findChildViewById(rootView, id);
      if (unlockLocationText == null) {
        break missingId;
      }

      id = R.id.cross_label_icon;
      ImageView crossLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossLabelIcon == null) {
        break missingId;
      }

      id = R.id.tv_active_users;
      TextView activeUsersText = ViewBindings.findChildViewById(rootView, id);
      if (activeUsersText == null) {
        break missingId;
      }

      id = R.id.tv_total_users;
      TextView totalUsersText = ViewBindings.findChildViewById(rootView, id);
      if (totalUsersText == null) {
        break missingId;
      }

      id = R.id.tv_visit_completed;
      TextView visitCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (visitCompletedText == null) {
        break missingId;
      }

      id = R.id.tv_visit_scheduled;
      TextView visitScheduledText = ViewBindings.findChildViewById(rootView, id);
      if (visitScheduledText == null) {
        break missingId;
      }

      id = R.id.tv_total_users_summary;
      TextView totalUsersSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (totalUsersSummaryText == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all eight children were found.
      id = R.id.tv_no_login_today;
      TextView noLoginTodayText = ViewBindings.findChildViewById(rootView, id);
      if (noLoginTodayText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivityMyScheduleTeamBinding((LinearLayout) rootView, unlockLocationText, crossLabelIcon, activeUsersText, totalUsersText, visitCompletedText, visitScheduledText, totalUsersSummaryText, noLoginTodayText);
    }
    // getResourceName turns the failing id into its package-qualified name, such as
    // package:id/tv_no_login_today.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a screen whose layout lacks a required child fails at
    // bind, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
