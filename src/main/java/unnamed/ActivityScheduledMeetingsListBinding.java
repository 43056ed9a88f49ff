package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

public final class ActivityScheduledMeetingsListBinding implements ViewBinding {
  /**
   * The layout's root, returned both as a CoordinatorLayout and as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSaveSchedule;

  @NonNull
  public final AppCompatCheckBox cbNearby;

  /**
   * Nested binding over the layout included under id dialogQuick. Its children are reached through
   * this binding rather than looked up here.
   */
  @NonNull
  public final DialogQuickBinding dialogQuick;

  @NonNull
  public final ExpandableListView evScheduledMeetings;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ExtendedFloatingActionButton fabNext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameBeatplan;

  @NonNull
  public final HorizontalScrollView hsFilter;

  @NonNull
  public final ImageView ivLeftDate;

  @NonNull
  public final ImageView ivRightDate;

  @NonNull
  public final ProgressBar progressScheduleList;

  @NonNull
  public final RelativeLayout relDrag;

  @NonNull
  public final RelativeLayout relMap;

  @NonNull
  public final RelativeLayout relativeLayoutNoData;

  @NonNull
  public final RelativeLayout rlDateChanger;

  @NonNull
  public final RecyclerView rvScheduledMeetings;

  /**
   * Nested SearchBinding over the view with id rv_search, not a RecyclerView.
   */
  @NonNull
  public final SearchBinding rvSearch;

  @NonNull
  public final RelativeLayout rvVisitInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshActivity;

  @NonNull
  public final CustomFontTextView tvAccuracy;

  @NonNull
  public final TextView tvBulkScheduleStatusPending;

  @NonNull
  public final TextView tvBulkScheduleStatusSuccess;

  @NonNull
  public final TextView tvDateChanger;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final TextView tvFilterSelectedCount;

  @NonNull
  public final AppCompatTextView tvGroupBy;

  @NonNull
  public final AppCompatTextView tvMap;

  @NonNull
  public final AppCompatTextView tvNearby;

  @NonNull
  public final TextView tvNoSchedule;

  @NonNull
  public final AppCompatTextView tvQuick;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVisitInfo;

  /**
   * Only inflate calls this, after every argument has been found. Only the views assigned to
   * fields stay reachable from the binding. The other arguments only had to exist for inflate to
   * succeed.
   */
  private ActivityScheduledMeetingsListBinding(@NonNull CoordinatorLayout rootView,
                                               @NonNull Button btnSaveSchedule,
                                               @NonNull AppCompatCheckBox cbNearby,
                                               @NonNull DialogQuickBinding dialogQuick,
                                               @NonNull View dragHandle,
                                               @NonNull ExpandableListView evScheduledMeetings,
                                               @NonNull ExtendedFloatingActionButton fab,
                                               @NonNull ExtendedFloatingActionButton fabHelpme,
                                               @NonNull ExtendedFloatingActionButton fabNext,
                                               @NonNull FrameLayout fragmentContainer,
                                               @NonNull FrameLayout frameBeatplan,
                                               @NonNull HorizontalScrollView hsFilter,
                                               @NonNull ImageView imageNoConnect,
                                               @NonNull ImageView ivComplete, @NonNull ImageView ivSend,
                                               @NonNull ImageView ivLeftDate,
                                               @NonNull ImageView ivRightDate,
                                               @NonNull LinearLayout llActivityFilter,
                                               @NonNull ProgressBar pbNudge,
                                               @NonNull ProgressBar progressScheduleList,
                                               @NonNull RelativeLayout relDrag,
                                               @NonNull RelativeLayout relMap,
                                               @NonNull RelativeLayout relativeLayout2,
                                               @NonNull RelativeLayout relativeLayoutNoData,
                                               @NonNull RelativeLayout rlDateChanger,
                                               @NonNull RelativeLayout rlDatechanger,
                                               @NonNull RecyclerView rvScheduledMeetings,
                                               @NonNull SearchBinding rvSearch,
                                               @NonNull RelativeLayout rvVisitInfo,
                                               @NonNull RelativeLayout slidingLayout,
                                               @NonNull SwipeRefreshLayout swipeRefreshActivity,
                                               @NonNull CustomFontTextView tvAccuracy,
                                               @NonNull TextView tvBulkScheduleStatusPending,
                                               @NonNull TextView tvBulkScheduleStatusSuccess,
                                               @NonNull TextView tvDateChanger,
                                               @NonNull AppCompatTextView tvFilter,
                                               @NonNull AppCompatTextView tvFilterByActivities,
                                               @NonNull TextView tvFilterSelectedCount,
                                               @NonNull AppCompatTextView tvGroupBy,
                                               @NonNull AppCompatTextView tvMap,
                                               @NonNull AppCompatTextView tvNearby,
                                               @NonNull TextView tvNoSchedule,
                                               @NonNull CustomFontTextView tvNolabels,
                                               @NonNull AppCompatTextView tvQuick,
                                               @NonNull CustomFontTextView tvRetry, @NonNull TextView tvSend,
                                               @NonNull TextView tvTotalCount,
                                               @NonNull TextView tvVisitInfo,
                                               @NonNull ErrorViewBinding errorViewBinding,
                                               @NonNull View view1) {
    this.rootView = rootView;
    this.btnSaveSchedule = btnSaveSchedule;
    this.cbNearby = cbNearby;
    this.dialogQuick = dialogQuick;
    this.evScheduledMeetings = evScheduledMeetings;
    this.fab = fab;
    this.fabNext = fabNext;
    this.fragmentContainer = fragmentContainer;
    this.frameBeatplan = frameBeatplan;
    this.hsFilter = hsFilter;
    this.ivLeftDate = ivLeftDate;
    this.ivRightDate = ivRightDate;
    this.progressScheduleList = progressScheduleList;
    this.relDrag = relDrag;
    this.relMap = relMap;
    this.relativeLayoutNoData = relativeLayoutNoData;
    this.rlDateChanger = rlDateChanger;
    this.rvScheduledMeetings = rvScheduledMeetings;
    this.rvSearch = rvSearch;
    this.rvVisitInfo = rvVisitInfo;
    this.swipeRefreshActivity = swipeRefreshActivity;
    this.tvAccuracy = tvAccuracy;
    this.tvBulkScheduleStatusPending = tvBulkScheduleStatusPending;
    this.tvBulkScheduleStatusSuccess = tvBulkScheduleStatusSuccess;
    this.tvDateChanger = tvDateChanger;
    this.tvFilter = tvFilter;
    this.tvFilterSelectedCount = tvFilterSelectedCount;
    this.tvGroupBy = tvGroupBy;
    this.tvMap = tvMap;
    this.tvNearby = tvNearby;
    this.tvNoSchedule = tvNoSchedule;
    this.tvQuick = tvQuick;
    this.tvTotalCount = tvTotalCount;
    this.tvVisitInfo = tvVisitInfo;
  }

