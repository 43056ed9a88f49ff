package unnamed;

import com.gz.vitalwires.model.Response.TeamDetails;

import java.util.ArrayList;

/**
 * Shows a team report list in TeamWeekReportFragment. Changes views, so run it on the UI thread.
 */
class TeamListUpdater implements Runnable {
    final TeamWeekReportFragment fragment;
    final ArrayList<TeamDetails> data;

    TeamListUpdater(TeamWeekReportFragment fragment, ArrayList<TeamDetails> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // The fragment may have been detached while the result was on its way.
        if (fragment.getActivity() == null) {
            return;
        }
        TeamWeekReportFragment.teams = data;
        fragment.presenter = new TeamDetailsAdapter(fragment.getActivity(), data);
        fragment.reportsList.setAdapter(fragment.presenter);
    }
}
