package com.gz.vitalwires.db;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.MutableLiveData;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CheckUserRequest;
import com.gz.vitalwires.dao.CheckUserResponse;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.ScheduleMessage;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.CreateScheduleResponse;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.CancelLeaveRequest;
import com.gz.vitalwires.model.Response.Request.ChangePassword;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.Response.Request.ScheduleRequest;
import com.gz.vitalwires.model.Response.vm.CampaignModel;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLException;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ActivityCallbacks;
import unnamed.AnalyticsLogger;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

/**
 * Process-wide holder of settings flags and request helpers. All state is static, so every screen
 * and thread shares and sees the same values.
 */
public class DBManager {
    public static SQLiteDataSource dataSource;
    private static DBManager instance;
    private static boolean retailer_call_log = false;
    private static CampaignModel campainModel = new CampaignModel();
    private static String scorecard_token = "";
    private static String retailerCreate = "";
    private static String retailer = "";
    private static String retailer_class = "";
    public static String retailer_chain = "";
    private static String taxes = "";
    private static String roleAlias = "";
    private static String coreAttributs = "";
    private static String customFields = "";
    private static String coreAttributsImage = "";
    private static String statutory_attributes = "";
    private static String retailer_subtype = "";
    private static String retailer_type = "";
    private static String retailerImagePath = "";
    private static HashMap<String, String> todayVisitedRetailerList = new HashMap<>();
    private static HashMap<String, String> todayCallLogActionList = new HashMap<>();
    private static HashMap<String, String> takeStockPhotoList = new HashMap<>();
    private static HashMap<String, String> takeStockPhotoListDist = new HashMap<>();
    private static HashMap<String, String> retailerStock = new HashMap<>();
    static String retailerEdit = "";
    private static boolean mopEditable = false;
    private static boolean customerInfoEnable = false;
    static boolean isLoginValid = false;
    private static boolean GPSEnable = false;
    private static boolean signatureEnabled = false;
    private static boolean GEOCodeFetchEnabme = false;
    private static boolean retailerCheckSkip = false;
    public static int REQUEST_CHECK_SETTINGS = 1001;
    private static boolean productSerialNumberMandatory = false;
    public static boolean is_otp_arrived = false;
    static boolean tertiary_sales_image_required = false;
    static String num_retail_image_skip = "2";
    public static boolean hasTimeoutError = false;
    public static boolean allow_learn_n_demo = false;
    public static String lock_location_allowed_roles = "";
    public static boolean is_location_lock_allowed = false;
    public static boolean is_delivery_allowed = false;
    public static boolean is_delivery_confirmation_on_dispatchs_allowed = false;
    public static boolean allow_van_inventory = false;
    public static boolean allow_quantity_decimal = false;
    public static boolean allow_stock_inventory = false;
    public static boolean prevent_dispatch_more_than_stock = false;
    public static boolean disable_scheme_application = false;
    public static boolean enable_new_tag = false;
    public static boolean sku_price_without_tax = false;
    public static boolean enable_order_influencer = false;
    public static boolean external_order_price = false;
    public static boolean allow_tour_Visit_without_photo = false;
    public static boolean allow_customer_multiple_routes = false;
    public static boolean offline_invoice_download = false;
    public static boolean enable_sku_loading_prevention = false;
    public static boolean ship_to_customer_address_mandatory = false;
    public static String whatsapp_number = "";
    public static String regex_barcode_scan = "";
    public static String regex_sku_erp_id = "";
    public static String pincode_regex = "";
    public static boolean allow_sales_to_associated_customer = false;
    private static boolean backDateEnable = false;
    public static boolean customer_deal_value = false;
    public static boolean is_retailer_subType_mand = false;
    public static boolean disable_distributor_func = false;
    public static boolean allow_retailer_vm = false;
    public static String customer_approval_roles = "";
    public static String external_retailer_approval_roles = "";
    public static String sales_log_product_serial_number_validate = "";
    public static boolean allow_self_adhoc_schedule = false;
    public static boolean allow_sales_team_order_edit = false;
    public static String enable_distributor_func_roles = "";
    public static boolean disable_retailer_func = false;
    public static boolean disable_tourVisit_func = false;
    public static boolean disable_teamView = false;
    public static boolean is_upload_atleast_one_doc_mand = false;
    public static boolean is_retailer_typeHide = false;
    public static boolean fetch_updated_price_online = false;
    public static boolean upload_response_image = false;
    public static String countryCode = "";
    public static String allow_retailer_based_pricing = "";
    public static String currencySymbol = "";
    public static String helplineNumber = "";
    public static String retailersNewJsonString = null;
    public static String searchString = null;
    public static String distributorsNewJsonString = null;
    public static boolean retailerUpdated = false;
    public static boolean retailerCreated = false;
    static public boolean distributorUpdated = false;
    public static boolean enableIdfyCustomerDocumentVerification = false;
    public static int TIMEOUT = 15;
    /**
     * Derived once when the class loads: 15 * 1000 = 15000 ms. Changing TIMEOUT later does not
     * update this value.
     */
    public static int TIMEOUT_Delay = (TIMEOUT * 1000) ;
    public static int TIMEOUT_30SEC = 30000;

