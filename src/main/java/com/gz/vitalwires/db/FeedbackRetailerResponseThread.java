package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.FeedbackRetailer;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Copies the server's retailer feedback onto the shared Feedback object. It then passes the object
 * to the context, which must implement ActivityCallbacks or the cast throws.
 */
class FeedbackRetailerResponseThread extends Thread {
    final FeedbackRetailerCallback callback;
    final Response response;

    FeedbackRetailerResponseThread(
            FeedbackRetailerCallback callback,
            Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.body() != null) {
            if (((MyResponse) this.response.body()).isSuccess()) {
                final FeedbackRetailer data = (FeedbackRetailer) ((MyResponse) this.response.body()).getData();
                this.callback.feedback.setFeedbackId(data.getId());
                this.callback.feedback.setFeedbackDate(data.getFeedback_date());
                this.callback.feedback.setCategory(data.getCategory());
                this.callback.feedback.setRemarks(data.getRemarks());
                this.callback.feedback.setDate(data.getSync_time());
                // The beat plan ID is taken from the server's name field, not from an id field.
                this.callback.feedback.setBeatplanID(data.getName());
                this.callback.feedback.setTsmName(data.getTsm_name());
                this.callback.feedback.setTsmNumber(data.getTsm_mobile());
                this.callback.feedback.setRating(data.getRating());
                this.callback.feedback.setImagepath(data.getImageURL());
                this.callback.feedback.setStoreManagerName(data.getContact_person_name());
                this.callback.feedback.setStoreManagerNumber(data.getMobile());
                this.callback.feedback.setRetailerName(data.getRetailer_name());
                // The retailer ID comes from the server's retailer field, and the retailer name
                // from retailer_name.
                this.callback.feedback.setRetailerId(data.getRetailer());
                this.callback.feedback.setSalesrepName(data.getSr_name());
                this.callback.feedback.setSalesrepNumber(data.getSr_mobile());
                this.callback.feedback.setSkuName(data.getSku());
                this.callback.feedback.setLatitude(data.getLatitude());
                this.callback.feedback.setLongitude(data.getLongitude());
                this.callback.feedback.setRating(data.getRating());
                ((ActivityCallbacks) this.callback.context).sendObject(this.callback.feedback);
            }
            else {
                // The server's message is copied only when an error body exists. handleError is
                // called either way.
                if (((MyResponse) this.response.body()).getData_error() != null) {
                    this.callback.feedback.setErrorMessage(((MyResponse) this.response.body()).getData_error().getMessage());
                }
                new ResponseRouter(this.callback.context, ((MyResponse) this.response.body()).getData_error(), "objectpasser", "object_passer", this.callback.feedback, null).handleError();
            }
        }
        else {
            // A null body counts as a network fetch error, and the unfilled feedback is still
            // returned, so the caller hears back on this path as well.
            DBManager.setExceptionOnNetworkFetching(true);
            new ResponseRouter(this.callback.context, null, "objectpasser", "object_passer", this.callback.feedback, null).notifyResult();
        }
    }
}
