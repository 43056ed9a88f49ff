package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.DistributorHistoryOrder;
import com.gz.vitalwires.dao.DistributorHistoryProduct;
import com.gz.vitalwires.model.Response.DistributorOrderSummaryProduct;
import com.gz.vitalwires.model.Response.DistributorOrderSummaryStore;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;

/**
 * Turns a Retrofit response into DistributorHistoryOrder objects off the calling thread and
 * reports the result through callback.handler, always under the bundle key "retailList".
 */
class RetailResponseParseThread extends Thread {
    final RetailListCallback callback;
    final Response response;

    RetailResponseParseThread(RetailListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // If the body is null, an empty list is routed with type 2 so the handler still hears
        // about this request.
        if (response.body() != null) {
            /**
             * Check if data correctly loaded on server
             */
            if (((MyResponse) response.body()).isSuccess()) {
                // This unchecked cast relies on the callback's declared type,
                // MyResponse<ArrayList<DistributorOrderSummaryStore>>.
                ArrayList<DistributorOrderSummaryStore> response_data = ((MyResponse<ArrayList<DistributorOrderSummaryStore>>) response
                        .body()).getData();
                ArrayList<DistributorHistoryOrder> retailOrderList = new ArrayList<>();
                /**
                 * Create object from response data model that can use in app
                 **/
                try {
                    for (int i = 0; i < response_data.size(); i++) {
                        DistributorOrderSummaryStore response_retail = response_data
                                .get(i);
                        DistributorHistoryOrder dt = new DistributorHistoryOrder();
                        dt.setOrderId(response_retail.getOrderId());
                        dt.setValue(response_retail.getValue());
                        dt.setPayment(response_retail.getPayment());
                        dt.setId(response_retail.getId());
                        dt.setName(response_retail.getName());
                        // A failure while copying one order's details drops only that order's
                        // product list; the order itself is still added below.
                        try {
                            ArrayList<DistributorHistoryProduct> dhplist = new ArrayList<DistributorHistoryProduct>();
                            ArrayList<DistributorOrderSummaryProduct> dos = response_retail
                                    .getOrderDetail();
                            for (int f = 0; f < dos.size(); f++) {
                                DistributorHistoryProduct dhp = new DistributorHistoryProduct();
                                dhp.setSKU(dos.get(f).getSku());
                                dhp.setDescription(dos.get(f).getDescription());
                                dhp.setQuantity(dos.get(f).getQuantity());
                                dhp.setPrice(dos.get(f).getPrice());
                                dhplist.add(dhp);
                            }
                            // Products are set only after the whole detail list is copied, so a
                            // failure part-way leaves none set rather than a partial list.
                            dt.setProducts(dhplist);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        retailOrderList.add(dt);
                    }
                    /**
                     * Send object to UI thread. ** Included data **
                     */
                    Message msg = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("retailList", retailOrderList);
                    // Type 1 marks success; every failure path in this class routes with type 2.
                    msg.what = 1;
                    msg.setData(bundle);
                    callback.handler.sendMessage(msg);

                } catch (Exception e) {
                    // Orders built before the failure are still sent, so the list may be partial.
                    e.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("retailList", retailOrderList);
                    new ResponseRouter(callback.context,
                            null, callback.handler, bundle, 2).notifyResult();
                }

            } else {
                /**
                 * If values couldn't be loaded. ** Don't included data **
                 */
                Bundle bundle = BundleFactory.create("retailList", new ArrayList<DistributorHistoryOrder>());
                // A server-side failure sends an empty list together with the server's error data.
                new ResponseRouter(callback.context, ((MyResponse) response.body()).getData_error(),//errors
                        callback.handler, bundle, 2).handleError();
            }

        } else {
            Bundle bundle = BundleFactory.create("retailList", new ArrayList<DistributorHistoryOrder>());
            new ResponseRouter(callback.context,
                    null, callback.handler, bundle, 2).notifyResult();
        }
    }
}
