package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * OnClickListener for the "Done" button on date picker.
 */
class DatePickerDoneListener implements View.OnClickListener {
    final DatePicker picker;
    final TextView dateView;
    final Dialog dialog;
    final Retailer_Edit edit;

    DatePickerDoneListener(Retailer_Edit retailerEdit, DatePicker datePicker, TextView dateView, Dialog dialog) {
        this.edit = retailerEdit;
        this.picker = datePicker;
        this.dateView = dateView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Locale.US keeps the stored text in ASCII digits whatever the device locale; the seventh
        // day of the third month is written ...-03-07.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


        // DatePicker months are zero-based, as GregorianCalendar expects, so no adjustment is
        // needed.
        GregorianCalendar calendar1 = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());

        Date sqlDate2 = new Date(calendar1.getTimeInMillis());

        // storeCode holds the fixed yyyy-MM-dd form; storeGroup holds the display form shown in
        // dateView.
        edit.storeCode = df.format(sqlDate2);
        edit.storeGroup = edit.dateFormatOut.format(sqlDate2);

        dateView.setText(edit.storeGroup);
        dialog.dismiss();
    }
}
