package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.RecommendedRouteActivity;
import com.gz.vitalwires.utils.Utils;

import unnamed.PreferenceKeys;

class ScheduleRouteClickListener implements View.OnClickListener {

    final MyScheduledListActivity activity;

    ScheduleRouteClickListener(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i;
        // Recommended routes open only when they are enabled and the network is available.
        // Otherwise the customer list is used.
        if (activity.recommendedRoutesEnabled && activity.isNetworkAvailable()) {
            i = new Intent(activity, RecommendedRouteActivity.class);
            activity.preferenceStore.putBoolean(PreferenceKeys.fromScheduleKey, true);
            // Both paths use request code 4 and set fromScheduleKey, so result handling is the
            // same whichever screen opens.
            activity.startActivityForResult(i, 4);
        } else {
            // When ad hoc subtypes are enabled and loaded but none is selected, a toast is shown
            // and no screen opens.
            if (activity.adhocSubtypeEnabled && activity.subtypes != null && activity.selectedSubtypes.isEmpty()) {
                Utils.getInstance().showShortToast(activity, activity.getResources().getString(R.string.Adhocsubtype_disable,AppController.getInstance().getRetailerLabel()));
            } else {
                i = new Intent(activity, CustomerListActivity.class);
                i.putExtra("fromSchedule", true);
                activity.preferenceStore.putBoolean(PreferenceKeys.fromScheduleKey, true);
                activity.startActivityForResult(i, 4);
            }
        }
    }
}
