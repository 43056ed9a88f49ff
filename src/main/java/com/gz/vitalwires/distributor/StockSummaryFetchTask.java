package com.gz.vitalwires.distributor;

import android.text.TextUtils;
import android.widget.Toast;

import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;

/**
 * Shows the stock summary and cancels the progress dialog. It then reports a network fetch
 * failure, or shows the server's error message and closes the screen.
 */
class StockSummaryFetchTask implements Runnable {

	final ViewDistributorStockSummaryActivity activity;

	StockSummaryFetchTask(ViewDistributorStockSummaryActivity summaryActivity) {
		activity = summaryActivity;
	}

	@Override
	public void run() {
		activity.showSummary();
		activity.progressDialog.cancel();
		if (DBManager.isExceptionOnNetworkFetching()) {
			// 1 is Toast.LENGTH_LONG.
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.failed_to_fetch_detail), Toast.LENGTH_LONG).show();
		} else if (!TextUtils.isEmpty(activity.stock.getErrorMessage())) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showToast(activity.stock.getErrorMessage());
				}
			});
			// A non-empty error message always finishes the activity; a network failure leaves it
			// open.
			activity.finish();
		}
	}
}
