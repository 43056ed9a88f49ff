package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.RetailerExtraInfoResponse;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Handles a retailer extra-info response on its own thread and reports to the callback's handler:
 * message what 1 on success, error routing with state 2 otherwise.
 */
class RetailerExtraInfoResponseThread extends
		Thread {

	final Response response;
	final RetailerExtraInfoCallback outer;

	RetailerExtraInfoResponseThread(RetailerExtraInfoCallback outer, Response response) {
		this.outer = outer;
		this.response = response;
	}

	public void run() {
		try {
			// A null body is routed with a null error and state 2.
			if (response.body() != null) {
				if (((MyResponse<RetailerExtraInfoResponse>) response.body()).isSuccess()) {
					RetailerExtraInfoResponse apiResponse =  ((MyResponse<RetailerExtraInfoResponse>) response
							.body()).getData();
					Message msg = this.outer.handler.obtainMessage();
					Bundle bundle = new Bundle();
					// The bundle carries only the flagged-customer value under "retData", not the
					// whole response.
					bundle.putSerializable("retData", ((MyResponse<RetailerExtraInfoResponse>) response
							.body()).getData().getIsFlaggedCustomer()) ;
					msg.what = 1;
					msg.setData(bundle);
					this.outer.handler.sendMessage(msg);
				} else {
					new ResponseRouter(outer.context, ((MyResponse<RetailerExtraInfoResponse>) response.body())
							.getData_error(), this.outer.handler, null, 2).handleError();
				}
			} else {
				new ResponseRouter(this.outer.context, null, this.outer.handler, null,
						2).notifyResult();
			}
		} catch (Exception e) {
			// Any exception here, including a failed cast of the body, is routed with a null error
			// and state 2.
			e.printStackTrace();
			new ResponseRouter(this.outer.context, null, this.outer.handler, null,
					2).notifyResult();
		}
	}
}
