package com.gz.vitalwires.db;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.HistoryFilterReq;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.model.Response.vm.ResponseDetail;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.StatuoryField_Retailer_Params;
import com.gz.vitalwires.utils.Utils;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AnalyticsLogger;
import unnamed.AppHelpers;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.ListCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

/**
 * All state here is static and shared across callers and threads.
 */
public class DBManager {

    /**
     * This is replaced on every contact lookup with a freshly created data source.
     */
    public static SQLiteDataSource dataSource;
    private static String retailerId;
    private static String retailerName;
    static String retailerEdit = "";
    private static String retailerCreate = "";
    private static String retailerImagePath="";
    private static String retailer ="";
    private static String mobilePatteren="";

    /**
     * Get Elements Data from the Response Model
     *
     * @param parsedNode         List<ElementData>
     * @param c                  a Context
     * @param generatedResponses List<ResponseDetail>
     */
    public static void getResponseObject(List<ElementData> parsedNode, Context c, List<ResponseDetail> generatedResponses) {

        for (ElementData elementData : parsedNode) {
            ResponseDetail rd = new ResponseDetail();
            String name = elementData.getName();
            Integer id = elementData.getId();
            String value = elementData.getResponse();
            String ref = elementData.getRef_id();
            String spot = elementData.getSpot_value();

            rd.setAnswer(value);
            // For input types 12, 6, 9 and 13, getResponse() must not be null, since contains() is
            // called on it. For type 12 with a "/files" or "/video" path, the answer becomes the
            // bare file name and the full path is kept separately.
            if (elementData.getQuestion_input_type() != null && elementData.getQuestion_input_type() == 12 && (value.contains("/files") || value.contains("/video"))) {

                rd.setAnswer(new File(value).getName());

                rd.setPath(value);
                rd.setQuestion_input_type(elementData.getQuestion_input_type());
            } else if (elementData.getQuestion_input_type() != null && (elementData.getQuestion_input_type() == 6 || elementData.getQuestion_input_type() == 9) && (value.contains("/storage")||value.contains("com.gz.vitalwires/files"))) {
                // Keeps the last path segment, e.g. "/storage/emulated/0/pics/a.jpg" gives
                // "a.jpg".
                rd.setAnswer(value.substring(value.lastIndexOf("/") + 1));

                rd.setPath(value);
                rd.setQuestion_input_type(elementData.getQuestion_input_type());
            } else if (elementData.getQuestion_input_type() != null && elementData.getQuestion_input_type() == 13 && (value.contains("/storage")||value.contains("com.gz.vitalwires/files"))) {
                rd.setAnswer(value.substring(value.lastIndexOf("/") + 1));
                // The answer set on the previous line is overwritten at once, so for type 13 the
                // answer is the element's value and only the path keeps the file location.
                rd.setAnswer(elementData.getValue());

                rd.setPath(value);
                rd.setQuestion_input_type(elementData.getQuestion_input_type());
            }
            // Spot values are copied only when non-empty, so an empty spot leaves the detail's
            // default untouched.
            if (!TextUtils.isEmpty(spot)) {
                rd.setSpot_value(spot);

            }
            rd.setQuestion_id(id);
            rd.setRef_id(ref);

            // The parent is added before its children, so the list comes out in depth-first
            // pre-order and nested answers follow their parent question.
            generatedResponses.add(rd);
            List<ElementData> inerNodeParsed = elementData.getElement();
            if (ListUtils.hasItems(inerNodeParsed)) {
                getResponseObject(inerNodeParsed, c, generatedResponses);
            }
        }

    }

    public static String getRetailer() {
        return retailer;
    }

