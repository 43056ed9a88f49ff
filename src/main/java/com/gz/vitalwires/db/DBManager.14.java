package com.gz.vitalwires.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.SubmitOrderDetail;
import com.gz.vitalwires.dao.SubmitPrimaryPaymentHeader;
import com.gz.vitalwires.dao.SubmitSalesLogDetail;
import com.gz.vitalwires.dao.SubmitSalesLogHeader;
import com.gz.vitalwires.dao.SubmitStockDetail;
import com.gz.vitalwires.dao.SubmitStockHeader;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.DataPostRequest;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.tourvisit.TourVisit;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AppHelpers;
import unnamed.AnalyticsLogger;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.PreferenceKeys;
import unnamed.ResponseRouter;

/**
 * Builds server requests from locally stored records and enqueues them through AnalyticsLogger.
 * Build or enqueue failures are reported through ResponseRouter under "syncdatapasser", with a
 * per-operation key such as "submit_stock".
 */
public class DBManager {

    /**
     * Reassigned on every submitRetailerContact call, so it holds the source from the latest
     * contact submit.
     */
    public static SQLiteDataSource dataSource;


    /**
     * Sends one tracking record. If the call cannot be built or enqueued, "submit_learn_demo" is
     * reported with an empty time stamp.
     */
    public static void submitTracking(final Context context, final TopicTrack topicTrack) {

        final ServiceState serviceState = new ServiceState();


        // Looper.prepare throws if the thread already has a looper, so it is only called when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        GsonHelper.getInstance().toJson(topicTrack);

        try {

            Call<MyResponse<DataPostRequest>> call3 = AnalyticsLogger.submitTracking(topicTrack);

            call3.enqueue(new LearnDemoSubmitCallback(serviceState, topicTrack, context));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_learn_demo", serviceState, topicTrack, "");
            responseRouter.notifyResult();
        }

    }

