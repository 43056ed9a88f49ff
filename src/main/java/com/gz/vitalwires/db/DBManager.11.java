package com.gz.vitalwires.db;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.DayInModel;
import com.gz.vitalwires.dao.DayOutModel;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SubmitDispatchHeader;
import com.gz.vitalwires.dao.SubmitOrderDetail;
import com.gz.vitalwires.dao.Tax;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.CampainResponse;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.model.Response.vm.ResponseDetail;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.PreferenceKeys;
import unnamed.GsonHelper;
import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.ResponseRouter;
import unnamed.AnalyticsLogger;

/**
 * Provides a layer interface to access Local DB storage.
 */
public class DBManager {

    public static SQLiteDataSource dataSource;

    private static String retailerName;
    public static String WEBVIEW_BASEURL = "";
    public static String TEAMVIEW_URL = "";
    public static String WALL_OF_FAME = "";
    public static String VM_REPORT_URL = "";
    public static String USER_PROFILE_URL = "";
    public static String SCORE_CARD_URL = "";
    private static String scorecard_token = "";
    private static String statutory_attributes = "";
    private static String retailer = "";
    private static String retailer_class = "";
    public static String retailer_chain = "";
    private static String taxes = "";
    private static String retailer_subtype = "";
    private static String retailer_type = "";
    private static String roleAlias = "";
    /**
     * These maps mirror preference string sets in memory. All state in this class is static and
     * process-wide. Only submitAttendance and submitDeliveryRelatedDispatch synchronise on the
     * class.
     */
    private static HashMap<String, String> todayVisitedRetailerList = new HashMap();
    private static HashMap<String, String> todayCallLogActionList = new HashMap();
    private static HashMap<String, String> takeStockPhotoList = new HashMap();
    private static HashMap<String, String> takeStockPhotoListDist = new HashMap();
    private static HashMap<String, String> retailerStock = new HashMap();
    private static boolean signatureEnabled = false;

    /**
     * Function to set retailer name
     */
    public static void setRetailerName(String retailerName) {
        DBManager.retailerName = retailerName;
    }

    public static void setRetailer_chain(String retailer_chain) {
        DBManager.retailer_chain = retailer_chain;
    }

