package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.dao.Retailer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

    private SQLiteDatabase database;

    public boolean CheckIsDataAlreadyInDBorNot(String TableName,
                                               String dbfield, String fieldValue) {
        boolean b = false;
        Cursor cursor = null;
        try {
            openDatabase();
            String Query = "Select * from " + TableName + " where " + dbfield
                    + " = ?";
            cursor = database.rawQuery(Query, new String[]{fieldValue});
            if (cursor.getCount() > 0) {
                b = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return b;
    }

    // checks whether a row's field matches the given value with LIKE
    public boolean CheckIsnumberAlreadyInDBorNot(String TableName,
                                                 String dbfield, String fieldValue) {
        boolean b = false;
        Cursor cursor = null;
        try {
            openDatabase();
            String Query = "Select * from " + TableName + " where " + dbfield
                    + " LIKE ?";
            cursor = database.rawQuery(Query, new String[]{fieldValue});
            if (cursor.getCount() > 0) {
                b = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return b;
    }
    public ArrayList<Retailer> FilterAllRetailers(Handler handler,
                                                  HashMap<String, String> hashMap,
                                                  ArrayList<FilterModel> filterModels,String subTypeFilter) {
        Bundle data;
        Message msg;
        String query = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if(hashMap.size()==0){
            query = "SELECT * FROM Retailer";
            //to filter on basis of date, if selected

            if (filterModels != null && !filterModels.isEmpty() && (filterModels.get(0).isSelected() || filterModels.get(1).isSelected())) {
                String fDate = filterModels.get(0).getDateValue();
                String toDate = filterModels.get(1).getDateValue();
                try {
                    Date date2 = sdf.parse(fDate);
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date2);
                    fDate = sdf2.format(cal2.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Date date = sdf.parse(toDate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, 1);
                    toDate = sdf2.format(cal.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (toDate != null && filterModels.get(1).isSelected()) {
                    if (fDate == null || !filterModels.get(0).isSelected()) {
                        try {
                            Date date = sdf.parse("01-Jan-1990");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            fDate = sdf2.format(cal.getTime());

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Date date = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.DATE, 1);
                    toDate = sdf2.format(cal.getTime());

                }
                if (fDate != null) {
                    query = new StringBuilder().append(query).append(" WHERE " + "retailer_created_date"  + " between '").append(fDate).append("' AND '").append(toDate).append("'").toString();
                }
            }
        }
        else {
            for (String key : hashMap.keySet()) {
                //to filter on basis of selected query
                String value = hashMap.get(key);
                if (!TextUtils.isEmpty(query)) {
                    if(key.equalsIgnoreCase("retailer_status") && !subTypeFilter.isEmpty()){

                        query += "AND " + key + " IN (" + value + ") " + " AND retailer_sub_type IN (" + subTypeFilter+ " ) and " + "persistence"
                                + " = '" + 0 + "'";
                    }else {
                        query += "AND " + key + " IN (" + value + ") " + " and " + "persistence"
                                + " = '" + 0 + "'";
                    }
                } else {
                    if(key.equalsIgnoreCase("retailer_status") && !subTypeFilter.isEmpty()){
                        query = "SELECT * FROM Retailer WHERE  "
                                + key + " IN (" + value + ") " + " AND retailer_sub_type IN (" + subTypeFilter+ " ) and " + "persistence"
                                + " = '" + 0 + "'";
                    }else {
                        query = "SELECT * FROM Retailer WHERE " + key
                                + " IN (" + value + ") " + " and " + "persistence"
                                + " = '" + 0 + "'";
                    }
                }

                //to filter on basis of date, if selected

                if (filterModels != null && !filterModels.isEmpty()) {
                    String fDate = filterModels.get(0).getDateValue();
                    String toDate = filterModels.get(1).getDateValue();

                    if (filterModels.get(0).isSelected() || filterModels.get(1).isSelected()) {

                        try {
                            Date date2 = sdf.parse(fDate);
                            Calendar cal2 = Calendar.getInstance();
                            cal2.setTime(date2);
                            fDate = sdf2.format(cal2.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Date date = sdf.parse(toDate);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, 1);
                            toDate = sdf2.format(cal.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (toDate != null && filterModels.get(1).isSelected()) {
                            if (fDate == null || !filterModels.get(0).isSelected()) {
                                try {
                                    Date date = sdf.parse("01-Jan-1990");
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(date);
                                    fDate = sdf2.format(cal.getTime());

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            Date date = new Date();
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, 1);
                            toDate = sdf2.format(cal.getTime());
                        }
                        if (fDate != null) {
                            query = new StringBuilder().append(query).append(" AND " + "retailer_created_date" + " between '").append(fDate).append("' AND '").append(toDate).append("'").toString();
                        }
                    }
                }

            }
        }
            Log.e("checkpoint","query "+query);
        ArrayList<Retailer> retailerList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Retailer retailer = new Retailer();
                    retailer.setId(cursor.getString(cursor
                            .getColumnIndex(("retailer_id"))));
                    retailer.setName(cursor
                            .getString(cursor
                                    .getColumnIndex("retailer_name")));
                    retailer.setDeal_value(cursor
                            .getString(cursor
                                    .getColumnIndex("deal_value")));
                    retailer.setLocality(cursor.getString(cursor
                            .getColumnIndex("retailer_locality")));
                    retailer.setStreet(cursor.getString(cursor
                            .getColumnIndex("retailer_street")));
                    retailer.setCity(cursor.getString(cursor
                            .getColumnIndex("retailer_city")));
                    retailer.setContactNo(cursor
                            .getString(cursor
                                    .getColumnIndex("retailer_contactno")));
                    retailer.setDistributor_name(cursor
                            .getString(cursor
                                    .getColumnIndex("retailer_distributor_name")));
                    retailer.setDistributor_id(cursor.getString(cursor
                            .getColumnIndex("retailer_distributor_id")));
                    retailer.setRoute(cursor.getString(cursor
                            .getColumnIndex("retailer_route")));
                    retailer.setRoute_id(cursor.getString(cursor
                            .getColumnIndex("route_id")));
                    retailer.setImagepath(cursor
                            .getString(cursor
                                    .getColumnIndex("retailer_image_path")));
                    retailer.setImage(cursor.getString(cursor
                            .getColumnIndex("retailer_image")));
                    retailer.setRetailer_type(cursor
                            .getString(cursor
                                    .getColumnIndex("retailer_type")));
                    retailer.setRetailer_subtype(cursor
                            .getString(cursor
                                    .getColumnIndex("retailer_sub_type")));
                    retailer.setCountry(cursor.getString(cursor
                            .getColumnIndex("retailer_country")));
                    retailer.setPincode(cursor.getString(cursor
                            .getColumnIndex("retailer_pincode")));
                    retailer.setLandline(cursor.getString(cursor
                            .getColumnIndex("retailer_landline")));
                    retailer.setMobile(cursor.getString(cursor
                            .getColumnIndex("retailer_mobile")));
                    retailer.setFax(cursor.getString(cursor
                            .getColumnIndex("retailer_fax")));
                    retailer.setEmail(cursor.getString(cursor
                            .getColumnIndex("retailer_email")));
                    retailer.setContact_person(cursor.getString(cursor
                            .getColumnIndex("retailer_contact_person")));
                    retailer.setContact_person_pic(cursor.getString(cursor
                            .getColumnIndex("retailer_contact_person_pic")));
                    retailer.setSales_rep_name(cursor.getString(cursor
                            .getColumnIndex("retailer_sales_rep_name")));
                    retailer.setTsm(cursor.getString(cursor
                            .getColumnIndex("retailer_tsm")));
                    retailer.setTsm_name(cursor.getString(cursor
                            .getColumnIndex("retailer_tsm_name")));
                    retailer.setLatitude(cursor.getString(cursor
                            .getColumnIndex("retailer_latitude")));
                    retailer.setLongitude(cursor.getString(cursor
                            .getColumnIndex("retailer_longitude")));
                    retailer.setStatus(cursor.getString(cursor
                            .getColumnIndex("retailer_status")));
                    retailer.setCreated_date(cursor.getString(cursor
                            .getColumnIndex("retailer_created_date")));
                    retailer.setIsNew(Boolean.parseBoolean(cursor.getString(cursor
                            .getColumnIndex("retailer_is_new"))));
                    retailer.setSales_rep_mobile(cursor.getString(cursor
                            .getColumnIndex("retailer_sales_rep_mobile")));
                    retailer.setTsm_mobile(cursor.getString(cursor
                            .getColumnIndex("retailer_tsm_mobile")));
                    retailer.setGroup(cursor.getString(cursor
                            .getColumnIndex("retailer_group")));
                    retailer.setState(cursor.getString(cursor
                            .getColumnIndex("retailer_state")));
                    retailer.setDistrict(cursor.getString(cursor
                            .getColumnIndex("retailer_district")));
                    retailer.setStage(cursor.getString(cursor
                            .getColumnIndex("retailer_stage")));
                    retailer.setIs_location_locked(cursor.getString(cursor
                            .getColumnIndex("is_location_locked")));
                    retailer.setLocation_accuracy(cursor.getString(cursor
                            .getColumnIndex("lock_accuracy")));
                    retailer.setLocation_lock_reason(cursor.getString(cursor
                            .getColumnIndex("lock_reason")));

                    try {
                        int chain_id = Integer.parseInt(cursor.getString(cursor
                                .getColumnIndex("chain_id")));
                        retailer.setChain_id(chain_id);
                    } catch(Exception e){
                        retailer.setChain_id(cursor.getInt(cursor
                                .getColumnIndex("chain_id")));
                    }

                    retailer.setLatitudeCapturedOnList(cursor.getString(cursor
                            .getColumnIndex("lat_captured_onList")));
                    retailer.setLongitudeCapturedOnList(cursor.getString(cursor
                            .getColumnIndex("long_captured_onList")));
                     retailer.setAccuracyCapturedOnList(cursor.getString(cursor
                            .getColumnIndex("accuracy_captured_onList")));


                    retailer.setProfile_per(cursor.getString(cursor
                            .getColumnIndex("profile_per")));

                    retailer.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                    retailer.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3ImageUrl")));
                    retailer.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3ImageUrlContactPerson")));
                    retailerList.add(retailer);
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
        msg = handler.obtainMessage();
        data = new Bundle();
        data.putSerializable("retailerList", retailerList);
        msg.what = 1;
        msg.setData(data);
        handler.sendMessage(msg);
        return retailerList;
    }


}
