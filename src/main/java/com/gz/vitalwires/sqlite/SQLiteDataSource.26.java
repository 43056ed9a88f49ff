package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.comparator.CallLogsComparator;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.vm.ActivationList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ElementData;
import java.util.ArrayList;
import java.util.Collections;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads rows from the local SQLite tables into beans. Every query method opens the database and
 * closes it again before returning, so no cursor it creates outlives the call.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Copies the cursor's current row into the given bean and returns that same bean; the cursor
     * is not moved or closed, so the caller positions and closes it. Every column read below must
     * exist in the caller's result set.
     */
    public Retailer getBeatPlanRetailer(Cursor cursor, Retailer bean)
    {
            // One Gson instance serves both JSON columns of this row.
            Gson gson = new GsonBuilder().create();
            bean.setId(cursor.getString(cursor.getColumnIndex("_id")));
            bean.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
            bean.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
            bean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            bean.setFax(cursor.getString(cursor.getColumnIndex("fax")));
            bean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            bean.setState(cursor.getString(cursor.getColumnIndex("state")));
            bean.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
            bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
            bean.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
            bean.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
            bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            bean.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
            bean.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
            bean.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
            bean.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
            bean.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
            bean.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
            bean.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
            bean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
            bean.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
            bean.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
            bean.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
            bean.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
            bean.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
            bean.setGroup(cursor.getString(cursor.getColumnIndex("bp_group")));
            bean.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
            bean.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
            bean.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
            bean.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
            bean.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
            bean.setRoute(cursor.getString(cursor.getColumnIndex("route")));
            bean.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
            bean.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
            bean.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
            bean.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
            bean.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
            bean.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
            bean.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
            bean.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
            bean.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
            bean.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
            bean.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
            bean.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPersom")));
            bean.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
            bean.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));
            bean.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));
            bean.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
            bean.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
            bean.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
            bean.setStatus_updated_by(cursor.getString(cursor.getColumnIndex("status_updated_by")));
            bean.setStatus_updated_at(cursor.getString(cursor.getColumnIndex("status_updated_at")));
            bean.setStatus_reason(cursor.getString(cursor.getColumnIndex("status_reason")));
            bean.setCreatedByUserRole(cursor.getString(cursor.getColumnIndex("created_by_user_role")));
            bean.setModifiedByUserRole(cursor.getString(cursor.getColumnIndex("modified_by_user_role")));
            // The chain id is set only when the column is non-null; otherwise the bean keeps
            // whatever chain id it already had.
            if(cursor.getString(cursor.getColumnIndex("chain_id"))!=null) {
                // the chain id may be stored as text or as an integer
                try {
                    bean.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                } catch (Exception e) {
                    // If the text does not parse as a whole int, the cursor's own integer
                    // conversion of the column is used instead.
                    bean.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                }
            }

            String customFeild = cursor.getString(cursor.getColumnIndex("custom_feilds"));
            // A null column makes Gson return null, so custom and statutory fields may be null
            // rather than an empty list.
            bean.setCustomFields((ArrayList<CustomFields>) gson.fromJson(customFeild, new TypeToken<ArrayList<CustomFields>>() {
            }.getType()));
            String statutoryFields = cursor.getString(cursor.getColumnIndex("statutory_feild"));
            bean.setStatutoryFields((ArrayList<StatutoryFields>) gson.fromJson(statutoryFields, new TypeToken<ArrayList<StatutoryFields>>() {
            }.getType()));
            return bean;

    }

    /**
     * Lists bookmark responses for one campaign and user; only campaign, user and the two dates
     * are filled on each bean.
     */
    public ArrayList<OpportunityResponseBean> getBookmarkResponse(String campaignId, String userId) {

        ArrayList<OpportunityResponseBean> arrayBean = new ArrayList<>();
        Cursor cursor = null;
        OpportunityResponseBean bean = null;
        try {
            openDatabase();

            String query = "select * from campaign_bookmark_responses where campaign_id = ? AND user_id = ?";
            // String.valueOf on a null String yields the four letters "null", so a null id matches
            // rows holding that text rather than SQL NULL.
            cursor = database.rawQuery(query, new String[]{String.valueOf(campaignId), String.valueOf(userId)});

            if (cursor.moveToFirst()) {
                do {
                    bean = new OpportunityResponseBean();

                    // A null or non-numeric campaign_id or user_id throws NumberFormatException;
                    // the catch below ends the loop and the rows gathered so far are returned.
                    bean.setCampaign_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("campaign_id"))));
                    bean.setModified_date(cursor.getString(cursor.getColumnIndex("modified_date")));
                    bean.setUser_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("user_id"))));
                    bean.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));


                    arrayBean.add(bean);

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


        // Never null: an empty list means no match or a failure before the first row was added.
        return arrayBean;
    }

    /**
     * Returns the call log stored under this exact timestamp, skipping rows flagged with is_error.
     */
    public CallLogsData getCallLog(String timeStamp) {

        CallLogsData bean = null;
        Cursor cursor = null;
        try {
            openDatabase();

            cursor = database.query("call_logs", null, "call_timestamp = ?", new String[]{String.valueOf(timeStamp)}, null, null, null);
            // Each accepted row replaces the bean, so the later accepted row is returned; the
            // result is null when no row with this timestamp is accepted.
            while (cursor.moveToNext()) {
                if((int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0) {
                    bean = new CallLogsData();
                    bean.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
                    bean.setContact(cursor.getString(cursor.getColumnIndex("contact_number")));
                    bean.setContact_id(cursor.getString(cursor.getColumnIndex("contact_id")));
                    bean.setStart_timestamp(cursor.getString(cursor.getColumnIndex("call_start_time")));
                    bean.setEnd_timestamp(cursor.getString(cursor.getColumnIndex("call_end_time")));
                    bean.setDuration(cursor.getInt(cursor.getColumnIndex("call_duration")));
                    bean.setTimestamp(cursor.getString(cursor.getColumnIndex("call_timestamp")));
                    bean.setCall_type(cursor.getInt(cursor.getColumnIndex("call_type")));
                    bean.setBeatplan_id(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    bean.setStage_id(cursor.getString(cursor.getColumnIndex("_id")));
                    bean.setRetailer_name(cursor.getString(cursor.getColumnIndex("name")));
                    bean.setRetailer_address(cursor.getString(cursor.getColumnIndex("address")));
                    // Boolean.parseBoolean is true only for the text "true" in any case, so a
                    // stored "1" reads as not syncing.
                    bean.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    bean.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    // Rows reaching this point all have is_error equal to 0, so the error flag
                    // here reads as false.
                    bean.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0 ? false:true);
                    bean.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    if(bean.isError()){
                        bean.setShouldDelete(true);
                    }
                    // Beans built from the local table are flagged unsynced.
                    bean.setUnsync(true);
                }else{
                    // Moving the cursor here as well as in the while condition advances two rows,
                    // so the row right after one with a nonzero is_error is never examined.
                    cursor.moveToNext();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return bean;
    }

    /**
     * Lists the current user's call logs whose timestamp starts with the given text, ordered by
     * CallLogsComparator.
     */
    public ArrayList<CallLogsData> getCallLogList(Context activity, String timestamp) {

        ArrayList<CallLogsData> arrayList = new ArrayList<>();
        CallLogsData bean = null;
        Cursor cursor = null;
        // Rows are limited to the signed-in user's id.
        String userId = AppController.getUserId();
        try {
            openDatabase();
            // The LIKE pattern is a prefix match, so "abc" selects every timestamp starting with
            // "abc"; any % or _ inside the argument also acts as a wildcard.
            cursor = database.query("call_logs", null, "user_id = ? and call_timestamp LIKE ?",
                    new String[]{String.valueOf(userId), timestamp + "%"}, null, null, null);
            while (cursor.moveToNext()) {
                bean = getUsyncCallLogs(cursor,  new CallLogsData());
                arrayList.add(bean);
            }
            // Sorting runs only after every row is read; if reading fails, the catch skips it and
            // the rows gathered so far come back in cursor order.
            Collections.sort(arrayList,new CallLogsComparator());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return arrayList;
    }
    /**
     * get campaign bean based on bean id
     */

    public CampainData getCampaignById( Integer bean_id) {

        openDatabase();
        CampainData bean = new CampainData();
        // The id is concatenated, not bound; a null id gives "id = null", which matches no row, so
        // the empty bean below is returned.
        String query = "Select * from CampaignData where id = " + bean_id;
        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null && cursor.getCount() != 0) {

            // A non-zero count guarantees a first row, so the moveToFirst result is not checked.
            cursor.moveToFirst();
            try {
                bean = getCampaign(cursor, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
        closeDatabase();
        // Never null: with no matching row the caller gets a freshly constructed CampainData.
        return bean;
    }

    /**
     * Rebuilds one campaign for ad hoc sync from the Campaign table, scoped to the signed-in user
     * and the given campaign id; null when nothing matches or the query fails.
     */
    public CampainData getCampaignDataForAdHocSync(Context activity, String CampaignId) {


        CampainData bean = null;
        Cursor cursor = null;
        String userId = AppController.getUserId();
        updateDateFormat(activity);
        try {
            openDatabase();
            cursor = database.query("Campaign", null, "user_id = ? and (campaign_id = ?)",
                    new String[]{String.valueOf(userId), String.valueOf(CampaignId)}, null, null, null);
            // The bean is rebuilt per row, so the last matching row wins; if a row throws midway,
            // that half-filled bean is what gets returned.
            while (cursor.moveToNext()) {
                bean = new CampainData();
                bean.setResponse_id(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_RESPONSE_ID)));
                bean.setId(cursor.getInt(cursor.getColumnIndex("campaign_id")));
                bean.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                bean.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
                bean.setCompany_id(cursor.getInt(cursor.getColumnIndex("company_id")));
                bean.setType(cursor.getInt(cursor.getColumnIndex("campaign_type")));
                bean.setName(cursor.getString(cursor.getColumnIndex("campaign_name")));
                bean.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                bean.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                bean.setDescription(cursor.getString(cursor.getColumnIndex("campaign_description")));
                bean.setInstruction(cursor.getString(cursor.getColumnIndex("campaign_instrunction")));
                bean.setImage(cursor.getString(cursor.getColumnIndex("campaign_image")));
                bean.setStart_date(cursor.getString(cursor.getColumnIndex("campaign_start_date")));
                bean.setEnd_date(cursor.getString(cursor.getColumnIndex("campaign_end_date")));
                bean.setStatus(cursor.getInt(cursor.getColumnIndex("campaign_status")));
                bean.setCreated_by(cursor.getInt(cursor.getColumnIndex("campaign_created_by")));
                bean.setCreated_date(cursor.getString(cursor.getColumnIndex("campaign_created_date")));
                bean.setModified_by(cursor.getInt(cursor.getColumnIndex("campaign_modified_by")));
                bean.setModified_date(cursor.getString(cursor.getColumnIndex("campaign_modified_date")));
                bean.setIs_available(cursor.getInt(cursor.getColumnIndex("campaign_available")));
                bean.setRes_frequency(cursor.getInt(cursor.getColumnIndex("campaign_frequency")));
                // campaign_retailer_id and campaign_retailer_name fill the campaign itself, while
                // the retailer_* columns below fill the nested Retailer.
                bean.setRetailer_id(cursor.getString(cursor.getColumnIndex("campaign_retailer_id")));
                bean.setRetailer_name(cursor.getString(cursor.getColumnIndex("campaign_retailer_name")));
                bean.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                // Campaigns read back from this table are treated as unsynced.
                bean.setUnsync(true);
                bean.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                Retailer retailer = new Retailer();
                retailer.setId(cursor.getString(cursor.getColumnIndex("retailer_id")));
                retailer.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                retailer.setEmail(cursor.getString(cursor.getColumnIndex("retailer_email")));
                retailer.setMobile(cursor.getString(cursor.getColumnIndex("retailer_mobile")));
                retailer.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                retailer.setDistrict(cursor.getString(cursor.getColumnIndex("retailer_district")));
                retailer.setState(cursor.getString(cursor.getColumnIndex("retailer_state")));
                retailer.setCountry(cursor.getString(cursor.getColumnIndex("retailer_country")));
                retailer.setPincode(cursor.getString(cursor.getColumnIndex("retailer_pincode")));
                retailer.setImage(cursor.getString(cursor.getColumnIndex("retailer_image")));
                retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                retailer.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                retailer.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                bean.setRetailer(retailer);

                String string = cursor.getString(cursor.getColumnIndex("campaign_activation_list"));
                Gson gson = new Gson();
                // Gson returns null for a null column, so the activation and element lists may be
                // null rather than empty.
                ArrayList<ActivationList> activationBeans = gson.fromJson(string, new TypeToken<ArrayList<ActivationList>>() {
                }.getType());
                bean.setActivations(activationBeans);

                String elementString = cursor.getString(cursor.getColumnIndex("campaign_element_data"));
                ArrayList<ElementData> elementData = gson.fromJson(elementString, new TypeToken<ArrayList<ElementData>>() {
                }.getType());
                bean.setElement(elementData);
                // Any nonzero is_error counts as an error and marks the campaign for deletion.
                bean.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) == 0 ?false:true);
                if(bean.isError()){
                    bean.setShouldDelete(true);
                }
                bean.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return bean;

    }

}