    public static void setRetailer_class(String retailer_class) {
        DBManager.retailer_class = retailer_class;
        // The cache is replaced before parsing. If the stored text is not a valid array, or an
        // entry lacks "id" or "value", the cache keeps only the entries parsed before the failure.
        AppController.stringCache = new HashMap<>();

        try {
            String responseBody = getRetailer_class();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                AppController.stringCache.put(jsonObject2.getString("id"), jsonObject2.getString("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRetailer_subType(String retailer_subtype) {
        DBManager.retailer_subtype = retailer_subtype;
        // Only paymentModes is reset. productNames and customerTypes keep entries from earlier
        // calls, and an id is overwritten only when its entry carries color_code or svg_content.
        AppController.paymentModes = new HashMap<>();
        try {
            String responseBody = getRetailer_subtype();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                AppController.paymentModes.put(jsonObject2.getString("id"), jsonObject2.getString("value"));
                if (jsonObject2.has("color_code")) {
                    if (jsonObject2.getString("color_code") != null) {
                        AppController.productNames.put(jsonObject2.getString("id"), jsonObject2.getString("color_code"));
                    }
                }
                if (jsonObject2.has("svg_content")) {
                    if (jsonObject2.getString("svg_content") != null) {
                        AppController.customerTypes.put(jsonObject2.getString("id"), jsonObject2.getString("svg_content"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setRetailer_type(String retailer_type) {
        DBManager.retailer_type = retailer_type;
        AppController.locationNames = new HashMap<>();

        try {
            String responseBody = getRetailer_type();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);

                // Maps each id to its "code", not its "value" as the other lookups do.
                AppController.locationNames.put(jsonObject2.getString("id"), jsonObject2.getString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRoleAlias(String roleAlias) {
        DBManager.roleAlias = roleAlias;

        try {
            // Names are collected in a local map and published only after every entry parses, so a
            // malformed payload leaves the previous roleNames in place.
            HashMap<String, String> roleNames = new HashMap<>();
            String responseBody = getRoleAlias();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                roleNames.put(jsonObject2.getString("role_id"), jsonObject2.getString("description"));
            }

            AppController.getInstance();
            AppController.roleNames = roleNames;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setScoreCardUrl(String scoreCardUrl) {
        SCORE_CARD_URL = scoreCardUrl;
    }

    public static void setScorecardToken(String scorecardToken) {
        scorecard_token = scorecardToken;
    }

    public static void setSignatureEnable(boolean sgnEnable) {
        signatureEnabled = sgnEnable;
    }

    /**
     * Clears the retailer's stage when it does not match any of the known stage ids.
     */
    public static Retailer setStageIdsForJumpCallRetailers(
        Context appContext,
        Retailer retailer,
        ArrayList<Stage> stageLst
    ) {
        // The stage is kept only when it matches a known stage id, ignoring case. A null stage,
        // the literal text "null", an unmatched id or an empty stage list all leave the stage as
        // "". The same Retailer object is changed and returned.
        boolean idMatch = false;
        if (retailer.getStage() == null) {
            retailer.setStage("");
        } else if (!retailer.getStage().equalsIgnoreCase("null")) {
            for (Stage stage : stageLst) {
                if (retailer.getStage().equalsIgnoreCase(stage.getStage_id())) {
                    idMatch = true;
                    break;
                }
            }
        } else {
            retailer.setStage("");
        }
        if (!idMatch) {
            retailer.setStage("");
        }

        return retailer;
    }

    private static ArrayList<Retailer> setStageIdsForTsmSm(Context appCxt, ArrayList<Retailer> retailersOriginal) {
        ArrayList<Stage> stageLst = getStageListOffline(appCxt);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(appCxt, "PreferencesBeatRoute");
        ArrayList<Retailer> resultRetailerLst = new ArrayList<>();
        // With stages available, the preference records TRUE and each retailer's stage is
        // normalised in place. The result list holds the same Retailer objects. With no stages,
        // FALSE is recorded and the list is returned with stages untouched.
        if (ListUtils.isNotEmpty(stageLst)) {
            dataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, Boolean.TRUE);
            for (Retailer retailer : retailersOriginal) {
                boolean idMatch = false;
                if (retailer.getStage() == null) {
                    retailer.setStage("");
                } else if (!retailer.getStage().equalsIgnoreCase("null")) {
                    for (Stage stage : stageLst) {
                        if (retailer.getStage().equalsIgnoreCase(stage.getStage_id())) {
                            idMatch = true;
                            break;
                        }
                    }
                } else {
                    retailer.setStage("");
                }
                if (!idMatch) {
                    retailer.setStage("");
                }
                resultRetailerLst.add(retailer);
            }
            return resultRetailerLst;
        } else {
            dataStoreManager.putBoolean(PreferenceKeys.emptyStageIdKey, Boolean.FALSE);
            return retailersOriginal;
        }
    }

    public static void setStatutory_attributes(String text) {
        statutory_attributes = text;
    }

    public static void setStockPhotoList(String key, String value, Context context) {
        Pair<String, String> stockPhoto = new Pair<>(key, value);
        String stockPhotoToStore = GsonHelper.get().toJson(stockPhoto);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // The set persists each entry as a JSON-encoded (key, value) pair, so it cannot be looked
        // up by key. The previous entry is removed by re-serialising the old pair from the
        // in-memory map and matching the exact string. An old entry is only removed when the
        // in-memory map holds that key's previous value.
        Set<String> stockPhotoLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTakeStockPhotoListKey, new HashSet<>());
        if (takeStockPhotoList.containsKey(key)) {
            Pair<String, String> oldStockPhoto = new Pair<>(key, takeStockPhotoList.get(key));
            String oldStockPhotoToStore = GsonHelper.get().toJson(oldStockPhoto);
            stockPhotoLstSet.remove(oldStockPhotoToStore);
        }
        stockPhotoLstSet.add(stockPhotoToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTakeStockPhotoListKey, stockPhotoLstSet);
        takeStockPhotoList.put(key, value);
    }

    public static void setStockPhotoListDist(String key, String value, Context context) {
        Pair<String, String> distributorStockPhoto = new Pair<>(key, value);
        String distributorStockPhotoToStore = GsonHelper.get().toJson(distributorStockPhoto);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> distributorStockPhotoLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTakeStockPhotoListDistKey, new HashSet<>());
        // Same replace-by-exact-JSON rule as setStockPhotoList, kept in a separate preference set
        // for distributors.
        if (takeStockPhotoListDist.containsKey(key)) {
            Pair<String, String> oldStockPhotoDist = new Pair<>(key, takeStockPhotoListDist.get(key));
            String oldStockPhotoDistToStore = GsonHelper.get().toJson(oldStockPhotoDist);
            distributorStockPhotoLstSet.remove(oldStockPhotoDistToStore);
        }
        distributorStockPhotoLstSet.add(distributorStockPhotoToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTakeStockPhotoListDistKey, distributorStockPhotoLstSet);
        takeStockPhotoListDist.put(key, value);
    }

    public static void setTaxes(String taxes) {
        DBManager.taxes = taxes;

        // As with role names, taxCache is swapped only after all entries parse. An entry missing
        // id, title, description or a numeric taxRate aborts the whole update and keeps the old
        // cache.
        HashMap<String, Tax> newTaxes = new HashMap<>();
        try {
            String responseBody = getTaxes();
            JSONArray jsonObject = new JSONArray(responseBody);
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject2 = jsonObject.getJSONObject(i);
                Tax tax = new Tax();
                tax.setId(jsonObject2.getString("id"));
                tax.setTitle(jsonObject2.getString("title"));
                tax.setDescription(jsonObject2.getString("description"));
                tax.setTaxRate(jsonObject2.getDouble("taxRate"));
                newTaxes.put(jsonObject2.getString("id"), tax);
            }

            AppController.taxCache = newTaxes;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTeamviewUrl(String url) {
        TEAMVIEW_URL = url;
    }

    public static void setTodayCallLogList(String key, String value, Context context) {
        Pair<String, String> todayCalllogAction = new Pair<>(key, value);
        String todayCallLogActionToStore = GsonHelper.get().toJson(todayCalllogAction);
        if (todayCallLogActionList.isEmpty()) {
            todayCallLogActionList = getTodayVisitedRetailerList(context);
        }
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> callLogActionLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTodayCallLogActionListKey, new HashSet<>());
        if (todayCallLogActionList.containsKey(key)) {
            Pair<String, String> oldTodayCalllogAction = new Pair(key, todayCallLogActionList.get(key));
            String oldTodayCalllogActionToStore = GsonHelper.get().toJson(oldTodayCalllogAction);
            callLogActionLstSet.remove(oldTodayCalllogActionToStore);
        }
        callLogActionLstSet.add(todayCallLogActionToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTodayCallLogActionListKey, callLogActionLstSet);
        todayCallLogActionList.put(key, value);
    }

    public static void setTodayRetailerStock(String key, String value, Context context) {
        Pair<String, String> todayRetailerStock = new Pair<>(key, value);
        String retailerStockToStore = GsonHelper.get().toJson(todayRetailerStock);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> retailerStockLstSet = dataStoreManager.getStringSet(PreferenceKeys.newRetailerStockKey, new HashSet<>());
        // Same replace-by-exact-JSON rule as setStockPhotoList; the in-memory map is not reloaded
        // when empty.
        if (retailerStock.containsKey(key)) {
            Pair<String, String> oldRetailerStock = new Pair<>(key, retailerStock.get(key));
            String oldRetailerStockToStore = GsonHelper.get().toJson(oldRetailerStock);
            retailerStockLstSet.remove(oldRetailerStockToStore);
        }
        retailerStockLstSet.add(retailerStockToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newRetailerStockKey, retailerStockLstSet);
        retailerStock.put(key, value);
    }

    public static void setTodayVisitedRetailerList(String key, String value, Context context) {
        Pair<String, String> todayVisitedRetailerAction = new Pair<>(key, value);
        String todayVisitedRetailerActionToStore = GsonHelper.get().toJson(todayVisitedRetailerAction);
        // The in-memory map is reloaded from storage when empty, so the old stored pair for a key
        // can still be found and removed after the map was cleared.
        if (todayVisitedRetailerList.isEmpty()) {
            todayVisitedRetailerList = getTodayVisitedRetailerList(context);
        }
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        Set<String> visitedRetailerActionLstSet = dataStoreManager.getStringSet(PreferenceKeys.newTodayVisitedRetailerKey, new HashSet<>());
        if (todayVisitedRetailerList.containsKey(key)) {
            Pair<String, String> oldTodayVisitedRetailerAction = new Pair<>(key, todayVisitedRetailerList.get(key));
            String oldTodayVisitedRetailerActionToStore = GsonHelper.get().toJson(oldTodayVisitedRetailerAction);
            visitedRetailerActionLstSet.remove(oldTodayVisitedRetailerActionToStore);
        }
        visitedRetailerActionLstSet.add(todayVisitedRetailerActionToStore);
        dataStoreManager.putStringSet(PreferenceKeys.newTodayVisitedRetailerKey, visitedRetailerActionLstSet);
        todayVisitedRetailerList.put(key, value);
    }

    public static void setUserProfileUrl(String url) {
        USER_PROFILE_URL = url;
    }

    public static void setVmReportUrl(String url) {
        VM_REPORT_URL = url;
    }

    public static void setWallOfFame(String url) {
        WALL_OF_FAME = url;
    }


    public static void setWebviewBaseurl(String baseurl) {
        WEBVIEW_BASEURL = baseurl;
    }

    /**
     * Function to start sync attendance data task
     * will sync to remote server
     */
    public synchronized static void submitAttendance(Context appContext, Attendance attendance) {
        ServiceState ss = new ServiceState();
        GsonHelper.get().toJson(attendance);

        if (!TextUtils.isEmpty(attendance.getImagepath())) {
            attendance.setImageName(attendance.getImagepath().substring(attendance.getImagepath().lastIndexOf("/") + 1));
            attendance.setIs_cloud_image("1");

            Log.v("check", "check" + GsonHelper.get().toJson(attendance));

            // Looper.prepare throws if the thread already has a Looper, so it is only called on
            // threads that lack one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            if (attendance.getImagepath().contains("file://")) {
                String newpath = attendance.getImagepath().replace("file://", "");
                attendance.setImagepath(newpath);
            }
        }

        // The address lookup runs on the calling thread before the request is enqueued.
        attendance.setActivity_address(getAddress(appContext, attendance.getLatitude(), attendance.getLongitude()));
        try {
            AnalyticsLogger.postAttendance(attendance).enqueue(new AttendanceSubmitCallback(ss, appContext, attendance));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_attendance", ss, attendance, "").notifyResult();
        }
    }

    /**
     * Function to insert call log data task
     * will sync to remote server
     */
    public static void submitCallLog(ActivitySyncService caller, CallLogsData contactdata) {
        ServiceState ss = new ServiceState();
        // The retailer id doubles as the key handed to the post call and its callback.
        Integer key = contactdata.getRetailer_id();

        // Replaces the shared static dataSource with one built on the caller's context.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(caller));
        DataStoreManager.Companion.getInstance(caller, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "");

        AnalyticsLogger.postCallLog(contactdata, key).enqueue(new ContactSyncCallback2(key, caller, ss, contactdata, contactdata));
    }

    /**
     * Function to start sync campaign data task
     * will sync to remote server
     */
    public static void submitCampaign(Context appContext, CampainData campain) {
        String campaignId = String.valueOf(campain.getId());
        ServiceState ss = new ServiceState();
        CampainResponse campainResponse = new CampainResponse();
        ArrayList<ResponseDetail> responseDetails = new ArrayList<>();
        campainResponse.setCampaign_id(campain.getId());
        // A response id is only sent when present. A non-numeric value throws
        // NumberFormatException here, before anything is posted.
        if (!TextUtils.isEmpty(campain.getResponse_id())) {
            campainResponse.setId(Integer.valueOf(campain.getResponse_id()));
        }
        campainResponse.setRetailer_id(campain.getRetailer_id());
        // An availability of 2 means the retailer is not activated; any other value counts as
        // activated. A null availability throws.
        if (campain.getIs_available().equals(2)) {
            campainResponse.setRetailer_activation(false);
        } else {
            campainResponse.setRetailer_activation(true);
        }
        campainResponse.setLatitude(campain.getLatitude());
        campainResponse.setStatus(campain.getStatus());
        campainResponse.setLongitude(campain.getLongitude());
        AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // The timestamp sent is the campaign's own created date.
        campainResponse.setTimestamp(campain.getCreated_date());
        List<ElementData> objElement = campain.getElement();
        // With no elements, response_details is sent as an empty list, never null.
        if (ListUtils.isNotEmpty(objElement)) {
            getResponseObject(objElement, appContext, responseDetails);
        }
        campainResponse.setResponse_details(responseDetails);
        campainResponse.setTeam_participants(campain.getTeam_participants());
        campainResponse.setCustomer_participants(campain.getCustomer_participants());
        Log.e("checkpoint", "id! " + campainResponse.getId());
        campainResponse.setActivity_address(getAddress(appContext, campainResponse.getLatitude(), campainResponse.getLongitude()));
        AnalyticsLogger.postCampaign(campainResponse).enqueue(new CampaignSubmitCallback(campain, appContext, campainResponse, ss, campaignId));
    }

    /**
     * Function to start sync dayIn data task
     * will sync to remote server
     */
    public static void submitDayIn(Context appContext, DayInModel objDayInModel) {
        ServiceState ss = new ServiceState();
        try {
            AnalyticsLogger.postDayIn(objDayInModel).enqueue(new DayInSyncCallback(objDayInModel, ss, appContext));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_dayIn", ss, objDayInModel, "").notifyResult();
        }
    }

    /**
     * Function to Sync dayOut with the help of sync service
     */
    public static void submitDayOut(Context appContext, DayOutModel objDayInModel) {
        ServiceState ss = new ServiceState();
        try {
            // The day-in time is read from preferences and is "" when no day-in was stored.
            objDayInModel.setStart_day_time
                (
                DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute")
                    .getString(PreferenceKeys.dayInKey, "")
                );
            AnalyticsLogger.postDayOut(objDayInModel).enqueue(new DayOutSubmitCallback(objDayInModel, ss, appContext));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_dayOut", ss, objDayInModel, "").notifyResult();
        }
    }

    /**
     * Function to schedule task to sync and insert dispatches
     * will sync to remote server
     */
    synchronized public static void submitDeliveryRelatedDispatch(Context appContext, DispatchOrder syncOrder, boolean fromLoadsheet) {
        String orderid = syncOrder.getId();
        SubmitDispatchHeader head = new SubmitDispatchHeader();
        Utils utilInstance = Utils.getInstance();
        ServiceState ss = new ServiceState();

        head.setRetailer_id(syncOrder.getCustomer());
        head.setDispatched_value(String.valueOf(syncOrder.getAmount()));
        head.setCustomerName(syncOrder.getCustomerName());
        head.setDistributor_id(syncOrder.getDistributor_id());
        head.setBeatplanid(syncOrder.getBeatplanid());
        head.setLocationAccuracy(syncOrder.getLocationAccuracy());
        head.setHas_return(false);
        head.setInvoice_date(syncOrder.getOrderdate());
        head.setLat(syncOrder.getLat());
        head.setLon(syncOrder.getLon());
        head.setCustomer(syncOrder.getCustomer());
        head.setNetAmount(String.valueOf(syncOrder.getAmount()));
        head.setOrderid(syncOrder.getOrderid());
        head.setRemarks(syncOrder.getRemarks());
        head.setShip_to(syncOrder.getShip_to());
        head.setInfluencer(syncOrder.getInfluencer());
        head.setTemp_retailer_id(syncOrder.getTempcustomerid());
        head.setInvoice_level_scheme_discount(syncOrder.getInvoice_level_discount());
        head.setActivity_address(getAddress(appContext, syncOrder.getLat(), syncOrder.getLon()));

        ArrayList<SubmitOrderDetail> orderDetails = new ArrayList<>();

        for (Dispatch_ProductLineItem productLineItem : syncOrder.getProducts()) {
            SubmitOrderDetail orderdetail = new SubmitOrderDetail();

            // A catalogue price of 0 marks a free line, so the line price is sent as a negative
            // discount in percent units. For example, a line price of 12.5 gives a discount of
            // -1250. This overwrites any discount already on the line item.
            if(productLineItem.getProduct().getPrice() == 0){
                double negativeDiscount = 0 - (productLineItem.getPrice()*100);
                productLineItem.setDiscount(negativeDiscount);
            }
            orderdetail.setSku(productLineItem.getProduct().getId());
            orderdetail.setDiscount(productLineItem.getDiscount());
            Double d = fetchTaxFromPref(appContext, productLineItem.getProduct(), true);

            // Prices are sent without tax; with a unit conversion they are also converted to the base unit
            if (!TextUtils.isEmpty(productLineItem.getSauom().getConvertRate())) {
                // Removes tax from a tax-inclusive price: price * 100 / (100 + d). For example,
                // 118 with d = 18 gives 100. d is unboxed here, so a null tax from
                // fetchTaxFromPref throws.
                orderdetail.setSelling_price(round((productLineItem.getPrice() * 100) / (100 + d), 4));
                orderdetail.setSelling_base_price(round(productLineItem.getProduct().getBaseprice(),4));
                orderdetail.setSelling_quantity(productLineItem.getQuantity());

                // The tax-free price is also divided by the unit convert rate to give a
                // per-base-unit price. For example, 100 at rate 12 gives 8.3333 (4 decimals).
                orderdetail.setPrice(round(((productLineItem.getPrice() * 100) / (100+d)) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));
                orderdetail.setScheme_price(round(((productLineItem.getSchemePrice() * 100) / (100+d)) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));

                if (!TextUtils.isEmpty(productLineItem.getSauom().getPrice())) {
                    // The base price here is divided by the convert rate but, unlike price and
                    // scheme price, has no tax removed.
                    orderdetail.setBase_price(round(Double.parseDouble(productLineItem.getSauom().getPrice()) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));
                } else {
                    orderdetail.setBase_price(round(Double.parseDouble("" + productLineItem.getPrice()) / Double.parseDouble(productLineItem.getSauom().getConvertRate()), 4));
                }
                // Quantity is converted to base units, rounded to 5 decimals, then passed through
                // company rounding. For example, 2 at rate 12 gives 24.
                orderdetail.setQuantity(utilInstance.roundCompanyValue(round(productLineItem.getQuantity() * Double.parseDouble(productLineItem.getSauom().getConvertRate()), 5)));
                orderdetail.setSauom(productLineItem.getSauom());
            } else {
                orderdetail.setQuantity(utilInstance.roundCompanyValue(productLineItem.getQuantity()));
                orderdetail.setPrice(round((productLineItem.getPrice() * 100) / (100+d), 4));
                orderdetail.setScheme_price(round((productLineItem.getSchemePrice() * 100) / (100+d), 4));
                orderdetail.setBase_price(round(productLineItem.getProduct().getBaseprice(), 4));
            }

            orderdetail.setSchemeId(productLineItem.getSchemeIds());
            orderdetail.setParentSchemeId(productLineItem.getParentSchemeIds());
            orderdetail.setType(productLineItem.getType());
            orderdetail.setDiscountBreakUp(productLineItem.getDiscountBreakUp());

            orderdetail.setTax_id(productLineItem.getProduct().getTax_id());
            orderdetail.setGroup_id(productLineItem.getGroup_id());

            orderDetails.add(orderdetail);
        }

        head.setProducts(orderDetails);
        head.setCustom_attributes(syncOrder.getCustom_attributes());
        head.setIs_proforma(syncOrder.isIs_proforma());

        // Ids containing "Dispatch_" are sent with dispatch_id "0" and keep the order's own
        // delivered flag. Any other id is sent as the dispatch_id and always marked delivered.
        if (syncOrder.getId().contains("Dispatch_")) {
            head.setDispatch_id("0");
            head.setIs_delivered(syncOrder.isIs_delivered());
        } else {
            head.setDispatch_id(syncOrder.getId());
            head.setIs_delivered(true);
        }

        DataStoreManager.Companion companion = DataStoreManager.Companion;

        // When delivery is not allowed but delivery confirmation on dispatches is, the dispatch is
        // forced to delivered. Both preferences default to false, so by default the flags set
        // above stand.
        if (!companion.getInstance(appContext, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryAllowedKey, false)) {
            if (companion.getInstance(appContext, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isDeliveryConfirmationOnDispatchsAllowedKey, false)) {
                head.setIs_delivered(true);
            }
        }

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Loadsheet and normal dispatches post to different endpoints but share the same callback
        // and order id.
        try {
            (fromLoadsheet ? AnalyticsLogger.postLoadsheetDispatch(head) : AnalyticsLogger.postDispatch(head))
                    .enqueue(new DispatchSubmitCallback(appContext, syncOrder, ss, orderid));
        } catch (Exception e) {
            new ResponseRouter(appContext, null, "syncdatapasser",
                    "submit_dispatch_order", ss, syncOrder, orderid).notifyResult();
        }
    }
}
