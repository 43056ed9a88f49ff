/*
 * Looks up the seventeen child views of the schedule layout once and keeps them in public final
 * fields, with the root behind getRoot. Both inflate overloads end in bind, which checks the ids
 * one after another and throws on the first missing one. A binding therefore only exists with
 * every view found, and the private constructor leaves bind as the only way to build one.
 */
package com.gz.vitalwires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.R;

/**
 * Binding for the schedule layout.
 */
public final class ScheduleBinding implements ViewBinding {
  /**
   * Private and typed as the layout's root class; getRoot hands it out as a CoordinatorLayout
   * rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView retryView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBeatPlanInfo;

  @NonNull
  public final LinearLayout dateFilterLayout;

  /**
   * A view with this id of any other class fails with ClassCastException at its lookup in bind,
   * not with the missing-view NullPointerException; the same holds for every typed field.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabNextVisit;

  @NonNull
  public final ImageView ivleftDate;

  @NonNull
  public final ImageView ivrightDate;

  @NonNull
  public final ExtendedFloatingActionButton fabBeatRoute;

  @NonNull
  public final TextView tvDateChanger;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView pendingScheduleText;

  @NonNull
  public final TextView successScheduleText;

  /**
   * Only bind calls this, so the argument order here must match the order in bind's return
   * statement.
   */
  private ScheduleBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView tvEmptyMessage, @NonNull TextView retryView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBeatPlanInfo, @NonNull LinearLayout dateFilterLayout, @NonNull ExtendedFloatingActionButton fabNextVisit, @NonNull ImageView ivleftDate, @NonNull ImageView ivrightDate, @NonNull ExtendedFloatingActionButton fabBeatRoute, @NonNull TextView tvDateChanger, @NonNull LinearLayout popupLayout, @NonNull Button addButton, @NonNull Button cancelButton, @NonNull TextView pendingScheduleText, @NonNull TextView successScheduleText) {
    this.rootView = rootView;
    this.tvEmptyMessage = tvEmptyMessage;
    this.retryView = retryView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvBeatPlanInfo = tvBeatPlanInfo;
    this.dateFilterLayout = dateFilterLayout;
    this.fabNextVisit = fabNextVisit;
    this.ivleftDate = ivleftDate;
    this.ivrightDate = ivrightDate;
    this.fabBeatRoute = fabBeatRoute;
    this.tvDateChanger = tvDateChanger;
    this.popupLayout = popupLayout;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.pendingScheduleText = pendingScheduleText;
    this.successScheduleText = successScheduleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object that bind was given.
    return rootView;
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.schedule, parent, false);
    // parent is used only here, so a null parent is fine while attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any view is missing, so a returned binding is complete.
    return bind(root);
  }

  @NonNull
  public static ScheduleBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Labelled block: each failed lookup breaks out to the code after the block and skips the
    // return, so only a full run of lookups reaches the constructor.
    missingId: {
      // Lookups run in constructor order. When one fails, id still holds that view's id at the
      // break, which is how the message names it.
      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.retry_view;
      TextView retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_beat_plan_info;
      TextView tvBeatPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatPlanInfo == null) {
        break missingId;
      }

      id = R.id.date_filter_layout;
      LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.fab_next_visit;
      ExtendedFloatingActionButton fabNextVisit = ViewBindings.findChildViewById(rootView, id);
      if (fabNextVisit == null) {
        break missingId;
      }

      id = R.id.ivleft_date;
      ImageView ivleftDate = ViewBindings.findChildViewById(rootView, id);
      if (ivleftDate == null) {
        break missingId;
      }

      id = R.id.ivright_date;
      ImageView ivrightDate = ViewBindings.findChildViewById(rootView, id);
      if (ivrightDate == null) {
        break missingId;
      }

      id = R.id.fab_beat_route;
      ExtendedFloatingActionButton fabBeatRoute = ViewBindings.findChildViewById(rootView, id);
      if (fabBeatRoute == null) {
        break missingId;
      }

      id = R.id.tv_date_changer;
      TextView tvDateChanger = ViewBindings.findChildViewById(rootView, id);
      if (tvDateChanger == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.pending_schedule_text;
      TextView pendingScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (pendingScheduleText == null) {
        break missingId;
      }

      id = R.id.success_schedule_text;
      TextView successScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (successScheduleText == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout; another root type makes this cast throw
      // ClassCastException.
      return new ScheduleBinding((CoordinatorLayout) rootView, tvEmptyMessage, retryView, progressBar, recyclerView, swipeRefresh, tvBeatPlanInfo, dateFilterLayout, fabNextVisit, ivleftDate, ivrightDate, fabBeatRoute, tvDateChanger, popupLayout, addButton, cancelButton, pendingScheduleText, successScheduleText);
    }
    // Gives the full package:type/entry name, so a missing retry_view is reported by a name ending
    // in :id/retry_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames one of these ids fails here, when bind runs, rather than
    // later at a view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
