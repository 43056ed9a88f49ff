package com.gz.vitalwires.db;

import android.content.Context;
import android.util.Log;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Handles the server reply to one order submission. Until the server assigns a task id, the
 * order's local row is keyed by orderId. paymentPath and orderPath are local pictures that are
 * removed once the order is accepted.
 */
class OrderSubmitCallback implements Callback<MyResponse<DataPostRequest>> {
    final Order order;
    final Context context;
    final String orderId;
    final ServiceState state;
    final String paymentPath;
    final String orderPath;

    OrderSubmitCallback(Order order, Context context, String orderId, ServiceState state, String paymentPath, String orderPath) {
        this.order = order;
        this.context = context;
        this.orderId = orderId;
        this.state = state;
        this.paymentPath = paymentPath;
        this.orderPath = orderPath;
    }

    @Override
    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
        // Only connection-level failures set the shared timeout flag and stop the state with the
        // no-network message. Any other failure just reports a result and leaves the state
        // running.
        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
            DBManager.hasTimeoutError =true;
            state.setRunning(false);
            state.setMessage(context.getString(R.string.toastNoNetwork));
        }
        new ResponseRouter(context, null,
                "syncdatapasser", "submit_order", state, order, orderId).notifyResult();
    }

    @Override
    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {

        // Retrofit on Android delivers this on the main thread, so the SQLite update and file
        // deletes run on a worker thread instead.
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null body, as Retrofit gives for a non-2xx reply, is reported as a plain
                    // result.
                    if (response.body() == null) {
                        new ResponseRouter(context, null,
                                "syncdatapasser", "submit_order", state, order, orderId).notifyResult();
                        return;
                    }
                    if (!response.body().isSuccess()) {
                        new ResponseRouter(context, response.body().getData_error(), "syncdatapasser", "submit_order", state, order, orderId).handleError();
                        return;
                    }
                    if (order.isFromProposed()) {
                        Utils.getInstance().logAnalyticsRole(context, "SecondaryOrderProposedPlaced");
                    }
                    Utils.getInstance().logAnalyticsRole(context, "SecondaryOrder");
                    DataPostRequest data = response.body().getData();
                    // The local row is re-keyed from the temporary orderId to the server task id
                    // before the in-memory order takes the same id. Both then agree when syncOrder
                    // runs.
                    SQLiteDataSource.getInstance(new MySQLiteHelper(context)).updateOrderId(String.valueOf(data.getTask_id()), orderId);
                    order.setOrderid(String.valueOf(data.getTask_id()));
                    state.setRunning(true);
                    /**
                     * Delete payment picture After submission
                     */
                    try {
                        if (paymentPath != null && paymentPath.compareTo("") != 0) {
                            String fileName = paymentPath.replace("file://", "");
                            File paymentImage = new File(fileName);
                            if (paymentImage.exists()) {
                                if (paymentImage.delete()) {
                                    Log.e("-->", "file Deleted :" + fileName);
                                } else {
                                    Log.e("-->", "file not Deleted :" + fileName);
                                }
                            }
                        }
                        /**
                         * Delete order picture After submission
                         */
                        if (orderPath != null && orderPath.compareTo("") != 0) {
                            String imagefileName = orderPath.replace("file://", "");
                            File fileImage = new File(imagefileName);
                            if (fileImage.exists()) {
                                if (fileImage.delete()) {
                                    Log.e("-->", "file Deleted :" + fileImage);
                                } else {
                                    Log.e("-->", "file not Deleted :" + fileImage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A bad path or failed delete is only logged, so the order still goes on
                        // to syncOrder.
                        e.printStackTrace();
                    }
                    ((SyncDispatcher) context).onOrderSubmitted(state, order, orderId);
                } catch (Exception e){
                    // Any exception is reported as a plain result rather than through handleError.
                    // This includes a context that is not a SyncDispatcher.
                    new ResponseRouter(context, null,
                            "syncdatapasser", "submit_order", state, order, orderId).notifyResult();
                }
            }
        }.start();
    }
}
