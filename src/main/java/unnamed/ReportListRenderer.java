package unnamed;

import java.util.ArrayList;

/**
 * Shows the report rows in TeamReportFragment. Changes views, so run it on the UI thread.
 */
class ReportListRenderer implements Runnable {
    final TeamReportFragment fragment;
    final ArrayList<ItemRecord> records;

    ReportListRenderer(TeamReportFragment fragment, ArrayList<ItemRecord> records) {
        this.fragment = fragment;
        this.records = records;
    }

    @Override
    public void run() {
        // The fragment may have been detached while the result was on its way.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.reportsList.setAdapter(new ReportRecordAdapter(fragment.getActivity(), records));
    }
}
