package unnamed;

import android.view.View;

import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utils.Utils;

/**
 * Tap on a schedule card's call text: opens the dialer with the scheduled retailer's mobile
 * number, as the call reminder notification does.
 */
class CallLogClickListener implements View.OnClickListener {
    final RetailerScheduleAdapter adapter;
    final RetailerScheduleAdapter.RetailerViewHolder holder;
    final ScheduleData scheduleData;

    CallLogClickListener(RetailerScheduleAdapter adapter, RetailerScheduleAdapter.RetailerViewHolder holder, ScheduleData scheduleData) {
        this.adapter = adapter;
        this.holder = holder;
        this.scheduleData = scheduleData;
    }

    @Override
    public void onClick(View v) {
        Utils.getInstance().dialPhone(adapter.activity, scheduleData.getMobile());
    }
}
