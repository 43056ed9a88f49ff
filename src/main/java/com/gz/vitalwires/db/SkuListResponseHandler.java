package com.gz.vitalwires.db;

import android.app.Activity;

import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.DistributorOrderSummaryProduct;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

class SkuListResponseHandler extends Thread
{
    final PendingSkuListCallback owner;
    final Response response;
    SkuListResponseHandler(PendingSkuListCallback owner,Response r)
    {
        this.owner= owner;
        response = r;
    }
    public void run()
    {
        try {
            // A null body ends the thread without notifying the activity.
            if (response.body() != null) {
                if (((MyResponse<ArrayList<DistributorOrderSummaryProduct>>)response.body()).isSuccess()) {

                    // A null data list throws in size() and is reported through the catch block.
                    ArrayList<DistributorOrderSummaryProduct> data_products = ((MyResponse<ArrayList<DistributorOrderSummaryProduct>>)response.body()).getData();
                    for (int i = 0; i < data_products.size(); i++) {
                        Product product = new Product();

                        // sku, quantity and dispatched quantity must be decimal integer strings,
                        // so "12" becomes 12. One bad value aborts the loop, and items added
                        // before it stay in the list.
                        product.setId(Integer.parseInt((data_products.get(i)).getSku()));
                        product.setDescription((data_products.get(i)).getDescription());

                        Dispatch_ProductLineItem product_final = new Dispatch_ProductLineItem(product);
                        product_final.setQuantity(Integer.parseInt((data_products.get(i)).getQuantity()));
                        product_final.setDispatch_quantity(Integer.parseInt((data_products.get(i)).getDispatchedQty()));
                        owner.list.add(product_final);
                    }

                // The list is appended to, never cleared, so any earlier contents are passed along
                // as well.
                DataNotifier async = (DataNotifier)owner.activity;
                async.notifyData(owner.list);
                } else {
                    new ResponseRouter(owner.activity,
                            ((MyResponse<ArrayList<DistributorOrderSummaryProduct>>)response.body()).getData_error()).handleError();
                }
            }
        } catch (Exception ex) {
            // Any exception sets the same flag as a network failure but is routed as "list", not
            // "list_low_net".
            DBManager.setExceptionOnNetworkFetching(true);
            ex.printStackTrace();
            Activity r = owner.activity;
            DataNotifier rc =(DataNotifier)r;
            new ResponseRouter(r,
                    null,
                    "listpasser",
                    "list",
                    rc,
                    null,
                    null,
                    owner.list,
                    0).notifyResult();
        }
    }
}
