package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.model.Response.DataHistory;
import com.gz.vitalwires.model.Response.DispatchRetailerHistory;
import com.gz.vitalwires.model.Response.FeedbackHistory;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.OrderHistory;
import com.gz.vitalwires.model.Response.PaymentRetailerHistory;
import com.gz.vitalwires.model.Response.StockHistory;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Turns a history response into one mixed list of dispatch, feedback, order, stock and payment
 * entries. The list is handed to the context, which must implement DataNotifier or the cast
 * throws.
 *
 * Unpacks the history list on its own thread and posts it to the handler.
 */
class HistoryResponseThread extends Thread {

    HistoryListCallback callback;
    Response<MyResponse<DataHistory>> response;

    HistoryResponseThread(HistoryListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    HistoryCallback historyCallback;

    HistoryResponseThread(HistoryCallback callback, Response response) {
        this.historyCallback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (historyCallback != null) {
            runForHandler(historyCallback);
            return;
        }
        // Any exception while mapping routes the list through notifyResult. This includes a null
        // section in the data, and the list holds whatever was already added.
        try {

            // When the body is null, the list is routed through notifyResult.
            if (response.body() != null) {

                if (response.body().isSuccess()) {

                    DataHistory dataHistory = response.body().getData();

                    ArrayList<FeedbackHistory> feedbacks = dataHistory.getFeedback();
                    ArrayList<PaymentRetailerHistory> payments = dataHistory.getPayment();
                    ArrayList<OrderHistory> orders = dataHistory.getOrder();
                    ArrayList<StockHistory> stocks = dataHistory.getStock();
                    ArrayList<DispatchRetailerHistory> dispatchRetailerHisories = dataHistory.getPrimary_invoice();

                    // Entries are appended in a fixed order: dispatches, feedback, orders, stock,
                    // payments. The caller's list is not cleared first, so earlier contents stay
                    // ahead of them.
                    for (int i = 0; i < dispatchRetailerHisories.size(); i++) {
                        DispatchRetailerHistory dispatch = dispatchRetailerHisories.get(i);

                        // Dispatch records are added as received; the other sections are copied
                        // into local dao types.
                        callback.list.add(dispatch);

                    }

                    for (int i = 0; i < feedbacks.size(); i++) {

                        FeedbackHistory feedback = feedbacks.get(i);
                        Feedback_distributor customFeedback = new Feedback_distributor();

                        customFeedback.setFeedbackId(feedback.getId());
                        customFeedback.setFeedbackDate(feedback.getFeedback_date());
                        customFeedback.setCategory(feedback.getCategory());
                        customFeedback.setDistributorName(feedback.getName());
                        customFeedback.setRating(feedback.getRating());
                        customFeedback.setLatitude(feedback.getLatitude());
                        customFeedback.setLongitude(feedback.getLongitude());

                        callback.list.add(customFeedback);
                    }

                    for (int i = 0; i < orders.size(); i++) {

                        OrderHistory order = orders.get(i);
                        PrimaryOrder customOrder = new PrimaryOrder();

                        customOrder.setOrderid(order.getOrderid());
                        customOrder.setCreationdate(order.getDateTime());
                        customOrder.setAmount(order.getValue());
                        customOrder.setCustomerName(order.getName());
                        // Every order entry gets a payment amount of 0.0 and every payment entry
                        // below gets 1.0. The server value goes into setAmount instead.
                        customOrder.setPymtAmt(0.0);

                        callback.list.add(customOrder);
                    }

                    for (int i = 0; i < stocks.size(); i++) {


                        StockHistory stock = stocks.get(i);
                        DistributorStock customstock = new DistributorStock();

                        customstock.setStockId(stock.getStockId());
                        customstock.setCreationDate(stock.getDateTime());
                        customstock.setTakenByUserName(stock.getName());
                        customstock.setDistributorName(stock.getDistributor_name());
                        customstock.setLatitude(stock.getLatitude());
                        customstock.setLongitude(stock.getLongitude());

                        callback.list.add(customstock);
                    }


                    for (int i = 0; i < payments.size(); i++) {

                        PaymentRetailerHistory payment = payments.get(i);
                        PrimaryPayment customPayment = new PrimaryPayment();
                        customPayment.setId(payment.getId());
                        customPayment.setCreationdate(payment.getActivity_time());
                        customPayment.setAmount(payment.getValue());
                        customPayment.setCustomerName(payment.getName());
                        customPayment.setPymtAmt(1.0);
                        customPayment.setLat(payment.getLatitude());
                        customPayment.setLon(payment.getLongitude());

                        callback.list.add(customPayment);
                    }

                    ((DataNotifier) callback.context).notifyData(callback.list
                    );

                } else {


                    // On a failed status the list is passed back unchanged, together with the
                    // server's error payload.
                    new ResponseRouter(callback.context, response.body().getData_error(), "listpasser", "list", ((DataNotifier) callback.context), null, null, callback.list, 0).handleError();


                }

            } else {
                new ResponseRouter(callback.context, null, "listpasser", "list", ((DataNotifier) callback.context), null, null, callback.list, 0).notifyResult();
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Same routing target as the failed-status branch, but without an error payload, so
            // notifyResult rather than handleError decides the outcome.
            new ResponseRouter(callback.context, null, "listpasser", "list", ((DataNotifier) callback.context), null, null, callback.list, 0).notifyResult();

        }
    }

    private void runForHandler(HistoryCallback callback)
    {
        try
        {
            if(response.body() != null)
                if(((MyResponse)response.body()).isSuccess())
                {
                    ArrayList historylist = (ArrayList)((MyResponse)response.body()).getData();
                    Message message = callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // The list is stored as Serializable under "historyList" with what 1.
                    bundle.putSerializable("historyList", historylist);
                    message.what = 1;
                    message.setData(bundle);
                    callback.handler.sendMessage(message);
                } else
                {
                    // A server-side error posts what 2 first, then ResponseRouter handles the
                    // error payload.
                    Bundle bundle = new Bundle();
                    Message message = callback.handler.obtainMessage();
                    message.what = 2;
                    message.setData(bundle);
                    callback.handler.sendMessage(message);
                    (new ResponseRouter(callback.activity, ((MyResponse)response.body()).getData_error())).handleError();
                }
            else
            {
                // A null body, such as from an HTTP error status, posts what 2 with an empty bundle.
                Message message = callback.handler.obtainMessage();
                message.what = 2;
                message.setData(new Bundle());
                callback.handler.sendMessage(message);
            }
        }
        catch(Exception exception)
        {
            // Exceptions also post what 2 with an empty bundle, then pass the same bundle to
            // ResponseRouter.
            Bundle bundle = new Bundle();
            Message message = callback.handler.obtainMessage();
            message.what = 2;
            message.setData(bundle);
            callback.handler.sendMessage(message);
            (new ResponseRouter(callback.activity, null, callback.handler, bundle, 2)).notifyResult();
        }
    }
}
