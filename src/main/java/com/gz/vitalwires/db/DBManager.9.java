package com.gz.vitalwires.db;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.MutableLiveData;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Cues.Bean.CueResponseBean;
import com.gz.vitalwires.Cues.Bean.CuesScheduleBean;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.model.Response.ChartData;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ApiCache;
import unnamed.ApiService;
import unnamed.ComponentHost;
import unnamed.CrashLogger;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ObjectReceiver;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

public class DBManager {

    //database
    public static SQLiteDataSource dataSource;
    public static String S3_URL = "https://" + getBucketName() + ".s3.amazonaws.com/repository/54/retailer/documents/";
    public static String S3_URL_RETAILER_CUSTOMfIELDS =  "https://" + getBucketName() + ".s3.amazonaws.com/repository/54/r_custom_fields/";
    public static String S3_URL_RETAILER_CUSTOMfIELDS_DIS =  "https://" + getBucketName() + ".s3.amazonaws.com/repository/54/d_custom_fields/";
    public static String CAMPAIGN_ImageUrl = " https://storage.example/repository/54/retailer/campaign/question/";
    public static String CAMPAIGN_imageUrlAns = " https://storage.example/repository/54/retailer/campaign/response/";
    /**
     * These flags are reset at the start of every login call.
     */
    public static boolean isLoginError = false;
    public static boolean hasTimeoutError = false;
    public static boolean isVersionError = false;
    public static String loginStatusAlert = null;
    public static boolean hasnewVersion = false;
    public static boolean hasnewVersionMandatory = false;
    /**
     * Holds the result of the last offline token check.
     */
    static boolean isLoginValid = false;
     static private Activity mCurrentActivity;
    //Singleton
    private static DBManager instance;
    private static boolean mopEditable = false;
    private static boolean productSerialNumberMandatory = false;

