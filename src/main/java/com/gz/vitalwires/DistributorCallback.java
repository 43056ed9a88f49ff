/*
 * Finishes the distributor step that DataRouteCallback starts when no distributors are stored.
 * Once distributors are loaded, it loads the retailer's distributor and then the products, reusing
 * the screen, products and label held by that callback.
 */
package com.gz.vitalwires;

import com.gz.vitalwires.distributor.Distributor;

import java.util.ArrayList;

import unnamed.DataPasser;
import unnamed.ListUtils;

class DistributorCallback implements DataPasser<Distributor> {
        final DataRouteCallback routeCallback;

        DistributorCallback(DataRouteCallback dataRouteCallback) {
            this.routeCallback = dataRouteCallback;
        }

        @Override
        public void notifyDataPasser(ArrayList<Distributor> arrayList) {
            // The retailer distributor is loaded before the products, the same order the non-empty
            // failure path uses.
            this.routeCallback.productListView.loadRetailerDistributor();
            DataRouteCallback dataRouteCallback = this.routeCallback;
            dataRouteCallback.productListView.loadProducts(dataRouteCallback.products, dataRouteCallback.label);
        }

        @Override
        public void notifyFailurePasser(ArrayList<Distributor> arrayList) {
            // A failure with no distributors at all stops here with an error. A failure that still
            // delivered some distributors continues exactly like success.
            if (ListUtils.isNullOrEmpty(arrayList)) {
                ProductListView productListView = this.routeCallback.productListView;
                ProductListView.showStatusOnUi(productListView, productListView.getString(R.string.toastError));
               return;
            }
            this.routeCallback.productListView.loadRetailerDistributor();
            DataRouteCallback dataRouteCallback = this.routeCallback;
            dataRouteCallback.productListView.loadProducts(dataRouteCallback.products, dataRouteCallback.label);
        }
    }
