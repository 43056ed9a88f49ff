package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.ResponseRouter;

/**
 * Handles a retailer update response, writes extra data locally, and posts the result to the
 * handler.
 */
class RetailerUpdateResponseThread extends
		Thread {

	final Response response;
	final RetailerUpdateCallback outer;

	RetailerUpdateResponseThread(RetailerUpdateCallback outer, Response response) {
		this.outer = outer;
		this.response = response;
	}

	public void run() {
		try {
			if (response.body() != null) {
				if (((MyResponse<Retailer>) response.body()).isSuccess()) {
					final Retailer apiResponse =  ((MyResponse<Retailer>) response
							.body()).getData();
					Message msg = this.outer.handler.obtainMessage();
					Bundle bundle = new Bundle() ;

					// Each non-null target gets its own update, so both "Retailer" and
					// "lastsaved_result" may be written for one response.
					if(outer.retailer != null){
						outer.dataSource.updateRetailerExtraData(apiResponse, outer.extra, "Retailer");
					}

					if(outer.lastSaved != null){
						outer.dataSource.updateRetailerExtraData(apiResponse, outer.extra, "lastsaved_result");
					}

					// Success carries the server's retailer. Error paths carry the original, so
					// receivers always find a "retailer" entry.
					bundle.putSerializable("retailer",apiResponse);
					msg.what = 1;
					msg.setData(bundle);
					this.outer.handler.sendMessage(msg);
				} else {
					final Bundle bundle = new Bundle() ;
					bundle.putSerializable("retailer",outer.original);
					new ResponseRouter(outer.context, ((MyResponse<Retailer>) response.body())
							.getData_error(), this.outer.handler, bundle, 2).handleError();
				}
			}
		} catch (Exception e) {
			// Any exception, including from the local updates, routes with state 2 and the
			// original retailer.
			final Bundle bundle = new Bundle() ;
			bundle.putSerializable("retailer",outer.original);
			new ResponseRouter(this.outer.context, null, this.outer.handler, bundle,
					2).notifyResult();
			}
	}
}