    private static String mobilePatteren = "";

    static String LOG_TAG = "DBManager";

    /**
     * Normalises a retailer and writes it to every local table that holds it. It runs on the
     * calling thread and makes no network call.
     */
    static void UpdatedRetailerOffline(Context context, Retailer retailer_input) {
        // Looper.prepare throws if the thread already has a Looper, so it is only called when none
        // exists.
        if (Looper.myLooper() == null)
            Looper.prepare();
        // Replace null fields with empty strings before storing
        try {
            // Only fields declared on the runtime class are visited, not inherited ones. Every
            // null field is set to "". A null field whose type cannot hold a String makes set
            // throw, and that ends the loop, so any later null fields stay null.
            Field fields[] = retailer_input.getClass().getDeclaredFields();
            for (Field f1 : fields) {
                f1.setAccessible(true);
                if (f1.get(retailer_input) == null) {
                    f1.set(retailer_input, "");
                }
            }
        } catch (Exception e) {
            System.out.println(e);

        }
        // Replaces the shared static dataSource. The helper is built from the application context
        // so it does not keep an Activity alive.
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext()));
        try {
            dataSource.updateRetailerInAllTables(retailer_input);
        } catch (Exception e) {
            e.printStackTrace();
            // This flag is only cleared on a failed write. Nothing in this method sets it to true.
            retailerUpdated = false;

        }
    }

    /**
     * Integer division rounds down, so a partial page is not counted. For example, 7500 gives 2
     * and 2999 gives 0.
     */
    private static int calculatepage(int count) {
        return count / 3000;
    }

    /**
     * Cancels a leave on the server. The context must implement SyncDispatcher. notifyDone is
     * called on success and on every transport failure. A server rejection only shows a toast, and
     * a null body only shows the generic error toast.
     */
    public static void cancelLeave(Context context, CancelLeaveRequest request) {
        ServiceState serviceState = new ServiceState();
        try {
            Call<MyResponse<DataPostRequest>> call = null;
            call = AnalyticsLogger.cancelLeave(request);
            try {
                call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                    @Override
                    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {

                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                Log.d("response_code", String.valueOf(response.code()));
                                DataPostRequest data = response.body().getData();
                                serviceState.setRunning(true);
                                ((SyncDispatcher) context).notifyDone(serviceState, request);
                            } else if (response.body().getData_error().getStatus() >= 500) {
                                Toast.makeText(context, "Leave has not been Cancel", Toast.LENGTH_SHORT).show();
                            } else {
                                MyErrorResponse error = response.body().getData_error();
                                Toast.makeText(context, "Leave has not been Cancel", Toast.LENGTH_SHORT).show();
                                serviceState.setMessage(error.getMessage());
                            }
                        } else {
                            Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                        Log.d("LeaveException", String.valueOf(t));
                        // All three failure branches make the same notifyDone call. The exception
                        // type only affects the log line above.
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                            ((SyncDispatcher) context).notifyDone(serviceState, request);
                        } else if (t instanceof SSLException) {
                            ((SyncDispatcher) context).notifyDone(serviceState, request);
                        } else ((SyncDispatcher) context).notifyDone(serviceState, request);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            ((SyncDispatcher) context).notifyDone(serviceState, request);
            e.printStackTrace();
        }
    }

    /**
     * Runs without a caller context, so strings come from the application context. Results are
     * posted as (success, message) pairs. A null body posts nothing. A rejection with an empty
     * message also posts nothing, so observers must not rely on always getting a value.
     */
    public static void changePassword(ChangePassword changePassword,MutableLiveData<Pair<Boolean,String>> liveData) {
        Context context = AppController.appContext;
        try {

                Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.changePassword(changePassword);
                call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                    @Override
                    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                String result = response.body().getData().getMessage();
                                liveData.postValue(new Pair(true, result));

                            } else {
                                MyErrorResponse error = response.body().getData_error();
                                Log.v(LOG_TAG, "" + error.getStatus());
                                new ResponseRouter(context, error).handleError();
                                if (!TextUtils.isEmpty(error.getMessage()))
                                    liveData.postValue(new Pair(false, error.getMessage()));

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                        String errorMesage ;
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                            // Records that a network-level failure happened, separately from the
                            // message shown to the user.
                            setExceptionOnNetworkFetching(true);
                            errorMesage = context.getString(R.string.toastNoNetwork);

                        } else {
                            errorMesage = context.getString(R.string.toastError);

                        }
                        liveData.postValue(new Pair(false, errorMesage));
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            liveData.postValue(new Pair(false, context.getString(R.string.toastNoNetwork)));
        }
    }

    /**
     * JPEG at quality 50, then Base64 with DEFAULT flags, which inserts line breaks into the
     * output.
     */
    private static String change_to_binary(Bitmap image) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] byteArray = stream.toByteArray();
        String imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return imageEncoded;
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. Returns null if the call could not be
     * created or enqueued. In that case, either activityCallbacks gets an empty message or, with
     * no callbacks, a ResponseRouter result is sent.
     */
    public static Call checkRetailer(Context context, CheckRetailer checkRetailer, ActivityCallbacks activityCallbacks) {
            try {
                Call call = AnalyticsLogger.checkRetailer(checkRetailer);
                call.enqueue(new DuplicateCheckCallback(activityCallbacks,context));
                return call;
            } catch (Exception e) {
                e.printStackTrace();
                if (activityCallbacks != null) {
                    activityCallbacks.sendmessage("");
                } else {
                    new ResponseRouter(context, null ,false,null).notifyResult();
                }
                return null;
            }
    }

    /**
     * On every failure path liveData receives null, so observers stop waiting. error receives
     * either a server message String or a string resource id Integer, and observers must handle
     * both types. A null body posts nothing to either.
     */
    public static void checkUser(CheckUserRequest checkUserRequest, MutableLiveData<CheckUserResponse> liveData,MutableLiveData<Object> error) {
        Call<MyResponse<CheckUserResponse>> call = AnalyticsLogger.checkUser(checkUserRequest);
        call.enqueue(new Callback<MyResponse<CheckUserResponse>>() {
            @Override
            public void onResponse(Call<MyResponse<CheckUserResponse>> call, Response<MyResponse<CheckUserResponse>> response) {
                try {
                    // The full response body is serialised to the log before it is checked for
                    // null.
                    Log.v(LOG_TAG, "responce is : " + GsonHelper.getInstance().toJson(response.body()));
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            CheckUserResponse checkUserResponse = response.body().getData();

                            liveData.postValue(checkUserResponse);
                        } else {
                            if (response.body().getData_error().getMessage()!=null){
                                error.postValue(response.body().getData_error().getMessage());
                            }else error.postValue(R.string.toastError);
                            // Errors are routed through the current activity, not through a
                            // context passed in by the caller.
                            new ResponseRouter(getCurrentActivity(), response.body().getData_error()).handleError();
                            liveData.postValue(null);
                        }
                    }

                } catch (Exception e) {
                    error.postValue(R.string.toastError);
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<MyResponse<CheckUserResponse>> call, Throwable t) {
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                    setExceptionOnNetworkFetching(true);
                    error.postValue(R.string.toastNoNetwork);
                } else {
                    error.postValue(R.string.toastError);
                }
                liveData.postValue(null);
            }
        });
    }

    /**
     * Re-encodes the file as JPEG at quality 75 and returns it as Base64. An unreadable or
     * undecodable path makes decodeFile return null, the compress call then throws, and "" is
     * returned.
     */
    public static String createBinaryFromImagePath(String imagePath) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Sends a visit note. The address is resolved before the request so it is sent with the note.
     * The context must implement SyncDispatcher. A null body is ignored.
     */
    public static void createNote(final Context context, VisitNote v) {
        ServiceState serviceState = new ServiceState();
        //add address here
        v.setActivity_address(getAddress(context, v.getLatitude(), v.getLongitude()));
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.createNote(v);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The visit is recorded locally with the current time only after the
                            // server has accepted the note.
                            setTodayVisitedRetailerList(String.valueOf(v.getRetailer_id()), getDateWithTime((Calendar.getInstance().getTimeInMillis())), context);

                            DataPostRequest dataPostRequest = response.body().getData();
                            if (dataPostRequest != null)
                                v.setId(dataPostRequest.getTask_id() + "");
                            serviceState.setRunning(true);
                            // The stage is skipped when it is empty or the literal text "null".
                            // Otherwise the retailer id must parse as an int, and the static
                            // dataSource must already be set.
                            if(!TextUtils.isEmpty(v.getRetailer_stage()) && !v.getRetailer_stage().equalsIgnoreCase("null"))dataSource.updateStageId(Integer.parseInt(v.getRetailer_id()),v.getRetailer_stage());
                            ((SyncDispatcher) context).notifyAdded(serviceState, v);

                        } else {
                            if (response.body().getData_error() != null) {
                                Log.v("VisitNote", "" + response.body().getData_error().getStatus());
                                new ResponseRouter(context, response.body().getData_error(), "syncdatapasser", "create_note", serviceState, v, "").handleError();

                            } else {
                                new ResponseRouter(context, null, "syncdatapasser", "create_note", serviceState, v, "").notifyResult();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    t.printStackTrace();
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        // Sets the timeout flag directly rather than through
                        // setExceptionOnNetworkFetching.
                        DBManager.hasTimeoutError = true;
                        serviceState.setRunning(false);
                        serviceState.setMessage(context.getString(R.string.toastNoNetwork));
                        new ResponseRouter(context, null, "syncdatapasser", "create_note", serviceState, v, "").notifyResult();
                    } else
                        new ResponseRouter(context, null, false, context.getString(R.string.toastError)).notifyResult();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "syncdatapasser", "create_note", serviceState, v, "").notifyResult();
        }
    }

    /**
     * Results reach messageHandler as what = 1 on success, with action_type "add", and what = 2 on
     * failure. The context must be an Activity, because it is cast for tracking and for
     * runOnUiThread.
     */
    public static void createSchedule(final Context context, ScheduleRequest scheduleRequest, final Handler messageHandler) {
        try {
           Log.e("checkpoint", "" + GsonHelper.getInstance().toJson(scheduleRequest));
            Call<MyResponse<CreateScheduleResponse>> call = AnalyticsLogger.createSchedule(scheduleRequest);
            call.enqueue(new Callback<MyResponse<CreateScheduleResponse>>() {
                @Override
                public void onResponse(Call<MyResponse<CreateScheduleResponse>> call, Response<MyResponse<CreateScheduleResponse>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Utils.getInstance().sendTracking("Schedule creation on mobile", (Activity) context);
                            ScheduleMessage scheduleMessage = response.body().getData().getMessage();
                            Message message = messageHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ScheduleMessage", scheduleMessage);
                            bundle.putSerializable("action_type", "add");
                            message.what = 1;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                        } else {
                            Log.v("Schedule", "" + response.body().getData_error().getStatus());
                            MyErrorResponse error = response.body().getData_error();
                            Bundle bundle = new Bundle();
                            // The failure bundle carries a ScheduleMessage with an empty id, so
                            // receivers can tell it apart from a created schedule.
                            ScheduleMessage scheduleMessage = new ScheduleMessage();
                            scheduleMessage.setMessage(error.getMessage());
                            scheduleMessage.setId("");
                            bundle.putSerializable("ScheduleMessage", scheduleMessage);
                            new ResponseRouter(context, error, messageHandler, bundle, 2).handleError();

                            // Besides the router, a what = 2 message with the same bundle is sent
                            // directly to the handler.
                            Message message = messageHandler.obtainMessage();
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("ScheduleMessage", error);
                            message.what = 2;
                            message.setData(bundle);
                            messageHandler.sendMessage(message);

                        }

                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
                            }
                        });
                    }

                }

                @Override
                public void onFailure(Call<MyResponse<CreateScheduleResponse>> call, Throwable t) {
                    // Network and other failures both end as a what = 2 bundle. Only the message
                    // text differs.
                    Bundle bundle = new Bundle();
                    ScheduleMessage scheduleMessage = new ScheduleMessage();
                    scheduleMessage.setId("");
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        scheduleMessage.setMessage(context.getString(R.string.toastNoNetwork));

                    } else {
                        scheduleMessage.setMessage(context.getString(R.string.toastError));

                    }
                    bundle.putSerializable("ScheduleMessage", scheduleMessage);
                    new ResponseRouter(context, null, messageHandler, bundle, 2).notifyResult();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            ScheduleMessage scheduleMessageex = new ScheduleMessage();
            scheduleMessageex.setId("");
            scheduleMessageex.setMessage(context.getString(R.string.toastError));
            bundle.putSerializable("ScheduleMessage", scheduleMessageex);
            new ResponseRouter(context, null, messageHandler, bundle, 2).notifyResult();
        }
    }

    /**
     * Deletes a pending order on the server. If the call cannot be created, the order is returned
     * with the text "Not deleted !!" through the object passer.
     */
    public static void deletePendingOrder(Context context, DispatchOrder dispatchOrder) {
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.deletePendingOrder(dispatchOrder.getOrderid());
            call.enqueue(new DispatchDataCallback(context, dispatchOrder));
        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, "objectpasser", "object_with_data", dispatchOrder, "Not deleted !!").notifyResult();
        }
    }

    /**
     * The context must implement ListItemCallback. rem_id must parse as an int, because it is the
     * id of the notification that is cancelled on success.
     */
    public static void deleteSchedule(final Context context, String id, String rem_id) {
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.deleteSchedule(id, rem_id);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            DataPostRequest dataPostRequest = response.body().getData();
                            String message = dataPostRequest.getMessage();
                            ((ListItemCallback) context).sendStatus(true);
                            ((ListItemCallback) context).sendMessage(message);
                            NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            nMgr.cancel(Integer.parseInt(rem_id));
                            // After a schedule is removed, the reminder service is enqueued again.
                            Utils.getInstance().enqueueReminderService(context);

                        } else {
                            if (response.body().getData_error() != null) {
                                MyErrorResponse error = response.body().getData_error();
                                new ResponseRouter(context, error, false, error.getMessage()).handleError();

                            } else {
                                new ResponseRouter(context, null, false, "Server Error !!").notifyResult();
                            }

                        }
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                Utils.getInstance().showShortToast(context, context.getResources().getString(R.string.toastError));
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    String errformessage;
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        errformessage = context.getString(R.string.toastNoNetwork);

                    } else {
                        errformessage = context.getString(R.string.toastError);

                    }
                    new ResponseRouter(context, null, false, errformessage).notifyResult();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            new ResponseRouter(context, null, false, context.getResources().getString(R.string.toastError)).notifyResult();
        }
    }

    /**
     * Preference keys take the form "<retailerId>#<stockId>". For example, "12#7" belongs to
     * retailer "12". Matching entries are set to "0" rather than removed, and the id comparison
     * ignores case. A key without "#" makes the [1] index throw.
     */
    public static void emptyTodayRetailerStock(String retailer_id, Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("PrefsRetailerStockList", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedpreferences.getAll();
        String rtid = "";
        String stockid = "";
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (allEntries.size() != 0) {
            // Keys are "<retailerId>#<stockId>"
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d("map values", entry.getKey() + ": " +
                        entry.getValue().toString());
                rtid = entry.getKey().toString().split("#")[0];
                stockid = entry.getKey().toString().split("#")[1];
                if (rtid.equalsIgnoreCase(retailer_id)) {
                    editor.putString(entry.getKey(), "0");
                }
            }
        }
        // apply writes asynchronously and is called even when nothing changed.
        editor.apply();

    }

    /**
     * Maps a country code to a currency symbol. Locales that make Currency.getInstance throw, such
     * as ones with no country, are skipped. When several locales share a country, the last one
     * wins, and the symbol is rendered for the default locale.
     */
    public static HashMap<String, String> fetchLocale() {
        HashMap<String, String> iso2currency = new HashMap<String, String>();
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale loc : locales) {
            try {
                Currency currency = Currency.getInstance(loc);
                iso2currency.put(loc.getCountry(), currency.getSymbol());
            } catch (Exception exc) {
                // No currency for this locale
            }
        }
        return iso2currency;
    }



}
