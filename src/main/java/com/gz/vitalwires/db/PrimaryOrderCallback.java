package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.GetPrimaryOrderDetail;
import com.gz.vitalwires.model.Response.GetPrimaryOrderFromServer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Fills a PrimaryOrder with the details fetched from the server and hands it back to the context,
 * which must implement ActivityCallbacks.
 */
class PrimaryOrderCallback implements Callback<MyResponse<GetPrimaryOrderFromServer>> {
    final PrimaryOrder primaryOrder;
    final Context context;


    PrimaryOrderCallback(PrimaryOrder primaryOrder, Context context) {
        this.primaryOrder = primaryOrder;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<GetPrimaryOrderFromServer>> call, Throwable t) {
        // Here SocketException also counts as a network failure. The flag is set through a setter,
        // and there is no service state to stop.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException ||
                t instanceof SocketException) {
            DBManager.setExceptionOnNetworkFetching(true);
        }
        new ResponseRouter(context, null,
                "objectpasser", "object_passer", primaryOrder, null).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<GetPrimaryOrderFromServer>> call, Response<MyResponse<GetPrimaryOrderFromServer>> response) {
        // This runs on a worker thread with no catch, so any exception ends the thread without
        // sending a result.
        new Thread() {
            @Override
            public void run() {
                // A null body hands the order back as it stands, so the screen stops loading.
                if (response.body() == null) {
                    ((ActivityCallbacks) context).sendObject(primaryOrder);
                    return;
                }
                if (response.body().isSuccess()) {
                    GetPrimaryOrderFromServer data = response.body().getData();

                    primaryOrder.setOrderpic(data.getPhotoURL());
                    primaryOrder.setPaymentPicturePath(data.getPhotoURL());
                    primaryOrder.setLat(data.getLatitude());
                    primaryOrder.setLon(data.getLongitude());
                    primaryOrder.setOrderid(data.getOrderId());

                    primaryOrder.setRemarks(data.getRemarks());
                    primaryOrder.setApi_remarks(data.getApi_remarks());
                    ArrayList<GetPrimaryOrderDetail> orderDetails = data.getDetails();
                    ArrayList<ProductLineItem> lineItems = new ArrayList<>();
                    // Each detail row becomes one line item with a fresh Product. Items keep
                    // server order, and the list replaces the order's products as a whole.
                    for (int i = 0; i < orderDetails.size(); i++) {
                        Product product = new Product();
                        product.setDescription(orderDetails.get(i).getSku());
                        product.setPrice(orderDetails.get(i).getPrice());
                        product.setUom(orderDetails.get(i).getUom());

                        ProductLineItem productLineItem = new ProductLineItem(product);
                        productLineItem.setQuantity(orderDetails.get(i).getQuantity());

                        productLineItem.setSauom(orderDetails.get(i).getSauom());
                        productLineItem.setSelling_unit_sku_price(orderDetails.get(i).getSelling_price());
                        productLineItem.setSelling_unit_quantity(orderDetails.get(i).getSelling_quantity());
                        productLineItem.setWarehouse_comment(orderDetails.get(i).getWarehouse_comment());
                        lineItems.add(productLineItem);

                    }
                    primaryOrder.setProducts(lineItems);
                    ((ActivityCallbacks) context).sendObject(primaryOrder);
                } else {
                    // The message is copied only when the server sent an error object. handleError
                    // runs either way.
                    if (response.body().getData_error() != null) {
                        primaryOrder.setErrorMessage(response.body().getData_error().getMessage());
                    }
                    new ResponseRouter(context, response.body().getData_error(), "objectpasser", "object_passer", primaryOrder, null).handleError();
                }
            }
        }.start();
    }
}
