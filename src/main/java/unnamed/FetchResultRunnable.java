package unnamed;

import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

class FetchResultRunnable implements Runnable {
    final TeamMonthReportFragment owner;
    final ArrayList results;

    FetchResultRunnable(TeamMonthReportFragment teamReportFragment3, ArrayList arrayList) {
        this.owner = teamReportFragment3;
        this.results = arrayList;
    }

    @Override
    public void run() {
        // Any exception is only printed and swallowed, so the steps after the failing one are
        // skipped.
        try {
            if (TeamMonthReportFragment.cachedTeams == null) {
                TeamMonthReportFragment.cachedTeams = new ArrayList<>();
            }
            TeamMonthReportFragment.cachedTeams = this.results;
            this.owner.progressText.setVisibility(View.GONE);
            this.owner.progressBar.setVisibility(View.GONE);
            // The adapter is only replaced when results exist, so an empty fetch leaves the
            // previous list on screen.
            if (this.results.size() != 0) {
                this.owner.presenter = new TeamDetailsAdapter(this.owner.getActivity(), this.results);
                this.owner.reportsList.setAdapter(this.owner.presenter);
            }
            // Cleared on every run that reaches here, whether or not results arrived.
            DBManager.teamSRReportTabCalled = false;
            if (this.results.size() == 0) {
                // Network exceptions and timeouts both show the poor-connection message. Only an
                // empty fetch without either error reports no data.
                if (DBManager.isExceptionOnNetworkFetching()) {
                    TeamMonthReportFragment.errorMessage = this.owner.getString(R.string.poor_internet_connection_try_again_later);
                } else if (DBManager.hasTimeoutError) {
                    TeamMonthReportFragment.errorMessage = this.owner.getString(R.string.poor_internet_connection_try_again_later);
                } else {
                    TeamMonthReportFragment.errorMessage = this.owner.getString(R.string.no_data_found);
                }
                Utils.getInstance().showShortToast(this.owner.getActivity(), TeamMonthReportFragment.errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
