package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Local data access for retailers, distributors, states, downloaded topics, sync flags and file
 * downloads. Each public method calls openDatabase itself and calls closeDatabase before
 * returning, so callers do not pass in or hold an open database.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Writes the edited retailer back over its existing BeatPlanRetailer row, matched by _id. No
     * row is inserted, so an id with no stored row changes nothing and update returns 0.
     */
    public void updateBeatPlanRetailerList(Retailer retailer) {
        openDatabase();
        database.beginTransactionNonExclusive();
        Gson gson = new Gson();
        ContentValues cv = new ContentValues();

        try {
            // local images are stored by file name only
            if (retailer.getImagePath().contains("file://")) {
                String s[] = retailer.getImagePath().split("/");
                cv.put("image_path", s[s.length - 1]);
            } else {
                cv.put("image_path", retailer.getImagePath());
            }
            cv.put("name", retailer.getName());
            cv.put("deal_value", retailer.getDeal_value());
            cv.put("landline", retailer.getLandline());
            cv.put("email", retailer.getEmail());
            cv.put("fax", retailer.getFax());
            cv.put("mobile", retailer.getMobile());
            cv.put("state", retailer.getState());
            cv.put("district", retailer.getDistrict());
            cv.put("city", retailer.getCity());
            cv.put("pincode", retailer.getPincode());
            cv.put("locality", retailer.getLocality());
            cv.put("latitude", retailer.getLatitude());
            cv.put("longitude", retailer.getLongitude());
            cv.put("retailer_subtype", retailer.getRetailer_subtype());
            cv.put("retailer_type", retailer.getRetailer_type());
            cv.put("beatplan_id", retailer.getBeatplanid());
            cv.put("contact_no", retailer.getContactNo());
            cv.put("contact_person", retailer.getContact_person());
            cv.put("contact_person_pic", retailer.getContact_person_pic());
            cv.put("country", retailer.getCountry());
            cv.put("distance", retailer.getDistance());
            cv.put("distributor", retailer.getDistributor());
            cv.put("distributor_id", retailer.getDistributor_id());
            cv.put("distributor_name", retailer.getDistributor_name());
            // The beat plan table names this column bp_group. The jump call table uses jc_group
            // for the same value, so the two row builders cannot be merged without mapping the
            // names.
            cv.put("bp_group", retailer.getGroup());
            cv.put("tsm_name", retailer.getTsm_name());
            cv.put("tsm_mobile", retailer.getTsm_mobile());
            cv.put("tsm", retailer.getTsm());
            cv.put("profile_per", retailer.getProfile_per());
            cv.put("promotor_name", retailer.getPromoterName());
            cv.put("route", retailer.getRoute());
            cv.put("route_id", retailer.getRoute_id());
            cv.put("sales_rep_mobile", retailer.getSales_rep_mobile());
            cv.put("sales_rep_name", retailer.getSales_rep_name());
            cv.put("error_message", retailer.getErrorMessage());
            cv.put("send_status", retailer.getStatus());
            cv.put("col_id", retailer.getCol_id());
            // Custom fields are stored as one Gson JSON string, not as separate columns.
            cv.put("custom_feilds", gson.toJson(retailer.getCustomFields(false)));

            ArrayList<StatutoryFields> list = new ArrayList<>();
            for (int i = 0; i < retailer.getStatutoryFields().size(); i++) {
                // Each entry is rebuilt through the StatutoryFields constructor, and the local
                // file name is blanked on that new object rather than on the retailer's own entry.
                // The stored JSON therefore never carries a device file name.
                StatutoryFields statutoryFields = new StatutoryFields((StatutoryFields)retailer.getStatutoryFields().get(i));
                statutoryFields.setLocal_filename("");
                list.add(statutoryFields);
            }
            cv.put("statutory_feild", gson.toJson(list));
            cv.put("retailer_stage", retailer.getStage());
            cv.put("retailer_street", retailer.getStreet());
            cv.put("is_location_locked", retailer.getIs_location_locked());
            cv.put("mobile_validated", retailer.getMobile_validated());
            cv.put("is_cloud_image", retailer.getIs_cloud_image());
            cv.put("lock_reason", retailer.getLocation_lock_reason());
            cv.put("lock_accuracy", retailer.getLocation_accuracy());
            cv.put("sap_id", retailer.getSap());
            cv.put("chain_id", retailer.getChain_id());
            cv.put("s3imageurl", retailer.getPreSignedS3URL());
            cv.put("s3imageurlContactPersom", retailer.getPreSignedS3URLforContactPerson());
            cv.put("created_on", retailer.getCreated_date());
            cv.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
            cv.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
            cv.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
            cv.put("status_updated_by", retailer.getStatus_updated_by());
            cv.put("status_updated_at", retailer.getStatus_updated_at());
            cv.put("status_reason", retailer.getStatus_reason());
            cv.put("created_by_user_role", retailer.getCreatedByUserRole());
            cv.put("modified_by_user_role", retailer.getModifiedByUserRole());

            // The _id is bound as an argument rather than concatenated into the clause.
            int i = database.update("BeatPlanRetailer", cv, "_id = ?",
                    new String[]{retailer.getId()});
            if (i >= 1)
                Log.e("result", "successfully updated");
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    /**
     * A null or empty stateId returns every distributor. Any other value returns only rows whose
     * stateid equals it, bound as an argument. The list is empty when nothing matches.
     */
    public ArrayList<Distributor> selectAllDistributors(String stateId) {
        ArrayList<Distributor> distributorList = new ArrayList<Distributor>();
        String sqlQuery = "SELECT  * FROM Distributors";
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(stateId)) {
            sqlQuery = "SELECT  * FROM Distributors WHERE stateid = ?";
            selectionArgs = new String[]{stateId};
        }
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(sqlQuery, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    Distributor distributor = new Distributor();
                    distributor.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    distributor.setId(cursor.getString(cursor.getColumnIndex("id")));
                    distributor.setState_id(cursor.getString(cursor.getColumnIndex("stateid")));
                    distributor.setName(cursor.getString(cursor.getColumnIndex("distributor_name")));
                    distributor.setStreet(cursor.getString(cursor.getColumnIndex("distributor_street")));
                    distributor.setContactNo(cursor.getString(cursor.getColumnIndex("distributor_contact")));
                    distributor.setPincode(cursor.getString(cursor.getColumnIndex("distributor_pincode")));
                    distributor.setTelephone(cursor.getString(cursor.getColumnIndex("distributor_telephone")));
                    distributor.setEmail(cursor.getString(cursor.getColumnIndex("distributor_email")));
                    distributor.setCity(cursor.getString(cursor.getColumnIndex("distributor_city")));
                    distributor.setImage_binary(cursor.getString(cursor.getColumnIndex("distributor_image_binary")));
                    distributor.setCountry(cursor.getString(cursor.getColumnIndex("distributor_country")));
                    distributor.setRegion(cursor.getString(cursor.getColumnIndex("distributor_region")));
                    distributor.setCompany(cursor.getString(cursor.getColumnIndex("distributor_company")));
                    distributor.setIs_available(cursor.getString(cursor.getColumnIndex("distributor_isavailable")));
                    distributor.setMobile(cursor.getString(cursor.getColumnIndex("distributor_mobile")));
                    distributor.setLatitude(cursor.getString(cursor.getColumnIndex("distributor_latitude")));
                    distributor.setLongitude(cursor.getString(cursor.getColumnIndex("distributor_longitude")));
                    distributor.setImage_url(cursor.getString(cursor.getColumnIndex("distributor_image_url")));
                    // Integer.parseInt throws on a null or non-numeric sales trend. The catch then
                    // ends the loop, and only the distributors read before that row are returned.
                    distributor.setSales_trend(Integer.parseInt(cursor.getString(cursor.getColumnIndex("distributor_sales_trend"))));
                    distributor.setAvg_secondary_sales(cursor.getString(cursor.getColumnIndex("distributor_average_secondary_sales")));
                    distributor.setCredit_limit(cursor.getString(cursor.getColumnIndex("distributor_credit_limit")));
                    distributor.setBucket1_label(cursor.getString(cursor.getColumnIndex("distributor_buck_label")));
                    distributor.setBucket2_label(cursor.getString(cursor.getColumnIndex("distributor_bucket2_label")));
                    distributor.setBucket3_label(cursor.getString(cursor.getColumnIndex("distributor_bucket3_label")));
                    distributor.setBucket4_label(cursor.getString(cursor.getColumnIndex("distributor_bucket4_label")));
                    distributor.setBucket5_label(cursor.getString(cursor.getColumnIndex("distributor_bucket5_label")));
                    distributor.setBucket1_value(cursor.getString(cursor.getColumnIndex("distributor_bucket1_value")));
                    distributor.setBucket2_value(cursor.getString(cursor.getColumnIndex("distributor_bucket2_value")));
                    distributor.setBucket3_value(cursor.getString(cursor.getColumnIndex("distributor_bucket3_value")));
                    distributor.setBucket4_value(cursor.getString(cursor.getColumnIndex("distributor_bucket4_value")));
                    distributor.setOutstanding_value(cursor.getString(cursor.getColumnIndex("distributor_outstanding_value")));
                    distributorList.add(distributor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is null when openDatabase or rawQuery threw, so it is checked before
            // closing.
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so the database is closed on both the normal and the exception
            // path.
            closeDatabase();
        }
        return distributorList;
    }

    public ArrayList<StateList> selectAllStates() {
        ArrayList<StateList> stateList = new ArrayList<StateList>();
        String sqlQuery = "SELECT  * FROM state_list";
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    StateList state = new StateList();
                    state.setId(cursor.getString(cursor.getColumnIndex("stateid")));
                    state.setName(cursor.getString(cursor.getColumnIndex("statename")));
                    // The count is stored as text and parsed here. A null or non-numeric value
                    // ends the read the same way a bad distributor row does.
                    state.setDistributor_count(Integer.parseInt(cursor.getString(cursor.getColumnIndex("distributor_count"))));
                    stateList.add(state);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return stateList;
    }

    /**
     * Returns only Content rows whose is_downloaded is exactly 2. Rows with any other value are
     * left out.
     */
    public ArrayList<Contents> selectDownloadedTopics() {
        ArrayList<Contents> contentList = new ArrayList<>();
        String sqlQuery = "SELECT * FROM Content WHERE is_downloaded = 2";
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Contents content = new Contents();
                    content.setId(cursor.getString(cursor
                            .getColumnIndex("topic_id")));
                    content.setTopic_id(cursor.getString(cursor
                            .getColumnIndex("article_id")));
                    content.setName(cursor.getString(cursor
                            .getColumnIndex("topic_name")));
                    content.setDescription(cursor.getString(cursor
                            .getColumnIndex("topic_description")));
                    content.setPreview_image(cursor.getString(cursor
                            .getColumnIndex("topic_preview_image")));
                    content.setPosition(cursor.getString(cursor
                            .getColumnIndex("topic_position")));
                    content.setFilename(cursor.getString(cursor
                            .getColumnIndex("topic_file_name")));
                    content.setFile_type(cursor.getString(cursor
                            .getColumnIndex("topic_file_type")));
                    content.setIs_shareable(cursor.getString(cursor
                            .getColumnIndex("is_sharable")));
                    content.setContent_size(cursor.getString(cursor
                            .getColumnIndex("topic_size")));
                    content.setUpdated_by(cursor.getString(cursor
                            .getColumnIndex("topic_updated_by")));
                    content.setUpdated_date(cursor.getString(cursor
                            .getColumnIndex("topic_updated_date")));
                    // Read with getInt, unlike the other columns, so the flag arrives as a number.
                    content.setIs_file_downloaded(cursor.getInt(cursor
                            .getColumnIndex("is_downloaded")));
                    content.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
                    contentList.add(content);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return contentList;
    }

    /**
     * Sets is_syncing on every row of each listed table, because no where clause is passed. A new
     * table that takes part in sync must be added here to be flagged.
     */
    public void setIsSyncing(boolean isSyncing) {

        ContentValues values = new ContentValues();
        // Concatenation stores the text "true" or "false", not 1 or 0. Readers of is_syncing must
        // compare against these strings.
        values.put("is_syncing", isSyncing + "");
        try {
            // The updates are not wrapped in a transaction. If one table throws, the tables after
            // it are skipped, and the earlier ones keep the new value.
            openDatabase();
            database.update("ProductOrder", values, null, null);
            database.update("SalesLog", values, null, null);
            database.update("Campaign", values, null, null);
            database.update("Feedback", values, null, null);
            database.update("Feedback_Distributor", values, null, null);
            database.update("Stock", values, null, null);
            database.update("DispatchOrder", values, null, null);
            database.update("Track", values, null, null);
            database.update("NewRetailers", values, null, null);
            database.update("DistributorStock", values, null, null);
            database.update("PrimaryOrder", values, null, null);
            database.update("PrimaryPayment", values, null, null);
            database.update("ProductPayment", values, null, null);
            database.update("VisitNote", values, null, null);
            database.update("retailer_contact_person_unsync", values, null, null);
            database.update("TourVisit", values, null, null);
            database.update("Attendance", values, null, null);
            database.update("call_logs", values, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * An empty list gives "" rather than "[]". A caller parsing the result must treat the empty
     * string as no fields.
     */
    public String staturyListToJson(ArrayList<StatutoryFields> statutoryFieldsArrayList){
        if(!statutoryFieldsArrayList.isEmpty()){
            Gson gson = new Gson();
            return gson.toJson(statutoryFieldsArrayList);
        }else {
            return "";
        }
    }
    /**
     * Sets logintime only on the Timestamp row that matches both the user and the table name.
     * Another table for the same user keeps its own time.
     */
    public void updateByUsername(String userName, String tableName, String loginTime) {

        ContentValues cv = new ContentValues();
        cv.put("logintime", loginTime);
        openDatabase();
        this.database.update("Timestamp",
                cv, "user_id = ? AND tablename = ?"
                , new String[]{userName, tableName});
        closeDatabase();
    }

    /**
     * Links one order, found by order_id, to a dispatch.
     */
    public void updateDispatchIdInOrder(String orderId, String dispatchId) {
        ContentValues cv = new ContentValues();
        cv.put("dispatch_id", dispatchId);
        try {
            openDatabase();
            this.database.update("ProductOrder", cv, "order_id =?", new String[]{orderId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Moves every payment that carries oldDispatchId onto newDispatchId. This may be many rows, or
     * none.
     */
    public void updateDispatchIdInPayment(String newDispatchId, String oldDispatchId) {
        ContentValues cv = new ContentValues();
        cv.put("dispatch_id", newDispatchId);
        try {
            openDatabase();
            this.database.update("ProductPayment", cv, "dispatch_id =?", new String[]{oldDispatchId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Only image_url is written. All other stored distributor columns keep their values.
     */
    public void updateDistributor(Distributor distributor) {
        openDatabase();
        this.database.beginTransactionNonExclusive();
        ContentValues cv = new ContentValues();
        cv.put("image_url", distributor.getImage_url());
        this.database.update(
                "Distributor",
                cv,
                "_id = ?",
                new String[]{distributor.getId()});
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
        closeDatabase();
    }

    /**
     * Same flow as updateBeatPlanRetailerList, but for JumpCallRetailer. Several column names
     * differ there: jc_group, stage, street and s3imageurlContactPerson, so columns cannot be
     * copied between the two methods unchanged.
     */
    public void updateJumpCallRetailerList(Retailer retailer) {
        openDatabase();
        this.database.beginTransactionNonExclusive();
        Gson gson = new Gson();
        ContentValues cv = new ContentValues();

        try {
            // local images are stored by file name only
            if (retailer.getImagePath().contains("file://")) {
                String s[] = retailer.getImagePath().split("/");
                cv.put("image_path", s[s.length - 1]);
            } else {
                cv.put("image_path", retailer.getImagePath());
            }
            cv.put("name", retailer.getName());
            cv.put("landline", retailer.getLandline());
            cv.put("email", retailer.getEmail());
            cv.put("fax", retailer.getFax());
            cv.put("mobile", retailer.getMobile());
            cv.put("state", retailer.getState());
            cv.put("district", retailer.getDistrict());
            cv.put("city", retailer.getCity());
            cv.put("pincode", retailer.getPincode());
            cv.put("locality", retailer.getLocality());
            cv.put("latitude", retailer.getLatitude());
            cv.put("longitude", retailer.getLongitude());
            cv.put("retailer_subtype", retailer.getRetailer_subtype());
            cv.put("retailer_type", retailer.getRetailer_type());
            cv.put("beatplan_id", retailer.getBeatplanid());
            cv.put("contact_no", retailer.getContactNo());
            cv.put("contact_person", retailer.getContact_person());
            cv.put("contact_person_pic", retailer.getContact_person_pic());
            cv.put("country", retailer.getCountry());
            cv.put("distance", retailer.getDistance());
            cv.put("distributor", retailer.getDistributor());
            cv.put("distributor_id", retailer.getDistributor_id());
            cv.put("distributor_name", retailer.getDistributor_name());
            cv.put("jc_group", retailer.getGroup());
            cv.put("tsm_name", retailer.getTsm_name());
            cv.put("tsm_mobile", retailer.getTsm_mobile());
            cv.put("tsm", retailer.getTsm());
            cv.put("profile_per", retailer.getProfile_per());
            cv.put("promotor_name", retailer.getPromoterName());
            cv.put("route", retailer.getRoute());
            cv.put("route_id", retailer.getRoute_id());
            cv.put("sales_rep_mobile", retailer.getSales_rep_mobile());
            cv.put("sales_rep_name", retailer.getSales_rep_name());
            cv.put("error_message", retailer.getErrorMessage());
            cv.put("send_status", retailer.getStatus());
            cv.put("col_id", retailer.getCol_id());
            cv.put("custom_feilds", gson.toJson(retailer.getCustomFields(false)));

            ArrayList<StatutoryFields> list = new ArrayList<>();
            for (int i = 0; i < retailer.getStatutoryFields().size(); i++) {
                StatutoryFields statutoryFields = new StatutoryFields((StatutoryFields)retailer.getStatutoryFields().get(i));
                statutoryFields.setLocal_filename("");
                list.add(statutoryFields);
            }
            cv.put("statutory_feild", gson.toJson(list));
            cv.put("stage", retailer.getStage());
            cv.put("street", retailer.getStreet());
            cv.put("is_location_locked", retailer.getIs_location_locked());
            cv.put("mobile_validated", retailer.getMobile_validated());
            cv.put("is_cloud_image", retailer.getIs_cloud_image());
            cv.put("s3imageurl", retailer.getPreSignedS3URL());
            // profile_per was already put above. ContentValues keeps one value per key, and both
            // puts use the same getter.
            cv.put("profile_per", retailer.getProfile_per());
            cv.put("s3imageurlContactPerson", retailer.getPreSignedS3URLforContactPerson());
            cv.put("deal_value", retailer.getDeal_value());
            cv.put("lat_captured_onList", retailer.getLatitudeCapturedOnList());
            cv.put("long_captured_onList", retailer.getLongitudeCapturedOnList());
            cv.put("accuracy_captured_onList", retailer.getAccuracyCapturedOnList());
            cv.put("status_reason", retailer.getStatus_reason());
            cv.put("created_by_user_role", retailer.getCreatedByUserRole());
            cv.put("modified_by_user_role", retailer.getModifiedByUserRole());
            cv.put("status_updated_by", retailer.getStatus_updated_by());
            cv.put("status_updated_at", retailer.getStatus_updated_at());
            this.database.update("JumpCallRetailer", cv, "_id = ?"
                    , new String[]{retailer.getId()});

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.database.setTransactionSuccessful();
        this.database.endTransaction();
        closeDatabase();
    }

    public void updateContactPerson(ContactPerson contactPerson) {
        openDatabase();
        this.database.beginTransactionNonExclusive();
        Gson gson = new Gson();
        ContentValues cv = new ContentValues();

        try {
            // The id is written back as well as used in the where clause. Since both come from the
            // same getter, the row keeps its id.
            cv.put("id", contactPerson.getId());
            cv.put("retailer_id", contactPerson.getRetailer_id());
            cv.put("name", contactPerson.getName());
            cv.put("email", contactPerson.getEmail());
            cv.put("mobile", contactPerson.getMobile());
            cv.put("designation", contactPerson.getDesignation());
            cv.put("department", contactPerson.getDepartment());
            cv.put("custom_attributes", gson.toJson(contactPerson.getCustom_attributes()));

            this.database.update("contact_person", cv, "id = ?"
                    , new String[]{String.valueOf(contactPerson.getId())});

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.database.setTransactionSuccessful();
        this.database.endTransaction();
        closeDatabase();
    }

    /**
     * Passes the task's own isSyncing value to the two-argument overload.
     */
    public void updateIsSyncing(Task task) {
        updateIsSyncing(task, task.isSyncing());
    }

    /**
     * Stores the observer id as text on every FilesToDownload row with this serverPath. Returns
     * the number of rows changed, or 0 when the path is not listed.
     */
    public int updateFileToDownloadObserver(String serverPath, int observerId) {

        ContentValues values = new ContentValues();
        values.put("observer_id", observerId + "");
        openDatabase();
        int update = database.update("FilesToDownload", values, "serverPath=? ",
                new String[]{serverPath});
        closeDatabase();
        return update;
    }

    /**
     * Same match on serverPath as above. The status string is stored exactly as given.
     */
    public int updateFileToDownloadStatus(String serverPath, String fileSatus) {

        ContentValues values = new ContentValues();
        values.put("fileStatus", fileSatus);
        openDatabase();
        int update = database.update("FilesToDownload", values, "serverPath=? ",
                new String[]{serverPath});
        closeDatabase();
        return update;
    }

    /**
     * All categories are written in one transaction and matched by categoryid. Categories without
     * a stored row are not inserted.
     */
    public void updateCategoryData(ArrayList<ValvoFenCategoryData> categoryData){

        openDatabase();
        this.database.beginTransactionNonExclusive();
        Gson gson = new Gson();
        ContentValues cv = new ContentValues();

        try {

            // One ContentValues is reused across the loop. Every key is put again on each pass, so
            // no value from the previous category carries over.
            for (ValvoFenCategoryData data : categoryData) {
                cv.put("company_id", data.getCompany_id());
                cv.put("name", data.getName());
                cv.put("description", data.getDescription());
                cv.put("parent", data.getParent());
                cv.put("level", data.getLevel());
                cv.put("is_available", data.getIs_available());
                cv.put("updated_by", data.getUpdated_by());
                cv.put("updated_date", data.getUpdated_date());
                // Nested categories are stored as one Gson JSON string.
                cv.put("category", gson.toJson(data.getCategory()));
                this.database.update("CategoryData", cv, "categoryid = ?"
                        , new String[]{String.valueOf(data.getId())});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.database.setTransactionSuccessful();
        this.database.endTransaction();
        closeDatabase();

    }
}
