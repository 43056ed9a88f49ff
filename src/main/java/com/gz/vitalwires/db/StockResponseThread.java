package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.RetailerSkuDetails;
import com.gz.vitalwires.model.Response.StockViewdata;

import java.util.List;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ListUtils;
import unnamed.ResponseRouter;

/**
 * Fills the callback's Stock from a stock view response and hands it to the context. The context
 * must implement ActivityCallbacks.
 */
class StockResponseThread extends Thread {
    final StockCallback parent;
    final Response<MyResponse<StockViewdata>> response;

    StockResponseThread(StockCallback parent, Response<MyResponse<StockViewdata>> response) {
        this.parent = parent;
        this.response = response;
    }


    @Override
    public void run() {
        if (response.body() != null) {

            if (response.body().isSuccess()) {
                StockViewdata stockViewdata = response.body().getData();
                List<RetailerSkuDetails> details;
                // With null data or an empty detail list, the stock keeps its previous header
                // fields and lines and is still sent.
                if (stockViewdata != null) {
                    details = stockViewdata.getDetails();
                    if (ListUtils.isNotEmpty(details)) {
                        // Products are cleared only when new details exist, so older lines survive
                        // an empty response.
                        parent.stock.clearProducts();
                        //adding imageName, custom attributes, remarks, type and retailer id
                        parent.stock.setImageName(stockViewdata.getImageName());
                        parent.stock.setCustom_attributes(stockViewdata.getCustom_attributes());
                        parent.stock.setRemarks(stockViewdata.getRemarks());
                        parent.stock.setType(stockViewdata.getType());
                        parent.stock.setRetailerId(stockViewdata.getRetailer_id());
                        //adding the sku and its qty and price
                        for (int i = 0; i < details.size(); i++) {
                            Product product = new Product();
                            product.setId(details.get(i).getSku_id());
                            product.setDescription(details.get(i).getSku());
                            // The price arrives as a string. A null or non-numeric value throws,
                            // which ends this thread with no result delivered.
                            product.setPrice(Double.parseDouble(details.get(i).getSkuPrice()));
                            product.setUom(details.get(i).getUom());
                            product.setImage(details.get(i).getImage());
                            ProductLineItem productlineitem = new ProductLineItem(product);

                            productlineitem.setPrice(Double.parseDouble(details.get(i).getSkuPrice()));
                            productlineitem.setQuantity(details.get(i).getQuantity());
                            // Minimum stock quantity and custom attributes go on the line item
                            // only, not on the product.
                            productlineitem.setMinimum_stock_quantity(details.get(i).getMinimum_stock_quantity());
                            productlineitem.setCustom_attributes(details.get(i).getCustom_attributes());
                            parent.stock.addProduct(productlineitem);
                        }
                    }
                }
                ((ActivityCallbacks) parent.context).sendObject(parent.stock);
            } else {

                if (response.body().getData_error() != null) {
                    parent.stock.setErrorMessage(response.body().getData_error().getMessage());
                }

                // The stock goes out on the error path too, carrying any server message set above.
                new ResponseRouter(parent.context, response.body().getData_error(), "objectpasser", "object_passer", parent.stock, null).handleError();

            }
        }
    }
}
