package com.gz.vitalwires.db;

import android.content.Context;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.SelfAttendenceRecord;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Fills a list the caller owns with self-attendance records. The context must implement
 * DataNotifier, or the cast throws ClassCastException.
 */
class SelfAttendanceCallback implements Callback<MyResponse<ArrayList<SelfAttendenceRecord>>> {

    final ArrayList attendanceList;
    final Context context;

    SelfAttendanceCallback(ArrayList attendanceList, Context context) {
        this.attendanceList = attendanceList;
        this.context = context;
    }

    @Override
    public void onFailure(Call<MyResponse<ArrayList<SelfAttendenceRecord>>> call, Throwable t) {
        String passerKey = "list";
        if (t instanceof SocketTimeoutException ||
                t instanceof UnknownHostException ||
                t instanceof ConnectException ||
                t instanceof SocketException) {
            // Only network-level failures set the shared fetch flag and switch the passer key to
            // "list_low_net". Other failures keep "list" and leave the flag as it was.
            DBManager.setExceptionOnNetworkFetching(true);
            passerKey = "list_low_net";
        }
        DataNotifier dataNotifier  = (DataNotifier) context;
        // The list is passed on with whatever it already held.
        ResponseRouter router = new ResponseRouter(context, null,  "listpasser", passerKey, dataNotifier, null, null, attendanceList, 0);
        router.notifyResult();

    }

    @Override
    public void onResponse(Call<MyResponse<ArrayList<SelfAttendenceRecord>>> call, Response<MyResponse<ArrayList<SelfAttendenceRecord>>> response) {
       new SelfAttendanceSaveThread(this, response).start();
    }
}
