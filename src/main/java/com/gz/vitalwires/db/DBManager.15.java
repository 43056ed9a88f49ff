package com.gz.vitalwires.db;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Profile;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.dao.VerifyEmailRequest;
import com.gz.vitalwires.dao.VerifyEmailResponse;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.CreateScheduleResponse;
import com.gz.vitalwires.model.Response.DataLogin;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.NotificationId;
import com.gz.vitalwires.model.Response.Request.ProfileRequest;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.RouteUpdateRequest;
import com.gz.vitalwires.reciver.ScheduleNotification;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AnalyticsLogger;
import unnamed.ActivityCallbacks;
import unnamed.DataNotifier;
import unnamed.ImageFileCache;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.SkuCache;

public class DBManager {
    public static SQLiteDataSource dataSource;
    private static void saveLoginData(Response<MyResponse<DataLogin>> response, final Activity instance,
                                      String loginName, String password, final HashMap<String, String> hashMap, final Handler handler) {
    }

    /**
     * This static flag is shared across threads. It is written from the background threads started
     * in the token callbacks.
     */
    public static boolean isgcmupdated = false;
    public static boolean hasTimeoutError = false;
    static String LOG_TAG = "DBManager";

    public static void updateFCMTokenToServer(final Context context) {
        final SingleRequest request = new SingleRequest();
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // Without a stored FCM token no request is made at all.
        if (TextUtils.isEmpty(dataStoreManager.getString(PreferenceKeys.fcmTokenKey,""))) {
            return;
        }
        request.setFcm_token_id(dataStoreManager.getString(PreferenceKeys.fcmTokenKey, ""));
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateFcmToken(request);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {

                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    DataPostRequest dataPostRequest = response.body().getData();
                                    dataPostRequest.getMessage();
                                    // This flag is shared with updateGCMTokenToServer. Success of
                                    // either call sets it.
                                    isgcmupdated = true;
                                } else {
                                    new ResponseRouter(context,response.body().getData_error()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    setExceptionOnNetworkFetching(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void updateGCMTokenToServer(final Context context) {
        final SingleRequest request = new SingleRequest();

        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // Unlike the FCM variant, this sends whatever is stored, including an empty string.
        request.setKey_value(dataStoreManager.getString(PreferenceKeys.pushTokenKey,""));
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateGcmToken(request);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {

                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    DataPostRequest dataPostRequest = response.body().getData();
                                    dataPostRequest.getMessage();
                                    isgcmupdated = true;
                                } else {
                                    new ResponseRouter(context, response.body().getData_error()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    setExceptionOnNetworkFetching(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

public static void updateNotificationSeenStatus(final Context context, String lastSeenID) {
        final NotificationId notifyRequest = new NotificationId();
        ArrayList<String> notifyArray = new ArrayList<String>();
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        // An empty set is used when nothing is stored. The stored IDs are copied into a list
        // because the request takes an ArrayList.
        Set<String> notificationIdSet = dataStoreManager.getStringSet(PreferenceKeys.notificationIdKey,new HashSet<String>());
        for (String an : notificationIdSet) {
            notifyArray.add(an);
        }
        notifyRequest.setNotification_ids(notifyArray);
        notifyRequest.setLast_seen_notificationId(lastSeenID);
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateNotificationSeen(notifyRequest);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    Set<String> myset = new HashSet<String>();
                                    // On success the whole stored set is replaced with an empty
                                    // one, so these IDs are not sent again.
                                    dataStoreManager.putStringSet(PreferenceKeys.notificationIdKey, myset);
                                    DataPostRequest dataPostRequest = response.body().getData();
                                } else {
                                    new ResponseRouter(context, response.body().getData_error()).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    setExceptionOnNetworkFetching(true);
                    if (t instanceof SocketTimeoutException) {
                    } else if (t instanceof UnknownHostException) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
/*Profile update*/
public static Call<?> updateProfile(final Profile profile, final MutableLiveData<Pair<Boolean,String>> result) {
    setExceptionOnNetworkFetching(false);

    Context context = AppController.appContext;
    // Upload name is app identifier, profile id and current millis. For example, "app", 42 and
    // 1234 give "app_42_1234.jpg". The millis part keeps repeated uploads from reusing a name.
    String file = AppController.getAppIdentifier() + "_" + profile.getId()
            + "_" + System.currentTimeMillis() + ".jpg";
    String profileImagePath = profile.getProfileImage();
    Bitmap bitmap;
    ImageFileCache fileCache = new ImageFileCache(context,true);

    String rawString = null;
    if (profileImagePath != null && profileImagePath.trim().length() != 0) {
        // Only when the image loads from the cache does the profile point at the server URL and
        // the raw bitmap get sent. Otherwise avatarRaw stays null and just the path is sent.
        if ((bitmap = fileCache.load(profileImagePath)) != null) {
            String url = getBaseUrl();
            url += "images/" + file;
            profile.setProfileImage(url);
            rawString = change_to_binary(bitmap);
        }
    }
    ProfileRequest profilerequest = new ProfileRequest();
    // The avatar is the original local path read before setProfileImage replaced it on the
    // profile.
    profilerequest.setAvatar(profileImagePath);
    profilerequest.setAvatarRaw(rawString);
    // This is reset per request so a timeout from an earlier call is not reported for this one.
    hasTimeoutError = false;
    try {

        Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateProfile(profilerequest);
        call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
            @Override
            public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                // The response is handled off the callback thread. postValue is the LiveData call
                // allowed from a background thread.
                new Thread() {
                    @Override
                    public void run() {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                try {
                                    DataPostRequest dataPostRequest = response.body().getData();
                                    String successMessage = dataPostRequest.getMessage();
                                    result.postValue(new Pair<>(Boolean.TRUE,successMessage));
                                } catch (Exception e) {
                                    result.postValue(new Pair<>(Boolean.FALSE,"Not Valid !!"));
                                }
                            } else {
                                MyErrorResponse myErrorResponse = response.body().getData_error();
                                new ResponseRouter(context,myErrorResponse).handleError();

                                String errorMessage = "";
                                // The observer is notified only when the error carries a non-empty
                                // message. Otherwise result receives nothing for this response.
                                if (myErrorResponse != null && !TextUtils.isEmpty(myErrorResponse.getMessage())) {
                                    errorMessage = myErrorResponse.getMessage();
                                    result.postValue(new Pair<>(false,errorMessage));
                                }
                            }
                        }

                    }
                }.start();
            }

            @Override
            public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                String errorMsg = "";


                // Connection-level failures are reported as "Low network !!" and set
                // hasTimeoutError. Anything else is reported as "Not Valid !!".
                if ((t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException)) {
                    hasTimeoutError = true;
                    errorMsg = "Low network !!";
                } else {
                    setExceptionOnNetworkFetching(false);
                    errorMsg = "Not Valid !!";
                }
                result.postValue(new Pair<>(false,errorMsg));

            }
        });
        return call;
    }
    catch (Exception e) {
        e.printStackTrace();
        result.postValue(new Pair<>(false,"Low network !!"));
    }
    return null;

}


    /*Retailer Route update*/
    public static void updateRetailerRoute(final Context context, RouteUpdateRequest routeRequest) {
        // A fresh ServiceState is created per call and passed to the callback with the original
        // request.
        final ServiceState serviceState = new ServiceState();

        AnalyticsLogger.updateRetailerRoute(routeRequest)
                .enqueue(new RetailerRouteUpdateCallback(serviceState, context, routeRequest));
    }
    public static void updateSchedule(final Context context, final ScheduleRequest request, final Handler handler) {
        try {

            Call<MyResponse<CreateScheduleResponse>> call = AnalyticsLogger.updateSchedule(request);
            call.enqueue(new Callback<MyResponse<CreateScheduleResponse>>() {

                @Override
                public void onResponse(Call<MyResponse<CreateScheduleResponse>> call, Response<MyResponse<CreateScheduleResponse>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Utils utils = Utils.getInstance();
                            // The context must be an Activity. It is cast here for tracking and
                            // again for runOnUiThread when the body is null.
                            utils.sendTracking("Schedule edit on mobile",(Activity)context);
                            ScheduleMessage message = response.body().getData().getMessage();

                            // The handler receives what = 1 with the ScheduleMessage under
                            // "ScheduleMessage" and action_type "edit". Its receiver must read
                            // these same keys.
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ScheduleMessage", message);
                            bundle.putSerializable("action_type", "edit");
                            msg.what = 1;
                            msg.setData(bundle);
                            handler.sendMessage(msg);

                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            Intent intent = new Intent(context, ScheduleNotification.class);
                            // The request code comes from the schedule id, so the id must be a
                            // numeric string. cancel only matches an alarm scheduled with the same
                            // request code and an Intent for ScheduleNotification. Any other code
                            // leaves the old alarm running.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                    Integer.parseInt(request.getId()), intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            am.cancel(pendingIntent);

                        } else if (response.body().getData_error() != null) {
                            Log.v("Schedule", "" + response.body().getData_error().getStatus());
                            MyErrorResponse errorResponse = response.body().getData_error();
                            // The error message is handed to ResponseRouter as well. When the
                            // server sends no error object, the generic toastError text is used
                            // instead.
                            new ResponseRouter(context, errorResponse, false, errorResponse.getMessage()).handleError();
                        } else {
                            new ResponseRouter(context,null,false,context.getString(R.string.toastError)).notifyResult();
                        }
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.getInstance().showShortToast(context,context.getResources().getString(R.string.toastError));
                            }
                        });

                    }
                }

                @Override
                public void onFailure(Call<MyResponse<CreateScheduleResponse>> call, Throwable t) {
                    // Only connection-level failures set the network-fetching flag and show
                    // toastNoNetwork. Every other failure shows toastError.
                    if (t instanceof SocketTimeoutException ||
                            t instanceof UnknownHostException ||
                            t instanceof ConnectException ||
                            t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        new ResponseRouter(context,null,false,context.getString(R.string.toastNoNetwork)).notifyResult();
                    } else {
                        new ResponseRouter(context,null,false,context.getString(R.string.toastError)).notifyResult();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context,null,false,context.getResources().getString(R.string.toastError)).notifyResult();
        }
    }

    /* fetch sku list */
    public static void updateSkuList(final Context context, final boolean userClickedButton, final String currentDBTimestamp,
                                     final String categoryGroup, final  TextView headerTextView, final boolean noOrdersWhenNoCategories, final int skuUpdateType) {
        hasTimeoutError = false;
        // Retrofit callbacks and Handlers need a Looper on the calling thread, so one is prepared
        // when this runs on a plain worker thread. Calling Looper.prepare twice on one thread
        // throws, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The context must implement DataNotifier, or this cast throws ClassCastException before
        // any request is made.
        final DataNotifier notifier = (DataNotifier)context;
        Log.v(LOG_TAG, "Update SKU list : method call");

        // The static dataSource is replaced on every SKU update. Other users of
        // DBManager.dataSource see the instance created here.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        Calendar c = Calendar.getInstance();


        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String emailKey = dataStoreManager.getString(PreferenceKeys.emailIdKey,"");
        final String LOGINUSERNAME = emailKey ;
        // Despite its name, this holds the stored SKU timestamp for the user as a numeric string.
        // It is parsed with Long.parseLong below, so any non-numeric value throws.
        String lastLoginUserName = dataSource.getUserTimestamp(LOGINUSERNAME, "SKU");

        /**
         * true if the db holds at least as many SKUs as the server reported
         */
        boolean dbComplete = dataSource.getSKUTotalCountInDB() >= dataSource
                .getPaginationTotalCount("SKU") ? true : false;  /*server total count of sku records */
        // This stays empty unless the same user is logged in and the user clicked the button. Only
        // then is the stored timestamp formatted and sent to fetchSkuList.
        String formattedDate_timestamp = "";

        boolean emailCheck = false;
        if (!TextUtils.isEmpty(lastLoginUserName)
                && dataSource.getUserID("SKU").equals(LOGINUSERNAME)) {
            emailCheck = true;

            if (userClickedButton) {
                formattedDate_timestamp = Utils.getInstance().formatDateTime(Long.parseLong(lastLoginUserName));
                Log.v("check", "check" + formattedDate_timestamp);
            }

        }

        final SkuCache cache = SkuCache.getInstance();

        // A full reload happens when the stored user differs from the current email or the DB
        // holds fewer SKUs than the server total. For example, 80 stored against a server total of
        // 100 reloads everything. The virtual table and SKU list are cleared first so old rows
        // never mix with the fresh download.
        if (emailCheck == false || dbComplete == false) {
            // load the whole list from the network
            dataSource.clearVirtualTable();
            dataSource.clearSKUList();
            DBManagerKotlin.Companion.loadSkuListFromNetwork(context,
                    currentDBTimestamp,categoryGroup,headerTextView,noOrdersWhenNoCategories,skuUpdateType);
        } else {
            Log.v(LOG_TAG, "Update SKU list : cache exists");

            AnalyticsLogger.fetchSkuList(formattedDate_timestamp).enqueue(
                    new SkuListCallback(lastLoginUserName,LOGINUSERNAME,c,cache,notifier,context,currentDBTimestamp,categoryGroup,noOrdersWhenNoCategories,skuUpdateType));
        }
    }



    /**
     * The result carries three kinds of value. A VerifyEmailResponse means success and a String is
     * the server's error message. An Integer is a string resource id for a failed request.
     */
    public static void verifyemail(VerifyEmailRequest request , final MutableLiveData<Object> result) {
        final Context context = getCurrentActivity();

        Call<MyResponse<VerifyEmailResponse>> call = AnalyticsLogger.verifyEmail(request);

        call.enqueue(new Callback<MyResponse<VerifyEmailResponse>>() {

            @Override
            public void onResponse(Call<MyResponse<VerifyEmailResponse>> call, Response<MyResponse<VerifyEmailResponse>> response) {
                try{
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            VerifyEmailResponse verifyEmailResponse = response.body().getData();
                            result.postValue(verifyEmailResponse);
                        }  else if (response.body().getData_error() != null && !TextUtils.isEmpty(response.body().getData_error().getMessage()) && response.body().getStatus() !=403) {
                            result.postValue(response.body().getData_error().getMessage());
                        } else{
                            new ResponseRouter(context,response.body().getData_error()).handleError();
                        }
                    }
                }catch (Exception e){
                    // This repeats the error handling above, so an exception thrown while posting
                    // still reaches either the observer or ResponseRouter.
                    if (response.body().getData_error() != null && !TextUtils.isEmpty(response.body().getData_error().getMessage()) && response.body().getStatus() !=403) {
                        result.postValue(response.body().getData_error().getMessage());
                    } else {
                        new ResponseRouter(context, response.body().getData_error()).handleError();
                    }
                    }
                }

            @Override
            public void onFailure(Call<MyResponse<VerifyEmailResponse>> call, Throwable t) {
                int errorId = R.string.toastError;
                if (t instanceof SocketTimeoutException ||
                        t instanceof UnknownHostException ||
                        t instanceof ConnectException ||
                        t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);
                    errorId = R.string.toastNoNetwork;
                }

                result.postValue(errorId);
            }
        });
    }
    // view distributor
    public static Call viewDistributor(final Context context, String distributorId) {
        setExceptionOnNetworkFetching(false);
        final Distributor distributor = new Distributor();
        try {

            Call<MyResponse<Distributor>> call = AnalyticsLogger.viewDistributor(distributorId);
            call.enqueue(new Callback<MyResponse<Distributor>>() {
                @Override
                public void onResponse(Call<MyResponse<Distributor>> call, Response<MyResponse<Distributor>> response) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    Distributor distributor = response.body().getData();
                                    // The context must implement ActivityCallbacks. The
                                    // distributor is sent from a background thread, not the UI
                                    // thread.
                                    ActivityCallbacks activityCallbacks = (ActivityCallbacks) context;
                                    activityCallbacks.sendObject(distributor);
                                }  else {
                                    // On error ResponseRouter gets the empty Distributor created
                                    // above, not server data.
                                    new ResponseRouter(context,response.body().getData_error(),"objectpasser","object_passer",distributor,null).handleError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<Distributor>> call, Throwable t) {
                    if (t instanceof SocketTimeoutException ||
                            t instanceof UnknownHostException ||
                            t instanceof ConnectException ||
                            t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                    }
                    // ResponseRouter is notified on every failure. Only connection-level failures
                    // also set the network-fetching flag.
                    new ResponseRouter(context,null,"objectpasser","object_passer",distributor,null).notifyResult();
                }
            });
            return call;
        }
        catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context,null,"objectpasser","object_passer",distributor,null).notifyResult();
        }
        return null;
    }

    public static ArrayList<CustomQuestionModel> getCustomFieldsOffline(Context context,String type, String subtype){
        // A new list is returned, so callers may modify it without touching the list from
        // fetchCustomFieldListbyType.
        ArrayList<CustomQuestionModel> resultarray = new ArrayList<CustomQuestionModel>();
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));

        ArrayList<CustomQuestionModel> listarray= dataSource.fetchCustomFieldListbyType(type,subtype);

        resultarray.addAll(listarray);
        return resultarray;

    }
    public static void createOrderRequest(String values){
    }
}
