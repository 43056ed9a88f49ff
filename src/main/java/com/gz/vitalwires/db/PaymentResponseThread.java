package com.gz.vitalwires.db;

import com.gz.vitalwires.dao.DispatchPaymentDetails;
import com.gz.vitalwires.model.Response.GetPaymentFromServer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Fills the caller's PrimaryPayment from a fetched payment and sends it back through the context,
 * which must implement ActivityCallbacks.
 */
class PaymentResponseThread extends Thread {

    PaymentCallback  callback;
    Response<MyResponse<GetPaymentFromServer>> response;

    PaymentResponseThread( PaymentCallback  callback,  Response<MyResponse<GetPaymentFromServer>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {

        if (response.body() != null) {


            if (response.body().isSuccess()) {

                GetPaymentFromServer paymentOrder = response.body().getData();

                callback.payment.setPaymentPicturePath(paymentOrder.getPicture());

                // A null or non-numeric amount makes parseDouble throw. Nothing in run catches it,
                // so no result is sent.
                Double paymentAmt = Double.parseDouble(paymentOrder.getAmount());
                // The server amount goes into the payment amount, whereas ReceiptResponseThread
                // stores it with setAmount.
                callback.payment.setPymtAmt(paymentAmt);
                callback.payment.setPaymentMode(paymentOrder.getMode());
                callback.payment.setType(paymentOrder.getType());
                callback.payment.setReference(paymentOrder.getReference());

                callback.payment.setRemarks(paymentOrder.getRemarks());
                callback.payment.setCustomer(paymentOrder.getRetailer_id());
                callback.payment.setCustom_attributes(paymentOrder.getCustom_attributes());


                // Only payments not of type "On Account" get line details; the type must be
                // non-null here.
                if (!paymentOrder.getType().equalsIgnoreCase("On Account")) {
                    ArrayList<DispatchPaymentDetails> list = paymentOrder.getDetails();
                    // Details are copied field by field into new objects, so the payment holds no
                    // instances from the response.
                    ArrayList<DispatchPaymentDetails> copiedList = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {

                        DispatchPaymentDetails details = new DispatchPaymentDetails();

                        details.setSkuDescription(list.get(i).getSkuDescription());
                        details.setDispatchedQty(list.get(i).getDispatchedQty());
                        details.setSkuBillingPrice(list.get(i).getSkuBillingPrice());
                        details.setTaxBillingValue(list.get(i).getTaxBillingValue());
                        copiedList.add(details);

                    }
                    callback.payment.setPaymentDetailses(copiedList);
                }
              ((ActivityCallbacks)callback.context).sendObject(callback.payment);

            } else {

                // The message is copied only when the server sent an error object.
                if (response.body().getData_error() != null)
                    callback.payment.setErrorMessage(response.body().getData_error().getMessage());

                new ResponseRouter(callback.context, response.body().getData_error(), "objectpasser", "object_passer", callback.payment, null).handleError();

            }

        } else {

            // A null body is treated as a network-level failure, and the payment is still routed
            // back.
            DBManager.setExceptionOnNetworkFetching(true);
             new ResponseRouter(callback.context, null, "objectpasser", "object_passer", callback.payment, null).notifyResult();

        }


    }
}
