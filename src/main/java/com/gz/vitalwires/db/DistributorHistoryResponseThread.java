package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.DistributorHistoryProduct;
import com.gz.vitalwires.model.Response.DistributorOrderSummaryProduct;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Converts a successful history response into DistributorHistoryProduct items and posts them to
 * the handler with what = 1. Other outcomes go through ResponseRouter with code 2.
 */
class DistributorHistoryResponseThread extends Thread {
    final Response $response;
    final DistributorHistoryCallback $callback;

    DistributorHistoryResponseThread(DistributorHistoryCallback callback, Response response) {
        this.$callback = callback;
        this.$response = response;
    }

    @Override
    public void run() {
        // A null body falls through without sending any message, so the handler gets nothing for
        // this request.
        if (this.$response.body() != null) {
            if (((MyResponse) this.$response
                .body())
                .isSuccess()) {

                ArrayList historyArrayList = (ArrayList)
                    ((MyResponse) this.$response
                        .body())
                        .getData();

                ArrayList<DistributorHistoryProduct> list = new ArrayList<>();

                // A null data list, or an element of another type, throws inside this try and is
                // reported as a failure together with the original list.
                try {
                    // Only the description, ordered quantity and stock quantity are copied. All
                    // other fields are dropped.
                    for (int i = 0; i < historyArrayList.size(); i++) {
                        DistributorOrderSummaryProduct product =
                            (DistributorOrderSummaryProduct)
                                historyArrayList.get(i);

                        DistributorHistoryProduct dHProduct =
                            new DistributorHistoryProduct();

                        dHProduct.setDescription(
                            product.getDescription()
                        );
                        dHProduct.setOrderedQuantity(
                            product.getOrderedQuantity()
                        );
                        dHProduct.setStockQuantity(
                            product.getStockQuantity()
                        );

                        list.add(dHProduct);
                    }

                    // obtainMessage targets this handler, so sendMessage delivers the message on
                    // the handler's thread.
                    Message message =
                        this.$callback.$handler
                            .obtainMessage();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("historyList", list);

                    // 1 means success. The router paths use 2 here, and 3 in the callback for
                    // network failures.
                    message.what = 1;
                    message.setData(bundle);

                    this.$callback.$handler
                        .sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(
                        "historyList",
                        this.$callback.$historyList
                    );

                    ResponseRouter router =
                        new ResponseRouter(
                            this.$callback.$context,
                            null,
                            this.$callback.$handler,
                            bundle,
                            2
                        );

                    router.notifyResult();
                }

            } else {
                // For a server-reported failure, the error object goes to the router along with
                // the unchanged list.
                Bundle bundle = new Bundle();
                bundle.putSerializable(
                    "historyList",
                    this.$callback.$historyList
                );

                ResponseRouter router =
                    new ResponseRouter(
                        this.$callback.$context,
                        ((MyResponse) this.$response.body()).getData_error(),
                        this.$callback.$handler,
                        bundle,
                        2
                    );

                router.handleError();
            }
        }
    }
}
