package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.tourvisit.TourVisitData;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.BundleFactory;
import unnamed.ResponseRouter;
import unnamed.SharedAdapters;

/**
 * Delivers tour visit data as what=1 under "tour_visit". The failure paths put a list under the
 * same key instead, so a receiver must check the value's type, not only for null.
 */
class TourVisitResponseThread extends Thread {
    final TourVisitCallback callback;
    final Response response;

    TourVisitResponseThread(
            TourVisitCallback callback,
            Response response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A null body sends an empty list with code 2 to the handler.
            if (this.response.body() != null) {
                if (((MyResponse) this.response.body()).isSuccess()) {
                    final TourVisitData data = (TourVisitData) ((MyResponse) this.response.body()).getData();
                    final Message message = this.callback.handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tour_visit", data);
                    message.what = 1;
                    message.setData(bundle);
                    this.callback.handler.sendMessage(message);
                }
                else {
                    // A server error sends an empty list with code 2 and passes the server's error
                    // to handleError.
                    final ArrayList list = new ArrayList();
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("tour_visit", list);
                    new ResponseRouter(this.callback.context, ((MyResponse) this.response.body()).getData_error(), this.callback.handler, bundle, 2).handleError();
                }
            }
            else {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("tour_visit", new ArrayList());
                new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, 2).notifyResult();
            }
        }
        catch (Exception exception) {
            // On any exception, the handler gets code 2 with the list returned by
            // SharedAdapters.printAndEmptyList.
            final Bundle bundle = BundleFactory.bundleWith("tour_visit", SharedAdapters.printAndEmptyList(exception));
            new ResponseRouter(this.callback.context, null, this.callback.handler, bundle, 2).notifyResult();
        }
    }
}
