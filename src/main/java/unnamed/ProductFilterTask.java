package unnamed;

import android.text.TextUtils;

import com.gz.vitalwires.FeedbackProductList;
import com.gz.vitalwires.FeedbackProductList_Distributor;
import com.gz.vitalwires.LogSales_ProductListActivity;
import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.ProductListView_Distributor;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.distributor.TakeStock_Distributor;
import com.gz.vitalwires.logsales_Promoter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Filters the adapter's products on a worker thread. Every change to the adapter's lists is posted
 * back through runOnUiThread.
 */
class ProductFilterTask implements Runnable{
    final String query;
    final String brandId;
     final String categoryId;
     final String supplierId;
     final HashMap filters;
     final String sortOrder;
     final String statusFilter;
     final ProductListAdapter3 adapter;

     ProductFilterTask(ProductListAdapter3 adapter, String query, HashMap filters, String brandId, String categoryId, String supplierId, String sortOrder, String statusFilter) {
         this.adapter = adapter;
         this.query = query;
         this.filters = filters;
         this.brandId = brandId;
         this.categoryId = categoryId;
         this.supplierId = supplierId;
         this.sortOrder = sortOrder;
         this.statusFilter = statusFilter;
     }

     @Override
     public void run() {
         // Fast path for an empty query with no filters, taken only for the four listed
         // activities: the backup list is restored without a database read. Any other activity
         // always queries, even with nothing typed.
         if (this.query.isEmpty() && this.filters.isEmpty() && (adapter.activity instanceof ProductListView_Distributor || adapter.activity instanceof TakeStock_Distributor || adapter.activity instanceof FeedbackProductList_Distributor || adapter.activity instanceof FeedbackProductList)) {
             this.adapter.activity.runOnUiThread(new Runnable() {
                 public void run() {
                     // Clearing and refilling keeps the same items instance that the adapter reads
                     // from.
                     ProductFilterTask.this.adapter.items.clear();
                     ProductFilterTask.this.adapter.items.addAll(ProductFilterTask.this.adapter.backupItems);
                     if (ListUtils.isNotEmpty(ProductFilterTask.this.adapter.salesInfo)) {
                         ProductListAdapter3 current = ProductFilterTask.this.adapter;
                         ProductFilterTask.this.adapter.salesInfo.size();
                         Objects.requireNonNull(current);
                     }
                     // Sales info is applied before notifyDataSetChanged so the redraw already
                     // shows it.
                     ProductListAdapter3.applySalesInfo(ProductFilterTask.this.adapter, ProductFilterTask.this.adapter.salesInfo);
                     ProductFilterTask.this.adapter.notifyDataSetChanged();

                     // Each matching host updates its empty view from the new list. An activity of
                     // none of these types gets no callback.
                     if (ProductFilterTask.this.adapter.activity instanceof LogSales_ProductListActivity) {
                         ((LogSales_ProductListActivity) ProductFilterTask.this.adapter.activity).updateEmptyView(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof TakeStock_Promoter) {
                         ((TakeStock_Promoter) ProductFilterTask.this.adapter.activity).updateEmptyView(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof logsales_Promoter) {
                         ((logsales_Promoter) ProductFilterTask.this.adapter.activity).updateEmptyState(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof TakeStock_ProductListActivity) {
                         ((TakeStock_ProductListActivity) ProductFilterTask.this.adapter.activity).updateEmptyView(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof ProcessReturnActivity) {
                         ((ProcessReturnActivity) ProductFilterTask.this.adapter.activity).showToggleLineItems(ProductFilterTask.this.adapter.items);
                     }
                 }
             });
             return;
         }
         // A blocking read that runs on this worker thread, so the UI thread never waits on it.
         // The query compares one distributor id (distributor='...'). A customer's list of its
         // distributors (Utils.getDistributorIdSqlList, such as ('1', '2')) is read id by id, as
         // SkuCache.loadSkuList does.
         final ArrayList<Product> allSKUs = new ArrayList<>();
         if (!TextUtils.isEmpty(this.brandId) && this.brandId.startsWith("(")) {
             for (String id : this.brandId.replaceAll("[()' ]", "").split(","))
                 allSKUs.addAll(this.adapter.dataSource.fetchRankedSKUList(id, this.categoryId, true, 0, this.query, this.supplierId, this.sortOrder, this.statusFilter, false, this.filters));
         } else {
             allSKUs.addAll(this.adapter.dataSource.fetchRankedSKUList(this.brandId, this.categoryId, true, 0, this.query, this.supplierId, this.sortOrder, this.statusFilter, false, this.filters));
         }
         // If the thread was interrupted during the read, the result is dropped and the adapter
         // keeps its current contents.
         if (!Thread.currentThread().isInterrupted()) {
             Set seenIds = new HashSet();
             // seenIds is a fresh set on each run, so no state from this filter carries over to
             // the next search.
             allSKUs.removeIf(new DuplicateProductFilter(seenIds));
             this.adapter.activity.runOnUiThread(new Runnable() {
                 public void run() {
                     ProductFilterTask.this.adapter.items.clear();
                     for (Product product : allSKUs) {
                         // Only products that already have a line item in itemsById are shown, in
                         // query order. Any SKU without one is skipped.
                         if (ProductFilterTask.this.adapter.itemsById.containsKey(Integer.valueOf(product.getId()))) {
                             ProductFilterTask.this.adapter.items.add(ProductFilterTask.this.adapter.itemsById.get(Integer.valueOf(product.getId())));
                         }
                     }
                     if (ListUtils.isNotEmpty(ProductFilterTask.this.adapter.salesInfo)) {
                         ProductListAdapter3 current = ProductFilterTask.this.adapter;
                         ProductFilterTask.this.adapter.salesInfo.size();
                         Objects.requireNonNull(current);
                     }
                     // Sales info is applied before the redraw, the same as on the fast path.
                     ProductListAdapter3.applySalesInfo(ProductFilterTask.this.adapter, ProductFilterTask.this.adapter.salesInfo);
                     ProductFilterTask.this.adapter.notifyDataSetChanged();

                     if (ProductFilterTask.this.adapter.activity instanceof LogSales_ProductListActivity) {
                         ((LogSales_ProductListActivity) ProductFilterTask.this.adapter.activity).updateEmptyView(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof TakeStock_Promoter) {
                         ((TakeStock_Promoter) ProductFilterTask.this.adapter.activity).updateEmptyView(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof logsales_Promoter) {
                         ((logsales_Promoter) ProductFilterTask.this.adapter.activity).updateEmptyState(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof TakeStock_ProductListActivity) {
                         ((TakeStock_ProductListActivity) ProductFilterTask.this.adapter.activity).updateEmptyView(ProductFilterTask.this.adapter.items);
                     }
                     if (ProductFilterTask.this.adapter.activity instanceof ProcessReturnActivity) {
                         ((ProcessReturnActivity) ProductFilterTask.this.adapter.activity).showToggleLineItems(ProductFilterTask.this.adapter.items);
                     }
                 }
             });
         }
     }
}
