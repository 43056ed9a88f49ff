package com.gz.vitalwires.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Profile;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SubmitStockDetail;
import com.gz.vitalwires.dao.SubmitStockHeader;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AnalyticsLogger;
import unnamed.AppHelpers;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;
import unnamed.SyncDispatcher;

public class DBManager {

    public static void submitDistPhoto(final Context context, Distributor distributor) {
        // For example, user id 42 at 1700000000000 ms gives "42_1700000000000.jpg".
        final String filename = AppController.getUserId() + "_" + System.currentTimeMillis() + ".jpg";
        String imagepath = distributor.getImage_url();
        Bitmap bitmap = null;
        try {
            File f = new File(imagepath.replace("file://", ""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(f.toString(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The binary and generated file name replace the local path only when decoding worked.
        // Otherwise the original path is sent with no image data.
        if (bitmap != null) {
            String imagebinary = change_to_binary(bitmap);
            distributor.setImage_binary(imagebinary);
            distributor.setImage_url(filename);
        }
        try
        {
            // This is the same object that was sent, not a copy. The local row is updated with the
            // binary and generated file name set above.
            final Distributor distributor_backup = distributor;
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postDistributorPhoto(distributor.getId(), distributor);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                    // Retrofit delivers onResponse on the Android main thread, so this work,
                    // including the SQLite write, runs on a new thread. The ListItemCallback calls
                    // below therefore also run off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            // A null body reports nothing at all: no status, no error.
                            if (response.body()!=null)
                            {
                                if(response.body().isSuccess())
                                {
                                    DataPostRequest data = response.body().getData();
                                    // The context passed in must implement ListItemCallback.
                                    // Otherwise this cast throws inside the worker thread, and the
                                    // caller gets no status.
                                    ListItemCallback rr = (ListItemCallback) context;
                                    rr.sendStatus(true);
                                    rr.sendMessage(data.getMessage());
                                    // The local database is updated only in storage mode "2", and
                                    // only after the server reports success.
                                    if (AppController.getStorageMode().equalsIgnoreCase("2"))
                                    {
                                        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
                                        dataSource.updateDistributor(distributor_backup);
                                    }
                                }
                                else {
                                    MyErrorResponse data_error = response.body().getData_error();
                                    new ResponseRouter(context, data_error, false, data_error.getMessage()).notifyError();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                    String message;
                    // Only these network exceptions map to the no-network text. Any other failure
                    // gets the generic message.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException
                            || t instanceof ConnectException || t instanceof SocketException) {
                        message = context.getString(R.string.toastNoNetwork);
                    } else {
                        message = "Can't uploaded now !!";
                    }
                    new ResponseRouter(context, null, false, message).notifyResult();
                }
            });
        }catch (Exception ex)
        {
            ex.printStackTrace();
            new ResponseRouter(context, null, false, "Can't uploaded now !!").notifyResult();
        }
    }

    public static void submitDistributorStock(Context context, DistributorStock distributorStock) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String dbid = distributorStock.getStockId();
        SubmitStockHeader submitStockHeader = new SubmitStockHeader();
        submitStockHeader.setDistributorId(distributorStock.getDistributorId());
        submitStockHeader.setTakenByUserId(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString());
        submitStockHeader.setCreationDate(distributorStock.getCreationDate());
        submitStockHeader.setLongitude(distributorStock.getLongitude());
        submitStockHeader.setLatitude(distributorStock.getLatitude());
        submitStockHeader.setLocationAccuracy(distributorStock.getLocationAccuracy());
        ServiceState serviceState = new ServiceState();

        ArrayList<SubmitStockDetail> list = new ArrayList<>();
        for (ProductLineItem line_item : distributorStock.getProducts()) {
            SubmitStockDetail subdetail = new SubmitStockDetail();
            subdetail.setSku(line_item.getProduct().getId());
            subdetail.setQuantity(line_item.getQuantity());
            subdetail.setPrice(line_item.getProduct().getPtd());
            subdetail.setMop(line_item.getProduct().getMop());
            list.add(subdetail);
        }

        submitStockHeader.setProducts(list);
        String full_address = getAddress(context, submitStockHeader.getLatitude(), submitStockHeader.getLongitude());
        submitStockHeader.setActivity_address(full_address);
        // Looper.prepare() throws if the thread already has a Looper, so the check lets this run
        // repeatedly on the same thread.
        if(Looper.myLooper() == null )
            Looper.prepare();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postDistributorStock(submitStockHeader);
            // dbid is handed to the callback so the result can be matched to the stored stock
            // record.
            call.enqueue(new DistributerStockSubmitCallback(distributorStock, serviceState, context, dbid));
        } catch (Exception ey) {
            // A failure to build or enqueue the call is reported with the same tag, record and id
            // that the callback uses.
            new ResponseRouter(context, null, "syncdatapasser", "submit_distributer_stock", serviceState, distributorStock, dbid).notifyResult();
        }
    }

    public static void submitFeedback(Context context, Feedback feedback) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String dbid = feedback.getFeedbackId();
        // For example, key value "u1", retailer 9 and 1700000000000 ms give
        // "u1_9_1700000000000.jpg".
        String ImageName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + feedback.getRetailerId() + "_" + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = null;
        ServiceState serviceState = new ServiceState();
        // The original local path is kept here because the feedback's path is overwritten below
        // with the upload name. The callback still needs the local file.
        String imagenPath = feedback.getImagepath();
        try {
            File f = new File(imagenPath.replace("file://", ""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(f.toString(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String full_address = getAddress(context, feedback.getLatitude(), feedback.getLongitude());
        feedback.setActivity_address(full_address);

        if (bitmap != null) {
            String imagebinary = change_to_binary(bitmap);
            feedback.setImage_binary(imagebinary);
            feedback.setImagepath(ImageName);
        }
        if(Looper.myLooper() == null )
            Looper.prepare();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postFeedback(feedback);
            call.enqueue(new FeedbackSubmitCallback(feedback, serviceState, imagenPath, context, dbid));
        } catch (Exception ey) {
            new ResponseRouter(context, null, "syncdatapasser", "submit_feedback", serviceState, feedback, dbid).notifyResult();
        }
    }

    public static void submitFeedbackDistributor(Context context, Feedback_distributor feedback_distributor) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String dbid = feedback_distributor.getFeedbackId();
        String ImageName = dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + feedback_distributor.getDistributorId() + "_" + System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = null;
        ServiceState serviceState = new ServiceState();
        // The local path is kept for the callback, as in submitFeedback, before the upload name
        // overwrites it.
        String imagenPath = feedback_distributor.getImagepath();
        try {
            File f = new File(imagenPath.replace("file://", ""));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(f.toString(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String full_address = getAddress(context, feedback_distributor.getLatitude(), feedback_distributor.getLongitude());
        feedback_distributor.setActivity_address(full_address);

        if (bitmap != null) {
            String imagebinary = change_to_binary(bitmap);
            feedback_distributor.setImage_binary(imagebinary);
            feedback_distributor.setImagepath(ImageName);
        }
        if(Looper.myLooper() == null )
            Looper.prepare();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postFeedbackDistributor(feedback_distributor);
            call.enqueue(new FeedbackDistributorSubmitCallback(feedback_distributor, serviceState, imagenPath, context, dbid));
        } catch (Exception ey) {
            new ResponseRouter(context, null, "syncdatapasser", "submit_feedback_distributer", serviceState, feedback_distributor, dbid).notifyResult();
        }
    }

    public static void submitFreshChatToken(Context context, String freshchat_token) {
        Profile profile = new Profile();
        profile.setFreshchat_token(freshchat_token);
        // Nothing catches here, so an exception from building or enqueuing the call reaches the
        // caller.
        Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postProfile(profile);
        call.enqueue(new FreshChatTokenCallback(context));
    }

    public static void submitLeave(Context context, final SelfLeaveRecord leaveRecord_main) {
        SelfLeaveRecord leaveRecord = leaveRecord_main;
        final ServiceState serviceState = new ServiceState();
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postLeave(leaveRecord);
            // An exception from enqueue is only printed here. Only one thrown while building the
            // call reaches onSyncResult.
            try {
                call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                    @Override
                    public void onResponse(Call<MyResponse<DataPostRequest>> call, Response<MyResponse<DataPostRequest>> response) {
                        if (response.body().isSuccess()) {
                            Log.d("response_code", String.valueOf(response.code()));
                            DataPostRequest data = response.body().getData();
                            // Running is set true only on success. Every other path reports the
                            // state as constructed, apart from the message.
                            serviceState.setRunning(true);
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        } else {
                            MyErrorResponse error_data = response.body().getData_error();
                            // Status 500 and above is reported without a message. Lower statuses
                            // pass the server's message on.
                            if (error_data.getStatus() >= 500) {
                                //server side error
                                ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                            } else {
                                //server side error message
                                MyErrorResponse myErrorResponse = response.body().getData_error();
                                serviceState.setMessage(myErrorResponse.getMessage());
                                ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {
                        Log.d("LeaveException", String.valueOf(t));
                        // Every failure type produces the same report with the untouched state.
                        if (t instanceof SocketException) {
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        } else if (t instanceof SSLException) {
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        } else {
                            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            ((SyncDispatcher) context).onSyncResult(serviceState, leaveRecord_main);
            e.printStackTrace();
        }
    }

    public static void submitNewRetailer(Context context, Retailer retailerMain, Handler handler) {
        Retailer newretailer = retailerMain;
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String email_id = dataStoreManager.getString(PreferenceKeys.emailIdKey, "");
        ServiceState serviceState = new ServiceState();
        SQLiteDataSource source = AppHelpers.createDataSource(context);
        // Both lookups use the retailer's local id. They must run before the id is cleared below.
        ContactPersonData contact_data = source.getRetailerContactByCreatedId(context, newretailer.getId());
        ArrayList<RetailerTeamResponse> route_mapping_list = source.getRetailerRotes(newretailer.getId(), true);
        // Route mappings are set only when the list has items, so an existing value is otherwise
        // left as is.
        if (ListUtils.hasItems(route_mapping_list)) {
            newretailer.setRetailerTeamMapping(route_mapping_list);
        }
        // When contact data exists, contacts are always set, possibly to an empty list. Each
        // contact object gets the retailer's date as its timestamp.
        if (contact_data != null) {
            ArrayList<ContactPerson> contactPersonList = new ArrayList<>();
            ArrayList<ContactPerson> contact_person = contact_data.getContactPersonArrayList();
            if (ListUtils.hasItems(contact_person)) {
                for (ContactPerson contactPerson : contact_person) {
                    contactPerson.setTimeStamp(newretailer.getDate());
                    contactPersonList.add(contactPerson);
                }
            }
            newretailer.setContacts(contactPersonList);
        }
        // The route id is filled from the route name only when the id is empty and a name is
        // present.
        if (TextUtils.isEmpty(newretailer.getRoute_id())) {
            if (!TextUtils.isEmpty(newretailer.getRoute())) {
                newretailer.setRoute_id(source.fetchRouteFromName(newretailer.getRoute()).getId());

            }
        }
        String image_path = newretailer.getImagePath();
        String contact_person_pic = newretailer.getContact_person_pic();
        // The full local path is kept before the picture field is cut down to its file name.
        newretailer.setContact_person_pic_path(contact_person_pic);
        // For example, "/sdcard/x/shop.jpg" gives "shop.jpg". A path without "/" is kept whole.
        String[] image_split = image_path.split("/");
        String image_name = image_split[image_split.length - 1];
        newretailer.setImage(image_name);
        String[] image_pic_split = contact_person_pic.split("/");
        String image_pic_name = image_pic_split[image_pic_split.length - 1];
        newretailer.setContact_person_pic(image_pic_name);

        newretailer.setIs_cloud_image("1");
        // The id is cleared only after every lookup by local id is done.
        newretailer.setId("");

        String log_time = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.updateTimeKey, "");
        // The activity counts as old when the stored update time is at or after the creation time,
        // since before() is strict. A missing time or a parse failure means not old.
        if (!TextUtils.isEmpty(log_time)) {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String short_cloud_date_time_string = newretailer.getCreated_date();
            try {
                Date parsed_update_time = inFormat.parse(log_time);
                Date parsed_created_time = inFormat.parse(short_cloud_date_time_string);
                if (parsed_update_time.before(parsed_created_time)) {
                    newretailer.setIs_old_version_activity(false);
                } else {
                    newretailer.setIs_old_version_activity(true);
                }
            } catch (Exception ex) {
                newretailer.setIs_old_version_activity(false);
            }
        } else {
            newretailer.setIs_old_version_activity(false);
        }

        if(Looper.myLooper() == null )
            Looper.prepare();


        // The time is captured now and passed to the callback.
        Calendar calendar = Calendar.getInstance();
        // For example, "3,7" gives {3, 7}. Entries must be plain integers: " 7" throws
        // NumberFormatException, which is not caught here. A string of only commas splits to
        // length 0, so no ids are set.
        if (newretailer.getStr_associate_ids() != null && !newretailer.getStr_associate_ids().isEmpty()) {
            String[] split_ids = newretailer.getStr_associate_ids().split(",");
            int[] asso_ids = new int[split_ids.length];
            if (split_ids.length > 0) {
                for (int i = 0; i < split_ids.length; i++) {
                    asso_ids[i] = Integer.parseInt(split_ids[i]);
                }
                newretailer.setAssociate_ids(asso_ids);
            }
        }

        String full_address = getAddress(context, newretailer.getLatitude(), newretailer.getLongitude());
        newretailer.setActivity_address(full_address);

        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.postNewRetailer(newretailer);
            call.enqueue(new NewRetailerCallback(context, email_id, calendar, serviceState, newretailer, contact_data, dataStoreManager));
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof SocketTimeoutException) {
                serviceState.setMessage("timeout");
            }
            if (e instanceof ConnectTimeoutException) {
                serviceState.setMessage("timeout");
            }
            if (e instanceof UnknownHostException) {
                serviceState.setMessage("timeout");
            }
            if (e instanceof SocketException) {
                serviceState.setMessage("timeout");
            }
            // SocketTimeoutException, ConnectTimeoutException, UnknownHostException and
            // SocketException are all IOExceptions. So this check alone decides "timeout", and any
            // other exception leaves the message unset.
            if (e instanceof IOException) {
                serviceState.setMessage("timeout");
            }
            // The id is passed as "" to match the cleared retailer id.
            new ResponseRouter(context, null, "syncdatapasser", "submit_new_retailer", serviceState, newretailer, "").notifyResult();
        }
    }
}
