package com.gz.vitalwires;

import android.os.Process;
import android.view.View;

import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.SharedFunctions;

/**
 * Listener to save draft order
 */
class DraftOrderSaveListener implements View.OnClickListener {

    final OrderSummaryViewTypeActivity activity;

    DraftOrderSaveListener(OrderSummaryViewTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown on the UI thread before the background write. It is hidden only
        // after the write finishes.
        activity.showProgressDialogWithText(activity.getString(R.string.text_order_summary_progress_dialog_message_save));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Background priority keeps the database insert from competing with UI work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));
                ArrayList itemsList = activity.productLineItems;

                // Uses a 12-hour clock with an AM/PM marker, in US locale, so the marker text does
                // not depend on the device language.
                SimpleDateFormat df = new SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.US);
                String dateTime = SharedFunctions.formatNow(df);

                sqLiteDataSource.createDraftOrder(itemsList, activity.retailer.getId(), activity.retailer.getRoute_id(), activity.retailer.getName(), activity.retailer.getRetailer_subtype(), dateTime);

                // Hiding the dialog and showing the toast must run on the UI thread, not on the
                // worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideProgressDialog();
                        Utils.getInstance().showShortToast(activity, activity.getString(R.string.draft_order_saved));
                    }
                });

            }
        });
        thread.start();
    }
}
