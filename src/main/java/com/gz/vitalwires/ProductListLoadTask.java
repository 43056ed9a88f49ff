package com.gz.vitalwires;

import android.app.ProgressDialog;

import java.util.ArrayList;

public final class ProductListLoadTask implements Runnable {
    @Override public final void run() {
        // Outside draft mode, the display list is built here and passed to the presenter with the
        // fixed values 5, 0.0 and 0.0. In draft mode, loading goes to startProductLoad instead.
        if (!task.outer.draftMode) {
            products.addAll(ProductListView.buildDisplayList(task.outer));
            task.outer.presenter.updateData(products, task.outer.retailer, 5, progressDialog,
                    0.0,
                    0.0);
        } else {
            task.outer.startProductLoad(progressDialog);
        }
        // The dialog is dismissed in both branches, but only if it is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final
    ProductListView.ProductListRefresher task;

    public final ArrayList products;

    public final ProgressDialog progressDialog;

    public ProductListLoadTask(ProductListView.ProductListRefresher task,
                               ArrayList products, ProgressDialog progressDialog) {

        this.task = task;
        this.products = products;
        this.progressDialog = progressDialog;
    }
}
