package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.util.ArrayList;

/**
 * Handles a tap on one schedule row. What happens depends on the adapter's nearbyOnly and
 * selectionMode flags and on whether the schedule is clickable.
 */
class ScheduleClickListener implements View.OnClickListener{
        final RetailerScheduleAdapter.RetailerViewHolder holder;
        final int position;
        final ScheduleData scheduleData;
        final RetailerScheduleAdapter adapter;
        ScheduleClickListener(RetailerScheduleAdapter adapter1, int position1, ScheduleData scheduleData1, RetailerScheduleAdapter.RetailerViewHolder holder1){
            adapter = adapter1;
            position = position1;
            scheduleData = scheduleData1;
            holder = holder1;
        }

        @Override
        public void onClick(View v) {
            // In nearby-only mode a tap only toggles a single selection and opens nothing.
            // selectedPosition -1 means no row is selected.
            if (adapter.nearbyOnly) {
                int previousItem = adapter.selectedPosition;
                adapter.selectedPosition = this.position;

                // Redraw the old row first so it loses its highlight.
                if (previousItem != -1)
                    adapter.notifyItemChanged(previousItem);

                // Tapping the selected row again clears the selection. Otherwise the new row is
                // redrawn. Example: with row 2 selected, tapping 2 gives -1, and tapping 5 redraws
                // rows 2 and 5.
                if (adapter.selectedPosition == previousItem)
                    adapter.selectedPosition = -1;
                else
                    adapter.notifyItemChanged(adapter.selectedPosition);

                // The listener receives -1 when the selection was cleared.
                adapter.listener.onCountChanged(adapter.selectedPosition);
                return;
            }
            // A non-clickable schedule only shows a toast. The activity must be a
            // MyScheduledListActivity.
            if (!this.scheduleData.isClickable()) {
                Utils.getInstance().showLongToast((MyScheduledListActivity) adapter.activity, adapter.activity
                        .getString( R.string.past_schedule_click, AppController.getInstance().getRetailerLabel()) );
                return;
            }

            // In selection mode a tap opens nothing.
            if (!adapter.selectionMode) {
                Intent intent;
                // A row whose label is exactly "Beatplan" opens the retailer view. Any other label
                // opens the schedule detail.
                if (!holder.beatplanText.getText().equals("Beatplan")) {
                    UtilsKotlin.Companion.saveRetailerLocation(adapter.activity, scheduleData);
                    ArrayList<ScheduleData> scheduleDataList = ((MyScheduledListActivity) adapter.activity).getScheduleList();
                    UtilsKotlin.Companion.updateScheduleDataLocations(adapter.activity, scheduleDataList);
                    intent = new Intent(adapter.activity, MyScheduleDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("scheduleData", scheduleData);
                    intent.putExtra("isMobileNumberShow", adapter.showCallLog);
                    intent.putExtra("ordertype", "sch");
                    // action is "1" when a beat plan id is present, "2" for a visit with no beat
                    // plan, and "3" otherwise. Both getters must return non-null strings.
                    if (scheduleData.getBeatplanid().isEmpty()) {
                        if (scheduleData.getMeeting_type().equalsIgnoreCase("visit")) {
                            intent.putExtra("action", "2");
                        } else {
                            intent.putExtra("action", "3");
                        }
                    } else {
                        intent.putExtra("action", "1");
                    }
                    intent.putExtra("ManagerRetailerListViewFlag", false);
                    // The profile image is the shared element of the transition. Request code 3
                    // returns the result to MyScheduledListActivity.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, holder.profileImage, adapter.activity.getString(R.string.list_to_detail));
                    ((MyScheduledListActivity) adapter.activity).startActivityForResult(intent, 3, options.toBundle());
                } else {
                    UtilsKotlin.Companion.saveRetailerLocation(adapter.activity, scheduleData);
                    ArrayList<ScheduleData> scheduleDataList = ((MyScheduledListActivity) adapter.activity).getScheduleList();
                    UtilsKotlin.Companion.updateScheduleDataLocations(adapter.activity, scheduleDataList);
                    intent = new Intent(adapter.activity, RetailersViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("retailer", scheduleData);
                    intent.putExtra("ManagerRetailerListViewFlag", false);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, holder.profileImage, adapter.activity.getString(R.string.list_to_detail));
                    adapter.activity.startActivity(intent, options.toBundle());
                }

            }
        }
    }
