package com.gz.vitalwires.sqlite;
import android.database.Cursor;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.model.Response.Id;
import com.gz.vitalwires.model.Response.RuleSchemeBuyXGetY;
import com.gz.vitalwires.model.Response.SKUScheme;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import com.gz.vitalwires.model.Response.StatutoryFields;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads rows from the BeatPlanRetailer and SchemeBuyXGetY tables into response model objects. Each
 * public method opens the database, reads with a cursor, and closes both in a finally block. A
 * method never throws a read failure; it returns whatever it had built so far.
 */
public class SQLiteDataSource  {

    private SQLiteDatabase database;

    /**
     * Returns one ScheduleData for the given schedule_id, and never returns null. If no row
     * matches, or the query fails before the first row, the object keeps its constructor defaults,
     * so callers cannot tell "not found" from "empty record" by a null check.
     */
    public ScheduleData fetchScheduleListbyId(String message) {
        Cursor cursor = null;
        ScheduleData scheduleData= new ScheduleData();
        try {
            openDatabase();

            // The id is bound as a parameter, so quotes or other SQL text in it are matched
            // literally and cannot change the query.
            String query="SELECT * FROM BeatPlanRetailer where schedule_id = ?";
            cursor = database.rawQuery(query, new String[]{message});
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // below does not run and no column is read.
            cursor.moveToFirst();
            // One Gson instance serves every row of this call; the JSON columns below are parsed
            // with it.
            Gson gson = new GsonBuilder().create();
            // Every matching row overwrites the same object; the last row wins.
            while (!cursor.isAfterLast()) {

                scheduleData.setId(cursor.getString(cursor.getColumnIndex("_id")));
                scheduleData.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                scheduleData.setName(cursor.getString(cursor.getColumnIndex("name")));
                scheduleData.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
                scheduleData.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
                scheduleData.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                scheduleData.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                scheduleData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                scheduleData.setState(cursor.getString(cursor.getColumnIndex("state")));
                scheduleData.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                scheduleData.setCity(cursor.getString(cursor.getColumnIndex("city")));
                scheduleData.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                scheduleData.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
                scheduleData.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                scheduleData.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                scheduleData.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                scheduleData.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                scheduleData.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                scheduleData.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
                scheduleData.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                scheduleData.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
                scheduleData.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
                scheduleData.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                // This value does not survive: setCreated_date is called again from created_date
                // further down, and that later call decides the stored value. Removing or
                // reordering either line changes which column the caller sees.
                scheduleData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
                scheduleData.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                scheduleData.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
                scheduleData.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                scheduleData.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
                scheduleData.setGroup(cursor.getString(cursor.getColumnIndex("bp_group")));
                scheduleData.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
                scheduleData.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
                scheduleData.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
                scheduleData.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
                scheduleData.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
                scheduleData.setRoute(cursor.getString(cursor.getColumnIndex("route")));
                scheduleData.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
                scheduleData.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
                scheduleData.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
                scheduleData.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                scheduleData.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
                scheduleData.setSchedule_id(cursor.getString(cursor.getColumnIndex("schedule_id")));
                scheduleData.setMeeting_type(cursor.getString(cursor.getColumnIndex("meeting_type")));
                scheduleData.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
                scheduleData.setAssignedTo(cursor.getString(cursor.getColumnIndex("assigned_to")));
                scheduleData.setEntity_id(cursor.getString(cursor.getColumnIndex("entity_id")));
                scheduleData.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                scheduleData.setScheduled_date(cursor.getString(cursor.getColumnIndex("scheduled_date")));
                scheduleData.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
                scheduleData.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
                scheduleData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                scheduleData.setBeatplan(cursor.getString(cursor.getColumnIndex("beatplan")));
                scheduleData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                // Gson returns null for a null or empty column, so customFields can be null rather
                // than an empty list. Malformed JSON throws, which ends the loop and skips every
                // setter after this line for the current row.
                scheduleData.setCustomFields((ArrayList<CustomFields>)
                        gson.fromJson(cursor.getString(cursor.getColumnIndex("custom_feilds")),
                                new TypeToken<ArrayList<CustomFields>>() {
                                }.getType()));

                scheduleData.setStatutoryFields((ArrayList<StatutoryFields>)
                        gson.fromJson(cursor.getString(cursor.getColumnIndex("statutory_feild")),
                                new TypeToken<ArrayList<StatutoryFields>>() {
                                }.getType()));
                scheduleData.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                scheduleData.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));

                scheduleData.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
                scheduleData.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
                scheduleData.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));
                scheduleData.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
                scheduleData.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));

                scheduleData.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
                scheduleData.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPersom")));

                scheduleData.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));

                scheduleData.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
                scheduleData.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
                scheduleData.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
                scheduleData.setRoute_order(cursor.getString(cursor.getColumnIndex("route_order")));
                scheduleData.setIsFlaggedCustomer(cursor.getString(cursor.getColumnIndex("isFlaggedCustomer")));
                // chain_id is set only when the column is non-null; otherwise the model keeps its
                // default. The column is read again for each attempt below.
                if(cursor.getString(cursor.getColumnIndex("chain_id"))!= null) {
                    try {
                        // parseInt accepts only plain decimal text such as "12". Anything else,
                        // for example "12.0", goes to the catch.
                        scheduleData.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                    } catch (Exception e) {
                        // Falls back to the cursor's own numeric conversion of the stored value
                        // instead of dropping the field.
                        scheduleData.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                    }
                }

                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Any exception from the query, a column read or JSON parsing ends here. The partly
            // filled object is still returned, with no error reported to the caller.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database so it is never left reading from a closed
            // connection. This also runs when an exception was caught.
            closeDatabase();
        }
        return scheduleData;
    }


    /**
     * An empty or null message lists every row; otherwise only the row whose _id equals message is
     * returned. Unlike fetchScheduleListbyId, this builds a fresh object for each row. The result
     * is never null: an empty list means no rows or a failure before the first row.
     */
    public ArrayList<ScheduleData> fetchScheduleListfromindex(String message) {
        ArrayList<ScheduleData> scheduleDataManager = new ArrayList<ScheduleData>();
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "SELECT * FROM BeatPlanRetailer";
            String[] queryArgs = null;
            // TextUtils.isEmpty treats both null and "" as "no filter", so an empty id returns the
            // whole table, not nothing.
            if (!TextUtils.isEmpty(message)) {
                query = "SELECT * FROM BeatPlanRetailer where _id = ?";
                queryArgs = new String[]{message};
            }
            // queryArgs stays null for the unfiltered query because it has no placeholders to
            // bind.
            cursor = database.rawQuery(query, queryArgs);
            cursor.moveToFirst();
            Gson gson = new GsonBuilder().create();
            while (!cursor.isAfterLast()) {
                // A new object per row keeps list entries independent. Reusing one instance would
                // make every entry alias the last row.
                ScheduleData scheduleData = new ScheduleData();

                scheduleData.setId(cursor.getString(cursor.getColumnIndex("_id")));
                scheduleData.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                scheduleData.setName(cursor.getString(cursor.getColumnIndex("name")));
                scheduleData.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
                scheduleData.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
                scheduleData.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                scheduleData.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                scheduleData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                scheduleData.setState(cursor.getString(cursor.getColumnIndex("state")));
                scheduleData.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                scheduleData.setCity(cursor.getString(cursor.getColumnIndex("city")));
                scheduleData.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                scheduleData.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
                scheduleData.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                scheduleData.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                scheduleData.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                scheduleData.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                scheduleData.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                scheduleData.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
                scheduleData.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                scheduleData.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
                scheduleData.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
                scheduleData.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                // As in fetchScheduleListbyId, the later created_date call overwrites this value.
                scheduleData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
                scheduleData.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                scheduleData.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
                scheduleData.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                scheduleData.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
                scheduleData.setGroup(cursor.getString(cursor.getColumnIndex("bp_group")));
                scheduleData.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
                scheduleData.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
                scheduleData.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
                scheduleData.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
                scheduleData.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
                scheduleData.setRoute(cursor.getString(cursor.getColumnIndex("route")));
                scheduleData.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
                scheduleData.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
                scheduleData.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
                scheduleData.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                scheduleData.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
                scheduleData.setSchedule_id(cursor.getString(cursor.getColumnIndex("schedule_id")));
                scheduleData.setMeeting_type(cursor.getString(cursor.getColumnIndex("meeting_type")));
                scheduleData.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
                scheduleData.setAssignedTo(cursor.getString(cursor.getColumnIndex("assigned_to")));
                scheduleData.setEntity_id(cursor.getString(cursor.getColumnIndex("entity_id")));
                scheduleData.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                scheduleData.setScheduled_date(cursor.getString(cursor.getColumnIndex("scheduled_date")));
                scheduleData.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
                scheduleData.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
                scheduleData.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                scheduleData.setBeatplan(cursor.getString(cursor.getColumnIndex("beatplan")));
                scheduleData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                // A null or empty JSON column yields a null list here. Malformed JSON aborts the
                // whole scan, so later rows are lost and not just this field.
                scheduleData.setCustomFields((ArrayList<CustomFields>)
                        gson.fromJson(cursor.getString(cursor.getColumnIndex("custom_feilds")),
                                new TypeToken<ArrayList<CustomFields>>() {
                                }.getType()));

                scheduleData.setStatutoryFields((ArrayList<StatutoryFields>)
                        gson.fromJson(cursor.getString(cursor.getColumnIndex("statutory_feild")),
                                new TypeToken<ArrayList<StatutoryFields>>() {
                                }.getType()));

                scheduleData.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                scheduleData.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                scheduleData.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
                scheduleData.setLocation_lock_reason(cursor.getString(cursor.getColumnIndex("lock_reason")));
                scheduleData.setLocation_accuracy(cursor.getString(cursor.getColumnIndex("lock_accuracy")));
                scheduleData.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
                scheduleData.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));

                scheduleData.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
                scheduleData.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPersom")));

                scheduleData.setSap(cursor.getString(cursor.getColumnIndex("sap_id")));

                scheduleData.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
                scheduleData.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
                scheduleData.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
                scheduleData.setRoute_order(cursor.getString(cursor.getColumnIndex("route_order")));
                scheduleData.setIsFlaggedCustomer(cursor.getString(cursor.getColumnIndex("isFlaggedCustomer")));
                // Same conversion as in fetchScheduleListbyId: plain decimal text is parsed,
                // anything else falls back to the cursor's integer read, and null leaves the
                // default.
                if(cursor.getString(cursor.getColumnIndex("chain_id"))!= null) {
                    try {
                        scheduleData.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                    } catch (Exception e) {
                        scheduleData.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                    }
                }
                // A row is added only after every setter for it has succeeded. A row that throws
                // partway is not added, and neither is any row after it.
                scheduleDataManager.add(scheduleData);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Failures are swallowed; the rows collected before the exception are returned.
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return scheduleDataManager;
    }



    /**
     * Returns every SchemeBuyXGetY row with no filter, in the order the query yields them. The
     * result is never null; it is empty when the table is empty or the read fails before the first
     * row.
     */
    public ArrayList<SchemeApplicationBuyXGetY> fetchSchemeBuyXGetYList() {
        ArrayList<SchemeApplicationBuyXGetY> schemeBuyXGetYS = new ArrayList<SchemeApplicationBuyXGetY>();
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "SELECT * FROM SchemeBuyXGetY";
            // The query has no placeholders, so no arguments are bound.
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            Gson gson = new GsonBuilder().create();

            while (!cursor.isAfterLast()) {
                SchemeApplicationBuyXGetY scheme = new SchemeApplicationBuyXGetY();
                scheme.setId(cursor.getString(cursor.getColumnIndex("_id")));
                scheme.setScheme_type(cursor.getString(cursor.getColumnIndex("type")));
                scheme.setSchemeNumber(cursor.getString(cursor.getColumnIndex("scheme_number")));
                scheme.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                scheme.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                // rule is stored as one JSON object, not a list. A null or empty column gives a
                // null rule, and malformed JSON aborts the scan.
                scheme.setRule(gson.fromJson(cursor.getString(cursor.getColumnIndex("rule")), RuleSchemeBuyXGetY.class));
                // The retailer_class, retailer_type, retailer_subtype, retailer_chain, scheme_sku
                // and distributor columns hold JSON arrays. Each becomes a list, or null when the
                // column is null or empty.
                scheme.setRetailer_class((ArrayList<Id>)gson.fromJson((cursor.getString(cursor.getColumnIndex("retailer_class"))), new TypeToken<ArrayList<Id>>(){}.getType()));
                scheme.setRetailer_type((ArrayList<Id>)gson.fromJson(cursor.getString(cursor.getColumnIndex("retailer_type")), new TypeToken<ArrayList<Id>>(){}.getType()));
                scheme.setRetailer_subtype((ArrayList<Id>)gson.fromJson(cursor.getString(cursor.getColumnIndex("retailer_subtype")), new TypeToken<ArrayList<Id>>(){}.getType()));
                scheme.setRetailer_chain((ArrayList<Id>)gson.fromJson(cursor.getString(cursor.getColumnIndex("retailer_chain")), new TypeToken<ArrayList<Id>>(){}.getType()));
                scheme.setSchemeSku((ArrayList<SKUScheme>)gson.fromJson((cursor.getString(cursor.getColumnIndex("scheme_sku"))), new TypeToken<ArrayList<SKUScheme>>(){}.getType()));
                scheme.setCreatedDate(cursor.getString(cursor.getColumnIndex("created_date")));
                scheme.setPublishDate(cursor.getString(cursor.getColumnIndex("publish_date")));
                scheme.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
                scheme.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
                scheme.setCan_be_clubbed(cursor.getString(cursor.getColumnIndex("can_be_clubbed")));
                scheme.setIs_available(cursor.getString(cursor.getColumnIndex("is_available")));
                scheme.setCompany_id(cursor.getString(cursor.getColumnIndex("company_id")));
                scheme.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                scheme.setMax_discount_value(cursor.getString(cursor.getColumnIndex("max_discount_value")));
                scheme.setScheme_condition_type(cursor.getString(cursor.getColumnIndex("scheme_condition_type")));
                scheme.setUses_per_customer(cursor.getString(cursor.getColumnIndex("uses_per_customer")));
                scheme.setWeightage(cursor.getString(cursor.getColumnIndex("weightage")));
                scheme.setDistributor((ArrayList<Id>)gson.fromJson((cursor.getString(cursor.getColumnIndex("distributor"))), new TypeToken<ArrayList<Id>>(){}.getType()));
                scheme.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                // Added only after all fields of the row parsed, so a bad JSON value drops this
                // row and every row after it.
                schemeBuyXGetYS.add(scheme);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed; callers get the schemes read before the failure.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return schemeBuyXGetYS;
    }

}