    /**
     * The context must implement ObjectReceiver. Returns null when the call cannot be created or
     * enqueued; in that case an empty ChartData with "No data..!!" has already been routed.
     */
    public static Call loadDistributorDecondarySales(final Context context, String Rid){
        Call<MyResponse<ChartData>> retailerCall;
        try {
            retailerCall = ApiService.fetchDistributorSalesCall(Rid);
            retailerCall.enqueue(new Callback<MyResponse<ChartData>>() {
                @Override
                public void onResponse(Call<MyResponse<ChartData>> call, final Response<MyResponse<ChartData>> temp_res) {
                    // Response handling runs on a new thread rather than the Retrofit callback
                    // thread, so the ObjectReceiver methods are called off that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            // When body() is null, nothing at all is reported to the context.
                            if (temp_res.body() != null) {
                                if (temp_res.body().isSuccess()) {
                                    ChartData obj = temp_res.body().getData();
                                    ObjectReceiver m = (ObjectReceiver) context;
                                    m.setChartData(obj);
                                    m.sendmessage("Verified..!!");

                                } else {
                                    MyErrorResponse error = temp_res.body().getData_error();
                                    // An empty ChartData is passed so the receiver gets an object
                                    // instead of null on a server error.
                                    ChartData obj = new ChartData();
                                    ResponseRouter responseRouter = new ResponseRouter(context, temp_res.body().getData_error(), "objectpasser", "object_with_data", obj, error.getMessage());
                                    responseRouter.handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<ChartData>> call, Throwable t) {
                    ChartData obj = new ChartData();
                    String messageReplacement = "No data..!!";
                    // Only these network exceptions set the fetch flag and switch the text to "Low
                    // Network..!!"; any other throwable keeps "No data..!!".
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        messageReplacement = "Low Network..!!";
                    }
                    ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_with_data", obj, messageReplacement);
                    responseRouter.notifyResult();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ChartData obj = new ChartData();

            ResponseRouter responseRouter = new ResponseRouter(context, null, "objectpasser", "object_with_data", obj, "No data..!!");
            responseRouter.notifyResult();
            return null;
        }
        return retailerCall;
    }

    /**
     * Concatenating with "" turns a null msg into the text "null" before it reaches Log.w.
     */
    public static void log(String msg)
    {
        Log.w("For testing :- ", "" + msg);
    }

    /**
     * The context must be both a PermissionGateActivity and a ListItemCallback, because every path
     * casts it to one or the other.
     */
    public static void logOut(final Context context)
    {
        // Re-creating dataSource here ensures clearWholeDbData has an instance even if login never
        // ran in this process.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        final Call<MyResponse<DataPostRequest>> call = ApiService.fetchLogout();
        call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
            @Override
            public void onResponse(Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> temp_res) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (temp_res.body() != null) {
                                if (temp_res.body().isSuccess()) {

                                    try {
                                        DataStoreManager manager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
                                        //company logo
                                        manager.putString(PreferenceKeys.companyLogoKey, "");
                                        // The logo file is deleted using the saved path before the
                                        // path key is blanked below; reversing the order would
                                        // lose the path and leave the file.
                                        try {
                                            if (Utils.getInstance().fileExists(manager.getString(PreferenceKeys.companyLogoPathKey, "")))
                                                new File(manager.getString(PreferenceKeys.companyLogoPathKey, "")).delete();
                                        } catch (Exception e) {
                                            // a logo file that cannot be removed does not stop the logout
                                        }
                                        manager.putString(PreferenceKeys.companyLogoPathKey, "");
                                        manager.putString(PreferenceKeys.companyLogoBgColorKey, "");
                                        manager.putString(PreferenceKeys.companyLogoNameKey, "");
                                        manager.putString(PreferenceKeys.companyLogoKey, "");
                                        //clear session and move accordingly

                                        Utils.getInstance().clearCookies(context);

                                        manager.putInt(PreferenceKeys.notificationPageCountKey, 0);
                                        //restore id
                                        String restoreId = Freshchat.getInstance(context).getUser().getRestoreId();
                                        String tokenfc = manager.getString(PreferenceKeys.freshchatTokenKey, "").toString();
                                        Freshchat.resetUser(context);


                                        manager.putString(PreferenceKeys.accessTokenKey,"");

                                        // The local database is wiped only after the server
                                        // confirms logout; a failed or rejected request leaves the
                                        // session and data in place.
                                        DBManager.dataSource.clearWholeDbData();

                                        com.gz.vitalwires.rest.ApiClient.INSTANCE.reset();
                                        ApiCache.clearCache();
                                        ((ListItemCallback) context).sendStatus(true);

                                        Intent intent1 = new Intent(context, EnterUsernameKotlin.class);
                                        // start a fresh task at the username screen
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent1);
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                                        notificationManager.cancelAll();
                                        Utils.getInstance().clearCachedValues();
                                        ((PermissionGateActivity) context).finish();
                                        ((PermissionGateActivity) context).finishAffinity();
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                } else {
                                    ResponseRouter responseRouter = new ResponseRouter(context, temp_res.body().getData_error());
                                    responseRouter.handleError();
                                    return;
                                }
                            }
                            // A null body returns without calling sendStatus or sendMessage, so
                            // the screen gets no result. Only exceptions outside the inner try
                            // reach the server-error message below.
                            return;
                        } catch (Exception e) {
                            // reported below as a server connection error
                        }

                        ((ListItemCallback) context).sendStatus(false);
                        ((ListItemCallback) context).sendMessage(context.getString(R.string.error_server_connection));
                    }
                }.start();

            }

            @Override
            public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                // The default is the server-connection text; only the four network exception types
                // switch it to the no-network text.
                String message = context.getString(R.string.error_server_connection);
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException)
                    message = context.getString(R.string.toastNoNetwork);
                ((ListItemCallback) context).sendStatus(false);
                ((ListItemCallback) context).sendMessage(message);

            }
        });
    }

    /**
     * Throws NullPointerException with this message when no CrashLogger component is registered.
     */
    static void logUser(String itemName) {
        CrashLogger crashLogger = ComponentHost.getInstance().get(CrashLogger.class);
        Objects.requireNonNull(crashLogger, "FirebaseCrashlytics component is not present.");
        crashLogger.log(itemName);
    }

    /**
     * Every status flag is reset before the request so results from an earlier attempt do not
     * carry over. Device lookups that fail keep their defaults: version "", battery "-1", device
     * info "", services version 0.
     */
    public static void login(String loginId, String password, final String clientId, final String loginInputState, final HashMap<String, String> content, final MutableLiveData<Bundle> profLiveData, String fcmToken, String clientSecret) {
        String androidVersion = "";
        String batteryLevel = "-1";
        String deviceInfoString = "";
        int service_version = 0;
        Activity mContext =  getCurrentActivity();
        // The current activity must be set before login is called; its application context backs
        // the data source.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(mContext.getApplicationContext()));
        isLoginError = false;
        hasTimeoutError = false;
        isVersionError = false;
        hasnewVersion = false;
        hasnewVersionMandatory = false;
        loginStatusAlert = null;
        mopEditable = false;
        productSerialNumberMandatory = false;


        try {
            android.content.pm.PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            androidVersion = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String OSVersion = Build.VERSION.RELEASE + "";

        try {
            // Passing a null receiver only reads the sticky battery broadcast and registers
            // nothing. For level 45 and scale 100 the result is "45.0".
            Intent batteryIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryLevel = "" + ((float) level / (float) scale) * 100.0f;

            String deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
            // Only NullPointerException is caught here; batteryLevel may already be set when
            // deviceInfoString stays empty.
            deviceInfoString = deviceName + " " + Build.VERSION.RELEASE + " " + Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            android.content.pm.PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // Stays 0 when the package lookup throws, for example when the package is not
            // installed.
            service_version = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call call = ApiService.loginRequest(loginId, password, clientId, loginInputState, androidVersion, OSVersion, batteryLevel, deviceInfoString, fcmToken, service_version, clientSecret);
       call.enqueue(new DBManager.LoginCallback(clientId,mContext,content,loginInputState,profLiveData,fcmToken));



    }

    public static boolean loginOfflinewithtoken(Context context) {
        DBManager.logUser(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.userNameSecondaryKey, "").toString());
        if (!(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getLong(PreferenceKeys.lastLoginTimeKey, 0L)).toString().isEmpty()) {
            boolean isValid = false;
            Calendar c = Calendar.getInstance();
            long lastSyncMillis;
            long currentTimeMillis;

            dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
            String email;
            email = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdAltKey, "");
            // With no stored timestamp for this email, lastSyncMillis falls back to the current
            // time, so the same-day check below passes.
            String tempMillis = dataSource.getUserTimestamp(email, "Route");
            currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            if (!TextUtils.isEmpty(tempMillis)) {
                currentTimeMillis = Long.parseLong(tempMillis);
            }
            lastSyncMillis = currentTimeMillis;

            if (!TextUtils.isEmpty(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.accessKeyIdKey, "").toString())) {
                // This refusal happens before any settings are restored, so static session state
                // stays as it was.
                if (isAfter1SameDay(c.getTimeInMillis())) {
                    if (!isSameDay(lastSyncMillis)) {
                        Log.v("hit after 2 min", "hitting success");
                        isLoginValid = false;
                        return isLoginValid;
                    }
                }
                // Settings are restored from preferences before the 24-hour test, so they are
                // applied even when this method then returns false.
                long time = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getLong(PreferenceKeys.lastLoginTimeKey, 0L);
                long now = System.currentTimeMillis();
                String uid = "", token = "", role = "";
                // This is 24 * 60 * 60 * 1000 milliseconds. A login 23 hours ago gives diff
                // 82,800,000, which is valid; exactly 24 hours or more is not. A missing
                // lastLoginTimeKey reads as 0, so diff equals the current time and the result is
                // invalid.
                long timeIn_24_Hours = 86400000;
                long diff = now - time;
                uid = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.loggedInUserIdKey, "").toString();
                token = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.accessTokenAltKey, "").toString();
                Boolean tertiarySalesSerialNumberKey =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.tertiarySalesSerialNumberKey,false);
                Boolean backDate =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.allowBackDateForSalesKey,false);
                Boolean customerInfo =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey,false);
                Boolean preventMopEdit =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.preventMopEditSalesLogKey,false);
                // Unlike the other flags, the GPS setting defaults to true when the key is absent.
                Boolean gpsSetting =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey,true);
                Boolean enableSignatureImage =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.enableSignatureImageSalesLogKey,false);
                String customfile =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.customFieldsKey, "").toString();
                String coreFile =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.coreFieldsKey, "").toString();
                String coreFileImage =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.coreFieldsImageKey, "").toString();
                String statutory =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.statutoryAttributesKey, "").toString();
                String retailer_class =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerClassKey, "").toString();
                String taxes =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.taxesKey, "").toString();
                String retailer_subtype =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerSubtypeKey, "").toString();
                String retailer_type =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerTypeKey, "").toString();
                String role_alias =DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.roleAliasKey, "").toString();
                DBManager.setScorecardToken(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.accessTokenKey, "").toString());
                DBManager.setMopEditable(preventMopEdit);
                DBManager.setProductSerialNumberMandatory(tertiarySalesSerialNumberKey);
                DBManager.setBackDateForSales(backDate);
                DBManager.setCustomerInfoEnable(customerInfo);
                DBManager.setCustomFields(customfile);
                DBManager.setCoreAttributs(coreFile);
                DBManager.setCoreAttributsImage(coreFileImage);
                DBManager.setStatutory_attributes(statutory);

              Log.d("setStatutory_attributes","Local :-"+statutory);

                DBManager.setRetailer_class(retailer_class);
                DBManager.setTaxes(taxes);
                DBManager.setRetailer_subType(retailer_subtype);
                DBManager.setRetailer_type(retailer_type);
                DBManager.setRoleAlias(role_alias);
                DBManager.setGPSEnable(gpsSetting);
                DBManager.setSignatureEnable(enableSignatureImage);


                DBManager.setGEOCodeFetchEnabme(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.autopickRetailerLocationKey,false));

                String temp = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.companyIdKey, "").toString();

                // The default bases built at class load use a fixed path segment; here it becomes
                // the stored companyIdKey. An empty company id produces "repository//" in each
                // URL.
                S3_URL = "https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/retailer/documents/";
                S3_URL_RETAILER_CUSTOMfIELDS =  "https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/r_custom_fields/";
                S3_URL_RETAILER_CUSTOMfIELDS_DIS =  "https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/d_custom_fields/";
                CAMPAIGN_ImageUrl = " https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/retailer/campaign/question/";
                CAMPAIGN_imageUrlAns = " https://" + getBucketName() + ".s3.amazonaws.com/repository/" + temp + "/retailer/campaign/response/";

                AppController.setUserId(uid);
                AppController.setAccessToken(token);
                role = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.userRoleKey, "").toString();
                String allow_retailer = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerCreateOptionKey, "").toString();
                AppController.userRole = role;
                DBManager.setRetailerCreate(allow_retailer);
                // The retailer id and name are restored only when the stored role is exactly "1".
                if (AppController.getUserRole().equals("1")) {
                    DBManager.setRetailerId(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerIdKey, ""));
                    DBManager.setRetailerName(DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute").getString(PreferenceKeys.retailerNameKey, ""));
                }

                if (diff < timeIn_24_Hours) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            } else {
                // Returns false without touching isLoginValid, so that field keeps whatever an
                // earlier check stored when no access key id is saved.
                return false;
            }
            isLoginValid = isValid;
        } else {
            isLoginValid = false;
        }
        return isLoginValid;
    }

    //Todo:- call this method at the time of logout
    public static void logoff() {
        // Only the user id and role are cleared; the access token, flags and URL bases are left as
        // they are.
        AppController.setUserId(null);
        AppController.userRole = "";
    }

    /* cues call */

    public static Call postReplyOfOptions(final Context context, CuesScheduleBean cueBean, String scheduleID, String replyID, Handler handler)
    {
        Call<MyResponse<CueResponseBean>> call = ApiService.postCueReply(cueBean, scheduleID, replyID);
        call.enqueue(new Callback<MyResponse<CueResponseBean>>() {
            @Override
            public void onResponse(Call<MyResponse<CueResponseBean>> call, Response<MyResponse<CueResponseBean>> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {

                        CueResponseBean data = response.body().getData();

                        Message message = handler.obtainMessage();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",data);

                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {
                        Log.v("getCues", "" + response.body().getData_error().getStatus());
                        MyErrorResponse error = response.body().getData_error();
                        Bundle bundle = new Bundle();
                        ScheduleMessage msg = new ScheduleMessage();
                        msg.setMessage(error.getMessage());
                        msg.setId("");
                        bundle.putSerializable("message", msg.getMessage());

                        ResponseRouter responseRouter = new ResponseRouter(context, error, handler, bundle, 2);
                        responseRouter.handleError();

                        // This message is sent after handleError regardless of what ResponseRouter
                        // does with the same handler and bundle.
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    }
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CueResponseBean>> call, Throwable t) {


                Bundle bundle = new Bundle();

                ScheduleMessage msg = new ScheduleMessage();
                msg.setId("");
                // SocketException is not in this list, unlike the other calls, so it falls through
                // to toastError and does not set the fetch flag.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                    setExceptionOnNetworkFetching(true);
                    msg.setMessage(context.getString(R.string.toastNoNetwork));
                } else {
                    msg.setMessage(context.getString(R.string.toastError));
                }

                bundle.putSerializable("message", msg.getMessage());

                ResponseRouter responseRouter = new ResponseRouter(context, null, handler, bundle, 2);
                responseRouter.notifyResult();

                Message message = handler.obtainMessage();

                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);

            }
        });
        return call;

    }
    public static Call refetchRetailer(final Context context, String Rid) {
        DataStoreManager manager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
        // The flag is cleared before the request so it reflects only this fetch.
        DBManager.setExceptionOnNetworkFetching(false);
        Call retailerCall = ApiService.fetchRetailer(Rid);
        retailerCall.enqueue(new DBManager.RetailerCallback(context,manager,null));
        return retailerCall;
    }

    /**
     * Reads through mCurrentActivity, which must be set. The parsed value is returned as is; an
     * exception yields a new empty item instead.
     */
    public static CoreAttributesItem requestCoreAttributeImage() {
        CoreAttributesItem attr = new CoreAttributesItem();
        try {
            DataStoreManager manager = DataStoreManager.Companion.getManager(mCurrentActivity, "PreferencesBeatRoute");
            String coreFileImage = manager.getString(PreferenceKeys.coreFieldsImageKey, "").toString();

            CoreAttributesItem cr = GsonHelper.getInstance().fromJson(coreFileImage, CoreAttributesItem.class);
            return cr;
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return attr;
    }
    /**
     * Reads through mCurrentActivity, which must be set. Any exception yields an empty list rather
     * than null.
     */
    public static ArrayList<CoreAttributesItem> requestCoreAttributes() {
        ArrayList<CoreAttributesItem> attr = new ArrayList<CoreAttributesItem>();
        try {
            DataStoreManager manager = DataStoreManager.Companion.getManager(mCurrentActivity, "PreferencesBeatRoute");
            String coreFile = manager.getString(PreferenceKeys.coreFieldsKey, "").toString();
            ArrayList<CoreAttributesItem> fromJson = (ArrayList<CoreAttributesItem>) GsonHelper.getInstance().fromJsonType(coreFile, new TypeToken<ArrayList<CoreAttributesItem>>() {
            }.getType());
            return fromJson;
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return attr;
    }

}
