package unnamed;

import com.gz.vitalwires.FeedbackProductList;
import com.gz.vitalwires.FeedbackProductList_Distributor;
import com.gz.vitalwires.ProductListView_Distributor;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.distributor.TakeStock_Distributor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Filters ProductListAdapter2's products on a worker thread (started by refreshSkuSales), in the
 * same way ProductFilterTask does for ProductListAdapter3. Changes to the adapter's lists are posted
 * back through runOnUiThread.
 */
class SkuSalesLoader implements Runnable {
    final ProductListAdapter2 adapter;
    final String query;
    final HashMap filters;
    final String distributorId;
    final String retailerId;
    final String categoryIds;
    final String brandIds;
    final String productIds;

    SkuSalesLoader(ProductListAdapter2 adapter, String query, HashMap filters, String distributorId, String retailerId,
                   String categoryIds, String brandIds, String productIds) {
        this.adapter = adapter;
        this.query = query;
        this.filters = filters;
        this.distributorId = distributorId;
        this.retailerId = retailerId;
        this.categoryIds = categoryIds;
        this.brandIds = brandIds;
        this.productIds = productIds;
    }

    @Override
    public void run() {
        // An empty query with no filters restores the full list without a database read.
        if (query.isEmpty() && filters.isEmpty() && (adapter.activity instanceof ProductListView_Distributor || adapter.activity instanceof TakeStock_Distributor || adapter.activity instanceof FeedbackProductList_Distributor || adapter.activity instanceof FeedbackProductList)) {
            adapter.activity.runOnUiThread(new Runnable() {
                public void run() {
                    adapter.items = new ArrayList<ProductLineItem>(adapter.allItems);
                    ProductListAdapter2.setSalesInfo(adapter, adapter.salesInfo);
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        final ArrayList<Product> skus = adapter.dataSource.fetchRankedSKUList(distributorId, retailerId, true, 0, query, categoryIds, brandIds, productIds, false, filters);
        // A newer search interrupts this thread; its result is then dropped.
        if (!Thread.currentThread().isInterrupted()) {
            skus.removeIf(new DuplicateProductFilter(new HashSet()));
            adapter.activity.runOnUiThread(new Runnable() {
                public void run() {
                    ArrayList<ProductLineItem> shown = new ArrayList<ProductLineItem>();
                    // Only products that already have a line item in itemsById are shown, in query order.
                    for (Product product : skus) {
                        if (adapter.itemsById.containsKey(product.getId())) {
                            shown.add(adapter.itemsById.get(product.getId()));
                        }
                    }
                    adapter.items = shown;
                    ProductListAdapter2.setSalesInfo(adapter, adapter.salesInfo);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
