package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.R;

class ClearDateListener implements View.OnClickListener {
   final FilterDateRangeAdapter adapter;
   final TextView activityDate;
   final Dialog dialog;

   ClearDateListener(FilterDateRangeAdapter adapter, TextView activityDate, Dialog dialog) {
      this.adapter = adapter;
      this.activityDate = activityDate;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.adapter.filterList.get(0).setStartDate("");
      // Shows the placeholder text, then closes the dialog.
      this.activityDate.setText(this.adapter.context.getString(R.string.no_activity_start_date));
      this.dialog.dismiss();
   }
}
