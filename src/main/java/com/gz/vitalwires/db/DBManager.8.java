package com.gz.vitalwires.db;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Pagination;
import com.gz.vitalwires.dao.DistributorHeader100km;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Tax;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.model.Response.VisitNoteData;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityCallbacks;
import unnamed.AppHelpers;
import unnamed.AnalyticsLogger;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.GsonHelper;
import unnamed.ListCallback;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

/**
 * Static helpers that serve app data from SQLite or preferences, or fetch it over the network.
 * Results reach the caller through a Handler message, a callback interface that the passed context
 * must implement, or a ResponseRouter on failure.
 */
public class DBManager {


    /**
     * Reassigned on every getUpdatedSKUListDist call.
     */
    public static SQLiteDataSource dataSource;


    public static String TEAMVIEW_URL = "";

    public static String USER_PROFILE_URL = "";

    public static String VM_REPORT_URL = "";

    public static String WALL_OF_FAME = "";

    public static String WEBVIEW_BASEURL = "";

    public static boolean hasTimeoutError = false;

    /**
     * This flag is shared by every fetch. Several methods reset it at the start and set it on
     * network-type failures, so concurrent calls overwrite each other's state.
     */
    private static boolean exceptionOnNetworkFetching = false;


    /**
     * The context must implement ActivityCallbacks; the cast runs before any request is made. On
     * success the passed product is updated in place and that same object is sent back.
     */
    public static Call getSkuDetail(final Context context, final Product product) {
        final ActivityCallbacks c = (ActivityCallbacks) context;

        setExceptionOnNetworkFetching(false);

        Call call = AnalyticsLogger.fetchProductDetail(String.valueOf(product.getId()), product.getDistributor_id());
        call.enqueue(new Callback<MyResponse<Product>>() {
            @Override
            public void onResponse(Call<MyResponse<Product>> call, Response<MyResponse<Product>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        Product product_t = response.body().getData();
                        product.setDetail_description(product_t.getDetail_description());
                        product.setCategory(product_t.getCategory());
                        product.setBrand_name(product_t.getBrand_name());
                        product.setSubbrand_name(product_t.getSubbrand_name());
                        product.setSap_id(product_t.getSap_id());
                        product.setPrice(product_t.getPrice());
                        product.setImage(product_t.getImage());
                        product.setCategory(product_t.getCategory());
                        product.setMop(product_t.getMop());
                        product.setTax_id(product_t.getTax_id());
                        c.sendObject(product);
                    } else {
                        MyErrorResponse error = response.body().getData_error();
                        ResponseRouter router = new ResponseRouter(context, error, "objectpasser", "object_passer", product, null);
                        router.handleErrorResponse();
                    }
                } else {
                    ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", product, null);
                    router.handleFailure();
                }
            }

            @Override
            public void onFailure(Call<MyResponse<Product>> call, Throwable t) {
                // Only these connection-level exceptions set the network flag. Every failure is
                // still routed to handleFailure with the original product.
                if (t instanceof SocketTimeoutException
                        || t instanceof UnknownHostException
                        || t instanceof ConnectException || t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);

                }
                ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", product, null);
                router.handleFailure();
            }
        });

        return call;
    }

    /**
     * Reads only from SQLite and returns a new list, so callers may modify it.
     */
    public static ArrayList<Stage> getStageListOffline(Context context) {
        ArrayList<Stage> stageList = new ArrayList<>();
        MySQLiteHelper helper = new MySQLiteHelper(context);

        SQLiteDataSource dataSource1 = SQLiteDataSource.getInstance(helper);
        stageList.addAll(dataSource1.fetchStageList());
        return stageList;
    }

    /**
     * Replies through the handler with what=1 and a "statelist" bundle when cached states are
     * used. A stored timestamp that is not numeric makes parseLong throw.
     */
    public static void getStateList(final Context context, final Handler handler) {
        //currentMillis get the current time, and then find the DATE from millis
        Calendar cal = Calendar.getInstance();
        final ArrayList<StateList> list = new ArrayList<>();
        DataStoreManager pref = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        MySQLiteHelper helper = new MySQLiteHelper(context.getApplicationContext());
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(helper);
        list.addAll(dataSource.selectAllStates());
        // The timestamp is stored per user email under "state_list".
        String timestamp = dataSource.getUserTimestamp(pref.getString(PreferenceKeys.emailIdKey, ""), "state_list");
        long timestamp_long = 0;
        if (!TextUtils.isEmpty(timestamp)) {
            timestamp_long = Long.parseLong(timestamp);
        }

        final boolean isDataPresent = !list.isEmpty();

        // The cache is bypassed when no states are stored, or when the clock is past 00:59 and the
        // last fetch was not today. For example, with cached states and a fetch stamped yesterday,
        // a call at 00:40 still sends the cached list, and a call at 01:05 refetches. An empty
        // timestamp becomes 0, a date that is never today.
        if ((isAfter1SameDay(cal.getTimeInMillis()) && !isSameDay(timestamp_long))
                || !isDataPresent) {

            Call<MyResponse<ArrayList<StateList>>> call = AnalyticsLogger.fetchStateList();
            call.enqueue(
                    new StateListCallback(
                            handler,
                            dataSource,
                            timestamp,
                            pref,
                            cal,
                            isDataPresent,
                            context
                    )
            );
        } else {
            // what=1 tells the handler the bundle holds the cached state list.
            Message msg = handler.obtainMessage();
            Bundle bundle = BundleFactory.createBundle("statelist", list);
            msg.what = 1;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }


    private static String statutory_attributes = "";

    private static String taxes = "";

    /**
     * These maps are static and the getters only add to them. Entries loaded earlier stay in the
     * returned map across calls, and every caller receives the same shared instance.
     */
    private static HashMap<String, String> todayVisitedRetailerList = new HashMap();

    private static HashMap<String, String> todayCallLogActionList = new HashMap();

    private static HashMap<String, String> takeStockPhotoList = new HashMap();

    private static HashMap<String, String> takeStockPhotoListDist = new HashMap();


    private static HashMap<String, String> retailerStock = new HashMap<>();

    private static boolean customerInfoEnable = false;

    private static boolean GPSEnable = false;

    private static boolean signatureEnabled = false;


    private static boolean GEOCodeFetchEnabme = false;
    private static boolean retailerCheckSkip = false;
    private static boolean retailer_call_log = false;



    public static String getStatutory_attributes() {
        return statutory_attributes;
    }

    /**
     * Each stored string is a JSON Pair: the first component becomes the key and the second the
     * value. The set has no defined order, so with duplicate keys whichever entry comes last wins.
     */
    public static HashMap<String, String> getStockPhotoList(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> photoList = appManager.getStringSet(PreferenceKeys.newTakeStockPhotoListKey, new HashSet<String>());
        Pair<String, String> stockpairs;

        for (String stockpair : photoList) {
            stockpairs = new Pair<>("", "");
            Pair pair = GsonHelper.getInstance().fromJson(stockpair, stockpairs.getClass());
            takeStockPhotoList.put((String) pair.component1(), (String) pair.component2());
        }
        return takeStockPhotoList;
    }

    /**
     * Same pair format as getStockPhotoList, but reads the distributor key into its own static
     * map.
     */
    public static HashMap<String, String> getStockPhotoListDist(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> photoList = appManager.getStringSet(PreferenceKeys.newTakeStockPhotoListDistKey, new HashSet<String>());

        for (String stockpair : photoList) {
            Pair pair = GsonHelper.getInstance().fromJson(stockpair, Pair.class);
            takeStockPhotoListDist.put((String) pair.component1(), (String) pair.component2());
        }
        return takeStockPhotoListDist;
    }

    public static String getTaxes() {
        return taxes;
    }

    /**
     * An empty or malformed preference throws inside the try, and the map is returned with
     * whatever was parsed up to that point. An entry missing any field stops the loop there.
     * Duplicate ids keep the last one.
     */
    public static HashMap<String, Tax> getTaxesFromPref(Context context) {
        DataStoreManager pref = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        String taxes = pref.getString(PreferenceKeys.taxesKey, "").toString();
        HashMap<String, Tax> taxes_map = new HashMap<String, Tax>();
        try {
            JSONArray jtaxes = new JSONArray(taxes);
            for (int i = 0; i < jtaxes.length(); i++) {
                JSONObject jtax = jtaxes.getJSONObject(i);
                Tax p = new Tax();
                p.setId(jtax.getString("id"));
                p.setTitle(jtax.getString("title"));
                p.setDescription(jtax.getString("description"));
                p.setTaxRate(jtax.getDouble("taxRate"));
                taxes_map.put(jtax.getString("id"), p);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return taxes_map;
    }

    public static String getTeamviewUrl() {
        return TEAMVIEW_URL;
    }

    public static Call getTodayActivity(final Context context, String userList, String actionList, String startTime) {

        setExceptionOnNetworkFetching(false);

        ArrayList activityList = new ArrayList<>();

        Call call = AnalyticsLogger.fetchTodayActivity(userList, actionList, startTime);

        call.enqueue(new TodayActivityCallback(activityList, context));

        return call;
    }

    public static HashMap<String, String> getTodayCallLogList(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> callLogList = appManager.getStringSet(PreferenceKeys.newTodayCallLogActionListKey, new HashSet<String>());
        for (String callLogstring : callLogList) {
            Pair pair = GsonHelper.getInstance().fromJson(callLogstring, Pair.class);
            todayCallLogActionList.put((String) pair.component1(), (String) pair.component2());
        }
        return todayCallLogActionList;
    }

    public static HashMap<String, String> getTodayRetailerStock(Context context){
        DataStoreManager pref = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        Set<String> set       = pref.getStringSet(PreferenceKeys.newRetailerStockKey,new HashSet<String>());
        for(String data : set){
            Pair pair = GsonHelper.getInstance().fromJson(data,Pair.class);
            retailerStock.put((String) pair.component1(),(String) pair.component2());
        }
        return retailerStock;
    }

    public static HashMap<String, String> getTodayVisitedRetailerList(Context context) {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");

        Set<String> visitedRetailerList = appManager.getStringSet(PreferenceKeys.newTodayVisitedRetailerKey, new HashSet<String>());
        for (String visitedRetailer : visitedRetailerList) {
            Pair pair = GsonHelper.getInstance().fromJson(visitedRetailer, Pair.class);
            todayVisitedRetailerList.put((String) pair.component1(), (String) pair.component2());
        }
        return todayVisitedRetailerList;
    }

    /**
     * Served from SQLite when the topic is stored. In that case the what=1 message is sent
     * synchronously and null is returned, so a null return does not mean failure. Otherwise a
     * network call is returned, and results come back as what=1 for data, 3 for network-type
     * failures and 2 for other failures.
     */
    public static Call getTopicData(final Context context, final String topicID, final Handler handler) {

        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        dataSource.openDatabase();

        TopicData data = dataSource.getTopicData(topicID);

        dataSource.closeDatabase();

        if (data == null) {

            Call call = AnalyticsLogger.fetchTopicData(topicID);

            call.enqueue(new Callback<MyResponse<TopicData>>() {
                @Override
                public void onResponse(Call<MyResponse<TopicData>> call, Response<MyResponse<TopicData>> response) {

                    if (response != null) {

                        if (response.body().isSuccess()) {
                            TopicData data = response.body().getData();
                            // Stored before notifying, so the next call for this topic is answered
                            // locally without a request.
                            insertTopicDataInDb(context, data);
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("topic", data);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        } else {
                            MyErrorResponse error = response.body().getData_error();
                            ResponseRouter router = new ResponseRouter(context, error, handler, null, 2);
                            router.handleErrorResponse();

                        }
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<TopicData>> call, Throwable t) {
                    int what;
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        // Both failure branches set the flag, and only the what code differs.
                        setExceptionOnNetworkFetching(true);
                        what = 3;

                    } else {
                        setExceptionOnNetworkFetching(true);
                        what = 2;
                    }
                    ResponseRouter router = new ResponseRouter(context, null, handler, null, what);

                    router.handleFailure();
                }
            });
            return call;
        } else {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();

            bundle.putSerializable("topic", data);
            msg.setData(bundle);
            msg.what = 1;
            handler.sendMessage(msg);
        }

        return null;
    }

    public static Call getTourVisitView(final Context context, String visitViewId, final Handler h) {
        setExceptionOnNetworkFetching(false);

        Call call = AnalyticsLogger.fetchTourVisitView(visitViewId);

        call.enqueue(new TourVisitViewCallback(h, context));

        return call;

    }

    public static Call getTsmReportDetails(Context context, final Fragment frag, String regionId, String time) {
        ArrayList lists = new ArrayList<>();

        Call call = AnalyticsLogger.fetchTsmReport(regionId, time);

        call.enqueue(new TsmReportCallback(frag, lists));

        return call;
    }

    public static void getUpdatedSKUListDist(final Context context,
                                             final SingleRequest singleRequest,
                                             final String listCompareKey,
                                             Boolean isTimeMatter) {

        //if the stored distributor sku list belongs to this user and is complete,
        //fetch only the changes since its last fetch date, else fetch the full list

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        //currentMillis get the current time, and then find the DATE from millis
        Calendar cal = Calendar.getInstance();
        //get users last fetched date
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        String lastUserName = appManager.getString(PreferenceKeys.emailIdKey, "");
        boolean isUserMatching = false, isDataPresent = false;
        // The context must implement DataNotifier; the cast happens before any lookup.
        DataNotifier dataNotifier = (DataNotifier) context;

        dataSource = AppHelpers.createDataSource(context);

        String lastFetchedDate = dataSource.getUserTimestamp(lastUserName, "RetailerSKU");

        String dateToSend = "";

        // A delta fetch needs a stored timestamp and a stored RetailerSKU owner equal to the
        // current email. When isTimeMatter is false, dateToSend stays empty even then.
        // isTimeMatter is unboxed here, so a null value throws.
        if (!TextUtils.isEmpty(lastFetchedDate) && dataSource.getUserID("RetailerSKU").equals(lastUserName)) {
            isUserMatching = true;
            if (isTimeMatter) {
                dateToSend = Utils.getInstance().formatDateTime(Long.parseLong(lastFetchedDate));
            }
        }

        // The stored list counts as complete only when the local SKU count reaches the server's
        // paginated total. For example, 480 stored out of 500 forces a full fetch even for the
        // same user.
        if (dataSource.getManagerSKUTotalCountInDB() < dataSource.getPaginationTotalCount("RetailerSKU")) {
            isDataPresent = false;
        } else {
            isDataPresent = true;
        }

        if (!isUserMatching || !isDataPresent) {
            getSKUListDistributor(context, singleRequest, listCompareKey);

        } else {
            try {
                Call call = AnalyticsLogger.fetchSkuList(singleRequest, dateToSend);

                call.enqueue(new UpdatedSkuListCallback(lastFetchedDate, lastUserName, cal, dataNotifier, context));
            } catch (Exception ex) {
                ArrayList skuList = new ArrayList<>();
                ResponseRouter router
                        = new ResponseRouter(context,
                        null, "listpasser", "list", dataNotifier, null,
                        null, skuList, 0);
                router.handleFailure();
            }

        }
    }

    public static String getUserProfileUrl() {
        return USER_PROFILE_URL;
    }

    public static Call getVisitNoteDetail(final Context context, int noteId) {
        try {

            Call call = AnalyticsLogger.fetchVisitNoteDetail(noteId);

            call.enqueue(new Callback<MyResponse<VisitNote>>() {
                @Override
                public void onResponse(Call<MyResponse<VisitNote>> call, Response<MyResponse<VisitNote>> response) {

                    // The context must implement ActivityCallbacks on success. Error paths route
                    // an empty VisitNote instead.
                    if (response.body().isSuccess()) {
                        VisitNote object = response.body().getData();
                        ActivityCallbacks c = (ActivityCallbacks) context;
                        c.sendObject(object);
                    } else {
                        MyErrorResponse error = response.body().getData_error();
                        VisitNote defaultObject = new VisitNote();
                        ResponseRouter router = new ResponseRouter(context, error, "objectpasser", "object_passer", defaultObject, error.getMessage());
                        router.handleErrorResponse();
                    }

                }

                @Override
                public void onFailure(Call<MyResponse<VisitNote>> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {

                        VisitNote defaultObject = new VisitNote();
                        ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", defaultObject, null);

                        router.handleFailure();


                    } else {
                        VisitNote defaultObject = new VisitNote();
                        ResponseRouter router = new ResponseRouter(context, null, "objectpasser", "object_passer", defaultObject, null);
                        router.handleFailure();

                    }
                }
            });
            return call;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The context must implement ListCallback. A null response or body returns without notifying
     * anyone.
     */
    public static Call getVisitNotes(final Context context, int offset, int fetchLength) {

        setExceptionOnNetworkFetching(false);
        try {

            Call call = AnalyticsLogger.fetchVisitNotes(offset,fetchLength,20);

            call.enqueue(new Callback<MyResponse<ArrayList<VisitNoteData>>>() {
                @Override
                public void onResponse(Call<MyResponse<ArrayList<VisitNoteData>>> call, Response<MyResponse<ArrayList<VisitNoteData>>> response) {
                    if (response == null || response.body() == null) return;
                    if (response.body().isSuccess()) {

                        ArrayList<VisitNoteData> list = response.body().getData();
                        Pagination p = response.body().getPagination();
                        ListCallback callback = (ListCallback) context;
                        callback.onListReceived(list, p);
                    } else {
                        MyErrorResponse error = response.body().getData_error();
                        ArrayList<VisitNoteData> voidList = new ArrayList<>();
                        Pagination p = new Pagination();
                        ResponseRouter router = new ResponseRouter(context, error, "listobjectpasser", "list_with_object", voidList, p);
                        router.handleErrorResponse();
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<ArrayList<VisitNoteData>>> call, Throwable t) {
                    if (t instanceof SocketTimeoutException
                            || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        ArrayList<VisitNoteData> voidList = new ArrayList<>();
                        setExceptionOnNetworkFetching(true);


                        Pagination p = new Pagination();
                        // Network-type failures use the "list_with_object_low_net" tag so they can
                        // be told apart from other failures.
                        ResponseRouter router = new ResponseRouter(context, null, "listobjectpasser", "list_with_object_low_net", voidList, p);
                        router.handleFailure();


                    } else {
                        ArrayList<VisitNoteData> voidList = new ArrayList<>();
                        Pagination p = new Pagination();
                        ResponseRouter router = new ResponseRouter(context, null, "listobjectpasser", "list_with_object", voidList, p);
                        router.handleFailure();
                    }
                }
            });
            return call;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;

        }

    }

    public static String getVmReportUrl() {
        return VM_REPORT_URL;
    }

    public static String getWallOfFame() {
        return WALL_OF_FAME;
    }

    public static String getWebviewBaseurl() {
        return WEBVIEW_BASEURL;
    }

    /**
     * Clears both the network flag and the timeout flag before the request, so they only reflect
     * this fetch.
     */
    public static Call getlabelsforRetailer(final Context context, String retailerId, final Handler h) {

        setExceptionOnNetworkFetching(false);
        hasTimeoutError = false;
        Call call = AnalyticsLogger.fetchLabelsForRetailer(retailerId);

        call.enqueue(new RetailerLabelsCallback(h, context));
        return call;
    }


    /**
     * Keeps the stored category list only when it belongs to the logged-in user, and appends data
     * if its id is not already present. Otherwise it replaces the list with this single item and
     * records the user as owner. The date is updated only when something is written.
     */
    private static void insertCategoryInPref(Context context, ValvoFenCategoryData data) {

        ArrayList<ValvoFenCategoryData> catData = new ArrayList<>();
        DataStoreManager appManager = DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute");
        // compareTo returning 0 here is plain string equality with the logged-in user id.
        if (!appManager.getString(PreferenceKeys.learnAndDemoCategoryNewKey, "").isEmpty()
                && !appManager.getString(PreferenceKeys.categoryIdNewKey, "").isEmpty()
                && appManager.getString(PreferenceKeys.categoryIdNewKey, "").compareTo
                (appManager.getString(PreferenceKeys.loggedInUserIdKey, "")) == 0) {
            boolean fresh = true;
            String json = appManager.getString(PreferenceKeys.learnAndDemoCategoryNewKey, "");
            Type type = new TypeToken<List<ValvoFenCategoryData>>() {
            }.getType();
            // The TypeToken describes a List, so the cast to ArrayList depends on Gson choosing
            // ArrayList for List.
            catData = (ArrayList<ValvoFenCategoryData>) GsonHelper.getInstance().fromJson(json, type);
            for (ValvoFenCategoryData obj : catData) {
                if (obj.getId().equals(data.getId())) {
                    fresh = false;
                    break;
                }
            }

            if (fresh) {
                catData.add(data);
                appManager.putString(PreferenceKeys.learnAndDemoCategoryNewKey, GsonHelper.getInstance().toJson(catData));
                appManager.putLong(PreferenceKeys.categoryDateKey, System.currentTimeMillis());
            }

        } else {
            catData.add(data);
            appManager.putLong(PreferenceKeys.categoryDateKey, System.currentTimeMillis());
            appManager.putString(PreferenceKeys.categoryIdNewKey, appManager.getString(PreferenceKeys.loggedInUserIdKey, ""));
            appManager.putString(PreferenceKeys.learnAndDemoCategoryNewKey, GsonHelper.getInstance().toJson(catData));
        }


    }

    private static void insertTopicDataInDb(Context context, TopicData topic) {
        ArrayList<TopicData> data = new ArrayList<>();
        data.add(topic);
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        dataSource.openDatabase();

        dataSource.insertTopicData(data);

        dataSource.insertContentData(topic.getContents());

        dataSource.closeDatabase();
    }

    /**
     * True only when fetchedTime falls on today's date and its hour is 1 or later. getStateList
     * passes the current time, so there it only checks whether the clock is past 00:59: 00:45
     * gives false, 01:00 gives true.
     */
    public static boolean isAfter1SameDay(long fetchedTime) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(fetchedTime);

        boolean sameDay = (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) &&
                (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
        boolean afterOneHour = (cal.get(Calendar.HOUR_OF_DAY) >= 1);

        return (sameDay && afterOneHour);
    }

    /**
     * 7,200,000 ms is 2 hours. For example, a last check at 10:00 gives true from 12:00 onward.
     */
    public static boolean isAfter2Hour(long lastCheckedTime) {
        return (System.currentTimeMillis() >= (lastCheckedTime + 7200000));
    }

    public static boolean isCustomerInfoEnable() {
        return customerInfoEnable;
    }

    public static boolean isExceptionOnNetworkFetching() {
        return exceptionOnNetworkFetching;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Inverted: forcing is reported when GPSEnable is false.
     */
    public static boolean isForceToEnableGPS() {
        return !(GPSEnable);
    }

    public static boolean isGEOCodeFetchEnabme() {
        return GEOCodeFetchEnabme;
    }

    /**
     * Defaults to connected. It reports false only when a non-null context yields no active
     * network; a null context or any exception leaves it true.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean isConnected = true; // Initial Value
        try {
            if (context != null) {
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork == null)
                    isConnected = false;
            }

        } catch (Exception e) {
        }

        return isConnected;

    }

    /**
     * The whole string must match, so "" and "12." give false and "-12" and "3.5" give true. A
     * null argument throws.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(.\\d+)?");  //match a number with optional '-' and decimal.
    }


    public static boolean isRetailerCheckSkip() {
        return retailerCheckSkip;
    }

    /**
     * Re-reads the flag from preferences on every call and caches it in the field.
     */
    public static boolean isRetailer_call_log() {
        DataStoreManager appManager = DataStoreManager.Companion.getStore(getCurrentActivity(), "PreferencesBeatRoute");

        retailer_call_log = appManager.getBoolean(PreferenceKeys.retailerCallLogKey, false);
        return retailer_call_log;
    }

    /**
     * Compares year and day of year in the default time zone. A time of 0 falls in 1970, so it
     * never counts as today.
     */
    public static boolean isSameDay(long fetchedTime) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(fetchedTime);

        boolean sameDay = (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) &&
                (now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));

        return sameDay;
    }

    public static boolean isSignatureEnabled() {
        return signatureEnabled;
    }

    /**
     * The search radius is always "100", sent as a string. If building or enqueueing the request
     * throws, an empty "distributorList" bundle is routed with what=2 and null is returned.
     */
    public static Call load100KMDistributorList(final Context context, String currentLocationLat, String currentLocationLon, final Handler handler) {
        hasTimeoutError = false;
        DistributorHeader100km header = new DistributorHeader100km();
        header.setId(AppController.getUserId());
        header.setDistance("100");
        header.setLatitude(currentLocationLat);
        header.setLongitude(currentLocationLon);
        final ArrayList list = new ArrayList<>();
        try {
            Call call = AnalyticsLogger.fetchDistributorList100km(header);
            call.enqueue(new DistributorListCallback(handler, list, context));
            return call;
        } catch (Exception route_number) {
            Bundle bundle = BundleFactory.createBundle("distributorList", list);
            ResponseRouter responseRouter = new ResponseRouter(context, null, handler, bundle, 2);
            responseRouter.handleFailure();
        }
        return null;

    }


}
