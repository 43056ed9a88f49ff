package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import unnamed.RetailSummaryFragment;
import unnamed.RetailHistoryFragment;

/**
 * Handles the confirm button of the date dialog. It stores the picked date in both formats, closes
 * the dialog and reloads the history tabs for that date.
 */
class DistributorDateListener implements View.OnClickListener {
    final DistributorHistory history;
    final DatePicker datePicker;
    final Dialog dialog;

    DistributorDateListener(DistributorHistory history, DatePicker pickerRef, Dialog dialogRef) {
        this.history = history;
        this.datePicker = pickerRef;
        this.dialog = dialogRef;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // DatePicker and GregorianCalendar both count months from 0, so getMonth() passes through
        // unchanged. The time part is midnight local time.
        GregorianCalendar gCal = new GregorianCalendar(
                datePicker.getYear(),
                datePicker.getMonth(),
                datePicker.getDayOfMonth());
        Date date = new Date(gCal.getTimeInMillis());
        // The fixed "yyyy-MM-dd" pattern with Locale.US gives ASCII digits whatever the device
        // locale. This is the value sent to the loaders; displayDate is only for the label.
        DistributorHistory.selectedDate = dateFormat.format(date);
        DistributorHistory.displayDate = history.displayDateFormat.format(date);
        history.dateText.setText(DistributorHistory.displayDate);
        // The dialog closes before the network check, so it also closes when offline.
        dialog.dismiss();
        int currentPosition = history.pager.getCurrentItem();
        Fragment fragment1 = history.pagerAdapter.getFragment(0);
        Fragment fragment2 = history.pagerAdapter.getFragment(1);
        // Page 0 reloads only the first tab, and any other page reloads both. Without a connection
        // nothing reloads and a toast is shown.
        if (currentPosition == 0 && fragment1 != null) {
            if (DBManager.isNetworkConnected(history.getApplicationContext())) {
                ((RetailHistoryFragment) fragment1).loadHistory(
                        history,
                        history.distributor.getId(),
                        DistributorHistory.selectedDate);
            } else {
                Utils.getInstance().showShortToast(history, history.getString(R.string.please_check_your_internet_connection));
            }
        } else if (currentPosition != 0) {
            if (DBManager.isNetworkConnected(history.getApplicationContext())) {
                ((RetailHistoryFragment) fragment1).loadHistory(
                        history,
                        history.distributor.getId(),
                        DistributorHistory.selectedDate);
                ((RetailSummaryFragment) fragment2).loadData(
                        history,
                        history.distributor.getId(),
                        DistributorHistory.selectedDate);
            } else {
                Utils.getInstance().showShortToast(history, history.getString(R.string.please_check_your_internet_connection));
            }
        }
    }
}
