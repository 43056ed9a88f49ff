package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.notification.NotificationBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Each write method opens the database at its start and calls closeDatabase before it returns.
 */
public class SQLiteDataSource {

    // Database fields
    private SQLiteDatabase database;


    /*--------------------------------------------------------------------------------
    Save file list to download from server in DB
    --------------------------------------------------------------------------------*/
    public void createFileToDownload(FilesToDownload filestodownload) {
        openDatabase();
        database.beginTransactionNonExclusive();
        // The statement is compiled once per call and bound for one file record.
        SQLiteStatement stmt = database.compileStatement("INSERT INTO FilesToDownload (serverPath, path, fileStatus) VALUES(?,?,?)");
        try {

            bindString(stmt, 1, filestodownload.getServerPath());
            bindString(stmt, 2, filestodownload.getPath());
            bindString(stmt, 3, filestodownload.getStatus());

            stmt.execute();
            stmt.clearBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The transaction is marked successful even when the insert threw, because the catch only
        // prints the trace.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

    /*--------------------------------------------------------------------------------
    Save files list to upload to server in DB
    --------------------------------------------------------------------------------*/
    public void createFileToUpload(FilesToUpload filestoupload) {
        openDatabase();
        database.beginTransactionNonExclusive();
        // The fourth placeholder receives fromClass as a string.
        SQLiteStatement stmt = database.compileStatement("INSERT INTO FilesToUpload (serverPath, path, fileStatus, fromClass) VALUES(?,?,?,?)");

        try {

            bindString(stmt, 1, filestoupload.getServerPath());
            // Precedence groups this as (non-null and contains ".pdf") or empty. Either way the
            // temp folder is stored in place of the path, and any other path is stored as given.
            if (filestoupload.getPath() != null && filestoupload.getPath().contains(".pdf") || filestoupload.getPath().isEmpty()) {
                bindString(stmt, 2, filestoupload.getTemp_folder());
            } else {
                bindString(stmt, 2, filestoupload.getPath());
            }
            bindString(stmt, 3, filestoupload.getStatus());
            // Concatenating with "" stores fromClass as text, whatever its type.
            bindString(stmt, 4, filestoupload.getFromClass() + "");

            stmt.execute();
            stmt.clearBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /*--------------------------------------------------------------------------------
    Create Last Retailer List
    --------------------------------------------------------------------------------*/
    public void createFilteredRetailerList(ArrayList<Retailer> retailerList, final Handler activity, String totalcount) {
        Log.e("checkpoint", "createFilteredRetailerList: " + new Gson().toJson(retailerList));
        openDatabase();
        database.beginTransactionNonExclusive();

        for (int i = 0; i < retailerList.size(); i++) {
            // The try is per retailer, so a failing row is skipped and logged while the remaining
            // rows are still inserted and committed.
            try {
                ContentValues values = new ContentValues();
                values.put("retailer_id", retailerList.get(i).getId());
                values.put("retailer_name", retailerList.get(i).getName());
                values.put("deal_value", retailerList.get(i).getDeal_value());
                values.put("retailer_locality", retailerList.get(i).getLocality());
                values.put("retailer_street", retailerList.get(i).getStreet());
                values.put("retailer_city", retailerList.get(i).getCity());
                values.put("retailer_contactno", retailerList.get(i).getContactNo());
                values.put("retailer_distributor_name", retailerList.get(i).getDistributor_name());
                values.put("retailer_distributor_id", retailerList.get(i).getDistributor_id());
                values.put("retailer_route", retailerList.get(i).getRoute());
                values.put("route_id", retailerList.get(i).getRoute_id());
                values.put("retailer_image_path", retailerList.get(i).getImagepath());
                values.put("retailer_image", retailerList.get(i).getImage());

                values.put("retailer_type", retailerList.get(i).getRetailer_type());
                values.put("retailer_sub_type", retailerList.get(i).getRetailer_subtype());
                values.put("retailer_country", retailerList.get(i).getCountry());
                values.put("retailer_pincode", retailerList.get(i).getPincode());
                values.put("retailer_landline", retailerList.get(i).getLandline());
                values.put("retailer_mobile", retailerList.get(i).getMobile());
                values.put("retailer_fax", retailerList.get(i).getFax());
                values.put("retailer_email", retailerList.get(i).getEmail());
                values.put("retailer_contact_person", retailerList.get(i).getContact_person());
                values.put("retailer_contact_person_pic", retailerList.get(i).getContact_person_pic());
                values.put("retailer_sales_rep_name", retailerList.get(i).getSales_rep_name());
                values.put("retailer_tsm", retailerList.get(i).getTsm());
                values.put("retailer_tsm_name", retailerList.get(i).getTsm_name());
                values.put("retailer_latitude", retailerList.get(i).getLatitude());
                values.put("retailer_longitude", retailerList.get(i).getLongitude());
                values.put("retailer_status", retailerList.get(i).getStatus());
                values.put("retailer_created_date", retailerList.get(i).getCreated_date());
                values.put("retailer_custom_fields_array", arrayListToJson(retailerList.get(i).getCustomFields(false)));
                values.put("retailer_statury_fields_array", staturyListToJson(retailerList.get(i).getStatutoryFields()));
                values.put("retailer_is_new", Boolean.toString(retailerList.get(i).isNew()));


                values.put("retailer_sales_rep_mobile", retailerList.get(i).getSales_rep_mobile());
                values.put("retailer_tsm_mobile", retailerList.get(i).getTsm_mobile());
                values.put("retailer_group", retailerList.get(i).getGroup());

                values.put("retailer_state", retailerList.get(i).getState());
                values.put("retailer_district", retailerList.get(i).getDistrict());
                values.put("retailer_stage", retailerList.get(i).getStage());
                // The same totalcount is written into every row of this batch.
                values.put("totalcount", totalcount);
                values.put("is_cloud_image", retailerList.get(i).getIs_cloud_image());
                values.put("mobile_validated", retailerList.get(i).getMobile_validated());
                values.put("is_location_locked", retailerList.get(i).getIs_location_locked());
                values.put("lock_accuracy", retailerList.get(i).getLocation_accuracy());
                values.put("lock_reason", retailerList.get(i).getLocation_lock_reason());
                values.put("sap_id", retailerList.get(i).getSap());
                values.put("chain_id", retailerList.get(i).getChain_id());
                values.put("profile_per", retailerList.get(i).getProfile_per());
                values.put("s3ImageUrl", retailerList.get(i).getPreSignedS3URL());
                values.put("s3ImageUrlContactPerson", retailerList.get(i).getPreSignedS3URLforContactPerson());

                values.put("status_updated_by", retailerList.get(i).getStatus_updated_by());
                values.put("status_updated_at", retailerList.get(i).getStatus_updated_at());
                values.put("status_reason", retailerList.get(i).getStatus_reason());
                values.put("created_by_user_role", retailerList.get(i).getCreatedByUserRole());
                values.put("modified_by_user_role", retailerList.get(i).getModifiedByUserRole());

                // CONFLICT_REPLACE deletes any existing row that clashes on a unique or primary
                // key before inserting. Columns not put in values then fall back to their defaults
                // instead of keeping old data.
                database.insertWithOnConflict("lastsaved_result", null, values,SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // Whatever rows made it through the loop are committed together here.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
        // The handler is messaged only after the transaction has ended and the database is closed,
        // so its receiver sees the committed rows. A null handler skips the notification.
        if (activity != null) {
            Message msg = activity.obtainMessage();
            msg.what = 1;
            activity.sendMessage(msg);
        }
    }

    /*--------------------------------------------------------------------------------
           Create table for jumpcall retailers
   --------------------------------------------------------------------------------*/
    public void createJumpCallList(ArrayList<Retailer> retailers) {
        openDatabase();
        database.beginTransactionNonExclusive();
        Gson gson = new Gson();
        // There are 61 columns and 61 placeholders, and the bind indexes below follow this column
        // order one for one. Adding or moving a column means renumbering every later bind.
        SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO JumpCallRetailer (_id, image_path, name, landline, email, fax, mobile, state, district, city, pincode, locality, latitude, longitude, retailer_subtype, retailer_type, beatplan_id, contact_no, contact_person, country, created_on, distance, distributor, distributor_id, distributor_name, jc_group, tsm_name, tsm_mobile, tsm, profile_per, promotor_name, route, sales_rep_mobile, sales_rep_name, error_message, send_status, col_id, custom_feilds, statutory_feild, stage, street, is_location_locked, mobile_validated, is_cloud_image, sap_id, lock_reason, lock_accuracy, chain_id, s3imageurl, contact_person_pic, s3imageurlContactPerson, route_id, lat_captured_onList, long_captured_onList, accuracy_captured_onList, deal_value, status_updated_by, status_updated_at, status_reason, " +
                "created_by_user_role, modified_by_user_role)" +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            // One try covers the whole loop. The first throwing retailer stops the rest, but rows
            // already executed are still committed below.
            for (Retailer obj : retailers) {
                stmt.bindString(1, obj.getId());

                // This sets is_location_locked on the caller's own Retailer object, not only on
                // the stored row. It has to run before column 42 is bound, or the new value would
                // not reach the database.
                if (obj.getLongitude() == null && obj.getLatitude() == null) {
                    obj.setIs_location_locked("2");
                }
                bindString(stmt, 2, obj.getImagepath());
                bindString(stmt, 3, obj.getName());
                bindString(stmt, 4, obj.getLandline());
                bindString(stmt, 5, obj.getEmail());
                bindString(stmt, 6, obj.getFax());
                bindString(stmt, 7, obj.getMobile());
                bindString(stmt, 8, obj.getState());
                bindString(stmt, 9, obj.getDistrict());
                bindString(stmt, 10, obj.getCity());
                bindString(stmt, 11, obj.getPincode());
                bindString(stmt, 12, obj.getLocality());
                bindString(stmt, 13, obj.getLatitude());
                bindString(stmt, 14, obj.getLongitude());
                bindString(stmt, 15, obj.getRetailer_subtype());
                bindString(stmt, 16, obj.getRetailer_type());
                bindString(stmt, 17, obj.getBeatplanid());
                bindString(stmt, 18, obj.getContactNo());
                bindString(stmt, 19, obj.getContact_person());
                bindString(stmt, 20, obj.getCountry());
                bindString(stmt, 21, obj.getCreated_date());
                bindString(stmt, 22, obj.getDistance());
                bindString(stmt, 23, obj.getDistributor());
                bindString(stmt, 24, obj.getDistributor_id());
                bindString(stmt, 25, obj.getDistributor_name());
                bindString(stmt, 26, obj.getGroup());
                bindString(stmt, 27, obj.getTsm_name());
                bindString(stmt, 28, obj.getTsm_mobile());
                bindString(stmt, 29, obj.getTsm());
                bindString(stmt, 30, obj.getProfile_per());
                bindString(stmt, 31, obj.getPromoterName());
                bindString(stmt, 32, obj.getRoute());
                bindString(stmt, 33, obj.getSales_rep_mobile());
                bindString(stmt, 34, obj.getSales_rep_name());
                bindString(stmt, 35, obj.getErrorMessage());
                bindString(stmt, 36, obj.getStatus());
                bindString(stmt, 37, obj.getCol_id());
                // Custom fields are taken with getCustomFields(false) and stored as one Gson JSON
                // string.
                bindString(stmt, 38, gson.toJson(obj.getCustomFields(false)));
                // Statutory fields are stored without their local file names
                ArrayList<StatutoryFields> listdata = new ArrayList<>();
                for (int j = 0; j < obj.getStatutoryFields().size(); j++) {
                    StatutoryFields statutoryFields = new StatutoryFields(obj.getStatutoryFields().get(j));
                    statutoryFields.setLocal_filename("");
                    listdata.add(statutoryFields);
                }
                // The list is serialised to JSON after blanking, so the stored text never holds a
                // local file name.
                bindString(stmt, 39, gson.toJson(listdata));
                bindString(stmt, 40, String.valueOf(obj.getStage()));
                bindString(stmt, 41, obj.getStreet());
                bindString(stmt, 42, obj.getIs_location_locked());
                bindString(stmt, 43, obj.getMobile_validated());
                bindString(stmt, 44, obj.getIs_cloud_image());
                bindString(stmt, 45, obj.getSap());
                bindString(stmt, 46, obj.getLocation_lock_reason());
                bindString(stmt, 47, obj.getLocation_accuracy());
                bindString(stmt, 48, String.valueOf(obj.getChain_id()));
                bindString(stmt, 49, obj.getPreSignedS3URL());
                bindString(stmt, 50, obj.getContact_person_pic());
                bindString(stmt, 51, obj.getPreSignedS3URLforContactPerson());
                bindString(stmt, 52, obj.getRoute_id());
                bindString(stmt, 53, obj.getLatitudeCapturedOnList());
                bindString(stmt, 54, obj.getLongitudeCapturedOnList());
                bindString(stmt, 55, obj.getAccuracyCapturedOnList());
                bindString(stmt, 56, obj.getDeal_value());
                bindString(stmt, 57, obj.getStatus_updated_by());
                bindString(stmt, 58, obj.getStatus_updated_at());
                bindString(stmt, 59, obj.getStatus_reason());
                bindString(stmt, 60, obj.getCreatedByUserRole());
                bindString(stmt, 61, obj.getModifiedByUserRole());


                stmt.execute();
                // Clearing resets every parameter to NULL between retailers, so a column left
                // unbound for one row cannot inherit the previous retailer's value.
                stmt.clearBindings();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        // Ending the transaction after setTransactionSuccessful writes every executed row in one
        // commit.
        database.endTransaction();
        closeDatabase();
    }

    /*--------------------------------------------------------------------------------
    Save notifications not yet stored for the current user
    --------------------------------------------------------------------------------*/
    public void createNotification(ArrayList<NotificationBean> notifications, Context context) {
        try {
            openDatabase();
            database.beginTransactionNonExclusive();
            for (NotificationBean obj : notifications) {
                // A notification is inserted only when hasNotification is false for this id and
                // the current user id.
                if (!hasNotification(obj.getId(), AppController.getUserId())) {
                    ContentValues values = new ContentValues();
                    values.put("user_id", AppController.getUserId());
                    values.put("notification_id", obj.getId());
                    values.put("notification_title", obj.getTitle());
                    values.put("notification_description", obj.getDescription());
                    values.put("notification_feedback_id", "" + obj.getFeedBackId());
                    values.put("notification_activity_datetime", obj.getActivity_dateTime());
                    values.put("notification_datetime", obj.getDateTime());
                    values.put("notification_type", obj.getTypeValue());
                    values.put("notification_label", obj.getLabel());
                    values.put("notification_CUE_ID", obj.getCue_id());
                    values.put("notification_sender_name", obj.getSender_name());
                    values.put("notification_sender_avatar", obj.getSender_avatar());
                    values.put("campaign_id", obj.getCampaign_id());
                    values.put("campaign_name", obj.getCampaign_name());
                    values.put("to_date", obj.getTo_date());
                    values.put("type", obj.getType());
                    // Only "cue" and "general" (any letter case) keep their own type. Every other
                    // type value is filed under "BeatRoute".
                    values.put("notification_filter_type",
                            !obj.getTypeValue().equalsIgnoreCase("cue")
                            && !obj.getTypeValue().equalsIgnoreCase("general") ? "BeatRoute" : obj.getTypeValue());
                    // Booleans are stored as 1 and 0. is_syn always starts at 0 for a newly
                    // inserted notification.
                    values.put("isRead", obj.isRead() ? 1 : 0);
                    values.put("isSeen", obj.isSeen() ? 1 : 0);
                    values.put("is_syn", 0);
                    // The plain insert has no conflict handling here, so duplicate avoidance
                    // depends only on the hasNotification check above.
                    database.insert("push_notification", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The commit sits in finally, so notifications inserted before an exception are kept,
            // and those after it are never written.
            database.setTransactionSuccessful();
            database.endTransaction();
            closeDatabase();
        }
    }

    /*--------------------------------------------------------------------------------
    Save opportunity responses
    --------------------------------------------------------------------------------*/

    public void createOpportunityResponseData(ArrayList<OpportunityResponseBean> responses) {
        openDatabase();
        Gson eParser = new Gson();
        database.beginTransactionNonExclusive();
        ContentValues values;
        for (OpportunityResponseBean obj : responses) {
            values = new ContentValues();
            values.put("created_by", obj.getCreated_by());
            values.put("status", obj.getStatus());
            values.put("modified_by", obj.getModified_by());
            values.put("modified_date", obj.getModified_date());
            values.put("created_by_name", obj.getCreated_by_name());
            values.put("modified_by_name", obj.getModified_by_name());
            values.put("id", obj.getId());
            values.put("campaign_id", obj.getCampaign_id());
            values.put("COLUMN_ACTIVATION_ID", obj.getActivation_id());
            values.put("user_id", obj.getUser_id());
            values.put("rating", obj.getRating());
            values.put("rating_comment", obj.getRating_comment());
            values.put("created_date", obj.getCreated_date());
            // The details object is kept as a single Gson JSON string, not as separate columns.
            values.put("details", eParser.toJson(obj.getDetails()));
            // Each response must carry a non-null retailer. Its fields are copied flat into the
            // retailer_* columns of the same row.
            values.put("retailer_id", obj.getRetailer().getId());
            values.put("retailer_name", obj.getRetailer().getName());
            values.put("retailer_email", obj.getRetailer().getEmail());
            values.put("retailer_mobile", obj.getRetailer().getMobile());
            values.put("retailer_street", obj.getRetailer().getStreet());
            values.put("retailer_district", obj.getRetailer().getDistrict());
            values.put("retailer_state", obj.getRetailer().getState());
            values.put("retailer_country", obj.getRetailer().getCountry());
            values.put("retailer_pincode", obj.getRetailer().getPincode());
            values.put("retailer_image", obj.getRetailer().getImage());
            values.put("is_cloud_image", obj.getRetailer().getIs_cloud_image());
            values.put("retailer_type", obj.getRetailer().getRetailer_type());
            values.put("retailer_subtype", obj.getRetailer().getRetailer_subtype());
            values.put("retailer_stage", obj.getRetailer().getStage());
            values.put("retailer_distributor_id", obj.getRetailer().getDistributor_id());
            values.put("retailer_locality", obj.getRetailer().getLocality());
            // A response clashing on a unique or primary key replaces the stored row rather than
            // failing.
            database.insertWithOnConflict("OpportunityResponse", null, values,SQLiteDatabase.CONFLICT_REPLACE);
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

public boolean createFeedbackDistributor(Feedback_distributor feedbackDistributor) {
        // Locale.US keeps the digits and separators ASCII whatever the device language is. The
        // time is the device's local time with no zone or offset attached.
        String date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        boolean success = false;
        try {
        // This is a single insert, so it runs without an explicit transaction.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", AppController.getUserId());
        values.put("user_token", AppController.getUserToken());
        values.put("timestamp", date_time);
        values.put("distributor", feedbackDistributor.getDistributorId());
        values.put("distributor_name", feedbackDistributor.getDistributorName());
        values.put("category", feedbackDistributor.getCategory());
        values.put("rating", feedbackDistributor.getRating());
        values.put("sku_id", feedbackDistributor.getSkuId());
        values.put("sku_name", feedbackDistributor.getSkuName());
        values.put("remark", feedbackDistributor.getRemarks());
        values.put("image_url", feedbackDistributor.getImagepath());
        values.put("longitude", feedbackDistributor.getLongitude());
        values.put("latitude", feedbackDistributor.getLatitude());
        values.put("accuracy", feedbackDistributor.getLocationAccuracy());
        values.put("is_syncing", feedbackDistributor.isSyncing());

        // insert returns -1 when the row could not be written, so only a real row id counts as
        // success.
        if (database.insert("Feedback_Distributor", null, values) > -1) {
        success = true;
        }

        } catch (Exception ex) {
        ex.printStackTrace();
        } finally {
        // The database is closed whether the insert succeeded, failed or threw.
        closeDatabase();
        }
        // The result is false both when insert reports failure and when any exception was caught
        // on the way.
        return success;
        }


}
