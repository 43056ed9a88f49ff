package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.R;

class FilterClearListener implements View.OnClickListener {
    final  FilterDateRangeAdapter  owner;
    final TextView endDateView;
    final Dialog dialog;

    FilterClearListener(FilterDateRangeAdapter owner,TextView endDateView,Dialog dialog) {
        this.owner = owner;

        this.endDateView = endDateView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Clears the end date both on the owner and in the first filter entry. filterList must
        // hold at least one item, or get(0) throws.
        owner.endDate = "";
        owner.filterList.get(0).setEndDate("");
        endDateView.setText(owner.context.getString(R.string.no_activity_end_date));
        dialog.dismiss();
    }
}
