package com.gz.vitalwires;

import java.util.ArrayList;

/**
 * Defers showOrderTotal with the given list until the runnable runs, so it can be posted to a
 * thread or queue.
 */
class UpdateProductListTask implements Runnable {
    final ProductListView view;
    final ArrayList list;

    UpdateProductListTask(ProductListView viewRef, ArrayList listRef) {
        this.view = viewRef;
        this.list = listRef;
    }

    @Override
    public void run() {
        view.showOrderTotal(list);
    }
}
