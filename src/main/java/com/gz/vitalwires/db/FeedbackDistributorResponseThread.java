package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.DistributorFeedbackResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ActivityCallbacks;
import unnamed.ResponseRouter;

/**
 * Copies the server's distributor feedback fields onto the shared feedback object. It then hands
 * the object to the context, which must implement ActivityCallbacks or the cast throws.
 */
class FeedbackDistributorResponseThread extends Thread {
    final FeedbackDistributorCallback callback;
    final Response response;

    FeedbackDistributorResponseThread(
            FeedbackDistributorCallback callback,
            Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A null body is dropped, and nothing is sent back to the caller.
        if (this.response.body() != null) {
            if (((MyResponse) this.response.body()).isSuccess()) {
                final DistributorFeedbackResponse data = (DistributorFeedbackResponse) ((MyResponse) this.response.body()).getData();
                this.callback.feedback.setDistributorName(data.getDistributor_name());
                this.callback.feedback.setFeedbackDate(data.getFeedback_date());
                this.callback.feedback.setCategory(data.getCategory());
                this.callback.feedback.setRating(data.getRating());
                this.callback.feedback.setSkuName(data.getSku_name());
                this.callback.feedback.setImagepath(data.getImageURL());
                this.callback.feedback.setRemarks(data.getRemarks());
                ((ActivityCallbacks) this.callback.context).sendObject(this.callback.feedback);
            }
            else {
                // The server's message is copied only when an error body exists. handleError is
                // called either way, with a null error if there is none.
                if (((MyResponse) this.response.body()).getData_error() != null) {
                    this.callback.feedback.setErrorMessage(((MyResponse) this.response.body()).getData_error().getMessage());
                }
                new ResponseRouter(this.callback.context, ((MyResponse) this.response.body()).getData_error(), "objectpasser", "object_passer", this.callback.feedback, null).handleError();
            }
        }
    }
}
