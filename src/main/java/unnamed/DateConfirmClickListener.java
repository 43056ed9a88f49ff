package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.FilterModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Confirm button of a filter row's date dialog: shows the picked date in the row and closes the
 * dialog. A checked row also stores the date in its model; an unchecked row is only checked, and
 * its checked listener stores the date shown.
 */
class DateConfirmClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final DatePicker datePicker;
    final SimpleDateFormat dateFormatter;
    final AppCompatTextView dateTextView;
    final AppCompatCheckBox checkBox;
    final List<FilterModel> items;
    final int position;
    final Dialog dialog;

    DateConfirmClickListener(BaseAdapter adapter, DatePicker datePicker, SimpleDateFormat dateFormatter, AppCompatTextView dateTextView,
                             AppCompatCheckBox checkBox, List<FilterModel> items, int position, Dialog dialog) {
        this.adapter = adapter;
        this.datePicker = datePicker;
        this.dateFormatter = dateFormatter;
        this.dateTextView = dateTextView;
        this.checkBox = checkBox;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // DatePicker months are zero-based, as GregorianCalendar expects.
        GregorianCalendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateTextView.setText(dateFormatter.format(new Date(calendar.getTimeInMillis())));
        if (checkBox.isChecked()) {
            items.get(position).setDateValue(dateTextView.getText().toString());
        } else {
            checkBox.setChecked(true);
        }
        dialog.dismiss();
    }
}
