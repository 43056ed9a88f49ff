package unnamed;

import android.os.Process;

import com.gz.vitalwires.dao.ProductLineItem;

/**
 * Assigns schemes to every display item by index off the UI thread, then hands the result to
 * ItemLoadFinisher on the UI thread.
 */
class ItemLoadRunnable implements Runnable {
    final CartSchemeAdapter adapter;
    final boolean refresh;

    ItemLoadRunnable(CartSchemeAdapter adapter, boolean refresh) {
        this.adapter = adapter;
        this.refresh = refresh;
    }

    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (adapter.utils.getCompanyId().equals("856"))
            CartSchemeAdapter.indexSchemesBySku(adapter);

        for (int counter = 0; counter < adapter.displayItems.size(); ++counter) {
            ProductLineItem item = adapter.displayItems.get(counter);

            CartSchemeAdapter.assignSchemes(adapter, item, counter);
        }

        adapter.listView.runOnUiThread(new ItemLoadFinisher(this));
    }
}
