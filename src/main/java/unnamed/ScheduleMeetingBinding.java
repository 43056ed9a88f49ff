package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for the activity_schedule_meeting layout. Every listed view must exist for inflate
 * to succeed, but only ten of them are kept as public fields; the rest are checked and then
 * dropped.
 */
public final class ScheduleMeetingBinding implements ViewBinding {
  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout llScheduleTime;

  @NonNull
  public final TextView noActivityText;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scheduleDashText;

  @NonNull
  public final TextView scheduleEndDateText;

  @NonNull
  public final TextView scheduleStartDateText;

  @NonNull
  public final TextView startTimeText;

  /**
   * Receives every required view so that inflate can hand over all of them in one call. Only the
   * root and the ten public views are stored.
   */
  private ScheduleMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveSchedule, @NonNull ConstraintLayout clActivity,
      @NonNull EditText etScheduleAgenda, @NonNull ImageButton ibEndTime,
      @NonNull ImageButton ibScheduleDate, @NonNull ImageButton ibStartTime,
      @NonNull LinearLayout llScheduleTime, @NonNull ProgressBar progressScheduleSave,
      @NonNull RelativeLayout rlEndTime, @NonNull RelativeLayout rlScheduleDate,
      @NonNull RelativeLayout rlStartTime, @NonNull LinearLayout rlTopOption,
      @NonNull RecyclerView activityRecyclerView, @NonNull TextView addText,
      @NonNull AppCompatRadioButton tvCall, @NonNull TextView endTimeText,
      @NonNull TextView tvHeadEndTime, @NonNull TextView tvHeadStartTime,
      @NonNull TextView noActivityText, @NonNull TextView tvRemark,
      @NonNull TextView scheduleDashText, @NonNull TextView scheduleEndDateText,
      @NonNull TextView scheduleStartDateText, @NonNull TextView tvSchedulingText,
      @NonNull TextView tvSelectActivities, @NonNull TextView tvSelectDate,
      @NonNull TextView startTimeText, @NonNull AppCompatRadioButton tvVisit) {
    this.rootView = rootView;
    this.llScheduleTime = llScheduleTime;
    // Field names differ from the layout ids. For example, rvActivity becomes activityRecyclerView
    // and tvAdd becomes addText, so renaming an id does not rename the field.
    this.activityRecyclerView = activityRecyclerView;
    this.addText = addText;
    this.endTimeText = endTimeText;
    this.noActivityText = noActivityText;
    this.scheduleDashText = scheduleDashText;
    this.scheduleEndDateText = scheduleEndDateText;
    this.scheduleStartDateText = scheduleStartDateText;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, but typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller must add the root to a window or
    // parent, and layout params declared on the root are not applied here.
    View rootView = inflater.inflate(R.layout.activity_schedule_meeting, null, false);
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each lookup breaks out of this block on the first null. Falling out of the block always ends
    // in the exception below, and the return is reached only when all 29 views were found.
    missingId: {
      id = R.id.btn_save_schedule;
      Button btnSaveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSchedule == null) {
        break missingId;
      }

      id = R.id.clActivity;
      ConstraintLayout clActivity = ViewBindings.findChildViewById(rootView, id);
      if (clActivity == null) {
        break missingId;
      }

      id = R.id.et_schedule_agenda;
      EditText etScheduleAgenda = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleAgenda == null) {
        break missingId;
      }

      id = R.id.ib_end_time;
      ImageButton ibEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ibEndTime == null) {
        break missingId;
      }

      id = R.id.ib_schedule_date;
      ImageButton ibScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (ibScheduleDate == null) {
        break missingId;
      }

      id = R.id.ib_start_time;
      ImageButton ibStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ibStartTime == null) {
        break missingId;
      }

      id = R.id.ll_schedule_time;
      LinearLayout llScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleTime == null) {
        break missingId;
      }

      id = R.id.progress_schedule_save;
      ProgressBar progressScheduleSave = ViewBindings.findChildViewById(rootView, id);
      if (progressScheduleSave == null) {
        break missingId;
      }

      id = R.id.rl_end_time;
      RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_schedule_date;
      RelativeLayout rlScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleDate == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.rl_top_option;
      LinearLayout rlTopOption = ViewBindings.findChildViewById(rootView, id);
      if (rlTopOption == null) {
        break missingId;
      }

      id = R.id.rvActivity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_call;
      AppCompatRadioButton tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_head_end_time;
      TextView tvHeadEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadEndTime == null) {
        break missingId;
      }

      id = R.id.tv_head_start_time;
      TextView tvHeadStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadStartTime == null) {
        break missingId;
      }

      id = R.id.tv_noactivity;
      TextView tvNoactivity = ViewBindings.findChildViewById(rootView, id);
      if (tvNoactivity == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_schedule_dash;
      TextView tvScheduleDash = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDash == null) {
        break missingId;
      }

      id = R.id.tv_schedule_end_date;
      TextView tvScheduleEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleEndDate == null) {
        break missingId;
      }

      id = R.id.tv_schedule_start_date;
      TextView tvScheduleStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStartDate == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_text;
      TextView tvSchedulingText = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulingText == null) {
        break missingId;
      }

      id = R.id.tv_select_activities;
      TextView tvSelectActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectActivities == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_visit;
      AppCompatRadioButton tvVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvVisit == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException.
      return new ScheduleMeetingBinding((RelativeLayout) rootView, btnSaveSchedule, clActivity,
          etScheduleAgenda, ibEndTime, ibScheduleDate, ibStartTime, llScheduleTime,
          progressScheduleSave, rlEndTime, rlScheduleDate, rlStartTime, rlTopOption, rvActivity,
          tvAdd, tvCall, tvEndTime, tvHeadEndTime, tvHeadStartTime, tvNoactivity, tvRemark,
          tvScheduleDash, tvScheduleEndDate, tvScheduleStartDate, tvSchedulingText,
          tvSelectActivities, tvSelectDate, tvStartTime, tvVisit);
    }
    // Turns the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
