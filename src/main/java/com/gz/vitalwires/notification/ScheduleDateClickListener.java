package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.SliderIntroActivity;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import kotlinx.coroutines.Job;

// Schedule date click:
//      - navigate to MyScheduledListActivity (filter by start_date) when a start date is present;
//      - otherwise load the referenced record through DBManagerKotlin's viewRetailer.
class ScheduleDateClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    ScheduleDateClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-empty start date means the notification points to a schedule; an empty one means
        // it points to a record loaded by feedback id. getStartDate() must not return null here.
        if (!activity.notification.getStartDate().isEmpty()) {
            // open the schedule list for the notification's start date
            String geofenceStartDate = activity.notification.getStartDate();
            Intent intent;
            // When the slider intro should show, it opens in place of the schedule list but gets
            // the same extras.
            if (UtilsKotlin.Companion.isBeatRouteAllowed()){
                intent = new Intent(activity, SliderIntroActivity.class);
            }else{
                intent = new Intent(activity, MyScheduledListActivity.class);
            }

            // The date is turned from yyyy-MM-dd into dd MMM yyyy before it is passed.
            intent.putExtra("start_date", Utils.getInstance().reformatDate(geofenceStartDate, "yyyy-MM-dd", "dd MMM yyyy"));
            intent.putExtra("FromScreen","MyScheduleList");
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } else {
            // delegate to DBManagerKotlin viewRetailer; the job is handed to a lifecycle observer
            activity.showProgressDialogWithText(activity.getString(R.string.dialog_message_loading));
            RetrofitJobCancelOberver jobObserver = new RetrofitJobCancelOberver();
            activity.getLifecycle().addObserver(jobObserver);
            // The progress dialog shown above is not dismissed anywhere in this method.
            Job job = DBManagerKotlin.Companion.viewRetailer(activity,activity.notification.getFeedBackId(),false);
            jobObserver.addJob(job);
        }
    }
}
