package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.model.Response.DistributorPendingOrder;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Groups the server's flat pending-order rows into DispatchOrders, one per order id. orderMap is
 * the grouping table, and orders is the output list handed to the DataNotifier context.
 */
class PendingOrdersCallback implements Callback<MyResponse<ArrayList<DistributorPendingOrder>>> {
    final HashMap orderMap;
    final ArrayList orders;
    final Context context;


    PendingOrdersCallback(HashMap orderMap, ArrayList orders, Context context) {
        this.orderMap = orderMap;
        this.orders = orders;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<DistributorPendingOrder>>> call, Throwable t) {

        // "list_low_net" tells the router the fetch failed for lack of network. Every other
        // failure is reported as "list".
        String type = "list";
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException ||
                t instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
            type = "list_low_net";
        }
        new ResponseRouter(context, null,
                "listpasser", type, (DataNotifier) context, null, null, orders, 0).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<DistributorPendingOrder>>> call, Response<MyResponse<ArrayList<DistributorPendingOrder>>> response) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (null == response.body()) {
                        new ResponseRouter(context, null,
                                "listpasser", "list", (DataNotifier) context, null, null, orders, 0).notifyResult();
                        return;
                    }
                    if (response.body().isSuccess()) {
                        ArrayList<DistributorPendingOrder> data = response.body().getData();
                        // The server sends one row per product line. Rows sharing an order id add
                        // products to the same DispatchOrder, and header fields come from the
                        // first row seen for that id. For example, rows with ids A, A, B give two
                        // orders: A with two items and B with one. Rows with a null order id are
                        // dropped.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getOrderId() != null) {
                                String pendingOrderId = data.get(i).getOrderId();
                                DispatchOrder dispatchOrder;

                                if (orderMap.containsKey(pendingOrderId)) {
                                    dispatchOrder = (DispatchOrder) orderMap.get(pendingOrderId);
                                } else {
                                    dispatchOrder = new DispatchOrder();
                                    dispatchOrder.setOrderid(pendingOrderId);
                                    dispatchOrder.setOrderdate(data.get(i).getDateTime());
                                    dispatchOrder.setAmount(data.get(i).getOrder_value());
                                    dispatchOrder.setCustomerName(data.get(i).getRetailerName());
                                    dispatchOrder.setCustomer(data.get(i).getRetailer());
                                }
                                Product product = new Product();
                                product.setId(data.get(i).getSku());
                                product.setDescription(data.get(i).getDescription());
                                product.setPrice(data.get(i).getPrice());
                                product.setUom(data.get(i).getUom());
                                Dispatch_ProductLineItem productLineItem = new Dispatch_ProductLineItem(product);
                                productLineItem.setQuantity(data.get(i).getQuantity());
                                productLineItem.setDiscount(data.get(i).getDiscount());
                                productLineItem.setPrice(data.get(i).getPrice());
                                productLineItem.setDispatch_quantity(data.get(i).getDispatchedQty());
                                productLineItem.setReturnOrder(data.get(i).getReturnOrder());
                                dispatchOrder.addProduct(productLineItem);
                                // The put is needed for new orders. For existing ones it stores
                                // the same object again.
                                orderMap.put(pendingOrderId, dispatchOrder);
                            }
                        }
                        // Orders are appended in HashMap key order, not server order. Every entry
                        // in orderMap is added, including entries that were already there before
                        // this call.
                        for (Object o : orderMap.keySet()) {
                            orders.add(orderMap.get(o));
                        }

                        ((DataNotifier) context).notifyData(orders);
                    } else {
                        new ResponseRouter(context, response.body().getData_error(),
                                "listpasser", "list", (DataNotifier) context, null, null, orders, 0).handleError();
                    }
                }
                catch(Exception e){
                    // Any failure while building the list is treated as a fetch problem. The
                    // network flag is set, and the list is reported as it stands.
                    e.printStackTrace();
                    DBManager.setExceptionOnNetworkFetching(true);
                    new ResponseRouter(context, null,
                            "listpasser", "list", (DataNotifier) context, null, null, orders, 0).notifyResult();
                }
            }
        }.start();
    }
}
