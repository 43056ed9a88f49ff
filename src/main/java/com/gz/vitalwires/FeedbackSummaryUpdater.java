package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.db.DBManager;

/**
 * Shows the loaded feedback summary, then reports either a network failure or a server error
 * message.
 */
class FeedbackSummaryUpdater implements Runnable {
    final ViewFeedbackSummaryActivityDistributor distributor;

    FeedbackSummaryUpdater(ViewFeedbackSummaryActivityDistributor distributor){
        this.distributor = distributor;
    }

    @Override
    public void run() {
        distributor.mainLayout.setVisibility(View.VISIBLE);
        // Binding is posted to the UI thread, so it can run after the loading views below are
        // hidden.
        distributor.runOnUiThread(new BindFeedbackViewsTask(distributor));
        distributor.loadingBar.setVisibility(View.GONE);
        distributor.progressText.setVisibility(View.GONE);

        if (DBManager.isExceptionOnNetworkFetching()) {
            Toast.makeText(distributor.getApplicationContext(), distributor.getString(R.string.failed_to_fetch_detail), Toast.LENGTH_LONG).show();
        } else if(!TextUtils.isEmpty(distributor.feedback.getErrorMessage())){
            distributor.showToast(distributor.feedback.getErrorMessage());
            distributor.finish();
        }
    }
}
