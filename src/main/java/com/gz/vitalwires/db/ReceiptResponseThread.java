package com.gz.vitalwires.db;

import android.text.TextUtils;

import com.gz.vitalwires.dao.DispatchPaymentDetails;
import com.gz.vitalwires.model.Response.GetPaymentFromServer;
import com.gz.vitalwires.model.Response.MyResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Fills the caller's PrimaryPayment with receipt details and sends it back through the context,
 * which must implement ActivityCallbacks. The details include a receipt id cut from the receipt
 * URL.
 */
class ReceiptResponseThread extends Thread {

    PaymentFetchCallback  callback;
    Response<MyResponse<GetPaymentFromServer>> response;

    ReceiptResponseThread( PaymentFetchCallback  callback,  Response<MyResponse<GetPaymentFromServer>> response) {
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
                // Stored with setAmount here, whereas PaymentResponseThread uses setPymtAmt.
                callback.payment.setAmount(paymentAmt);
                callback.payment.setPaymentMode(paymentOrder.getMode());


                callback.payment.setRemarks(paymentOrder.getRemarks());
                callback.payment.setCustomer(paymentOrder.getRetailer_id());
                // The server's reference is stored as the invoice number.
                callback.payment.setInvoice_num(paymentOrder.getReference());
                callback.payment.setCustom_attributes(paymentOrder.getCustom_attributes());
                callback.payment.setReceipt_url(paymentOrder.getReceipt_url());
                callback.payment.setApprove_status(paymentOrder.getApprove_status());
                callback.payment.setDistributor_name(paymentOrder.getDistributor_name());

                // A null or empty receipt URL leaves the receipt id unset.
                if (!TextUtils.isEmpty(callback.payment.getReceipt_url()))
                {
                    try {
                        URI uri = new URI(callback.payment.getReceipt_url());
                        String path = uri.getPath();
                        // The id is the last path segment. For example, "/receipts/abc123" gives
                        // "abc123", and a path with no '/' is used whole because lastIndexOf
                        // returns -1.
                        callback.payment.setReceipt_id(path.substring(path.lastIndexOf('/') + 1));
                    }  catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // The type must be non-null, since equalsIgnoreCase is called on it directly.
                if (!paymentOrder.getType().equalsIgnoreCase("On Account")) {
                    ArrayList<DispatchPaymentDetails> list = new ArrayList<>();

                    for (DispatchPaymentDetails object: list) {

                        DispatchPaymentDetails details = new DispatchPaymentDetails();

                        details.setSkuDescription(object.getSkuDescription());
                        details.setDispatchedQty(object.getDispatchedQty());
                        details.setSkuBillingPrice(object.getSkuBillingPrice());
                        details.setTaxBillingValue(object.getTaxBillingValue());
                        list.add(details);

                    }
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
