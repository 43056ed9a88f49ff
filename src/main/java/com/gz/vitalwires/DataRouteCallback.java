/*
 * Continues product loading once data routes arrive. If the local Distributor table is empty, it
 * first fetches distributors and hands off to a DistributorCallback; otherwise it loads the
 * products straight away. A failed route fetch only shows an error message.
 */
package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;

import java.util.ArrayList;

import unnamed.DataPasser;

class DataRouteCallback implements DataPasser<DataRoute> {

    /**
     * The screen, products and label are carried through unchanged to loadProducts, and
     * DistributorCallback also reads them.
     */
    final ProductListView productListView;
    final ArrayList products;
    final String label;

    DataRouteCallback(ProductListView productListView, ArrayList products, String label) {
        this.productListView = productListView;
        this.products = products;
        this.label = label;
    }

    @Override
    public void notifyDataPasser(ArrayList<DataRoute> arrayList) {
        // Distributors are fetched first when none are stored locally
        if (productListView.datasource.getRowCount("Distributor") == 0) {
            DBManagerKotlin.Companion.loadDistributors(this.productListView.listView, new DistributorCallback(this));
        } else {
            productListView.loadProducts(this.products, this.label);
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<DataRoute> arrayList) {

        ProductListView productListView = this.productListView;
        ProductListView.showStatusOnUi(productListView, productListView.getString(R.string.toastError));
    }
}
