package com.gz.vitalwires.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.RequestCorrectionReq;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.RequestCorrectionData;
import com.gz.vitalwires.model.Response.TeamDetails;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.GsonHelper;
import unnamed.ListReceiver;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.AnalyticsLogger;

public class DBManager {

    public static SQLiteDataSource dataSource;
    public static String INVENTORY_URL = "";
    public static String LEADER_BOARD_URL = "";
    public static String KPI_ACHIEVEMENTS_URL = "";
    public static String REPORT_URL = "";
    private static DBManager instance = null;
    /**
     * Both flags start false; mopEditable gets that from the default value for static fields.
     */
    private static boolean mopEditable, productSerialNumberMandatory = false;
    private static String retailer = "";

    public static boolean getProductSerialMandatory() {
        return productSerialNumberMandatory;
    }

    /**
     * Looper.prepare throws if the thread already has a Looper, so it is called only when the
     * current thread has none.
     */
    public static void getOtp(final Context context, String phone, final Handler handler) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Call call = AnalyticsLogger.getOtp(phone);
        call.enqueue(new OtpRequestCallback(handler, context));

    }

    public static boolean getMopEditable() {
        return mopEditable;
    }

    public static DBManager getInstance() {
        // Created lazily on first use, with no locking.
        return instance == null ? instance = new DBManager() : instance;
    }

    /**
     * Observers of liveData must check the posted type. A success posts RequestCorrectionData, a
     * server error with a message posts that String, and a transport failure posts an Integer
     * string resource id. A null body posts nothing.
     */
    public static void getRequestCorrection(RequestCorrectionReq requestCorrectionReq, final MutableLiveData<Object> liveData) {
        final Context context = getCurrentActivity();
        Call<MyResponse<RequestCorrectionData>> call = AnalyticsLogger.requestCorrection(requestCorrectionReq);
        call.enqueue(new Callback<MyResponse<RequestCorrectionData>>() {

            @Override
            public void onResponse(Call<MyResponse<RequestCorrectionData>> call, Response<MyResponse<RequestCorrectionData>> response) {
                try {
                    if (null != response.body()) {
                        if (response.body().isSuccess()) {
                            RequestCorrectionData myProfileData = response.body().getData();
                            liveData.postValue(myProfileData);
                        } else {
                            // A 403 status always goes to ResponseRouter, even when the error
                            // carries a message, so nothing is posted for it.
                            if ((response.body().getData_error() != null) && (!TextUtils.isEmpty(response.body().getData_error().getMessage())) && response.body().getStatus() != 403) {
                                liveData.postValue(response.body().getData_error().getMessage());
                            } else {
                                new ResponseRouter(context, response.body().getData_error()).handleError();
                            }
                        }
                    }
                } catch (Exception e) {
                    if ((response.body().getData_error() != null) && (!TextUtils.isEmpty(response.body().getData_error().getMessage())) && response.body().getStatus() != 403) {
                        liveData.postValue(response.body().getData_error().getMessage());
                    } else {
                        new ResponseRouter(context, response.body().getData_error()).handleError();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<RequestCorrectionData>> call, Throwable t) {
                if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException) || (t instanceof SocketException)) {
                    liveData.postValue(R.string.toastNoNetwork);
                } else {
                    liveData.postValue(R.string.toastError);
                }
            }
        });
    }

    /**
     * The flag is cleared first and set to true only when this fetch fails to start. In that case
     * the payment is routed back unchanged and null is returned, so callers must handle a null
     * Call.
     */
    public static Call getPaymentsFromServer(final Context context, Payment payment) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getPayment(payment.getPaymentId());
            PaymentFetchCallback callback = new PaymentFetchCallback(payment, context);
            call.enqueue(callback);

        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", payment, null).notifyResult();
            return null;
        }
        return call;
    }

    public static String getInventoryUrl() {
        return INVENTORY_URL;
    }

    public static String getLeaderBoardUrl() {
        return LEADER_BOARD_URL;
    }

    public static String getKpiAchievementsUrl() {
        return KPI_ACHIEVEMENTS_URL;
    }

    public static String getReportUrl() {
        return REPORT_URL;
    }

    /**
     * Rebuilds the per-key job data from a string set in which each entry is one JSON-encoded
     * Pair. For example {"first":"R1","second":{"first":3,"second":5}} becomes the entry "R1" ->
     * (3, 5). An empty or missing set gives an empty map. If two entries share a key, the later
     * one in HashSet iteration order wins, and that order is unspecified.
     */
    public static HashMap<String, Pair<Integer, Integer>> getJobDataMap(Context context) {
        DataStoreManager preferences = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Set<String> stringSet = preferences.getStringSet(PreferenceKeys.jobDataMapKey, new HashSet<String>());
        HashMap<String, Pair<Integer, Integer>> jobDataHashMap = new HashMap<>();
        for (String json : stringSet) {
            Pair<String, Pair<Integer, Integer>> retailerJobData = (GsonHelper.getInstance().fromJson(json, (new TypeToken<Pair<String, Pair<Integer, Integer>>>() {
            }.getType())));
            jobDataHashMap.put(retailerJobData.component1(), retailerJobData.component2());
        }
        return jobDataHashMap;
    }

    public static String getLoggedInDistributorID(Context context) {
        DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // Returns "0" when no distributor id has been stored.
        return mPrefs.getValue(PreferenceKeys.distributorIdKey, "0").toString();
    }

    /**
     * Collects the child ids of every category entry whose "id" equals the given id, ignoring
     * case. The "category" field at the top level is read as a string and parsed again as a JSON
     * array. Example:
     * [{"category":"[{\"id\":\"A\",\"category\":[{\"id\":\"x\"},{\"id\":\"y\"}]}]"}] with id "a"
     * gives [x, y]. Several matches append in order, and duplicates are kept.
     */
    public static ArrayList<String> getFilteredDataCategory(SharedPreferences mPrefs, String id) {
        String data = mPrefs.getString("LearnAndDemoCategoryNew", "");
        final ArrayList<String> categoryId = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {

                JSONObject o = arr.getJSONObject(i);
                ValvoFenCategoryData FilteredCategory = new ValvoFenCategoryData();
                String obj = o.getString("category");
                if (!TextUtils.isEmpty(obj)) {
                    JSONArray arrChild = new JSONArray(obj);
                    for (int j = 0; j < arrChild.length(); j++) {
                        JSONObject arrObj = arrChild.getJSONObject(j);
                        String categoryData_primary = arrObj.getString("id");

                        if (categoryData_primary.equalsIgnoreCase(id)) {

                            JSONArray arrChild2 = arrObj.getJSONArray("category");

                            for (int k = 0; k < arrChild2.length(); k++) {
                                JSONObject obj2 = arrChild2.getJSONObject(k);
                                categoryId.add(obj2.getString("id"));

                                System.out.println("");
                            }


                        }


                    }

                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryId;
    }

    /**
     * On success the handler gets what=1 with the CueResponseBean under "data". On error or
     * failure it gets what=2 with the message text under "message". A null body sends nothing.
     */
    public static Call getReplyOfOptions(final Context context, String cue_id, String option_id, final Handler handler) {
        Call<MyResponse<CueResponseBean>> call = AnalyticsLogger.getReplyOfOptions(cue_id, option_id);
        call.enqueue(new Callback<MyResponse<CueResponseBean>>() {

            @Override
            public void onResponse(Call<MyResponse<CueResponseBean>> call, Response<MyResponse<CueResponseBean>> response) {

                if (null != response.body()) {
                    if (response.body().isSuccess()) {
                        CueResponseBean data = response.body().getData();

                        Message msg = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        msg.what = 1;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {

                        Log.v("getCues", "" + response.body().getData_error().getStatus());
                        MyErrorResponse error = response.body().getData_error();
                        Bundle bundle = new Bundle();
                        ScheduleMessage data = new ScheduleMessage();
                        data.setMessage(error.getMessage());
                        data.setId("");

                        bundle.putSerializable("message", data.getMessage());
                        new ResponseRouter(context, error, handler, bundle, 2).handleError();
                        Message msg = handler.obtainMessage();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("message", error);
                        msg.what = 2;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CueResponseBean>> call, Throwable t) {
                Bundle bundle = new Bundle();
                ScheduleMessage data = new ScheduleMessage();

                data.setId("");
                // Only these three types count as no network here. Any other failure, including a
                // plain SocketException, gets the generic error text.
                if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException)) {
                    setExceptionOnNetworkFetching(true);
                    data.setMessage(context.getString(R.string.toastNoNetwork));
                } else {
                    data.setMessage(context.getString(R.string.toastError));
                }
                bundle.putSerializable("message", data.getMessage());
                new ResponseRouter(context, null, handler, bundle, 2).notifyResult();

                Message msg = handler.obtainMessage();

                msg.what = 2;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
        return call;
    }

    public static void getFilterListforNonActedUponRetailers(final Context context, FilterRequest filterRequest, SortRequest sortRequest, String search, String nextPageToken, final Handler handler) {
        // Prepared only when missing, for the same reason as in getOtp.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        DataStoreManager preferences = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        ArrayList<Retailer> retailerList = new ArrayList<>();
        Call<MyResponse<ArrayList<Retailer>>> call = AnalyticsLogger.loadMerchandise(filterRequest, sortRequest, search, nextPageToken);

        call.enqueue(new RetailerListCallback2(preferences, handler, context));

    }

    /**
     * Reports to the handler through msg.what. 1 is success: "retailerList" holds the data,
     * "filter" is true and "totalcount" comes from the pagination. 2 is a server error or any
     * exception, with an empty list. 3 is a network failure. Returns null only if building or
     * enqueuing the call throws.
     */
    public static Call getFilterListforRetailers(Context context, FilterRequest filterRequest, SortRequest sortRequest, String search, String nextPageToken, final Handler handler) {

        if (Looper.myLooper() == null)
            Looper.prepare();

        final ArrayList<Retailer> retailerList = new ArrayList<>();
        try {

            Log.e("params FilterRequest", GsonHelper.getInstance().toJson(filterRequest));
            Call<MyResponse<ArrayList<Retailer>>> call = AnalyticsLogger.loadMerchandise(filterRequest, sortRequest, search, nextPageToken);
            call.enqueue(new Callback<MyResponse<ArrayList<Retailer>>>() {

                @Override
                public void onFailure(Call<MyResponse<ArrayList<Retailer>>> call, final Throwable t) {
                    new Thread() {
                        public void run() {

                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("retailerList", retailerList);
                            Bundle bundle = new Bundle();
                            // The initial 3 is always overwritten by the branch below.
                            // Connection-type failures give 3 and anything else gives 2.
                            int status = 3;
                            if (((t instanceof SocketTimeoutException)) || ((t instanceof UnknownHostException)) || ((t instanceof ConnectException)) || ((t instanceof SocketException))) {
                                status = 3;
                            } else {
                                status = 2;
                            }
                            Message msg = handler.obtainMessage();
                            bundle.putSerializable("retailerList", retailerList);
                            msg.setData(bundle);
                            msg.what = status;
                            handler.sendMessage(msg);


                        }
                    }.start();
                }

                @Override
                public void onResponse(Call<MyResponse<ArrayList<Retailer>>> call, Response<MyResponse<ArrayList<Retailer>>> response) {
                    try {
                        if (null != response.body()) {
                            if (response.body().isSuccess()) {
                                Log.e("checkpoint", "isSuccess " + search);
                                ArrayList<Retailer> data = response.body().getData();
                                // Each retailer's team mapping is written to the static dataSource
                                // before the handler is notified, so the handler can read it from
                                // the database. If dataSource is unset, or pagination is missing,
                                // the exception lands in the catch and is reported as what=2.
                                if (ListUtils.isNotEmpty(data)) {
                                    for (Retailer retailer : data) {
                                        dataSource.createRetailerDistributors(retailer.getRetailerTeamMapping());
                                    }
                                }
                                Message msg = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                String totalcount = response.body().getPagination().getTotalCount();
                                bundle.putSerializable("retailerList", data);
                                bundle.putBoolean("filter", true);
                                bundle.putString("totalcount", totalcount);
                                msg.setData(bundle);
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("retailerList", retailerList);
                                msg.setData(bundle);
                                msg.what = 2;
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("retailerList", retailerList);
                        Message msg = handler.obtainMessage();
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("retailerList", retailerList);
                        msg.setData(bundle1);
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
            });
            return call;
        } catch (Exception e) {

        }
        return null;
    }

    public static Call getReportsDetails(String report_id, Context context) {
        final ArrayList reportArrayList = new ArrayList<>();
        Call call = AnalyticsLogger.getReportsDetails(report_id, "");
        call.enqueue(new ReportsDetailsCallback(reportArrayList, context));
        return call;
    }

    /**
     * Same pattern as the payment fetch. On a synchronous failure the flag is set and the order is
     * routed back unchanged as an "objectpasser" result.
     */
    public static Call getOrdersFromServer(Context context, final Order order) {
        Call<MyResponse<Order>> call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getOrder(order.getOrderid());
            OrderCallback callback = new OrderCallback(order, context);
            call.enqueue(callback);
        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", order, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * The context must implement ListReceiver. The cast runs outside the try, so a wrong context
     * type throws to the caller instead of being routed.
     */
    public static Call getInfoBandForSKU(Context context, String startDate, String endDate, String retailerId) {
        Log.e("checkpoint", "infoband api");
        Call call;
        final ArrayList productArrayList = new ArrayList<>();

        ListReceiver notifier = (ListReceiver) context;
        // The returned instance is not kept; the call is made only for what getInstance sets up.
        SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        try {
            call = AnalyticsLogger.getInfoBandForSku(startDate, endDate, retailerId);
            SkuListCallback2 callback = new SkuListCallback2(productArrayList, notifier, context);
            call.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "listpasser", "list_with_data", null, notifier, null, productArrayList, 0).notifyResult();

            return null;
        }
        return call;
    }

    /**
     * Returns null without starting a request or notifying anyone when there is no network. The
     * DataPasser cast is reached only if starting the call throws.
     */
    public static Call getInfoBandForQuantity(Context context) {
        Call call;

        final ArrayList salesInfoArrayList = new ArrayList<>();
        if (isNetworkConnected(context)) {
            try {
                call = AnalyticsLogger.getInfoBandForQuantity();
                SalesInfoCallback callback = new SalesInfoCallback(context, salesInfoArrayList);
                call.enqueue(callback);

            } catch (Exception e) {
                e.printStackTrace();
                DataPasser dataPasser = (DataPasser) context;
                new ResponseRouter(context, null, "listpasser", "list_data", null, null, dataPasser, salesInfoArrayList, 0).notifyResult();

                return null;
            }
            return call;
        }
        return null;
    }

    /**
     * The fragment must implement DataNotifier. Success is delivered on a newly started thread,
     * not the main thread, so notifyData implementations must not touch views directly.
     */
    public static Call getPPReportDetails(Context context, Fragment fragment, String startdate, String enddate) {
        Call<MyResponse<ArrayList<TeamDetails>>> call = AnalyticsLogger.getPPReportDetails(startdate, enddate);
        call.enqueue(new Callback<MyResponse<ArrayList<TeamDetails>>>() {

            @Override
            public void onFailure(Call<MyResponse<ArrayList<TeamDetails>>> call, Throwable t) {

                ArrayList<TeamDetails> data = new ArrayList<>();
                String status = "list";

                // Connection-type failures use the "list_low_net" status so the receiver can tell
                // low network apart from a plain empty "list".
                if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException) || (t instanceof SocketException)) {
                    setExceptionOnNetworkFetching(true);
                    status = "list_low_net";
                } else {
                    status = "list";
                }
                DataNotifier notifier = (DataNotifier) fragment;
                new ResponseRouter(fragment.getActivity(), null, "listpasser", status, notifier, null, null, data, 0).notifyResult();
            }

            @Override
            public void onResponse(Call<MyResponse<ArrayList<TeamDetails>>> call, final Response<MyResponse<ArrayList<TeamDetails>>> response) {

                new Thread() {
                    public void run() {
                        try {
                            if (null != response.body()) {
                                if (response.body().isSuccess()) {

                                    ArrayList<TeamDetails> data = response.body().getData();

                                    DataNotifier dataNotifier = (DataNotifier) fragment;
                                    dataNotifier.notifyData(data);
                                } else {
                                    setExceptionOnNetworkFetching(true);

                                    ArrayList<TeamDetails> data = new ArrayList<>();
                                    DataNotifier notifier = (DataNotifier) fragment;
                                    new ResponseRouter(fragment.getActivity(), response.body().getData_error(), "listpasser", "list", notifier, null, null, data, 0).handleError();


                                }
                            }
                        } catch (Exception e) {

                            setExceptionOnNetworkFetching(true);
                            ArrayList<TeamDetails> data = new ArrayList<>();
                            DataNotifier notifier = (DataNotifier) fragment;
                            new ResponseRouter(fragment.getActivity(), null, "listpasser", "list", notifier, null, null, data, 0).notifyResult();
                        }
                    }
                }.start();
            }
        });
        return call;
    }

    /*
     * getFutureLeave Data from Server
     * */
    public static Call getFutureLeave(Context context) {
        setExceptionOnNetworkFetching(false);
        Call<MyResponse<ArrayList<SelfLeaveRecord>>> call;
        try {
            call = AnalyticsLogger.getFutureLeave();
            call.enqueue(new Callback<MyResponse<ArrayList<SelfLeaveRecord>>>() {
                @Override
                public void onFailure(final Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, Throwable t) {

                    if ((t instanceof SocketTimeoutException) || (t instanceof UnknownHostException) || (t instanceof ConnectException) || (t instanceof SocketException)) {
                        setExceptionOnNetworkFetching(true);
                        ArrayList<SelfLeaveRecord> leaveReports = new ArrayList<>();
                        DataPasser dataPasser = (DataPasser) context;
                        dataPasser.notifyLowNetworkPasser(leaveReports);
                    } else {
                        ArrayList<SelfLeaveRecord> leaveReports = new ArrayList<>();
                        DataPasser notifier = (DataPasser) context;
                        notifier.notifyFailurePasser(leaveReports);
                    }
                }

                @Override
                public void onResponse(Call<MyResponse<ArrayList<SelfLeaveRecord>>> call, final Response<MyResponse<ArrayList<SelfLeaveRecord>>> response) {
                    new Thread() {
                        public void run() {
                            try {
                                // Runs on a new thread. A null body throws here, and the exception
                                // is only printed, so no callback is made. A server error passes
                                // an empty list to notifyDataPasser, the same call as real data;
                                // only the exception flag set just before tells the two apart.
                                if (response.body().isSuccess()) {
                                    ArrayList<SelfLeaveRecord> data = (ArrayList<SelfLeaveRecord>) response.body().getData();
                                    DataPasser dataPasser = (DataPasser) context;
                                    dataPasser.notifyDataPasser(data);
                                    Log.d("dataProvider_leave", String.valueOf(dataPasser));
                                } else {
                                    setExceptionOnNetworkFetching(true);
                                    ArrayList<SelfLeaveRecord> data = new ArrayList<>();

                                    DataPasser dataPasser = (DataPasser) context;
                                    dataPasser.notifyDataPasser(data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return call;
    }

    public static Call getFutureBeatPlanList(Context context, Handler handler, String dateName) {

        if (Looper.myLooper() == null) Looper.prepare();

        Call call = AnalyticsLogger.getFutureBeatPlans(dateName);
        call.enqueue(new FutureBeatPlanCallback(handler, context));

        return call;
    }

    public static Call getPrimaryOrdersFromServer(final Context context, final PrimaryOrder order) {
        Call<MyResponse<PrimaryOrder>> call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getPrimaryOrder(order.getOrderid());
            PrimaryOrderCallback callback = new PrimaryOrderCallback(order, context);
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            new ResponseRouter(context, null, "objectpasser", "object_passer", order, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * The cut-off date is today minus noofdays, formatted as yyyy-MM-dd. Calendar carries across
     * month and year boundaries, for example the 3rd minus 7 days lands in the previous month. A
     * negative noofdays gives a future date. Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    public static Call getPendingOrderList(Context context, int noofdays) {
        Call call_retailerpendingorder;
        setExceptionOnNetworkFetching(false);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -noofdays);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = dateFormat.format(calendar.getTime());
        DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // Falls back to "0" when no distributor id is stored.
        String distributorId = mPrefs.getValue(PreferenceKeys.distributorIdKey, "0").toString();
        final ArrayList<Order> order_pending_data_list = new ArrayList<>();
        final HashMap<Integer, ArrayList<Order>> order_pending_data_map = new HashMap<>();
        try {
            call_retailerpendingorder = AnalyticsLogger.getPendingOrders(distributorId, noofdays, date);
            PendingOrderCallback callback = new PendingOrderCallback(order_pending_data_map, order_pending_data_list, context);
            call_retailerpendingorder.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            DataNotifier notifier = (DataNotifier) context;
            new ResponseRouter(context, null, "listpasser", "list", notifier, null, null, (ArrayList) order_pending_data_list, 0).notifyResult();
            return null;
        }
        return call_retailerpendingorder;

    }

    /**
     * Unlike the other fetches, there is no try here. A failure to build or enqueue the call
     * propagates to the caller.
     */
    public static Call getPendingSKUList(Activity context, int noofdays) {

        Call call_retailerpendingorder;
        setExceptionOnNetworkFetching(false);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -noofdays);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = dateFormat.format(calendar.getTime());
        DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String distributorId = mPrefs.getValue(PreferenceKeys.distributorIdKey, "0").toString();
        final ArrayList order_pending_data_list = new ArrayList<>();

        call_retailerpendingorder = AnalyticsLogger.getPendingSkus(distributorId);
        SkuListCallback3 callback = new SkuListCallback3(order_pending_data_list, context);
        call_retailerpendingorder.enqueue(callback);

        return call_retailerpendingorder;

    }

    /**
     * Uses the same getPayment endpoint as the secondary payment fetch, keyed by getId() instead
     * of getPaymentId().
     */
    public static Call getPrimaryPaymentsFromServer(final Context context, PrimaryPayment payment) {
        Call call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getPayment(payment.getId());
            PaymentCallback callback = new PaymentCallback(payment, context);
            call.enqueue(callback);
        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", payment, null).notifyResult();
            return null;
        }
        return call;
    }

    /**
     * A synchronous failure here does not set the exception flag; it only routes the empty
     * Feedback_distributor back.
     */
    public static Call getFeedbackDistributor(Context context, String feedbackId) {
        Call<MyResponse<Feedback_distributor>> call;
        setExceptionOnNetworkFetching(false);
        // A fresh empty object is handed to the callback, which receives the server result. It is
        // also what gets routed back when starting the call fails.
        Feedback_distributor feedbackDistributorDB = new Feedback_distributor();
        try {
            call = AnalyticsLogger.getFeedbackDistributor(feedbackId);
            FeedbackDistributorCallback callback = new FeedbackDistributorCallback(feedbackDistributorDB, context);
            call.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", feedbackDistributorDB, null).notifyResult();
            return null;
        }
        return call;
    }

    public static Call getDistributorStockFromServer(final Context context, final DistributorStock distributorStock) {
        Call<MyResponse<DistributorStock>> call;
        setExceptionOnNetworkFetching(false);
        try {
            call = AnalyticsLogger.getDistributorStock(distributorStock.getStockId());
            DistributorStockCallback callback = new DistributorStockCallback(distributorStock, context);
            call.enqueue(callback);

        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            new ResponseRouter(context, null, "objectpasser", "object_passer", distributorStock, null).notifyResult();
            return null;
        }
        return call;
    }

    public static Call getFeedback(Context context, String feedbackId) {
        Call<MyResponse<Feedback>> call;
        setExceptionOnNetworkFetching(false);
        Feedback feedbackDB = new Feedback();
        try {
            call = AnalyticsLogger.getFeedback(feedbackId);
            FeedbackRetailerCallback callback = new FeedbackRetailerCallback(feedbackDB, context);
            call.enqueue(callback);

        } catch (Exception e) {
            setExceptionOnNetworkFetching(true);
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_passer", feedbackDB, null).notifyResult();
            return null;
        }
        return call;
    }

}
