package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.DistributerStockViewData;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Fills the callback's DistributorStock from a list of stock rows and hands it to the context. The
 * context must implement ActivityCallbacks.
 */
class DistributorStockResponseThread extends Thread {
    final DistributorStockCallback parent;
    final Response<MyResponse<ArrayList<DistributerStockViewData>>> response;

    DistributorStockResponseThread(DistributorStockCallback parent, Response<MyResponse<ArrayList<DistributerStockViewData>>> response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.body() != null) {
            if (response.body().isSuccess()) {
                ArrayList<DistributerStockViewData> distributeStock;
                distributeStock = response.body().getData();
                Product product;
                // Old lines are cleared before the loop, so an empty list delivers an empty stock.
                parent.stock.clearProducts();
                // Only description, price and unit are set on the product here. Id and image are
                // not set.
                for (int i = 0; i < distributeStock.size(); i++) {
                    product = new Product();
                    product.setDescription(distributeStock.get(i).getSku());
                    product.setPrice(distributeStock.get(i).getSkuPrice());
                    product.setUom(distributeStock.get(i).getUom());
                    ProductLineItem item = new ProductLineItem(product);

                    // The row price is set on both the product and the line item.
                    item.setPrice(distributeStock.get(i).getSkuPrice());
                    item.setQuantity(distributeStock.get(i).getQuantity());
                    parent.stock.addProduct(item);
                }
                ((ActivityCallbacks) parent.context).sendObject(parent.stock);
            } else {

                if (response.body().getData_error() != null) {
                    parent.stock.setErrorMessage(response.body().getData_error().getMessage());
                }

                // The error path sends the same stock, carrying any server message set above.
                new ResponseRouter(parent.context, response.body().getData_error(), "objectpasser", "object_passer", parent.stock, null).handleError();

            }
        } else {
            parent.stock.setErrorMessage(response.message());
            ((ActivityCallbacks) parent.context).sendObject(parent.stock);
        }
    }
}