    /**
     * Builds a payment header with its product and return lines and sends it. The payment id
     * serves as time_stamp, so any result can be matched back to the stored record.
     */
    public static void submitPrimaryPayment(final Context context, final PrimaryPayment primaryPayment) {

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        final String time_stamp = primaryPayment.getId();

        SubmitPrimaryPaymentHeader requestFromServer = new SubmitPrimaryPaymentHeader();

        final ServiceState serviceState = new ServiceState();

        // The name is the preference value, the customer and the current millis. For example,
        // "42", "105" and 1000 give "42_105_1000.jpg".
        final String image_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + primaryPayment.getCustomer() + "_" + System.currentTimeMillis() + ".jpg";

        String imageFilePath = primaryPayment.getOrderpic();
        Bitmap imagebitmap = null;
        if (imageFilePath != null && imageFilePath.compareTo("") != 0) {
            File imgFile = new File(imageFilePath);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);
                imagebitmap = bitmap;
            }
            if (imagebitmap != null) {
                requestFromServer.setImage_binary(change_to_binary(imagebitmap));
            }
        }

        // The "_Payment_" part keeps this name distinct from the order picture name, even when
        // both are built in the same millisecond.
        final String payment_image_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + primaryPayment.getCustomer() + "_Payment_" + System.currentTimeMillis() + ".jpg";

        String payment_imageFilePath = primaryPayment.getPaymentPicturePath();
        Bitmap payment_imagebitmap = null;
        if (payment_imageFilePath != null && payment_imageFilePath.compareTo("") != 0) {
            File imgFile = new File(payment_imageFilePath);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);
                payment_imagebitmap = bitmap;
            }
            if (payment_imagebitmap != null) {
                requestFromServer.setImage_binary(change_to_binary(payment_imagebitmap));
            }
        }

        // A non-numeric customer throws NumberFormatException here. This happens outside the try
        // below, so it reaches the caller and nothing is routed.
        requestFromServer.setDistributor(Integer.parseInt(primaryPayment.getCustomer()));
        requestFromServer.setAdded_by(prefs.getString(PreferenceKeys.accessTokenAltKey, ""));
        requestFromServer.setStatus("New");
        requestFromServer.setValue("" + primaryPayment.getNetAmount());
        requestFromServer.setActivity_address(getAddress(context, primaryPayment.getLat(), primaryPayment.getLon()));
        requestFromServer.setSource("Mobile");

        if (primaryPayment.getPaymentMode() != null) {
            // "demand draft" in any letter case becomes "demand_draft". Every other mode,
            // including null, is sent unchanged.
            if (primaryPayment.getPaymentMode().equalsIgnoreCase("demand draft")) {
                requestFromServer.setMode("demand_draft");
            } else {
                requestFromServer.setMode(primaryPayment.getPaymentMode());
            }
        } else {
            requestFromServer.setMode(primaryPayment.getPaymentMode());
        }

        requestFromServer.setRemarks(primaryPayment.getRemarks());
        requestFromServer.setLocationAccuracy(primaryPayment.getLocationAccuracy());

        // getRetproducts() must be non-null here and in the loop below. An empty list sends
        // hasReturns false.
        if (primaryPayment.getRetproducts().size() > 0) {
            requestFromServer.setHasReturns(true);
        } else {
            requestFromServer.setHasReturns(false);
        }

        requestFromServer.setOrdertime(primaryPayment.getCreationdate());
        // A picture name is sent only when its file existed and decoded. A missing or unreadable
        // file sends neither name nor binary.
        if (imagebitmap != null)
            requestFromServer.setPhotoURL(image_name);
        if (payment_imagebitmap != null)
            requestFromServer.setPaymentPic(payment_image_name);
        requestFromServer.setLat(primaryPayment.getLat());
        requestFromServer.setLon(primaryPayment.getLon());
        requestFromServer.setCash(primaryPayment.getPymtAmt());

        requestFromServer.setCustom_attributes(primaryPayment.getCustom_attributes());


        ArrayList<SubmitOrderDetail> lstProducts = new ArrayList<SubmitOrderDetail>();

        for (ProductLineItem prod : primaryPayment.getProducts()) {
            SubmitOrderDetail submitOrderModel = new SubmitOrderDetail();

            submitOrderModel.setSku(prod.getProduct().getId());
            submitOrderModel.setQuantity(prod.getQuantity());
            submitOrderModel.setDiscount(prod.getDiscount());
            submitOrderModel.setPrice(prod.getPrice());
            submitOrderModel.setType(prod.getType());
            lstProducts.add(submitOrderModel);
        }

        // Return lines are appended after the ordered lines in the same list. Each line keeps its
        // own type.
        for (ProductLineItem prod : primaryPayment.getRetproducts()) {

            SubmitOrderDetail submitOrderModel = new SubmitOrderDetail();

            submitOrderModel.setSku(prod.getProduct().getId());
            submitOrderModel.setQuantity(prod.getQuantity());
            submitOrderModel.setDiscount(prod.getDiscount());
            submitOrderModel.setPrice(prod.getPrice());
            submitOrderModel.setType(prod.getType());
            lstProducts.add(submitOrderModel);

        }

        requestFromServer.setProducts(lstProducts);

         /*
                if the current looper is null, create a looper for the current thread, just to make
                sure that it could enqueue
             */
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Submit the request to the server and handle the response according to the result type.
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitPrimaryPayment(requestFromServer);
            // The callback receives the local file paths, not the generated upload names.
            call.enqueue(new PrimaryPaymentSyncCallback(primaryPayment, serviceState, imageFilePath, payment_imageFilePath, context, time_stamp));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_primary_payment", serviceState, primaryPayment, time_stamp);
            responseRouter.notifyResult();
        }

    }

    /**
     * Sends a stock count for a retailer. The stock id is the time stamp that ties the result to
     * the stored record.
     */
    public static void submitRetailerStock(final Context context, final Stock stock) {


        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        final String time_stamp = stock.getStockId();

        /*
            if the current looper is null, create a looper for the current thread, just to make
            sure that it could enqueue
         */
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        final ServiceState serviceState = new ServiceState();

        SubmitStockHeader requestFromServer = new SubmitStockHeader();
        requestFromServer.setRetailerId(stock.getRetailerId());
        requestFromServer.setBeatplanID(stock.getBeatplanID());
        requestFromServer.setTakenByUserId(prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString());
        requestFromServer.setCreationDate(stock.getCreationDate());
        requestFromServer.setLongitude(stock.getLongitude());
        requestFromServer.setLatitude(stock.getLatitude());
        requestFromServer.setImagepath(stock.getImagepath());
        requestFromServer.setImageName(stock.getImageName());
        requestFromServer.setLocationAccuracy(stock.getLocationAccuracy());

        requestFromServer.setCustom_attributes(stock.getCustom_attributes());
        requestFromServer.setRemarks(stock.getRemarks());
        requestFromServer.setType(stock.getType());


        // The isEmpty check guards against a null type before equals. do_ignore_quantity is only
        // set for "reset_stock" and defaults to false when the preference is absent.
        if (!TextUtils.isEmpty(stock.getType()) && stock.getType().equals("reset_stock")) {

            requestFromServer.setDo_ignore_quantity(prefs.getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false));
        }


        requestFromServer.setActivity_address(getAddress(context, stock.getLatitude(), stock.getLongitude()));


        ArrayList<SubmitStockDetail> lstProducts = new ArrayList<SubmitStockDetail>();

        for (ProductLineItem prod : stock.getProducts()) {
            SubmitStockDetail submitStockDetail = new SubmitStockDetail();

            submitStockDetail.setSku(prod.getProduct().getId());
            submitStockDetail.setQuantity(prod.getQuantity());
            // Both price and mop come from the product's mop, not from the line item's price.
            submitStockDetail.setPrice(prod.getProduct().getMop());
            submitStockDetail.setMop(prod.getProduct().getMop());

            submitStockDetail.setCustom_attributes(prod.getRequestCustomAttributesList());
            submitStockDetail.setMinimum_stock_quantity(prod.getProduct().getMinimum_stock_quantity());

            lstProducts.add(submitStockDetail);

        }

        requestFromServer.setProducts(lstProducts);

        // Submit the request to the server and handle the response according to the result type.
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitStock(requestFromServer);
            call.enqueue(new StockSubmitCallback(context, stock, serviceState, time_stamp));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_stock", serviceState, stock, time_stamp);
            responseRouter.notifyResult();
        }

    }

    /**
     * Sends a tour visit. The picture binary and the generated picture name are written into the
     * visit object itself before sending.
     */
    public static void submitTourVisit(final Context context, final TourVisit tourvisit) {

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        String imageFilePath = tourvisit.getImagepath();

        Bitmap bitmap = null;

        final String pic_name = prefs.getString(PreferenceKeys.uidKey, "").toString() + "_" + System.currentTimeMillis() + ".jpg";


        final String newFilePath;
        if (imageFilePath.contains("file://")) {
            newFilePath = imageFilePath.replace("file://", "");
        } else {
            newFilePath = "";
        }


        if (!TextUtils.isEmpty(newFilePath)) {
            File imgFile = new File(newFilePath);

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);
            }
            if (bitmap != null) {
                tourvisit.setImage(

                        change_to_binary(bitmap));

            }

        }


        // The generated name replaces any non-empty path, even when decoding failed and no binary
        // was attached.
        if (imageFilePath.isEmpty()) {
            tourvisit.setImagepath("");
        } else {
            tourvisit.setImagepath(pic_name);
        }


        tourvisit.setActivity_address(getAddress(context, tourvisit.getLatitude(), tourvisit.getLongitude()));

        final ServiceState serviceState = new ServiceState();

       /*
            if the current looper is null, create a looper for the current thread, just to make
            sure that it could enqueue
         */
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Submit the request to the server and handle the response according to the result type.
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitTourVisit(tourvisit);
            // imageFilePath still holds the original path, captured before setImagepath overwrote
            // it above.
            call.enqueue(new TourVisitSubmitCallback(tourvisit, serviceState, imageFilePath, context));
        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_tour_visit", serviceState, tourvisit, "");
            responseRouter.notifyResult();
        }

    }

    /**
     * Sends all contact persons of one retailer in a single call.
     */
    public static void submitRetailerContact(final Context context, final ContactPersonData contactPersonData) {
        final ServiceState serviceState = new ServiceState();
        final ArrayList<ContactPerson> contactPersons = contactPersonData.getContactPersonArrayList();
        final Integer retailer_id = contactPersonData.getRetailer_id();

        dataSource = AppHelpers.createDataSource(context);

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        String useremail = prefs.getString(PreferenceKeys.emailIdKey, "");


        for (ContactPerson contactPerson : contactPersons) {
            // Every contact gets the same time stamp: the data set's last updated date.
            contactPerson.setTimeStamp(contactPersonData.getLast_updated_date());
        }

        // This call sits outside any try block. A failure to build or enqueue propagates to the
        // caller instead of being routed.
        Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitRetailerContacts(contactPersons, retailer_id);
        call.enqueue(new ContactSubmitCallback(serviceState, context, contactPersonData, contactPersonData, useremail, retailer_id));
    }

    /**
     * Sends a sales log with an optional picture and signature, each encoded as a binary alongside
     * its generated name.
     */
    public static void submitSalesLog(final Context context, final SalesLog salesLog) {

        final DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        final String time_stamp = salesLog.getSalesId();

        final ServiceState serviceState = new ServiceState();

        final String image_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + salesLog.getRetailerId() + "_" + System.currentTimeMillis() + ".jpg";
        // "signature" is joined to the millis without a separator. For example, "42", retailer 7
        // and millis 1000 give "42_7_signature1000.jpg".
        final String signaturepic_name = prefs.getString(PreferenceKeys.accessTokenAltKey, "").toString() + "_" + salesLog.getRetailerId() + "_" + "signature" + System.currentTimeMillis() + ".jpg";


        String imageFilePath = salesLog.getImagepath();

        String signatureFilePath = salesLog.getSignatureImagePath();

        Bitmap bitmap = null;
        Bitmap signaturebitmap = null;
        String pic_binary = "";
        String signaturepic_binary = "";

        // A null path throws on replace and is caught here. The bitmap then stays null and the
        // sale goes out without a picture.
        try {
            File imgFile = new File(imageFilePath.replace("file://", ""));

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (bitmap != null) {
            Log.e("checkpoint", "bitmap!=null");
            pic_binary = change_to_binary(bitmap);

            Log.e("checkpoint", "pic_binary!!" + pic_binary);
            // The generated name replaces the stored path only after a successful decode.
            // imageFilePath keeps the local path for the callback.
            salesLog.setImagepath(image_name);
        }

        try {
            File imgFile = new File(signatureFilePath.replace("file://", ""));

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                signaturebitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (signaturebitmap != null) {
            signaturepic_binary = change_to_binary(signaturebitmap);
            salesLog.setSignatureImagePath(signaturepic_name);
        }

        try {



            SubmitSalesLogHeader requestFromServer = new SubmitSalesLogHeader();
            requestFromServer.setProductpromoter(prefs.getString(PreferenceKeys.accessTokenAltKey, ""));
            requestFromServer.setRetailerId(salesLog.getRetailerId());
            requestFromServer.setBeatplanID(salesLog.getBeatplanID());
            requestFromServer.setValue("" + salesLog.getAmount());

            requestFromServer.setComment1(salesLog.getComment1());
            requestFromServer.setComment2(salesLog.getComment2());
            requestFromServer.setComment3(salesLog.getComment3());
            requestFromServer.setRemarks(salesLog.getRemarks());
            requestFromServer.setLatitude(salesLog.getLatitude());
            requestFromServer.setLongitude(salesLog.getLongitude());
            requestFromServer.setLocationAccuracy(salesLog.getLocationAccuracy());
            // "" + null yields the text "null", so a null path is sent as the name "null". The
            // same applies to the signature name below.
            requestFromServer.setImage_name("" + salesLog.getImagepath());
            requestFromServer.setImage_binary("" + pic_binary);
            requestFromServer.setAssociate_retailer(salesLog.getAssociate_retailer());
            requestFromServer.setActivity_address(getAddress(context, salesLog.getLatitude(), salesLog.getLongitude()));

            requestFromServer.setSignature_image_binary("" + signaturepic_binary);
            requestFromServer.setSignature_image("" + salesLog.getSignatureImagePath());

            requestFromServer.setOrdertime(salesLog.getCreationDate());


            // The effective date is used only when it is non-empty and the flag is exactly "1".
            // Otherwise the creation date is sent. The flag must be non-null.
            if (!TextUtils.isEmpty(salesLog.getEffectiveDate()) && AppController.getEffectiveDateFlag().equals("1")) {
                requestFromServer.setEffectiveDate(salesLog.getEffectiveDate());
            } else {
                requestFromServer.setEffectiveDate(salesLog.getCreationDate());
            }


            requestFromServer.setCustom_attributes(salesLog.getCustom_attributes());


            ArrayList<SubmitSalesLogDetail> lstProducts = new ArrayList<SubmitSalesLogDetail>();

            for (ProductLineItem prod : salesLog.getProducts()) {
                SubmitSalesLogDetail submitSalesLogModel = new SubmitSalesLogDetail();

                submitSalesLogModel.setSku(prod.getProduct().getId());
                submitSalesLogModel.setQuantity(prod.getQuantity());
                submitSalesLogModel.setPrice(prod.getPrice());
                lstProducts.add(submitSalesLogModel);
            }

            requestFromServer.setProductSerials(salesLog.getProductSerials());


            requestFromServer.setProducts(lstProducts);


            // Objectify the request.

            String requestTest = GsonHelper.getInstance().toJson(requestFromServer);

            Log.v("DBManager", "SalesLogRequest : " + requestTest);


            // Submit the request to the server and handle the response according to the result type.
            try {
                // Enqueue failures are caught here. Build failures above, such as a null product
                // list, fall to the outer catch. Both report "submit_sales_log".
                Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.submitSalesLog(requestFromServer);
                call.enqueue(new SalesLogSubmitCallback(salesLog, serviceState, imageFilePath, signatureFilePath, context, time_stamp));
            } catch (Exception e) {
                ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_sales_log", serviceState, salesLog, time_stamp);
                responseRouter.notifyResult();
            }

        } catch (Exception e) {
            ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_sales_log", serviceState, salesLog, time_stamp);
            responseRouter.notifyResult();
        }
    }


    /**
     * Sends a retailer update, or an association update when association or disassociation ids are
     * present. The handler is only used by AddAssociateCustomerActivity on failure.
     */
    public static void submitUpdatedRetailer(final Context context, final Retailer updatedRetailer, final Handler handler) {
        final ServiceState serviceState = new ServiceState();

        // The route id is looked up by name only when the id is missing and a name exists. The
        // lookup result must be non-null.
        if (TextUtils.isEmpty(updatedRetailer.getRoute_id()) && !TextUtils.isEmpty(updatedRetailer.getRoute())) {

            updatedRetailer.setRoute_id(AppHelpers.createDataSource(context).fetchRouteFromName(updatedRetailer.getRoute()).getId());
        }

        // Both paths must be non-null, because contains is called on them below.
        String path = updatedRetailer.getImagePath();
        String path2 = updatedRetailer.getContact_person_pic();
        updatedRetailer.setContact_person_pic_path(path2);
        if (TextUtils.isEmpty(updatedRetailer.getDeal_value())) {
            updatedRetailer.setDeal_value("0");
        }

        if (path.contains("file://")) {
            String newPath = "";
            String columns[] = path.split("/");
            newPath = columns[columns.length - 1];
            updatedRetailer.setImage(newPath);
        } else {
            updatedRetailer.setImage(updatedRetailer.getImagePath());
        }
        if (path2.contains("file://")) {
            String newPath = "";
            String columns[] = path2.split("/");
            newPath = columns[columns.length - 1];
            updatedRetailer.setContact_person_pic(newPath);
        } else {
            updatedRetailer.setContact_person_pic(updatedRetailer.getContact_person_pic());
        }

        // Set to "1" on every update, whatever the path form.
        updatedRetailer.setIs_cloud_image("1");

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        if (updatedRetailer.getStr_associate_ids() != null && !updatedRetailer.getStr_associate_ids().isEmpty()) {
            // The ids are comma-separated: "3,17" gives {3, 17}. Spaces or empty items such as "3,
            // 17" throw NumberFormatException outside the try. A lone "," splits to length 0, so
            // the ids stay unset.
            String associate_ids_array[] = updatedRetailer.getStr_associate_ids().split(",");
            int[] associate_ids = new int[associate_ids_array.length];

            if (associate_ids_array.length > 0) {
                for (int i = 0; i < associate_ids_array.length; i++) {
                    associate_ids[i] = Integer.parseInt(associate_ids_array[i]);
                }
                updatedRetailer.setAssociate_ids(associate_ids);
            }
        }

        if (updatedRetailer.getStr_disassociate_ids() != null && !updatedRetailer.getStr_disassociate_ids().isEmpty()) {
            String disassociate_ids_array[] = updatedRetailer.getStr_disassociate_ids().split(",");
            int[] disassociate_ids = new int[disassociate_ids_array.length];

            if (disassociate_ids_array.length > 0) {
                for (int i = 0; i < disassociate_ids_array.length; i++) {
                    disassociate_ids[i] = Integer.parseInt(disassociate_ids_array[i]);
                }
                updatedRetailer.setDisassociate_ids(disassociate_ids);
            }
        }

        DataStoreManager prefs = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // The flag is true when the created date is at or before the stored update time. It is
        // false when the date is later, when either value fails to parse, or when no update time
        // is stored.
        String updateTimeJSON = prefs.getString(PreferenceKeys.updateTimeKey, "");


        // Set the is_Old_version_activity
        if (!TextUtils.isEmpty(updateTimeJSON)) {


            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            final String currentdate = updatedRetailer.getCreated_date();
            boolean combineResult = false;

            try {

                Date updateTime = sdf.parse(updateTimeJSON);
                Date updatedRetailerDate = sdf.parse(currentdate);

                // Equal times count as old, because before() is false for them.
                if (updateTime.before(updatedRetailerDate)) {
                    combineResult = false;
                } else {
                    combineResult = true;
                }
            } catch (Exception e) {
                combineResult = false;
            }
            updatedRetailer.setIs_old_version_activity(combineResult);

        } else {
            updatedRetailer.setIs_old_version_activity(false);
        }



        updatedRetailer.setActivity_address(getAddress(context, updatedRetailer.getLatitude(), updatedRetailer.getLongitude()));


        // Submit the request to the server and handle the response according to the result type.

        try {

            Call<MyResponse<DataPostRequest>> call;

            // Either id list being set is enough to choose the association endpoint.
            if (updatedRetailer.getAssociate_ids() != null || updatedRetailer.getDisassociate_ids() != null) {
                call = AnalyticsLogger.updateRetailerAssociations(updatedRetailer, updatedRetailer.getId());
            } else {
                call = AnalyticsLogger.updateRetailer(updatedRetailer, updatedRetailer.getId());
            }
            call.enqueue(new RetailerUpdateCallback(context, updatedRetailer, serviceState, handler));
        } catch (Exception e) {
            e.printStackTrace();
            // This activity gets message what 2, with an empty bundle, on its handler instead of a
            // routed result. The handler must be non-null for this context.
            if (context instanceof AddAssociateCustomerActivity) {
                Message message = handler.obtainMessage();

                Bundle bundle = new Bundle();

                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);
            } else {
                ResponseRouter responseRouter = new ResponseRouter(context, null, "syncdatapasser", "submit_update_retailer", serviceState, updatedRetailer, "");
                responseRouter.notifyResult();
            }

        }

    }


    /**
     * Sends a distributor update. A decoded picture is attached as a binary under a generated
     * name.
     */
    public static void updateDistributor(final Context context, final Distributor updatedDistributor) {

        String image_name = AppController.getUserId() + "_" + System.currentTimeMillis() + ".jpg";
        String imageFilePath = updatedDistributor.getImage_url();


        Bitmap bitmap = null;
        try {

            File imgFile = new File(imageFilePath.replace("file://", ""));
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.toString(), bitmapOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            updatedDistributor.setImage_binary(change_to_binary(bitmap));
            // image_url is replaced only after a successful decode. Otherwise the original value
            // is sent as it was.
            updatedDistributor.setImage_url(image_name);
        }
        try {
            Call<MyResponse<DataPostRequest>> call = AnalyticsLogger.updateDistributor(updatedDistributor.getId(), updatedDistributor);
            call.enqueue(new Callback<MyResponse<DataPostRequest>>() {
                @Override
                public void onFailure(Call<MyResponse<DataPostRequest>> call, Throwable t) {

                    String message;

                    // Timeouts, unknown hosts and connect or socket errors set the network flag
                    // and show the no-network text. Anything else shows the generic error.
                    if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketException) {
                        setExceptionOnNetworkFetching(true);
                        message = context.getString(R.string.toastNoNetwork);
                    } else {
                        message = context.getString(R.string.toastError);
                    }
                    ResponseRouter responseRouter = new ResponseRouter(context, null, false, message);
                    responseRouter.notifyResult();


                }

                @Override
                public void onResponse(Call<MyResponse<DataPostRequest>> call, final Response<MyResponse<DataPostRequest>> response3) {
                    // The response is handled on a new thread. The context must implement
                    // ListItemCallback or the cast throws there. A null body reports nothing.
                    new Thread() {
                        @Override
                        public void run() {
                            if (response3.body() != null) {
                                if (response3.body().isSuccess()) {

                                    DataPostRequest data = response3.body().getData();
                                    String message = data.getMessage();
                                    ((ListItemCallback) context).sendStatus(true);
                                    ((ListItemCallback) context).sendMessage(message);

                                } else {
                                    // On a failed response, getData_error() must be non-null
                                    // before its message is read.
                                    MyErrorResponse myErrorResponse = response3.body().getData_error();
                                    String message = myErrorResponse.getMessage();
                                    ((ListItemCallback) context).sendStatus(false);
                                    ((ListItemCallback) context).sendMessage(message);
                                    ResponseRouter responseRouter = new ResponseRouter(context, myErrorResponse);
                                    responseRouter.handleError();
                                }
                            }
                        }
                    }.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ResponseRouter responseRouter = new ResponseRouter(context, null, false, "Not updated");
            responseRouter.notifyResult();
        }


    }
}
