package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

    private SQLiteDatabase database;
    public ArrayList<Stage> fetchStageList(){

        ArrayList<Stage> stageList = new ArrayList<Stage>();

        Cursor cursor = null;
        try{

            openDatabase();
            cursor = database.rawQuery("SELECT * FROM Stage ORDER BY subtype", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Stage stage = new Stage();

                stage.setStage_id(cursor.getString(cursor.getColumnIndex("_id")));
                stage.setStage_name(cursor.getString(cursor
                        .getColumnIndex("name")));
                stage.setIs_cancel_stage(cursor.getString(cursor.getColumnIndex("is_cancel_stage")));
                stage.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                stage.setCompany_id(cursor.getString(cursor.getColumnIndex("company_id")));
                stage.setOrder(cursor.getString(cursor
                        .getColumnIndex("stage_order")));
                stage.setSubtype(cursor.getString(cursor.getColumnIndex("subtype")));

                Type listType = new TypeToken<ArrayList<IdValue>>() {
                }.getType();
                Gson gson = new Gson();
                stage.setreasons((ArrayList<IdValue>) gson.fromJson(cursor.getString(cursor.getColumnIndex("stage_reasons")), listType));
                stageList.add(stage);
                cursor.moveToNext();
            }

        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(cursor != null)
                cursor.close();

            closeDatabase();
        }

        return stageList;
    }


    public ArrayList<TopicData> fetchTopicData(String id) {
        ArrayList<TopicData> topicDataList = new ArrayList<TopicData>();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM Topic WHERE categoryid = ?";
        String params[] = {id};
        Gson gson = new Gson();
        try {
            openDatabase();
            cursor = database.rawQuery(selectQuery, params);
            if (cursor.moveToFirst()) {
                do {
                    TopicData topicData = new TopicData();
                    topicData.setId(cursor.getString(cursor.getColumnIndex("article_id")));
                    topicData.setName(cursor.getString(cursor.getColumnIndex("name")));
                    topicData.setShort_description(cursor.getString(cursor.getColumnIndex("shortdescription")));
                    topicData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    topicData.setFeature_image(cursor.getString(cursor.getColumnIndex("feature_image")));
                    topicData.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
                    topicData.setCategory_id(cursor.getString(cursor.getColumnIndex("categoryid")));
                    topicData.setType(cursor.getString(cursor.getColumnIndex("type")));
                    ConfigData configData = gson.fromJson(cursor.getString(cursor.getColumnIndex("retailers_targeted")), new TypeToken<ConfigData>() {
                    }.getType());
                    topicData.setConfig(configData);
                    topicData.setUpdated_by(cursor.getString(cursor.getColumnIndex("updatedby")));
                    topicData.setStart_date(cursor.getString(cursor.getColumnIndex("startdate")));
                    topicData.setEnd_date(cursor.getString(cursor.getColumnIndex("enddate")));
                    topicData.setUpdated_date(cursor.getString(cursor.getColumnIndex("updateddate")));
                    topicDataList.add(topicData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return topicDataList;
    }

    public TopicTrack fetchTopicTrack(String created) {
        TopicTrack track = null;
        Cursor cursor = null;
        try {
            openDatabase();

            String query = "topic_createdtime = ?";
            cursor = database.query("Track", null, query, new String[]{created}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    boolean is_error = (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0;
                    if (is_error) {
                        cursor.moveToNext();
                        continue;
                    }
                    track = new TopicTrack();
                    track.setBeatplanID(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    track.setTopic_id(cursor.getString(cursor.getColumnIndex("article_id")));
                    track.setTopic_name(cursor.getString(cursor.getColumnIndex("name")));
                    track.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                    track.setContent_id(cursor.getString(cursor.getColumnIndex("topic_id")));
                    track.setContent_name(cursor.getString(cursor.getColumnIndex("topic_name")));
                    track.setEvent(cursor.getString(cursor.getColumnIndex("topic_event")));
                    track.setActivity_date(cursor.getString(cursor.getColumnIndex("topic_createdtime")));

                    track.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    track.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    track.setDuration(cursor.getString(cursor.getColumnIndex("DURATION")));
                    if (!cursor.getString(cursor.getColumnIndex("retailer_name")).equalsIgnoreCase(""))
                        track.setEntity_type("R");
                    else
                        track.setEntity_type(cursor.getString(cursor.getColumnIndex("retailer_name")));

                    track.setType(cursor.getString(cursor.getColumnIndex("type_name")));
                    track.setEntity_id(cursor.getString(cursor.getColumnIndex("retailer_id")));

                    track.setEntityname(cursor.getString(cursor.getColumnIndex("retailer_name")));

                    track.setUpdated_by(cursor.getString(cursor.getColumnIndex("topic_updated_by")));
                    track.setUpdated_date(cursor.getString(cursor.getColumnIndex("topic_updated_date")));

                    track.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

                    track.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                    if (track.isError()) {
                        track.setShouldDelete(true);
                    }
                    track.setUnsync(true);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }
        return track;
    }
    public ArrayList<Product> fetchUpdatedSKUList(ArrayList<Product> skuList) {

        ArrayList<Product> retailerSKUList = new ArrayList<Product>();

        Cursor cursor = null;
        try {

            int size = skuList.size();
            String skuListArray[] = new String[size];

            for (int i = 0; i < skuList.size(); i++) {
                skuListArray[i] = String.valueOf(skuList.get(i).getId());
            }

            openDatabase();
            if (size > 0) {
                String query = "SELECT * FROM SKU WHERE product_id IN (" + makePlaceholders(size) + ")";
                cursor = database.rawQuery(query, skuListArray);
            } else {
                cursor = database.rawQuery("SELECT * FROM SKU", null);
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Product product = new Product();

                product.setId(cursor.getInt(cursor
                        .getColumnIndex("product_id")));
                product.setBaseprice(cursor.getDouble(cursor
                        .getColumnIndex("baseprice")));
                product.setCategory(cursor.getString(cursor
                        .getColumnIndex("category")));
                product.setDescription(cursor.getString(cursor
                        .getColumnIndex("description")));
                product.setDistributor_id(cursor.getString(cursor
                        .getColumnIndex("distributor")));
                product.setDistributorStock(cursor.getString(cursor
                        .getColumnIndex("distributor_stock")));
                product.setLastOrder(cursor.getString(cursor
                        .getColumnIndex("last_order")));
                product.setMop(cursor.getDouble(cursor
                        .getColumnIndex("MOP")));
                product.setPrice(cursor.getDouble(cursor
                        .getColumnIndex("price")));
                product.setPtd(cursor.getDouble(cursor
                        .getColumnIndex("ptd")));
                product.setRetailerId(cursor.getString(cursor
                        .getColumnIndex("retailer_id")));
                product.setRetailerStock(cursor.getString(cursor
                        .getColumnIndex("retailer_stock")));
                product.setScheme(cursor.getString(cursor
                        .getColumnIndex("scheme")));
                product.setSuggestOrder(cursor.getString(cursor
                        .getColumnIndex("suggest_order")));
                product.setTax_id(cursor.getString(cursor
                        .getColumnIndex("tax_id")));
                product.setType(cursor.getString(cursor
                        .getColumnIndex("type")));
                product.setUom(cursor.getString(cursor
                        .getColumnIndex("uom")));
                product.setAlt_uom(cursor.getString(cursor
                        .getColumnIndex("alt_uom")));
                product.setConversion_rate(cursor.getString(cursor
                        .getColumnIndex("conversion_rate")));
                product.setImage(cursor.getString(cursor
                        .getColumnIndex("sku_image")));
                product.setPreSignedS3Url(cursor.getString(cursor
                        .getColumnIndex("sku_image_s3_url")));
                product.setSap_id(cursor.getString(cursor
                        .getColumnIndex("sap_id")));

                retailerSKUList.add(product);

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

            closeDatabase();
        }

        return retailerSKUList;
    }

    public ArrayList<Retailer> filterBeatPlanRetailers(Handler handler, HashMap<String, String> filterRetailerParams) {
        String query = "";
        if (filterRetailerParams.size() == 0) {
            query = "SELECT * FROM BeatPlanRetailer";
        } else {
            Set keys = filterRetailerParams.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = filterRetailerParams.get(key);
                if (!TextUtils.isEmpty(query)) {
                    query = query + "AND " + key + " IN (" + value + ") ";
                } else {
                    query = "SELECT * FROM BeatPlanRetailer WHERE " + key + " IN (" + value + ") ";
                }
            }
        }

        query = query.trim();
        ArrayList<Retailer> retailerList = new ArrayList<Retailer>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(query, null);
            Gson gson = new GsonBuilder().create();
            if (cursor.moveToFirst()) {
                do {
                    Retailer retailer = new Retailer();
                    retailer.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    retailer.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                    retailer.setName(cursor.getString(cursor.getColumnIndex("name")));
                    retailer.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));
                    retailer.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
                    retailer.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    retailer.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                    retailer.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    retailer.setState(cursor.getString(cursor.getColumnIndex("state")));
                    retailer.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                    retailer.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    retailer.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                    retailer.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
                    retailer.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    retailer.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    retailer.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    retailer.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                    retailer.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    retailer.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
                    retailer.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                    retailer.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
                    retailer.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
                    retailer.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                    retailer.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
                    retailer.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                    retailer.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
                    retailer.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    retailer.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
                    retailer.setGroup(cursor.getString(cursor.getColumnIndex("bp_group")));
                    retailer.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
                    retailer.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
                    retailer.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
                    retailer.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
                    retailer.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
                    retailer.setRoute(cursor.getString(cursor.getColumnIndex("route")));
                    retailer.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
                    retailer.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
                    retailer.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
                    try {
                        retailer.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                    } catch (Exception e) {
                        retailer.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                    }

                    retailer.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    retailer.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
                    retailer.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
                    retailer.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPersom")));
                    ArrayList<CustomFields> customFields = gson.fromJson(cursor.getString(cursor.getColumnIndex("custom_feilds")), new TypeToken<ArrayList<CustomFields>>() {
                    }.getType());
                    retailer.setCustomFields(customFields);
                    ArrayList<StatutoryFields> statutoryFields = gson.fromJson(cursor.getString(cursor.getColumnIndex("statutory_feild")), new TypeToken<ArrayList<StatutoryFields>>() {
                    }.getType());
                    retailer.setStatutoryFields(statutoryFields);
                    retailer.setStage(cursor.getString(cursor.getColumnIndex("retailer_stage")));
                    retailer.setStreet(cursor.getString(cursor.getColumnIndex("retailer_street")));
                    retailer.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
                    retailer.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
                    retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                    retailer.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
                    retailer.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
                    retailer.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
                    retailer.setStatus_updated_by(cursor.getString(cursor.getColumnIndex("status_updated_by")));
                    retailer.setStatus_updated_at(cursor.getString(cursor.getColumnIndex("status_updated_at")));
                    retailer.setStatus_reason(cursor.getString(cursor.getColumnIndex("status_reason")));
                    retailer.setCreatedByUserRole(cursor.getString(cursor.getColumnIndex("created_by_user_role")));
                    retailer.setModifiedByUserRole(cursor.getString(cursor.getColumnIndex("modified_by_user_role")));
                    retailerList.add(retailer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDatabase();
        }

        // pass the data using handler
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putSerializable("retailerList", retailerList);
        msg.what = 1;
        msg.setData(b);
        handler.sendMessage(msg);

        retailerList.size();

        return retailerList;
    }

}