  /**
   * Same object as getRoot, typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Pass this to setContentView. inflate does not attach the hierarchy to any parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds its children. Throws NullPointerException naming the first
   * absent id, or ClassCastException if a found view is not of the type declared here.
   */
  @NonNull
  public static ActivityScheduledMeetingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are ignored, since there is no
    // container to build layout params from. attachToRoot false leaves the view detached.
    View rootView = inflater.inflate(R.layout.activity_scheduled_meetings_list_new, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the lookup that failed. The block's last
    // statement returns, so the code after it runs only after a break.
    missingId: {
      id = R.id.btn_save_schedule;
      // findChildViewById searches the children of rootView, not rootView itself. The assignment
      // casts to the declared type, so a view of another class fails here.
      Button btnSaveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSchedule == null) {
        break missingId;
      }

      id = R.id.cb_nearby;
      AppCompatCheckBox cbNearby = ViewBindings.findChildViewById(rootView, id);
      if (cbNearby == null) {
        break missingId;
      }

      id = R.id.dialogQuick;
      // Looked up as a plain View because only the binding built from it is kept.
      View dialogQuick = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuick == null) {
        break missingId;
      }
      // bind runs only after the include's root was found, so it is never handed null.
      DialogQuickBinding binding_dialogQuick = DialogQuickBinding.bind(dialogQuick);

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.ev_scheduled_meetings;
      ExpandableListView evScheduledMeetings = ViewBindings.findChildViewById(rootView, id);
      if (evScheduledMeetings == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_helpme;
      ExtendedFloatingActionButton fabHelpme = ViewBindings.findChildViewById(rootView, id);
      if (fabHelpme == null) {
        break missingId;
      }

      id = R.id.fab_next;
      ExtendedFloatingActionButton fabNext = ViewBindings.findChildViewById(rootView, id);
      if (fabNext == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_beatplan;
      FrameLayout frameBeatplan = ViewBindings.findChildViewById(rootView, id);
      if (frameBeatplan == null) {
        break missingId;
      }

      id = R.id.hs_filter;
      HorizontalScrollView hsFilter = ViewBindings.findChildViewById(rootView, id);
      if (hsFilter == null) {
        break missingId;
      }

      id = R.id.imageNoConnect;
      ImageView imageNoConnect = ViewBindings.findChildViewById(rootView, id);
      if (imageNoConnect == null) {
        break missingId;
      }

      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivleft_date;
      ImageView ivLeftDate = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDate == null) {
        break missingId;
      }

      id = R.id.ivright_date;
      ImageView ivRightDate = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDate == null) {
        break missingId;
      }

