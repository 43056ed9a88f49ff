package com.gz.vitalwires.db;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContentViewCount;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Distributor_Custom;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.service.DistributorSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AnalyticsLogger;
import unnamed.AppHelpers;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.DistributorRefresher;
import unnamed.GsonHelper;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

/**
 * Static helpers that fetch data from the server or local storage and report back through a
 * Handler, a ResponseRouter or the local database. All fields are static and shared by every
 * caller. Fetch methods return the Retrofit Call so it can be cancelled, or null when the answer
 * came from local data or the call could not be created.
 */
public class DBManager {

    private static String coreAttributs = "";
    private static String coreAttributsImage = "";

    /**
     * These URL fields start empty, and their getters return whatever is assigned to them at run
     * time.
     */
    public static String CUSTOMER_UPDATE_HISTORY = "";
    public static String DISTRIBUTOR_ORDER_URL = "";
    public static String DISTRIBUTOR_PAYMENT_URL = "";
    public static String DISTRIBUTOR_RETURN_URL = "";
    public static String DISTRIBUTOR_DISPATCH_URL = "";

    public static SQLiteDataSource dataSource;

    private static Activity mCurrentActivity;




    public static Call getCategoryById(Context context, String parentCatId, String topicid, Handler handler) {
        DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        SQLiteDataSource datasource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        // The database is open only for this single lookup.
        datasource.openDatabase();
        String lastSyncTime = datasource.getCategoryFromDb(parentCatId);
        datasource.closeDatabase();

        // An empty stored value means this parent category has not been cached yet, so only then
        // is the server asked. Otherwise the cached id is sent straight to the handler and null is
        // returned in place of a Call.
        if (TextUtils.isEmpty(lastSyncTime)) {
            Call<MyResponse<ArrayList<ValvoFenCategoryData>>> call = AnalyticsLogger.getCategory(parentCatId);
            call.enqueue(new Callback<MyResponse<ArrayList<ValvoFenCategoryData>>>() {

                ArrayList<ValvoFenCategoryData> categoryList;
                {
                    handler.obtainMessage();
                    categoryList = new ArrayList<>();
                }

                @Override
                public void onFailure(Call<MyResponse<ArrayList<ValvoFenCategoryData>>> call, Throwable t) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("cat_id", 0);
                    bundle.putString("topic_id", topicid);
                    int x = 0;
                    // Failure codes passed on to the handler: 3 for the network-level exceptions
                    // listed here, 2 for anything else. Code 1 is used for success throughout this
                    // class.
                    if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        /* Network Exception */
                        DBManager.setExceptionOnNetworkFetching(true);
                        x = 3;
                    } else {
                        /* Any other Exception */
                        DBManager.setExceptionOnNetworkFetching(true);
                        x = 2;
                    }
                    new ResponseRouter(context, null, handler, null, x).notifyResult();
                }

                @Override
                public void onResponse(Call<MyResponse<ArrayList<ValvoFenCategoryData>>> call, Response<MyResponse<ArrayList<ValvoFenCategoryData>>> response) {


                    if (response != null && response.body() != null) {
                        if (response.body().isSuccess()) {

                            // An empty category list shows a message to the user and writes
                            // nothing.
                            categoryList = response.body().getData();

                            if (ListUtils.isEmpty(categoryList)) {
                                Utils.getInstance().showMessage(context, context.getResources().getString(R.string.no_category_found));
                            } else {
                                Integer cat_id = categoryList.get(0).getId();

                                // The database is opened only around the lookup and closed before
                                // the update or insert call.
                                datasource.openDatabase();
                                // Whether the whole list is updated or inserted depends only on
                                // whether the first category's id already has a stored row.
                                String lastSync = datasource.getCategoryFromDb(cat_id + "");
                                datasource.closeDatabase();

                                if (!TextUtils.isEmpty(lastSync)) {
                                    datasource.updateCategoryData(categoryList);
                                } else {
                                    datasource.insertCategoryData( categoryList);
                                }
                            }
                        } else {
                            // A server-side failure goes to ResponseRouter's error handling with
                            // code 2.
                            new ResponseRouter(context, response.body().getData_error(), handler, null, 2).handleError();
                        }
                    }
                }
            });
            return call;
        } else {
            Bundle bundle = new Bundle();
            Message message = handler.obtainMessage();
            // The stored value is used as the category id itself. A non-numeric value throws
            // NumberFormatException here, on the caller's thread.
            bundle.putInt("cat_id", Integer.parseInt(lastSyncTime));
            bundle.putString("topic_id", topicid);
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
        }

        return null;
    }


    public static Call getCategoryContentData(Context context,
                                              Handler handler, String categoryid) {

        // Looper.prepare throws if the thread already has a looper, hence the check. After this
        // the calling thread has a looper, but nothing here starts its loop.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        Call<MyResponse<ArrayList<TopicData>>> call = AnalyticsLogger.getCategoryContent(categoryid);
        call.enqueue(new Callback<MyResponse<ArrayList<TopicData>>>() {

            @Override
            public void onFailure(Call<MyResponse<ArrayList<TopicData>>> call, Throwable t) {

                Bundle bundle = new Bundle();
                int x = 0;
                if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException
                        || t instanceof ConnectException || t instanceof SocketException) {
                    /* Network Exception */
                    DBManager.setExceptionOnNetworkFetching(true);
                    x = 3;
                } else {
                    /* Any other Exception */
                    x = 2;
                }

                new ResponseRouter(context, null, handler, bundle, x).notifyResult();
            }

            @Override
            public void onResponse(Call<MyResponse<ArrayList<TopicData>>> call, final Response<MyResponse<ArrayList<TopicData>>> response) {

                // The success message is posted from a new thread. Handler.sendMessage still
                // delivers it on the handler's own looper. When the body is missing or not
                // successful, no message is sent.
                Thread mNetworkThread = new Thread() {
                    @Override
                    public void run() {
                        try {

                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                Log.i("Tread information", "Main");
                            } else {
                                Log.i("Tread information", "NOt Main");
                            }

                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    ArrayList<TopicData> categoryContentList = response.body().getData();

                                    Bundle bundle = new Bundle();
                                    Message message = handler.obtainMessage();
                                    bundle.putSerializable("articlelist", categoryContentList);
                                    message.what = 1;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mNetworkThread.start();
            }
        });
        return call;

    }

    public static ArrayList<IdValue> getChainListOffline(Context context) {
        ArrayList<IdValue> chainList = new ArrayList<>();
        String chainJson = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.CHAIN_LIST, "");
        // With no stored chain list, an empty list is returned. Malformed JSON is only logged, and
        // the empty list is still returned.
        if (chainJson != null && !chainJson.isEmpty()) {
            try {
                chainList = (ArrayList<IdValue>) GsonHelper.getInstance().fromJson(chainJson, new TypeToken<ArrayList<IdValue>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chainList;
    }

    public static Call getContentCount(Context context, String articleList, String contentid, final Handler handler) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        Call<MyResponse<ArrayList<ContentViewCount>>> call = AnalyticsLogger.getContentCount(articleList,contentid);
        call.enqueue(new Callback<MyResponse<ArrayList<ContentViewCount>>>() {
            @Override
            public void onResponse(Call<MyResponse<ArrayList<ContentViewCount>>> call, final Response<MyResponse<ArrayList<ContentViewCount>>> response) {
                Thread mNetworkThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    ArrayList<ContentViewCount> countList = response.body().getData();
                                    Message message = handler.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("countList", countList);
                                    message.what = 1;
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mNetworkThread.start();
            }

            @Override
            public void onFailure(Call<MyResponse<ArrayList<ContentViewCount>>> call, Throwable t) {

                // The failure is posted from a new thread with an empty bundle; message.what alone
                // carries the 2 or 3 code.
                Thread mNetworkThread = new Thread() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        Message message = handler.obtainMessage();
                        int x = 0;
                        if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException
                                || t instanceof ConnectException || t instanceof SocketException) {
                            /* Network Exception */
                            x = 3;
                        } else {
                            /* Any other Exception */
                            x = 2;
                        }
                        message.what = x;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                };
                mNetworkThread.start();
            }
        });

        return call;
    }

    public static String getCoreAttributs() {
        return coreAttributs;
    }

    public static String getCoreAttributsImage() {
        return coreAttributsImage;
    }

    public static Call getCues(Context context, String lastUpdate, String updateBy, final Handler handler) {

        Call<MyResponse<CueResponseBean>> call = AnalyticsLogger.getCues(lastUpdate, updateBy);
        call.enqueue(new Callback<MyResponse<CueResponseBean>>() {
            @Override
            public void onResponse(Call<MyResponse<CueResponseBean>> call, Response<MyResponse<CueResponseBean>> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        CueResponseBean cueResponseBean = response.body().getData();
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", cueResponseBean);
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {
                        ScheduleMessage scheduleMessage = new ScheduleMessage();
                        MyErrorResponse errorResponse = response.body().getData_error();
                        Bundle bundle = new Bundle();

                        scheduleMessage.setMessage(errorResponse.getMessage());
                        scheduleMessage.setId("");
                        bundle.putSerializable("message", scheduleMessage.getMessage());

                        // The error is reported twice: once through ResponseRouter and once as a
                        // direct what=2 message. Both carry the same bundle, whose "message" holds
                        // only the error text.
                        new ResponseRouter(context, errorResponse, handler, bundle, 2).handleError();

                        Message message = handler.obtainMessage();
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("message", errorResponse);
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CueResponseBean>> call, Throwable t) {
                Bundle bundle = new Bundle();
                ScheduleMessage scheduleMessage = new ScheduleMessage();
                scheduleMessage.setId("");
                // Unlike the other callbacks here, a bare SocketException is not counted as a
                // network failure, so it gets the generic error text and leaves the network flag
                // unchanged.
                if (t instanceof SocketTimeoutException || t instanceof java.net.UnknownHostException || t instanceof ConnectException) {
                    DBManager.setExceptionOnNetworkFetching(true);
                    scheduleMessage.setMessage(context.getString(R.string.toastNoNetwork));
                } else {
                    scheduleMessage.setMessage(context.getString(R.string.toastError));
                }
                bundle.putSerializable("message", scheduleMessage.getMessage());
                // As in the error branch, the handler receives both the routed notification and a
                // direct what=2 message.
                new ResponseRouter(context, null, handler, bundle, 2).notifyResult();
                Message message = handler.obtainMessage();
                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
        return call;
    }






    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }



    public static Retailer currentRetailer;

    public static Retailer getCurrentRetailer() {
        return currentRetailer;
    }

    private static String customFields = "";

    public static String getCustomFields() {
        return customFields;
    }

    public static ArrayList<CustomQuestionModel> getCustomFieldsOffline(Context c, String customtype) {

        // Copied into a new list, so the caller can change the result without touching what the
        // data source returned.
        ArrayList<CustomQuestionModel> list = new ArrayList<>();
        MySQLiteHelper helper = new MySQLiteHelper(c);
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(helper);
        ArrayList<CustomQuestionModel> listCustom=dataSource.fetchCustomFieldListbyType(customtype,"");
        list.addAll(listCustom);
        return list;
    }

    public static String getCustomerUpdateHistory() {
        return CUSTOMER_UPDATE_HISTORY;
    }

    /**
     * Formats in the device's default time zone. For example, 0 ms gives "01/01/1970" when that
     * zone is UTC.
     */
    public static String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public static String getDateWithTime(long milliSeconds) {
        // hh is the 12-hour clock, and Locale.US makes the marker AM or PM. For example, 0 ms in
        // UTC gives "01/01/1970 12:00 AM".
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public static Call getDispatchesFromServer(Context context, String userId) {

        // The shared network-error flag is cleared before every dispatch fetch. Only a failure
        // while building or enqueueing the call sets it again here.
        setExceptionOnNetworkFetching(false);
        DispatchOrder orderList = new DispatchOrder();
        try {
            Call<MyResponse<DispatchOrder>> call = AnalyticsLogger.getDispatches(userId);
            call.enqueue(new DispatchFetchCallback(orderList ,userId,context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            // When the call cannot even be enqueued, listeners still get a notification, carrying
            // the empty DispatchOrder.
            new ResponseRouter(context, null, "objectpasser", "object_passer", orderList, null).notifyResult();
            e.printStackTrace();
        }
        return null;
    }

    public static String DISTRIBUTOR_DIRECT_DISPATCH_URL = "";

    public static String getDistributorDirectDispatchUrl() {
        return DISTRIBUTOR_DIRECT_DISPATCH_URL;
    }

    public static String getDistributorDispatchUrl() {
        return DISTRIBUTOR_DISPATCH_URL;
    }

    public static Call getDistributorHistory(Context context, String userId) {


        // Same pattern as the dispatch fetch: the flag is cleared first, and on a synchronous
        // failure an empty list is delivered.
        setExceptionOnNetworkFetching(false);
        ArrayList<Distributor> distributors = new ArrayList<>();
        try {
            Call<MyResponse<ArrayList<Distributor>>> call = AnalyticsLogger.getDistributorHistory(userId);
            call.enqueue(new HistoryListCallback( distributors,context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            // On this path the context must implement DataNotifier; otherwise the cast throws from
            // inside the catch block.
            new ResponseRouter(context, null, "listpasser", "list", (DataNotifier) context, null, null, distributors, 0).notifyResult();
        }
        return null;
    }


    public static Call getDistributorHistoryForProducts(final Context context, final Fragment handlerFragment, String userId, String distibutorId, final Handler handler) {

        // There is no catch here, so a failure while building the call reaches the caller.
        setExceptionOnNetworkFetching(false);
        ArrayList distributors = new ArrayList<>();
        Call call = AnalyticsLogger.getDistributorHistoryForProducts(userId, distibutorId);
        call.enqueue(new DistributorHistoryCallback(handler, distributors, context));
        return call;

    }

    public static Call getDistributorHistoryForRetailStore(final Context context, final Fragment handlerFragment, String userId, String distibutorId, final Handler handler) {

        setExceptionOnNetworkFetching(false);
        try {
            Call call = AnalyticsLogger.getDistributorHistoryForRetailStore(userId, distibutorId);
            call.enqueue(new RetailListCallback(handler, context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            ArrayList distributors = new ArrayList<>();
            e.printStackTrace();
            // A synchronous failure delivers an empty "retailList" with code 2, so the handler
            // always gets a list.
            Bundle bundle = BundleFactory.bundleOf("retailList", distributors);
            new ResponseRouter(context, null, handler, bundle, 2).notifyResult();
        }
        return null;
    }


    public static ArrayList<Distributor> getDistributorListFromCache(Context context) {

        DataStoreManager pref = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");

        ArrayList<Distributor> distributors = new ArrayList<Distributor>();
        String ownerId = pref.getString(PreferenceKeys.OWNER_ID, "");
        // A mismatched owner returns an empty list. If the comparison itself throws, the catch
        // lets execution fall through and the cache is still read.
        try {
            // The cached list belongs to another owner
            if (ownerId.compareTo(AppController.getOwnerId()) != 0) {
                return new ArrayList<Distributor>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String text = pref.getString(PreferenceKeys.OFFLINE_DISTRIBUTOR_SEARCH_STRING, "");

            // A cache value written as the text "null" counts as no cache. An empty string is not
            // caught here; it makes the JSONArray constructor throw, and the catch below then
            // returns the empty list.
            if (text == null || text.startsWith("null")) {
                return distributors;
            }

            JSONArray distributorList = new JSONArray(text);

            new DistributorRefresher().refresh();

            int length = 500;
            if (distributorList.length() < length) {
                length = distributorList.length();
            }
            // At most 500 cached distributors are built. A cache of 800 entries yields the first
            // 500, and one of 120 yields all 120.
            for (int i = 0; i < length; i++) {
                // Every field read with getString below is required. A missing key throws a
                // JSONException that leaves the loop through the outer catch, so the caller gets
                // only the distributors built before the bad entry.
                JSONObject distributorJsonObject = distributorList.getJSONObject(i);
                Distributor distributor = new Distributor();
                distributor.setId(distributorJsonObject.getString("id"));
                distributor.setName(distributorJsonObject.getString("name"));
                distributor.setStreet(distributorJsonObject.getString("street"));
                distributor.setCity(distributorJsonObject.getString("city"));
                distributor.setCountry(distributorJsonObject.getString("country"));
                distributor.setRegion(distributorJsonObject.getString("region"));
                distributor.setPincode(distributorJsonObject.getString("pincode"));
                distributor.setTelephone(distributorJsonObject.getString("telephone"));
                distributor.setCompany(distributorJsonObject.getString("company"));
                distributor.setIs_available(distributorJsonObject.getString("is_available"));
                distributor.setSap_id(distributorJsonObject.getString("sap_id"));
                distributor.setMobile(distributorJsonObject.getString("mobile"));
                distributor.setLatitude(distributorJsonObject.getString("latitude"));
                distributor.setLongitude(distributorJsonObject.getString("longitude"));
                distributor.setEmail(distributorJsonObject.getString("email"));
                distributor.setImage_url(distributorJsonObject.getString("image_url"));
                if (distributorJsonObject.has("credit_limit"))
                    distributor.setCredit_limit(distributorJsonObject.getString("credit_limit"));
                if (distributorJsonObject.has("outstanding_value"))
                    distributor.setOutstanding_value(distributorJsonObject.getString("outstanding_value"));
                if (distributorJsonObject.has("overdue_value"))
                    distributor.setOverdue_value(distributorJsonObject.getString("overdue_value"));
                if (distributorJsonObject.has("upto_date"))
                    distributor.setUpto_date(distributorJsonObject.getString("upto_date"));
                if (distributorJsonObject.has("bucket1_label"))
                    distributor.setBucket1_label(distributorJsonObject.getString("bucket1_label"));
                if (distributorJsonObject.has("bucket2_label"))
                    distributor.setBucket2_label(distributorJsonObject.getString("bucket2_label"));
                if (distributorJsonObject.has("bucket3_label"))
                    distributor.setBucket3_label(distributorJsonObject.getString("bucket3_label"));
                if (distributorJsonObject.has("bucket4_label"))
                    distributor.setBucket4_label(distributorJsonObject.getString("bucket4_label"));
                if (distributorJsonObject.has("bucket5_label"))
                    distributor.setBucket5_label(distributorJsonObject.getString("bucket5_label"));
                if (distributorJsonObject.has("bucket1_value"))
                    distributor.setBucket1_value(distributorJsonObject.getString("bucket1_value"));
                if (distributorJsonObject.has("bucket2_value"))
                    distributor.setBucket2_value(distributorJsonObject.getString("bucket2_value"));
                if (distributorJsonObject.has("bucket3_value"))
                    distributor.setBucket3_value(distributorJsonObject.getString("bucket3_value"));
                if (distributorJsonObject.has("bucket4_value"))
                    distributor.setBucket4_value(distributorJsonObject.getString("bucket4_value"));
                if (distributorJsonObject.has("bucket5_value"))
                    distributor.setBucket5_value(distributorJsonObject.getString("bucket5_value"));
                if (distributorJsonObject.has("distance"))
                    distributor.setDistance(distributorJsonObject.getString("distance"));
                if (distributorJsonObject.has("gstin_no"))
                    distributor.setGstin_no(distributorJsonObject.getString("gstin_no"));
                // customFields is stored as a JSON string inside the entry and is parsed on its
                // own.
                if (distributorJsonObject.has("customFields")) {
                    String json = distributorJsonObject.getString("customFields");
                    ArrayList<Distributor_Custom> distributor_customs = (ArrayList<Distributor_Custom>) GsonHelper.getInstance().fromJson(json, new TypeToken<ArrayList<Distributor_Custom>>() {
                    }.getType());
                    distributor.setCustomFields(distributor_customs);
                }
                if (distributorJsonObject.has("sales_trend")) {
                    // Any sales_trend that is not a plain integer, such as "3.5" or "", becomes 0
                    // rather than dropping the distributor.
                    try {
                        distributor.setSales_trend(Integer.parseInt(distributorJsonObject.getString("sales_trend")));
                    } catch (Exception e) {
                        distributor.setSales_trend(0);
                    }

                }
                if (distributorJsonObject.has("avg_secondary_sales"))
                    distributor.setAvg_secondary_sales(distributorJsonObject.getString("avg_secondary_sales"));
                // Each key is checked before it is read, so absent optional fields leave the
                // distributor's defaults unchanged.
                if (distributorJsonObject.has("avg_secondary_sales"))
                    distributor.setAvg_secondary_sales(distributorJsonObject.getString("avg_secondary_sales"));

                distributors.add(distributor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distributors;
    }

    public static ArrayList<Distributor> getDistributorListOffline(Context context) {
        // Replaces the shared static dataSource, which getDistributorSkuService also reassigns.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        ArrayList<Distributor> listDistributors = new ArrayList<Distributor>();

        listDistributors.addAll(dataSource.fetchDistributorList());

        return listDistributors;
    }

    public static Call getDistributorListforState(Context context, String sId, final Handler handler,
                                                  final int position) {

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The current time is taken once and used both for the refetch decision and by the
        // callback.
        Calendar endCalendar = Calendar.getInstance();
        ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
        SQLiteDataSource datasource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        distributorList = datasource.selectAllDistributors(sId);
        DataStoreManager preferences =
                DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        String emailID = preferences.getString(PreferenceKeys.EMAILID, "");
        String databaseLastSync = datasource.getUserTimestamp(emailID, "Distributors");
        // A last sync of 0 means the distributors were never synced.
        long lastSyncTime = databaseLastSync == "" ? 0L : Long.parseLong(databaseLastSync);

        boolean isDbExist = true;
        if (distributorList.isEmpty()) {
            isDbExist = false;
        }

        // && binds tighter than ||, so this reads as (after the daily cut-off and not yet synced
        // today) or no local rows. An empty local table always forces a network fetch, whatever
        // the time of day or last sync.
        if (DBManager.isAfter1SameDay(endCalendar.getTimeInMillis())
                && !DBManager.isSameDay(lastSyncTime)
                || !isDbExist) {
            Call<MyResponse<ArrayList<Distributor>>> call = AnalyticsLogger.getDistributorList(sId);
            call.enqueue(new DistributorCallback(datasource,  handler,
                     sId, databaseLastSync, preferences, endCalendar, position, isDbExist, context));
            return call;
        } else {

            // Served from the local table: the handler gets what=1 with the list under "distlist"
            // and the caller's position echoed back, and no Call is returned.
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putSerializable("distlist", distributorList);
            bundle.putInt("position", position);
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
        }
        return null;
    }

    public static String getDistributorOrderUrl() {
        return DISTRIBUTOR_ORDER_URL;
    }

    public static String getDistributorPaymentUrl() {
        return DISTRIBUTOR_PAYMENT_URL;
    }

    public static String getDistributorReturnUrl() {
        return DISTRIBUTOR_RETURN_URL;
    }

    public static Call getDistributorSkuService(Context context, SingleRequest singleRequest) {

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Calendar endCalendar = Calendar.getInstance();
        dataSource = AppHelpers.createDataSource(context);

        DataStoreManager preferences =
                DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        String emailID = preferences.getString(PreferenceKeys.EMAILID, "");
        String pagerank;
        // The stored DistributorSKU timestamp is sent only when the caller is the
        // DistributorSKUService. Every other caller passes an empty value.
        if (context instanceof DistributorSKUService) {
            pagerank = dataSource.getUserTimestamp(emailID, "DistributorSKU");
        } else {
            pagerank = "";
        }
        try {
            // Always requests page 1.
            Call call = AnalyticsLogger.getDistributorSkus(1, singleRequest);
            call.enqueue(new DistributorSkuCallback(context, pagerank,  emailID, endCalendar));
            return call;
        } catch (Exception e) {
            // The context must implement DataNotifier here as well, or this cast throws inside the
            // catch.
            DataNotifier d = (DataNotifier) context;
            new ResponseRouter(context, null, "listpasser", "list", d, null, null, null, 0).notifyResult();
        }
        return null;
    }
}
