package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.FilterModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Click handler that applies the date picked in the popup to the filter row at position.
 */
class DateSelectListener implements View.OnClickListener {
    final FilterAdapter4 adapter;
    final AppCompatCheckBox chkBox;
    final SimpleDateFormat dateFormatter;
    final AppCompatTextView dateTextView;
    final DatePicker datePicker;
    final Dialog datePopup;
    final int position;

    DateSelectListener(FilterAdapter4 adapter, DatePicker datePicker, SimpleDateFormat dateFormatter, AppCompatTextView dateTextView, AppCompatCheckBox chkBox, int position, Dialog datePopup) {
        this.adapter = adapter;
        this.datePicker = datePicker;
        this.dateFormatter = dateFormatter;
        this.dateTextView = dateTextView;
        this.chkBox = chkBox;
        this.position = position;
        this.datePopup = datePopup;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat sFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // DatePicker months are zero-based, as GregorianCalendar expects, so they pass through
        // unchanged.
        GregorianCalendar _gCalendar = new GregorianCalendar(this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth());
        Date _calDate = new Date(_gCalendar.getTimeInMillis());
        sFormater.format(_calDate);
        String convertedDate = this.dateFormatter.format(_calDate);
        this.dateTextView.setText(convertedDate);
        // Only a row that is already checked has its model date updated here. An unchecked row is
        // just checked, and this method does not write its model.
        if (this.chkBox.isChecked()) {
            ((FilterModel) ((ArrayList) this.adapter.groupedModels.get(this.adapter.groupKey)).get(this.position)).setDateValue(this.dateTextView.getText().toString());
        } else {
            this.chkBox.setChecked(true);
        }
        // The popup closes on every click, whichever branch ran.
        this.datePopup.dismiss();
    }
}
