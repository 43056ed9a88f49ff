package unnamed;

import android.text.TextUtils;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.SkuCustomOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Filters the cart's products by the selected brands and categories on a worker thread (started
 * by startSearch); with none selected every product is shown again. The adapter's list is
 * replaced on the UI thread.
 */
class ItemRefreshTask implements Runnable {
    final CartSchemeAdapter adapter;
    final ArrayList selectedBrands;
    final ArrayList selectedCategories;

    ItemRefreshTask(CartSchemeAdapter adapter, ArrayList selectedBrands, ArrayList selectedCategories) {
        this.adapter = adapter;
        this.selectedBrands = selectedBrands;
        this.selectedCategories = selectedCategories;
    }

    /** Ids as a quoted list, e.g. ["3", "8"] gives '3' , '8'; none gives "". */
    private static String idList(ArrayList ids) {
        return ids == null || ids.isEmpty() ? "" : "'" + TextUtils.join("' , '", ids) + "'";
    }

    @Override
    public void run() {
        final ArrayList<Product> skus = adapter.dataSource.fetchRankedSKUList(adapter.retailer.getDistributor_id(), adapter.retailer.getId(), true, 0,
                "", idList(selectedCategories), idList(selectedBrands), "", false, new HashMap<String, ArrayList<SkuCustomOptions>>());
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
