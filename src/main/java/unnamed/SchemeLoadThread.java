package unnamed;

import android.os.Process;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;

/**
 * Fetches the scheme list for this item's distributor and product and the adapter's retailer, off
 * the UI thread.
 */
class SchemeLoadThread extends Thread {
    final ProductLineItem item;
    final CartSchemeAdapter adapter;

    SchemeLoadThread(CartSchemeAdapter adapter, ProductLineItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        DBManager.getSchemeList(adapter.listView,
                item.getProduct().getDistributor_id(),
                item.getProduct().getId(),
                adapter.retailer.getId()
        );
    }
}
