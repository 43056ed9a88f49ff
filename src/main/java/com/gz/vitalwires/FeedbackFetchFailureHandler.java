package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Hides all loading views after a failed feedback fetch. A toast appears only for a network
 * exception, and the screen stays open.
 */
class FeedbackFetchFailureHandler implements Runnable {
    final ViewFeedbackSummaryActivityDistributor distributor;

    FeedbackFetchFailureHandler(ViewFeedbackSummaryActivityDistributor distributor){
        this.distributor = distributor;
    }

    @Override
    public void run() {
        distributor.loadingBar.setVisibility(View.GONE);
        distributor.progressText.setVisibility(View.GONE);
        distributor.findViewById(R.id.pbProgress).setVisibility(View.GONE);
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(distributor, distributor.getString(R.string.failed_to_fetch_detail));
        }
    }

}
