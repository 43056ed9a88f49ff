package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.OptionsVmBean;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.SerialNumber;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.vm.ElementData;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the app's local SQLite tables. Each method that queries opens the database
 * itself and closes it in a finally block, so no cursor outlives its call.
 */
public class SQLiteDataSource {

    // Database fields
    private SQLiteDatabase database;

    /**
     * Maps the row the cursor is on to the given Retailer and returns that same object; the caller
     * must position the cursor first. Every column named here must exist in the result, because
     * getColumnIndex gives -1 for an absent column and reading index -1 fails.
     */
    private Retailer getUsyncRetailer(Cursor cursor, Retailer bean) {

        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setStreet(cursor.getString(cursor.getColumnIndex("street")));
        bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
        bean.setCountry(cursor.getString(cursor.getColumnIndex("retailer_country")));
        bean.setMobile(cursor.getString(cursor.getColumnIndex("contactNo")));
        bean.setRetailer_type(cursor.getString(cursor.getColumnIndex("type")));
        bean.setRoute(cursor.getString(cursor.getColumnIndex("route")));
        bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
        bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        bean.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
        bean.setStr_associate_ids(cursor.getString(cursor.getColumnIndex("associate_id")));
        bean.setStr_disassociate_ids(cursor.getString(cursor.getColumnIndex("disassociate_id")));
        // Custom and statutory fields share one try block, so a failure in either one is printed
        // and swallowed, and the statutory fields may then be left unset. Gson returns null for a
        // null column, so custFields can set a null list. A null statuoryFields makes addAll
        // throw, which leaves the statutory fields unset.
        try {
            Gson gson = new GsonBuilder().create();
            ArrayList<CustomFields> list = gson.fromJson(cursor.getString(cursor.getColumnIndex("custFields")), new com
                    .google.
                    gson.
                    reflect.TypeToken<ArrayList<CustomFields>>() {
            }.getType());
            bean.setCustomFields(list);
            String statuoryFieldsJson = cursor.getString(cursor.getColumnIndex("statuoryFields"));
            /**
             * Statutory fields setting to local object
             */
            Gson gsonvar = new Gson();
            ArrayList<StatutoryFields> customarraylist = new ArrayList<>();
            customarraylist.addAll((ArrayList<StatutoryFields>) gsonvar.fromJson(statuoryFieldsJson, new com.google.gson
                    .reflect.TypeToken<ArrayList<StatutoryFields>>() {
            }.
                    getType()));

            bean.setStatutoryFields(customarraylist);

        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * Retailer contact person setting to local object
         */
        bean.setContact_person(cursor.getString(cursor.getColumnIndex("contactPerson")));
        bean.setContact_person_pic((cursor.getString(cursor.getColumnIndex("contactPersonPIC"))));
        bean.setCreated_date(cursor.getString(cursor.getColumnIndex("date")));
        bean.setImagepath(cursor.getString(cursor.getColumnIndex("imagePath")));
        // Boolean.parseBoolean is true only for "true" in any letter case. Null or any other text
        // gives false.
        bean.setIsNew(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isNew"))));
        // Col Id
        bean.setCol_id("" + cursor.getInt(cursor.getColumnIndex("id")));
        // Retailer Id
        bean.setId(cursor.getString(cursor.getColumnIndex("retailerId")));
        bean.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplanid")));

        // Any nonzero is_error marks the row as errored, and every errored row is also flagged for
        // deletion. Rows marked by updateErrorMessage come back here with shouldDelete set.
        bean.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
        if (bean.isError()) {
            bean.setShouldDelete(true);
        }
        bean.setFax(cursor.getString(cursor.getColumnIndex("fax")));
        bean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        bean.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
        bean.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
        bean.setErrorMessage((cursor.getString(cursor.getColumnIndex("error_message"))));
        bean.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
        bean.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("subType")));
        bean.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
        bean.setState(cursor.getString(cursor.getColumnIndex("state")));
        bean.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
        // Every retailer read through this mapper is treated as not yet synced.
        bean.setUnsync(true);
        // is_syncing uses the same text rule: only "true", in any case, counts as syncing.
        bean.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
        bean.setGroup(cursor.getString(cursor.getColumnIndex("retailer_group")));
        bean.setStatus(cursor.getString(cursor.getColumnIndex("retailer_status")));


        bean.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
        bean.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));

        bean.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
        bean.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
        bean.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));

        bean.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));
        bean.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
        bean.setStatus_reason(cursor.getString(cursor.getColumnIndex("status_reason")));
        bean.setCreatedByUserRole(cursor.getString(cursor.getColumnIndex("created_by_user_role")));
        bean.setModifiedByUserRole(cursor.getString(cursor.getColumnIndex("modified_by_user_role")));

        // chain_id is read as text first, so a null column leaves chain_id untouched. Text such as
        // "12" parses to 12. Text that Integer.parseInt rejects, such as "12.0", falls back to the
        // cursor's own integer conversion of the same column.
        if (cursor.getString(cursor.getColumnIndex("chain_id")) != null) {
            try {
                int chainId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id")));
                bean.setChain_id(chainId);
            } catch (Exception e) {
                bean.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
            }
        }

        return bean;
    }

    /**
     * Maps the current cursor row onto the given ContactPersonData. It uses the same is_error rule
     * as the retailer mapper, so an errored row is also flagged for deletion.
     */
    private ContactPersonData getUsyncRetailerContacts(Cursor cursor, ContactPersonData bean) {
        bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
        bean.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setLast_updated_date(cursor.getString(cursor.getColumnIndex("retailer_contact_date")));
        bean.setUnsync(true);
        bean.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
        bean.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

        try {
            Gson gson = new GsonBuilder().create();
            // A null contact_person_list gives a null list. Malformed JSON is printed and the list
            // is left as it was.
            ArrayList<ContactPerson> list = gson.fromJson(cursor.getString(cursor.getColumnIndex("contact_person_list")), new com.google.gson.reflect.TypeToken<ArrayList<ContactPerson>>() {
            }.getType());
            bean.setContactPersonArrayList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setErrorMessage((cursor.getString(cursor.getColumnIndex("error_message"))));
        bean.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
        if (bean.isError()) {
            bean.setShouldDelete(true);
        }
        return bean;
    }

    /**
     * Returns true when at least one push_notification row matches the id and the signed-in user.
     * Any exception is printed and treated as false, so a database failure reads as "no
     * notification". The database is opened here and always closed in finally.
     */
    private boolean hasNotification(String id, String columnId) {
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.query("push_notification",
                    null, "notification_id = ? AND user_id = ?",
                    new String[]{String.valueOf(id), String.valueOf(AppController.getUserId())}, null, null, null);
            // Only the row count matters here; the row contents are never read.
            int count = cursor.getCount();

            if (count > 0)
                return true;
            else
                return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {

            if (cursor != null)
                cursor.close();

            closeDatabase();

        }
    }
    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable. A read-only mount or any other state gives false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Joins len question marks with commas, so len 3 gives "?,?,?". The builder capacity 2*3-1 = 5
     * matches that length exactly. A len below 1 throws, so callers must handle an empty list
     * before building a query.
     */
    private String makePlaceholders(int len) {
        if (len < 1)
            throw new RuntimeException("No placeholders");
        else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++)
                sb.append(",?");
            return sb.toString();
        }
    }


    /**
     * Builds up to four nested levels of ElementData from a JSON array text, using each object's
     * "element" array as its children. Missing keys fall back to the opt defaults: 0 for ints, ""
     * for strings and false for booleans. A JSONException stops parsing, and the elements
     * completed so far are returned.
     */
    private List<ElementData> parseJsonManually(String jsonfile) {
        ArrayList<ElementData> data = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonfile);
            for (int i = 0; i < jsonArray.length(); i++) {
                ElementData elementData = new ElementData();
                elementData.setCampaign_id(jsonArray.optJSONObject(i).optInt("campaign_id"));
                elementData.setCreated_by(jsonArray.optJSONObject(i).optInt("created_by"));
                elementData.setCreated_date(jsonArray.optJSONObject(i).optString("created_date"));
                elementData.setDescription(jsonArray.optJSONObject(i).optString("description"));
                elementData.setElementType(jsonArray.optJSONObject(i).optInt("elementType"));
                elementData.setId(jsonArray.optJSONObject(i).optInt("id"));
                elementData.setIs_available(jsonArray.optJSONObject(i).optInt("is_available"));
                elementData.setIs_required(jsonArray.optJSONObject(i).optInt("is_required"));
                elementData.setLevel(jsonArray.optJSONObject(i).optInt("level"));
                elementData.setModified_by(jsonArray.optJSONObject(i).optInt("modified_by"));
                elementData.setModified_date(jsonArray.optJSONObject(i).optString("modified_date"));
                elementData.setName(jsonArray.optJSONObject(i).optString("name"));
                elementData.setParent_id(jsonArray.optJSONObject(i).optInt("parent_id"));
                elementData.setPosition(jsonArray.optJSONObject(i).optInt("position"));
                elementData.setProduct_id(jsonArray.optJSONObject(i).optInt("product_id"));
                elementData.setResponse(jsonArray.optJSONObject(i).optString("response"));
                elementData.setSample_image(jsonArray.optJSONObject(i).optString("sample_image"));
                elementData.setSpot_value(jsonArray.optJSONObject(i).optString("spot_value"));
                elementData.setType(jsonArray.optJSONObject(i).optInt("type"));
                elementData.setTypeNumber(jsonArray.optJSONObject(i).optBoolean("typeNumber"));
                elementData.setResponse(jsonArray.optJSONObject(i).optString("response"));
                elementData.setQuestion_input_type(jsonArray.optJSONObject(i).optInt("question_input_type"));
                // The top level and the two levels below it each read a nested "element" array.
                // The deepest level reads none, so nesting stops at four levels.
                JSONArray jsonArray1 = jsonArray.optJSONObject(i).optJSONArray("element");
                ArrayList<ElementData> element1 = new ArrayList<>();
                //Second group
                for (int j = 0; j < jsonArray1.length(); j++) {
                    ElementData elementData_1 = new ElementData();
                    elementData_1.setCampaign_id(jsonArray1.optJSONObject(j).optInt("campaign_id"));
                    elementData_1.setCreated_by(jsonArray1.optJSONObject(j).optInt("created_by"));
                    elementData_1.setCreated_date(jsonArray1.optJSONObject(j).optString("created_date"));
                    elementData_1.setDescription(jsonArray1.optJSONObject(j).optString("description"));
                    elementData_1.setElementType(jsonArray1.optJSONObject(j).optInt("elementType"));
                    elementData_1.setId(jsonArray1.optJSONObject(j).optInt("id"));
                    elementData_1.setIs_available(jsonArray1.optJSONObject(j).optInt("is_available"));
                    elementData_1.setIs_required(jsonArray1.optJSONObject(j).optInt("is_required"));
                    elementData_1.setLevel(jsonArray1.optJSONObject(j).optInt("level"));
                    elementData_1.setModified_by(jsonArray1.optJSONObject(j).optInt("modified_by"));
                    elementData_1.setModified_date(jsonArray1.optJSONObject(j).optString("modified_date"));
                    elementData_1.setName(jsonArray1.optJSONObject(j).optString("name"));
                    elementData_1.setParent_id(jsonArray1.optJSONObject(j).optInt("parent_id"));
                    elementData_1.setPosition(jsonArray1.optJSONObject(j).optInt("position"));
                    elementData_1.setProduct_id(jsonArray1.optJSONObject(j).optInt("product_id"));
                    elementData_1.setResponse(jsonArray1.optJSONObject(j).optString("response"));
                    elementData_1.setSample_image(jsonArray1.optJSONObject(j).optString("sample_image"));
                    elementData_1.setSpot_value(jsonArray1.optJSONObject(j).optString("spot_value"));
                    elementData_1.setType(jsonArray1.optJSONObject(j).optInt("type"));
                    elementData_1.setTypeNumber(jsonArray1.optJSONObject(j).optBoolean("typeNumber"));
                    elementData_1.setQuestion_input_type(jsonArray1.optJSONObject(j).optInt("question_input_type"));
                    elementData_1.setResponse(jsonArray1.optJSONObject(j).optString("response"));
                    // optString turns a JSON array value into its text and turns a JSON null into
                    // the word "null", so params works whether it was sent as an array or as a
                    // string holding one. Empty text and "null" are both skipped and leave params
                    // unset. For params ["Yes","No"], two options are built with values Yes and
                    // No, id 0 and an empty ref_id.
                    if (!TextUtils.isEmpty(jsonArray1.optJSONObject(j).optString("params"))) {
                        if (!jsonArray1.optJSONObject(j).optString("params").equalsIgnoreCase("null")) {
                            JSONArray jsonArrayparam = new JSONArray(jsonArray1.optJSONObject(j).optString("params"));
                            ArrayList<OptionsVmBean> elementSubsubSubModelArrayListsubsub = new ArrayList<>();
                            for (int ii = 0; ii < jsonArrayparam.length(); ii++) {
                                OptionsVmBean elementDatajsonSub = new OptionsVmBean();
                                elementDatajsonSub.setId(0);
                                elementDatajsonSub.setRef_id("");
                                elementDatajsonSub.setValue(jsonArrayparam.getString(ii));
                                elementSubsubSubModelArrayListsubsub.add(elementDatajsonSub);
                            }
                            elementData_1.setParams(elementSubsubSubModelArrayListsubsub);
                        }
                    }
                    // Third level: the same field mapping and params conversion as the level
                    // above.
                    JSONArray jsonArray2 = jsonArray1.optJSONObject(j).optJSONArray("element");
                    ArrayList<ElementData> elementSubSubList = new ArrayList<>();
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        ElementData elementSubSubData = new ElementData();
                        elementSubSubData.setCampaign_id(jsonArray2.optJSONObject(k).optInt("campaign_id"));
                        elementSubSubData.setCreated_by(jsonArray2.optJSONObject(k).optInt("created_by"));
                        elementSubSubData.setCreated_date(jsonArray2.optJSONObject(k).optString("created_date"));
                        elementSubSubData.setDescription(jsonArray2.optJSONObject(k).optString("description"));
                        elementSubSubData.setElementType(jsonArray2.optJSONObject(k).optInt("elementType"));
                        elementSubSubData.setId(jsonArray2.optJSONObject(k).optInt("id"));
                        elementSubSubData.setIs_available(jsonArray2.optJSONObject(k).optInt("is_available"));
                        elementSubSubData.setIs_required(jsonArray2.optJSONObject(k).optInt("is_required"));
                        elementSubSubData.setLevel(jsonArray2.optJSONObject(k).optInt("level"));
                        elementSubSubData.setModified_by(jsonArray2.optJSONObject(k).optInt("modified_by"));
                        elementSubSubData.setModified_date(jsonArray2.optJSONObject(k).optString("modified_date"));
                        elementSubSubData.setName(jsonArray2.optJSONObject(k).optString("name"));
                        elementSubSubData.setParent_id(jsonArray2.optJSONObject(k).optInt("parent_id"));
                        elementSubSubData.setPosition(jsonArray2.optJSONObject(k).optInt("position"));
                        elementSubSubData.setProduct_id(jsonArray2.optJSONObject(k).optInt("product_id"));
                        elementSubSubData.setResponse(jsonArray2.optJSONObject(k).optString("response"));
                        elementSubSubData.setSample_image(jsonArray2.optJSONObject(k).optString("sample_image"));
                        elementSubSubData.setSpot_value(jsonArray2.optJSONObject(k).optString("spot_value"));
                        elementSubSubData.setType(jsonArray2.optJSONObject(k).optInt("type"));
                        elementSubSubData.setTypeNumber(jsonArray2.optJSONObject(k).optBoolean("typeNumber"));
                        elementSubSubData.setQuestion_input_type(jsonArray2.optJSONObject(k).optInt("question_input_type"));
                        elementSubSubData.setResponse(jsonArray2.optJSONObject(k).optString("response"));
                        if (!TextUtils.isEmpty(jsonArray2.optJSONObject(k).optString("params"))) {
                            if (!jsonArray2.optJSONObject(k).optString("params").equalsIgnoreCase("null")) {
                                JSONArray jsonArrayparamsub = new JSONArray(jsonArray2.optJSONObject(k).optString("params"));
                                ArrayList<OptionsVmBean> elementSubsubSubModelArrayListsub = new ArrayList<>();
                                for (int iii = 0; iii < jsonArrayparamsub.length(); iii++) {
                                    OptionsVmBean elementDatajsonSubsub = new OptionsVmBean();
                                    elementDatajsonSubsub.setId(0);
                                    elementDatajsonSubsub.setRef_id("");
                                    elementDatajsonSubsub.setValue(jsonArrayparamsub.getString(iii));
                                    elementSubsubSubModelArrayListsub.add(elementDatajsonSubsub);
                                }
                                elementSubSubData.setParams(elementSubsubSubModelArrayListsub);
                            }
                        }
                        // Fourth and deepest level. These objects get no children of their own.
                        JSONArray jsonArray3 = jsonArray2.optJSONObject(k).optJSONArray("element");
                        ArrayList<ElementData> element = new ArrayList<>();
                        for (int l = 0; l < jsonArray3.length(); l++) {
                            ElementData elementDataChildObject = new ElementData();
                            elementDataChildObject.setCampaign_id(jsonArray3.optJSONObject(l).optInt("campaign_id"));
                            elementDataChildObject.setCreated_by(jsonArray3.optJSONObject(l).optInt("created_by"));
                            elementDataChildObject.setCreated_date(jsonArray3.optJSONObject(l).optString("created_date"));
                            elementDataChildObject.setDescription(jsonArray3.optJSONObject(l).optString("description"));
                            elementDataChildObject.setElementType(jsonArray3.optJSONObject(l).optInt("elementType"));
                            elementDataChildObject.setId(jsonArray3.optJSONObject(l).optInt("id"));
                            elementDataChildObject.setIs_available(jsonArray3.optJSONObject(l).optInt("is_available"));
                            elementDataChildObject.setIs_required(jsonArray3.optJSONObject(l).optInt("is_required"));
                            elementDataChildObject.setLevel(jsonArray3.optJSONObject(l).optInt("level"));
                            elementDataChildObject.setModified_by(jsonArray3.optJSONObject(l).optInt("modified_by"));
                            elementDataChildObject.setModified_date(jsonArray3.optJSONObject(l).optString("modified_date"));
                            elementDataChildObject.setName(jsonArray3.optJSONObject(l).optString("name"));
                            elementDataChildObject.setParent_id(jsonArray3.optJSONObject(l).optInt("parent_id"));
                            elementDataChildObject.setPosition(jsonArray3.optJSONObject(l).optInt("position"));
                            elementDataChildObject.setProduct_id(jsonArray3.optJSONObject(l).optInt("product_id"));
                            elementDataChildObject.setResponse(jsonArray3.optJSONObject(l).optString("response"));
                            elementDataChildObject.setSample_image(jsonArray3.optJSONObject(l).optString("sample_image"));
                            elementDataChildObject.setSpot_value(jsonArray3.optJSONObject(l).optString("spot_value"));
                            elementDataChildObject.setType(jsonArray3.optJSONObject(l).optInt("type"));
                            elementDataChildObject.setTypeNumber(jsonArray3.optJSONObject(l).optBoolean("typeNumber"));
                            elementDataChildObject.setQuestion_input_type(jsonArray3.optJSONObject(l).optInt("question_input_type"));

                            // Same params conversion as the outer levels.
                            if (!TextUtils.isEmpty(jsonArray3.optJSONObject(l).optString("params"))) {
                                if (!jsonArray3.optJSONObject(l).optString("params").equalsIgnoreCase("null")) {
                                    JSONArray jsonArrayparamSubsub = new JSONArray(jsonArray3.optJSONObject(l).optString("params"));
                                    ArrayList<OptionsVmBean> elementSubsubSubModelArrayList = new ArrayList<>();
                                    for (int ii = 0; ii < jsonArrayparamSubsub.length(); ii++) {
                                        OptionsVmBean elementDatajson = new OptionsVmBean();
                                        elementDatajson.setId(0);
                                        elementDatajson.setRef_id("");
                                        elementDatajson.setValue(jsonArrayparamSubsub.getString(ii));
                                        elementSubsubSubModelArrayList.add(elementDatajson);
                                    }
                                    elementDataChildObject.setParams(elementSubsubSubModelArrayList);
                                    element.add(elementDataChildObject);
                                }
                            } else {
                                element.add(elementDataChildObject);
                            }

                        }
                        elementSubSubData.setElement(element);
                        elementSubSubList.add(elementSubSubData);
                    }
                    elementData_1.setElement(elementSubSubList);
                    element1.add(elementData_1);
                }
                elementData.setElement(element1);
                data.add(elementData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Replaces the log's serial list with every Product_serial_numbers row for this sales log, in
     * query order. No rows gives an empty list. On a failure the log keeps the serials it had
     * before.
     */
    private void setSerialNumberToSalesLog(SalesLog log, String salesLogId) {
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database
                    .query("Product_serial_numbers", null,
                            "sales_log_id = ?"
                            , new String[]{String.valueOf(salesLogId)}, null, null, null);

            ArrayList<SerialNumber> list = new ArrayList<>();

            while (cursor.moveToNext()) {
                SerialNumber bean = new SerialNumber();
                bean.setSku(cursor.getInt(cursor.getColumnIndex("sku_id")));
                bean.setProduct_serial_number(cursor.getString(cursor
                        .getColumnIndex("serial_numbers")));
                list.add(bean);
            }

            log.setProductSerials(list);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
    }

    private void updateDateFormat(Context mContext) {
        String userID = AppController.getUserId();
        Cursor cursor = null;
        try {
            openDatabase();
            // Only Campaign rows of the signed-in user are visited.
            cursor = database.query("Campaign",
                    null, "user_id = ?", new String[]{String.valueOf(userID)}, null, null, null);

            while (cursor.moveToNext()) {
                String user = cursor.getString(cursor.getColumnIndex("user_id"));
                String date = cursor.getString(cursor.getColumnIndex("campaign_created_date"));


                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("campaign_created_date", date);
                    // Define 'where' part of query.
                    String selection = "user_id=? AND campaign_created_date =?";

                    // Specify arguments in placeholder order.
                    String[] selectionArgs = {user, date};

                    // Update the database
                    database.update("Campaign", contentValues, selection,
                            selectionArgs);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null)
                cursor.close();

            closeDatabase();

        }
    }

    /**
     * Sets is_error to 1 and stores the message on every row of TableName that matches condition.
     * whereArgs must supply one value per placeholder in condition. A null condition updates every
     * row in the table. Failures are printed and swallowed, so the caller gets no signal.
     */
    private void updateErrorMessage( String TableName, String condition,
                                     String[] whereArgs,String message) {
        ContentValues values  = new ContentValues();
        values.put("is_error", 1);
        values.put("error_message", message);
        try {
            openDatabase();
            database.update(TableName, values, condition, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }


}
