package unnamed;

import java.util.ArrayList;

/**
 * Shows the report rows in ReportsLast7DaysFragment. Changes views, so run it on the UI thread.
 */
class ReportsListUpdater implements Runnable {
    final ReportsLast7DaysFragment fragment;
    final ArrayList<ItemRecord> records;

    ReportsListUpdater(ReportsLast7DaysFragment fragment, ArrayList<ItemRecord> records) {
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
