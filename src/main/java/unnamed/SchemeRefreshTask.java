package unnamed;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.SkuCustomOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Searches the cart's products by text, category and brand on a worker thread (started by
 * startSearch), in the way ProductFilterTask does for ProductListAdapter3. The adapter's list is
 * replaced on the UI thread.
 */
class SchemeRefreshTask implements Runnable {
    final CartSchemeAdapter adapter;
    final String query;
    final String category;
    final String action;

    SchemeRefreshTask(CartSchemeAdapter adapter, String query, String category, String action) {
        this.adapter = adapter;
        this.query = query;
        this.category = category;
        this.action = action;
    }

    @Override
    public void run() {
        final ArrayList<Product> skus = adapter.dataSource.fetchRankedSKUList(adapter.retailer.getDistributor_id(), adapter.retailer.getId(), true, 0,
                query == null ? "" : query, category == null ? "" : category, action == null ? "" : action, "", false, new HashMap<String, ArrayList<SkuCustomOptions>>());
        // A newer search interrupts this thread; its result is then dropped.
        if (!Thread.currentThread().isInterrupted()) {
            skus.removeIf(new DuplicateProductFilter(new HashSet()));
            adapter.listView.runOnUiThread(new Runnable() {
                public void run() {
                    // Only products that already have a line item in itemsById are shown, in query order.
                    adapter.items.clear();
                    for (Product product : skus) {
                        if (adapter.itemsById.containsKey(product.getId())) {
                            adapter.items.add(adapter.itemsById.get(product.getId()));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