      id = R.id.llActivityFilter;
      LinearLayout llActivityFilter = ViewBindings.findChildViewById(rootView, id);
      if (llActivityFilter == null) {
        break missingId;
      }

      id = R.id.pbNudge;
      ProgressBar pbNudge = ViewBindings.findChildViewById(rootView, id);
      if (pbNudge == null) {
        break missingId;
      }

      id = R.id.progress_schedule_list;
      ProgressBar progressScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (progressScheduleList == null) {
        break missingId;
      }

      id = R.id.relDrag;
      RelativeLayout relDrag = ViewBindings.findChildViewById(rootView, id);
      if (relDrag == null) {
        break missingId;
      }

      id = R.id.relMap;
      RelativeLayout relMap = ViewBindings.findChildViewById(rootView, id);
      if (relMap == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutNoData;
      RelativeLayout relativeLayoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutNoData == null) {
        break missingId;
      }

      // rl_date_changer and rl_datechanger are separate ids. Both must be present, and only the
      // first is kept as rlDateChanger.
      id = R.id.rl_date_changer;
      RelativeLayout rlDateChanger = ViewBindings.findChildViewById(rootView, id);
      if (rlDateChanger == null) {
        break missingId;
      }

      id = R.id.rl_datechanger;
      RelativeLayout rlDatechanger = ViewBindings.findChildViewById(rootView, id);
      if (rlDatechanger == null) {
        break missingId;
      }

      id = R.id.rv_scheduled_meetings;
      RecyclerView rvScheduledMeetings = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduledMeetings == null) {
        break missingId;
      }

      id = R.id.rv_search;
      View rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }
      // rv_search is bound only once found, so SearchBinding.bind never receives null.
      SearchBinding binding_rvSearch = SearchBinding.bind(rvSearch);

      id = R.id.rvVisitInfo;
      RelativeLayout rvVisitInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitInfo == null) {
        break missingId;
      }

      id = R.id.slidingLayout;
      RelativeLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_activity;
      SwipeRefreshLayout swipeRefreshActivity = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshActivity == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      // The view under tv_accuracy must be a CustomFontTextView or a subclass. A plain TextView
      // there throws ClassCastException.
      CustomFontTextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvBulkScheduleStatusPending;
      TextView tvBulkScheduleStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkScheduleStatusPending == null) {
        break missingId;
      }

      id = R.id.tvBulkScheduleStatusSuccess;
      TextView tvBulkScheduleStatusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkScheduleStatusSuccess == null) {
        break missingId;
      }

      id = R.id.tv_date_changer;
      TextView tvDateChanger = ViewBindings.findChildViewById(rootView, id);
      if (tvDateChanger == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterByActivities;
      AppCompatTextView tvFilterByActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByActivities == null) {
        break missingId;
      }

      id = R.id.tvFilterSelectedCount;
      TextView tvFilterSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvGroupBy;
      AppCompatTextView tvGroupBy = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBy == null) {
        break missingId;
      }

      id = R.id.tvMap;
      AppCompatTextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvNearby;
      AppCompatTextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_no_schedule;
      TextView tvNoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSchedule == null) {
        break missingId;
      }

      id = R.id.tvNolabels;
      CustomFontTextView tvNolabels = ViewBindings.findChildViewById(rootView, id);
      if (tvNolabels == null) {
        break missingId;
      }

      id = R.id.tvQuick;
      AppCompatTextView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      CustomFontTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_visit_info;
      TextView tvVisitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitInfo == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      View vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }
      // The view under vRefresh becomes the errorViewBinding argument.
      ErrorViewBinding binding_vRefresh = ErrorViewBinding.bind(vRefresh);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityScheduledMeetingsListBinding((CoordinatorLayout) rootView, btnSaveSchedule,
          cbNearby, binding_dialogQuick, dragHandle, evScheduledMeetings, fab, fabHelpme, fabNext,
          fragmentContainer, frameBeatplan, hsFilter, imageNoConnect, ivComplete, ivSend,
          ivLeftDate, ivRightDate, llActivityFilter, pbNudge, progressScheduleList, relDrag, relMap,
          relativeLayout2, relativeLayoutNoData, rlDateChanger, rlDatechanger, rvScheduledMeetings,
          binding_rvSearch, rvVisitInfo, slidingLayout, swipeRefreshActivity, tvAccuracy,
          tvBulkScheduleStatusPending, tvBulkScheduleStatusSuccess, tvDateChanger, tvFilter,
          tvFilterByActivities, tvFilterSelectedCount, tvGroupBy, tvMap, tvNearby, tvNoSchedule,
          tvNolabels, tvQuick, tvRetry, tvSend, tvTotalCount, tvVisitInfo, binding_vRefresh, view1);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so the message names one id even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
