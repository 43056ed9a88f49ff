package com.gz.vitalwires.db;

import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.SelfAttendenceRecord;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.ResponseRouter;

/**
 * Turns each attendance record into a map, appends it to the callback's list, then notifies the
 * context from this background thread.
 */
class SelfAttendanceSaveThread extends  Thread {

    final SelfAttendanceCallback callback;
    final Response<MyResponse<ArrayList<SelfAttendenceRecord>>> response;

    SelfAttendanceSaveThread(SelfAttendanceCallback callback, Response<MyResponse<ArrayList<SelfAttendenceRecord>>> response) {
        this.callback = callback;
        this.response = response;
    }


    @Override
    public void run() {
        // A null body notifies no one.
        if (response.body() != null) {
            if (response.body().isSuccess()) {
                ArrayList<SelfAttendenceRecord> attendanceRecordList = response.body().getData();
                for (int i = 0; i < attendanceRecordList.size(); i++) {
                    // The map is appended even if a getter throws, so a bad record yields a map
                    // without its later keys.
                    HashMap attendanceMap = new HashMap();
                    try {

                        attendanceMap.put("date", attendanceRecordList.get(i).getDate());
                        attendanceMap.put("from", attendanceRecordList.get(i).getFrom());
                        attendanceMap.put("to", attendanceRecordList.get(i).getTo());
                        attendanceMap.put("timeSpent", attendanceRecordList.get(i).getTimeSpent());
                        attendanceMap.put("leave_type", attendanceRecordList.get(i).getLeave_type());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    callback.attendanceList.add(attendanceMap);
                }
                DataNotifier dataNotifier = (DataNotifier) callback.context;
                // notifyData runs on this worker thread, not the main thread, so the receiver has
                // to switch threads before touching views.
                dataNotifier.notifyData(callback.attendanceList);
            }
            else {
                // A service-reported error also sets the network fetch flag and is routed with the
                // plain "list" key.
                DBManager.setExceptionOnNetworkFetching(true);
                DataNotifier dataNotifier  = (DataNotifier) callback.context;
                ResponseRouter router = new ResponseRouter(callback.context, response.body().getData_error(),"listpasser", "list", dataNotifier, null, null, callback.attendanceList, 0);
                router.handleError();
            }
        }
    }
}
