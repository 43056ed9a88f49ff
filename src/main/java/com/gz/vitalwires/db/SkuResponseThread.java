package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Turns each DataSKU into a Product and appends it to the caller's list. The list is never cleared
 * here, so any existing entries stay ahead of the new ones.
 */
class SkuResponseThread extends Thread {

    final InfoBandSkuCallback callback;
    final Response response;

    SkuResponseThread(InfoBandSkuCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // With a null body, such as a non-2xx HTTP response, the result is routed through
            // notifyResult with the list as it stands.
            if (response.body() != null) {
                if (((MyResponse) response.body()).isSuccess()) {
                    ArrayList<DataSKU> skuList = (ArrayList) ((MyResponse) response.body()).getData();
                    for (int i = 0; i < skuList.size(); i++) {
                        DataSKU catalog = skuList.get(i);

                        Product product = new Product();
                        // The SKU id must be an integer string. A value like "12a" throws
                        // NumberFormatException, which lands in the catch below.
                        product.setId(Integer.parseInt(catalog.getId()));
                        product.setDescription(catalog.getDescription());
                        product.setUom(catalog.getUom());
                        product.setPrice(catalog.getPrice());
                        // Price and base price both start from the catalog price.
                        product.setBaseprice(catalog.getPrice());
                        product.setRetailerId(catalog.getRetailerId());
                        product.setDistributor_id(catalog.getDistributor_id());
                        product.setRetailerStock(catalog.getRetailer_stock());
                        product.setMinimum_stock_quantity(catalog.getMinimum_stock_quantity());
                        product.setVan_stock(catalog.getVan_stock());
                        product.setDistributorStock(catalog.getDistributor_stock());
                        product.setSuggestOrder(catalog.getSuggest_order());
                        product.setLastOrder(catalog.getLast_order());
                        product.setScheme(catalog.getScheme());

                        // Products are appended one at a time. If a later entry throws, the ones
                        // already added remain in the list that the catch block routes.
                        callback.list.add(product);
                    }

                    callback.listener.notifyData(callback.list, 0);
                } else {
                    new ResponseRouter(
                            callback.context,
                            ((MyResponse) response.body()).getData_error(),
                            "listpasser",
                            "list_with_data",
                            null,
                            callback.listener,
                            null,
                            callback.list,
                            0
                    ).handleError();
                }
            } else {
                new ResponseRouter(
                        callback.context,
                        null,
                        "listpasser",
                        "list_with_data",
                        null,
                        callback.listener,
                        null,
                        callback.list,
                        0
                ).notifyResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed id parse or cast, is reported through notifyResult
            // with whatever the list holds at that point.
            new ResponseRouter(
                    callback.context,
                    null,
                    "listpasser",
                    "list_with_data",
                    null,
                    callback.listener,
                    null,
                    callback.list,
                    0
            ).notifyResult();
        }
    }
}
