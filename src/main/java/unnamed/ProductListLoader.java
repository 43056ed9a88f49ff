package unnamed;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.ArrayList;

/**
 * Indexes the given line items by product id into the adapter's itemsById, off the UI thread.
 */
class ProductListLoader implements Runnable {
  final CartSchemeAdapter adapter;
  final ArrayList<ProductLineItem> items;

  ProductListLoader(CartSchemeAdapter adapter, ArrayList<ProductLineItem> list) {
    this.adapter = adapter;
    items = list;
  }

  @Override
  public void run() {
    // Works on a snapshot, so later changes to the list do not affect this pass.
    ArrayList<ProductLineItem> snapshot = new ArrayList<>(items);
    adapter.itemsById.clear();
    for (ProductLineItem item : snapshot) {
      if (Thread.currentThread().isInterrupted()) {
        return;
      }
      adapter.itemsById.put(item.getProduct().getId(), item);
    }
  }
}