    public static Call getRetailerContacts(final Context context, final String retailerId, String date, final Handler mhandler) {
        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");


        // An empty date means today. Otherwise the date arrives as yyyy-MM-dd and is rewritten to
        // the dd MMM yyyy pattern so sdf can parse it below.
        date = date.isEmpty() ? sdf.format(cal.getTime()) : Utils.getInstance().reformatDate(date, "yyyy-MM-dd", "dd MMM yyyy");


        final Boolean[] isSameDate = {false};

        try {
            // If parsing fails, isSameDate stays false and a connected device always fetches from
            // the network.
            isSameDate[0] = android.text.format.DateUtils.isToday(sdf.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dataSource = AppHelpers.createDataSource(context);
        DataStoreManager pref = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        final String instanceOwnerid = pref.getString(PreferenceKeys.emailIdKey, "");
        String savedContactPersonTimestamp = dataSource.getUserTimestamp(instanceOwnerid, "contact_person" + retailerId);
        // A missing timestamp falls back to the current time. A stored value that is not a plain
        // number makes Long.parseLong throw NumberFormatException.
        final Long ts = TextUtils.isEmpty(savedContactPersonTimestamp) ? cal.getTimeInMillis() : Long.parseLong(savedContactPersonTimestamp);
        final String finalSavedContactPersonTimestamp = savedContactPersonTimestamp;
        // The ternary binds last, so the whole conjunction is its condition. The cache counts as
        // fresh only if the requested date is today, a stored timestamp exists, the cached rows
        // belong to the signed-in email, and isSameDay(ts) holds. getUserID is queried only when a
        // timestamp exists.
        isSameDate[0] = isSameDate[0] && !TextUtils.isEmpty(finalSavedContactPersonTimestamp) && dataSource.getUserID("contact_person" + retailerId).equals(instanceOwnerid) ? isSameDay(ts) : false;

        // The context must implement DataPasser even when a handler is passed, because the cast
        // runs before either branch.
        final DataPasser dm = (DataPasser) context;


        // When offline, the cached list is served even if stale or empty. When online with a fresh
        // cache, no request is made.
        if ((isSameDate[0] && isSameDate[0]) || !isNetworkConnected(context)) {
            ArrayList<ContactPerson> contactPeople = dataSource.getContactPersonLList(retailerId);
            if (mhandler != null) {
                Message msg = mhandler.obtainMessage();
                Bundle bundle = BundleFactory.createBundle("contacts", contactPeople);
                // Receivers of this handler must read what == 1 and the "contacts" bundle key; the
                // offline and network paths share this contract only if the callback uses the same
                // values.
                msg.what = 1;
                msg.setData(bundle);
                mhandler.sendMessage(msg);
            } else {
                dm.notifyDataPasser(contactPeople);
            }
        } else
        {
            Call<MyResponse<ArrayList<ContactPerson>>> call = AnalyticsLogger.fetchContactPersons(retailerId);
            call.enqueue(new RetailerContactsCallback(retailerId, finalSavedContactPersonTimestamp, instanceOwnerid, cal, mhandler, dm, context));
        }

        // This method always returns null, so callers cannot cancel the enqueued request.
        return null;
    }

    /**
     * The date argument is never consulted here. There is no same-day cache check, so any
     * connected call goes to the network.
     */
    public static Call getRetailerContacts_adHoc(final Context context, final String retailerId, String date, final Handler mhandler) {
        final Calendar cal = Calendar.getInstance();

        dataSource = AppHelpers.createDataSource(context);
        DataStoreManager pref = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        final String instanceOwnerid = pref.getString(PreferenceKeys.emailIdKey, "");
        String savedContactPersonTimestamp = dataSource.getUserTimestamp(instanceOwnerid, "contact_person" + retailerId);
        final Long ts = TextUtils.isEmpty(savedContactPersonTimestamp) ? cal.getTimeInMillis() : Long.parseLong(savedContactPersonTimestamp);
        final String finalSavedContactPersonTimestamp = savedContactPersonTimestamp;

        final DataPasser dm = (DataPasser) context;


        if (!isNetworkConnected(context)) {
            ArrayList<ContactPerson> contactPeople = dataSource.getContactPersonLList(retailerId);
            if (mhandler != null) {
                Message msg = mhandler.obtainMessage();
                Bundle bundle = BundleFactory.createBundle("contacts", contactPeople);
                msg.what = 1;
                msg.setData(bundle);
                mhandler.sendMessage(msg);
            } else {
                dm.notifyDataPasser(contactPeople);
            }
        } else
        {

            Call<MyResponse<ArrayList<ContactPerson>>> call = AnalyticsLogger.fetchContactPersons(retailerId);
            call.enqueue(new AdHocRetailerContactsCallback(finalSavedContactPersonTimestamp, instanceOwnerid, retailerId, cal, mhandler, dm, context));
        }

        return null;
    }

    public static String getRetailerCreate() {
        return retailerCreate;
    }

    public static String getRetailerEdit() {
        return retailerEdit;
    }

    public static Call getRetailerExtraFields(final Context context, final Retailer r, final String type, final Handler mhandler) {

        // Looper.prepare throws if the thread already has a Looper, hence the check. Preparing one
        // lets Handler-creating code run on a worker thread, but no loop is started here.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The application context keeps the helper from holding on to an Activity.
        SQLiteDataSource ds = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));

        final Call<MyResponse<Retailer>> call = AnalyticsLogger.fetchRetailerExtraFields(type);
        call.enqueue(new RetailerExtraFieldsCallback(r, ds, mhandler, context));


        // Unlike the contact calls, this returns the live call so the caller can cancel it.
        return call;


    }

