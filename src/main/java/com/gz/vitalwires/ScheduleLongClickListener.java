package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.activity.SliderIntroActivity;
import com.gz.vitalwires.utils.UtilsKotlin;

/**
 * A long press opens MyScheduledListActivity, or SliderIntroActivity when beat routes are allowed.
 * Both receive FromScreen "MyScheduleList".
 */
class ScheduleLongClickListener implements View.OnLongClickListener {
    final ScheduledMeetingsListActivity activity;
    ScheduleLongClickListener(ScheduledMeetingsListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onLongClick(View v) {
        Intent routePlanMeeting = new Intent(activity,
                MyScheduledListActivity.class);
        UtilsKotlin.Companion utilsKt = UtilsKotlin.Companion;
        if (utilsKt.isBeatRouteAllowed()){
            routePlanMeeting = new Intent(activity,
                    SliderIntroActivity.class);
        }
        routePlanMeeting.putExtra("FromScreen", "MyScheduleList");
        activity.startActivity(routePlanMeeting);
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
