package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.CheckRetailerDuplicate;
import com.gz.vitalwires.model.Response.MyResponse;

import retrofit2.Response;

import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ResponseRouter;

/**
 * Delivers a duplicate check result as a JSON string. It goes to the given ActivityCallbacks or,
 * when none was given, to the context as a ListItemCallback.
 */
class DuplicateCheckResponseThread extends Thread {
    final DuplicateCheckCallback parent;
    final Response<MyResponse<CheckRetailerDuplicate>> response;

    DuplicateCheckResponseThread(DuplicateCheckCallback parent, Response<MyResponse<CheckRetailerDuplicate>> response) {
        this.parent = parent;
        this.response = response;
    }


    @Override
    public void run() {
        if (response.body() != null) {

            if (response.body().isSuccess()) {
                CheckRetailerDuplicate checkRetailerDuplicate = response.body().getData();
                // The data is serialized with the shared Gson instance, so receivers get JSON text
                // rather than the object.
                String data = GsonHelper.getInstance().toJson(checkRetailerDuplicate);
                if(parent.callbacks!=null){
                 parent.callbacks.sendObject(data);
                }else{
                    ListItemCallback itemCallback = ((ListItemCallback) parent.context);
                    itemCallback.sendStatus(true);
                    itemCallback.sendMessage(data);
                }

            }else{
                // With callbacks present, only the error message goes back, or the HTTP status
                // message when there is no error data. Otherwise the router handles the error.
                if(parent.callbacks!=null)
                parent.callbacks.sendmessage(response.body().getData_error() != null ? response.body().getData_error().getMessage() : response.message());
                else{
                    new ResponseRouter(parent.context, response.body().getData_error(), false,null).handleError();
                }


            }
        }
    }
}