    public static Retailer getRetailerFromDb(Context context, String id) {
        SQLiteDataSource ds = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
        return ds.getRetailerFromDb(id);
    }

    public static Call getRetailerHistory(final Context context, String type, String editKey, String editValue, String page, HistoryFilterReq hfr)
    {
        // The flag is cleared before each request and set true only on the failure paths below.
        setExceptionOnNetworkFetching(false);
        if(hfr==null)
            hfr = new HistoryFilterReq();
        final ArrayList<CustomerHistoryListBean> list = new ArrayList<>();

        try {
            Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call = AnalyticsLogger.fetchRetailerHistory(type, editKey, editValue, page, hfr);

            call.enqueue(new Callback<MyResponse<ArrayList<CustomerHistoryListBean>>>() {

                @Override
                public void onResponse(Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call, final Response<MyResponse<ArrayList<CustomerHistoryListBean>>> response) {
                    // Retrofit delivers this callback on the main thread on Android. The listener
                    // is invoked from a new background thread, so ListCallback implementations
                    // must not touch views directly.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // A null body, as Retrofit gives for non-2xx responses, reaches
                                // neither listener method.
                                if (response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        ArrayList<CustomerHistoryListBean> data = response.body().getData();
                                        ((ListCallback) context).onListLoaded(data, response.body().getPagination());
                                    } else {
                                        ((ListCallback) context).onListResult(null, response.body().getData_error());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setExceptionOnNetworkFetching(true);
                                ((ListCallback) context).onListResult(null, response.body().getData_error());
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call, Throwable t) {
                    // Only connectivity errors set the flag. Other failures, such as conversion
                    // errors, still report "listpasser" but leave it false.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                    }
                    ((ListCallback) context).onListResult(null, "listpasser");
                }


            });
            return call;
        } catch (Exception e) {
            // A failure while building or enqueueing the request is reported to the listener the
            // same way as a network failure.
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            ((ListCallback) context).onListResult(null, "listpasser");
            return null;
        }


    }

    public static Call getRetailerHistoryDetail(final Context context, final String hisotryId, String id) {
        final ArrayList<CustomerHistoryListBean> list = new ArrayList<>();
        setExceptionOnNetworkFetching(false);
        try {
            Call<MyResponse<ArrayList<CustomerHistoryListBean>>> call = AnalyticsLogger.fetchRetailerHistoryDetail(hisotryId, id);
            call.enqueue(new CustomerHistoryCallback(list, context));
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionOnNetworkFetching(true);
            DataNotifier notifier = (DataNotifier) context;
            // The context must implement DataNotifier. An empty list is routed with the
            // "listpasser" tag so the screen still receives a result.
            new ResponseRouter(context, null, "listpasser", "list", notifier, null, null, list, 0).route();
            return null;
        }

    }

    public static String getRetailerId() {
        return retailerId;
    }

    public static String getRetailerImagepath() {
        return retailerImagePath;
    }

    public static ArrayList<Retailer> getRetailerListFromCache(Context contx) {
        // A null context yields an empty list rather than an exception.
        if(contx!=null){
            DataStoreManager pref = DataStoreManager.Companion.getInstance(contx, "PreferencesBeatRoute");
            String role = pref.getString(PreferenceKeys.ownerIdKey, "");

            ArrayList<Retailer> dbList = new ArrayList<>();
            // Only the owner id equal to AppController.getBeatRouteTwo() reads the offline cache.
            // Every other value gets an empty list.
            if(role.compareTo(AppController.getBeatRouteTwo())!=0){
                return new ArrayList<Retailer>();
            }
            try {
                String results = pref.getString(PreferenceKeys.offlineDistributorSearchStringKey, "");
                // A missing preference yields "", which makes new JSONArray throw. That is caught
                // below and returns an empty list.
                if(results!=null && !results.startsWith("null")){
                    JSONArray json = new JSONArray(results);
                    // At most the first 500 cached retailers are built, e.g. 800 stored entries
                    // give 500 and 120 give 120.
                    int count = json.length() >= 500 ? 500 : json.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = json.getJSONObject(i);
                        Retailer r = new Retailer();
                        // Each key is optional. Absent keys leave the Retailer field at its
                        // default.
                        if (obj.has("city")) {
                            r.setCity(obj.getString("city"));
                        }

                        if (obj.has("contact_person")) {
                            r.setContact_person(obj.getString("contact_person"));
                        }

                        if (obj.has("country")) {
                            r.setCountry(obj.getString("country"));
                        }

                        if (obj.has("created_date")) {
                            r.setCreated_date(obj.getString("created_date"));
                        }

                        if (obj.has("distance")) {
                            r.setDistance(obj.getString("distance"));
                        }

                        if (obj.has("distributor_id")) {
                            r.setDistributor_id(obj.getString("distributor_id"));
                        }

                        if (obj.has("distributor_name")) {
                            r.setDistributor_name(obj.getString("distributor_name"));
                        }

                        if (obj.has("pincode")) {
                            r.setPincode(obj.getString("pincode"));
                        }

                        if (obj.has("state")) {
                            r.setState(obj.getString("state"));
                        }

                        if (obj.has("district")) {
                            r.setDistrict(obj.getString("district"));
                        }

                        if (obj.has("fax")) {
                            r.setFax(obj.getString("fax"));
                        }

                        if (obj.has("email")) {
                            r.setEmail(obj.getString("email"));
                        }

                        if (obj.has("id")) {
                            r.setId(obj.getString("id"));
                        }

                        if (obj.has("group")) {
                            r.setGroup(obj.getString("group"));
                        }

                        if (obj.has("landline")) {
                            r.setLandline(obj.getString("landline"));
                        }

                        if (obj.has("retailer_subtype")) {
                            r.setRetailer_subtype(obj.getString("retailer_subtype"));
                        }

                        if (obj.has("retailer_type")) {
                            r.setRetailer_type(obj.getString("retailer_type"));
                        }

                        // Some JSON keys differ from the setter names: "imagePath", "sendStatus"
                        // and "tsm_name" map to setImagepath, setStatus and setTsm.
                        if (obj.has("imagePath")) {
                            r.setImagepath(obj.getString("imagePath"));
                        }

                        if (obj.has("locality")) {
                            r.setLocality(obj.getString("locality"));
                        }

                        if (obj.has("latitude")) {
                            r.setLatitude(obj.getString("latitude"));
                        }

                        if (obj.has("longitude")) {
                            r.setLongitude(obj.getString("longitude"));
                        }

                        if (obj.has("name")) {
                            r.setName(obj.getString("name"));
                        }

                        if (obj.has("mobile")) {
                            r.setMobile(obj.getString("mobile"));
                        }

                        if (obj.has("route")) {
                            r.setRoute(obj.getString("route"));
                        }

                        if (obj.has("sales_rep_name")) {
                            r.setSales_rep_name(obj.getString("sales_rep_name"));
                        }

                        if (obj.has("sales_rep_mobile")) {
                            r.setSales_rep_mobile(obj.getString("sales_rep_mobile"));
                        }

                        if (obj.has("sendStatus")) {
                            r.setStatus(obj.getString("sendStatus"));
                        }

                        if (obj.has("street")) {
                            r.setStreet(obj.getString("street"));
                        }

                        if (obj.has("tsm_name")) {
                            r.setTsm(obj.getString("tsm_name"));
                        }
                        if (obj.has("tsm_mobile")) {
                            r.setTsm_mobile(obj.getString("tsm_mobile"));
                        }
                        if (obj.has("stage")) {
                            r.setStage(obj.getString("stage"));
                        }

                        ArrayList<CustomFields> fields = new ArrayList<>();
                        // A malformed customFields array is caught here, so the retailer is still
                        // added, just without custom fields.
                        try {
                            if(obj.has("customFields")){
                                JSONArray fieldArr = obj.getJSONArray("customFields");
                                if(fieldArr!=null && fieldArr.length()>0)
                                    for(int j=0;j<fieldArr.length();j++){
                                        JSONObject jObj = fieldArr.getJSONObject(j);
                                        CustomFields customFields = new CustomFields();

                                        if(jObj.has("labelName")){
                                            customFields.setLabelName(jObj.getString("labelName"));
                                        }
                                        if(jObj.has("labelID")){
                                            customFields.setLabelID(jObj.getString("labelID"));
                                        }
                                        if(jObj.has("status")){
                                            customFields.setStatus(jObj.getString("status"));
                                        }
                                        if(jObj.has("value")){
                                            customFields.setValue(jObj.getString("value"));
                                        }
                                        fields.add(customFields);
                                    }
                                // This runs whenever the key exists, so an empty array gives an
                                // empty list, while an absent key leaves custom fields unset.
                                r.setCustomFields(fields);
                            }
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                        ArrayList<StatutoryFields> fields_st = new ArrayList<>();
                        try {
                            if(obj.has("statutoryFields")){
                                JSONArray fieldArr = obj.getJSONArray("statutoryFields");
                                if(fieldArr!=null && fieldArr.length()>0)
                                    for(int k=0;k<fieldArr.length();k++){
                                        JSONObject jObj = fieldArr.getJSONObject(k);
                                        StatutoryFields statutoryFields = new StatutoryFields();

                                        if(jObj.has("id")){
                                            statutoryFields.setId(jObj.getString("id"));
                                        }
                                        if(jObj.has("code_name")){
                                            statutoryFields.setCode_name(jObj.getString("code_name"));
                                        }
                                        if(jObj.has("check_duplicates")){
                                            statutoryFields.setCheck_duplicates(jObj.getString("check_duplicates"));
                                        }
                                        if(jObj.has("is_enabled")){
                                            statutoryFields.setIs_enabled(jObj.getString("is_enabled"));
                                        }
                                        if(jObj.has("allow_document_upload")){
                                            statutoryFields.setAllow_document_upload(jObj.getString("allow_document_upload"));
                                        }
                                        if(jObj.has("name")){
                                            statutoryFields.setName(jObj.getString("name"));
                                        }
                                        if(jObj.has("position")){
                                            statutoryFields.setPosition(jObj.getString("position"));
                                        }
                                        if(jObj.has("mandatory")){
                                            statutoryFields.setMandatory(jObj.getString("mandatory"));
                                        }
                                        if(jObj.has("value")){
                                            statutoryFields.setValue(jObj.getString("value"));
                                        }
                                        if(jObj.has("filename")){
                                            statutoryFields.setFilename(jObj.getString("filename"));
                                        }
                                        StatuoryField_Retailer_Params params= new StatuoryField_Retailer_Params();
                                        if(jObj.has("params")){
                                            JSONObject jObj2 = jObj.getJSONObject("params");
                                            // A params object without "pattern" throws, which
                                            // discards the whole statutory list for this retailer.
                                            // The retailer itself is kept.
                                            params.setPattern(jObj2.getString("pattern"));
                                            statutoryFields.setParams(params);
                                        }
                                        if(jObj.has("status")){
                                            statutoryFields.setStatus(jObj.getString("status"));
                                        }
                                        if(jObj.has("document_id")){
                                            statutoryFields.setDocument_id(jObj.getString("document_id"));
                                        }
                                        fields_st.add(statutoryFields);
                                    }
                                r.setStatutoryFields(fields_st);
                            }
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                        dbList.add(r);
                    }
                }


                return dbList;

            } catch (Exception e) {
                e.printStackTrace();
                return dbList;
            }
        }else {
            return new ArrayList<>();
        }

    }

    public static ArrayList<Retailer> getRetailerListOffline(Context context, String lat) {
        ArrayList<Retailer> dbList = new ArrayList<>();
        Log.v("check_retailer", "    getRetailerListOffline start");
        SQLiteDataSource ds = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        // Results are copied into a new list, so the caller can modify it without touching what
        // fetchJumpCallList returned.
        dbList.addAll(ds.fetchJumpCallList(lat));
        Log.v("check_retailer", "getRetailerListOffline end");
        return dbList;
    }

    public static String getRetailerMobilePattered() {
        return mobilePatteren;
    }

    public static String getRetailerName() {
        return retailerName;
    }
}
