package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Confirms the start date picked in the range filter dialog. A start date after an already chosen
 * end date is rejected with a toast and the dialog stays open; otherwise the date is shown, stored
 * in the first filter model and the dialog closes.
 */
class ConfirmDateListener implements View.OnClickListener {
    final FilterDateRangeAdapter owner;
    final DatePicker picker;
    final SimpleDateFormat dateFormat;
    final TextView dateField;
    final Dialog dialog;

    ConfirmDateListener(FilterDateRangeAdapter adapter, DatePicker picker, SimpleDateFormat fmt, TextView dateField, Dialog dialog) {
        this.owner = adapter;
        this.picker = picker;
        this.dateFormat = fmt;
        this.dateField = dateField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FilterDateRangeAdapter adapter = this.owner;
        // DatePicker months are zero-based, like GregorianCalendar months.
        GregorianCalendar cal = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        String fromText = dateFormat.format(new Date(cal.getTimeInMillis()));
        if (!TextUtils.isEmpty(adapter.endDate) && !FilterDateRangeAdapter.isDateNotAfter(fromText, adapter.endDate)) {
            Utils.getInstance().showShortToast(adapter.context, adapter.context.getString(R.string.toast_invalid_date));
            return;
        }
        dateField.setText(fromText);
        adapter.filterList.get(0).setStartDate(fromText);
        adapter.startDate = fromText;
        dialog.dismiss();
    }
}
