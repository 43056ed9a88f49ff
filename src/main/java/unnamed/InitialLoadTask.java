package unnamed;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.ArrayList;

/**
 * Fills ProductListAdapter3's itemsById from the items given to its constructor, on the worker
 * thread the constructor starts. Search results (ProductFilterTask) and the group header stock
 * totals look line items up there by product id.
 */
class InitialLoadTask implements Runnable {
    final ProductListAdapter3 adapter;
    final ArrayList<ProductLineItem> products;

    InitialLoadTask(ProductListAdapter3 adapter, ArrayList<ProductLineItem> products) {
        this.adapter = adapter;
        this.products = products;
    }

    @Override
    public void run() {
        // Works on a snapshot, so later changes to the given list do not affect this pass.
        ArrayList<ProductLineItem> snapshot = new ArrayList<>(products);
        adapter.itemsById.clear();
        for (ProductLineItem item : snapshot) {
            // A newer load interrupts this thread; the map is then left to that load.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            adapter.itemsById.put(item.getProduct().getId(), item);
        }
    }
}
