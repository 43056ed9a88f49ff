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
 * Confirms the end date picked in the range filter dialog. The dialog is dismissed only when every
 * check passes and stays open after any rejection toast.
 */
class DateConfirmListener implements View.OnClickListener {
    final FilterDateRangeAdapter owner;
    final DatePicker picker;
    final SimpleDateFormat dateFormat;
    final FilterDateRangeAdapter.ViewHolder holder;
    final TextView dateField;
    final Dialog dialog;

    DateConfirmListener(FilterDateRangeAdapter adapter, DatePicker picker, SimpleDateFormat fmt, FilterDateRangeAdapter.ViewHolder holder, TextView dateField, Dialog dialog) {
        this.owner = adapter;
        this.picker = picker;
        this.dateFormat = fmt;
        this.holder = holder;
        this.dateField = dateField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FilterDateRangeAdapter adapter = this.owner;
        DatePicker picker = this.picker;
        SimpleDateFormat sdf = this.dateFormat;
        FilterDateRangeAdapter.ViewHolder vh = this.holder;
        TextView tv = this.dateField;
        Dialog dlg = this.dialog;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // DatePicker months are zero-based, like GregorianCalendar months, so no adjustment is
        // needed.
        GregorianCalendar cal = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        Date selectedDate = new Date(cal.getTimeInMillis());
        dateFormat.format(selectedDate);
        String toText = sdf.format(selectedDate);
        vh.startDateText.getText().toString();
        // A start date must be chosen before an end date is accepted.
        if (TextUtils.isEmpty(adapter.startDate)) {
            Utils.getInstance().showShortToast(adapter.context, adapter.context.getString(R.string.toast_select_start_date));
            return;
        }
        if (TextUtils.isEmpty(toText)) {
            Utils.getInstance().showShortToast(adapter.context, adapter.context.getString(R.string.toast_select_end_date));
            return;
        }
        if (!TextUtils.isEmpty(adapter.startDate) && !TextUtils.isEmpty(toText)) {
            // The range is rejected when isDateNotAfter returns false for the start and end text.
            if (!FilterDateRangeAdapter.isDateNotAfter(adapter.startDate, toText)) {
                Utils.getInstance().showShortToast(adapter.context, adapter.context.getString(R.string.toast_invalid_date));
                return;
            }
            // daysBetween returns text, and Integer.parseInt throws NumberFormatException if it is
            // not a plain integer. Ranges over 90 days are rejected.
            if (Integer.parseInt(adapter.daysBetween(adapter.startDate, toText)) > 90) {
                Utils.getInstance().showShortToast(adapter.context, adapter.context.getString(R.string.toast_invalid_date_range));
                return;
            }
            tv.setText(toText);
            adapter.filterList.get(0).setEndDate(toText);
            adapter.endDate = toText;
        }
        dlg.dismiss();
    }
}
