package unnamed;

import android.os.Process;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import unnamed.CartSchemeAdapter.ChildViewHolder;

/**
 * Copies stock fields from listView.productStockMap into the item's product off the UI thread,
 * then updates the row on the UI thread. Van stock is not copied.
 */
class ProductStockSyncRunnable implements Runnable {
    final ProductLineItem item;
    final ChildViewHolder holder;
    final CartSchemeAdapter adapter;

    ProductStockSyncRunnable(CartSchemeAdapter adapter, ProductLineItem item, ChildViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    public void run() {
        // Syncs from these runnables are serialized on the list view, so map reads and product
        // writes from different rows do not interleave.
        synchronized (adapter.listView) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            if (adapter.listView.productStockMap.containsKey(item.getProduct().getId())) {
                Product product = adapter.listView.productStockMap.get(item.getProduct().getId());

                if (item.getProduct().getId() == product.getId()) {
                    Product mutableProduct = item.getProduct();
                    mutableProduct.setDistributorStock(product.getDistributorStock());
                    mutableProduct.setLastOrder(product.getLastOrder());
                    mutableProduct.setSuggestOrder(product.getSuggestOrder());
                    mutableProduct.setRetailerStock(product.getRetailerStock());
                    adapter.listView.runOnUiThread(new StockUpdateRunnable(this, product));
                }
            } else
                adapter.listView.runOnUiThread(new StockResetRunnable(this));
        }
    }
}
