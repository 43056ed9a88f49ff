package unnamed;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.ArrayList;

class ProductMapLoader implements Runnable {
  final ProductListAdapter2 adapter;
  final ArrayList products;

  ProductMapLoader(ProductListAdapter2 adapter, ArrayList list) {
    this.adapter = adapter;
    products = list;
  }

  @Override
  public void run() {
    // The pass works on a snapshot of products, so later changes to that list do not affect it.
    ArrayList arraylist = new ArrayList();
    arraylist.addAll(products);
    // The map is cleared first, so an interrupted run leaves it partly filled. Items that share a
    // product ID overwrite, and the last one wins.
    adapter.itemsById.clear();
    for(Object obj : arraylist) {
      if(Thread.currentThread().isInterrupted()) {
        arraylist.clear();
        return;
      }
      adapter.itemsById.put(((ProductLineItem)obj).getProduct().getId(), (ProductLineItem)obj);
    }
    arraylist.clear();
  }
}
