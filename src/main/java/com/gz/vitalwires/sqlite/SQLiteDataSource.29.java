package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Opportunity.DetailsBean;
import com.gz.vitalwires.Opportunity.OpportunityResponseBean;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.util.ListUtils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

    private SQLiteDatabase database;

    public ArrayList<NotificationBean> getFilterNotification(ArrayList<String> filterList,boolean excludeFlag) {

        ArrayList<NotificationBean> finalNotificationBeanList = new ArrayList<>();
        String condition = "";
        Cursor cursor = null;
        String getNotificationQuery = "";
        ArrayList<String> queryArgs = new ArrayList<>();
        String orOperator = "OR";
        String andOperator = "AND";
        try {
            openDatabase();
            if (ListUtils.Checks.INSTANCE.isEmpty(filterList)) {
                getNotificationQuery = "Select * from push_notification";

            } else {
                // With excludeFlag the tests are joined by AND, so a row is kept only if its type
                // differs from every entry. Without it they are joined by OR, so a row is kept if
                // its type equals any entry.
                if (excludeFlag) {
                    for (String list : filterList) {
                        if (!TextUtils.isEmpty(condition)) {
                            condition += andOperator + " notification_type <> ?";
                        } else {
                            condition = "notification_type <> ?";
                        }
                        queryArgs.add(String.valueOf(list));
                        // The query is rebuilt on every pass, so after the loop it holds one
                        // placeholder per filter entry, in the same order as queryArgs. For
                        // ["a","b"] that gives two "notification_type <> ?" tests joined by AND,
                        // with args {"a","b"}.
                        getNotificationQuery = "Select * FROM push_notification WHERE " + condition;

                    }

                } else {
                    for (String list : filterList) {
                        if (!TextUtils.isEmpty(condition)) {
                            condition += orOperator + " notification_type = ?";
                        } else {
                            condition = "notification_type = ?";
                        }
                        queryArgs.add(String.valueOf(list));
                        getNotificationQuery = "SELECT * FROM push_notification WHERE " + condition;

                    }
                }
            }

            // queryArgs must have exactly as many items as the query has "?" marks. When the
            // filter list is empty, the query has none and the array is empty.
            cursor = database.rawQuery(getNotificationQuery, queryArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {
                NotificationBean details = new NotificationBean();

                details.setId(cursor.getString(cursor.getColumnIndex("notification_id")));
                details.setTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                details.setDescription(cursor.getString(cursor.getColumnIndex("notification_description")));
                details.setDateTime(cursor.getString(cursor.getColumnIndex("notification_datetime")));
                details.setTypeValue(cursor.getString(cursor.getColumnIndex("notification_type")));
                details.setLabel(cursor.getString(cursor.getColumnIndex("notification_label")));
                details.setFeedBackId(cursor.getString(cursor.getColumnIndex("notification_feedback_id")));
                details.setActivity_dateTime(cursor.getString(cursor.getColumnIndex("notification_activity_datetime")));
                details.setType(cursor.getString(cursor.getColumnIndex("type")));
                // isRead and is_syn are stored as integers, and any non-zero value counts as true.
                details.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")) != 0);
                details.setIsSyn(cursor.getInt(cursor.getColumnIndex("is_syn")) != 0);
                finalNotificationBeanList.add(details);


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return finalNotificationBeanList;
    }

    /**
     * FILE DOWNLOAD queries
     * *******************************************************************************************************************************
     **/


    public FilesToDownload getFirstFileToDownload() {
        FilesToDownload fileToDownload = new FilesToDownload();
        Cursor cursor = null;
        try {
            openDatabase();
            // There is no ORDER BY, so "first" means whichever row SQLite returns first. An empty
            // table yields an empty FilesToDownload, never null.
            cursor = database.rawQuery("SELECT * FROM FilesToDownload", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    fileToDownload.setStatus(cursor.getString(cursor.getColumnIndex("fileStatus")));
                    fileToDownload.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                    fileToDownload.setPath(cursor.getString(cursor.getColumnIndex("path")));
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
        return fileToDownload;
    }


    /**
     * FILE UPLOAD queries
     * *******************************************************************************************************************************
     **/


    public FilesToUpload getFirstFileToUpload() {
        FilesToUpload file = new FilesToUpload();
        Cursor cursor = null;
        try {
            openDatabase();
            // An empty table leaves the new FilesToUpload unfilled, and it is still returned.
            cursor = database.rawQuery("SELECT * FROM FilesToUpload", null);
            if (cursor.moveToFirst()) {
                file.setStatus(cursor.getString(cursor.getColumnIndex("fileStatus")));
                file.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                file.setPath(cursor.getString(cursor.getColumnIndex("path")));
                // fromClass is stored as text and parsed here. A non-numeric or NULL value throws,
                // which is caught after the three fields above are already set.
                file.setFromClass(Integer.parseInt(cursor.getString(cursor.getColumnIndex("fromClass"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return file;
    }


    public Retailer getJumpCallRetailer(String id) {
        Retailer object = new Retailer();

        Cursor cursor = null;
        try {
            openDatabase();
            String query = "Select * from JumpCallRetailer where _id = ?";
            // String.valueOf on a null id gives the text "null", not SQL NULL, so it is bound as
            // that literal string.
            cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            if (cursor != null) {
                cursor.moveToFirst();
                object = getSingleJumpCallRetailer(cursor, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return object;
    }

    public ArrayList<Retailer> getJumpCallRetailerList(String routeId) {
        ArrayList<Retailer> data = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String query = "SELECT * FROM JumpCallRetailer WHERE route = ?";
            // A null routeId is bound as the text "null" in the same way. Only rows whose route
            // equals the given value are returned.
            cursor = database.rawQuery(query, new String[]{String.valueOf(routeId)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Retailer object = new Retailer();
                    // Each row gets a fresh Retailer, so list entries never share an instance.
                    object = getJumpCallRetailerWithoutExtraFields(cursor, object);
                    data.add(object);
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
        return data;
    }

    public NotificationBean getNotificationDetails(String id) {
        NotificationBean notificationBean = new NotificationBean();
        Cursor cursor = null;
        try {
            openDatabase();
            // Only notifications of the current user match, even when the id exists for another
            // user.
            cursor = database.query("push_notification",
                    null,
                    "notification_id = ? AND user_id = ?",
                    new String[]{String.valueOf(id), String.valueOf(AppController.getUserId())},
                    null,
                    null,
                    null);
            // If several rows match, each one overwrites the bean, so the last row wins. With no
            // match, an empty bean is returned rather than null.
            while (cursor.moveToNext()) {
                notificationBean.setId(cursor.getString(cursor.getColumnIndex("notification_id")));
                notificationBean.setTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                notificationBean.setDescription(cursor.getString(cursor.getColumnIndex("notification_description")));
                notificationBean.setDateTime(cursor.getString(cursor.getColumnIndex("notification_datetime")));
                notificationBean.setTypeValue(cursor.getString(cursor.getColumnIndex("notification_type")));
                notificationBean.setLabel(cursor.getString(cursor.getColumnIndex("notification_label")));
                notificationBean.setFeedBackId(cursor.getString(cursor.getColumnIndex("notification_feedback_id")));
                notificationBean.setActivity_dateTime(cursor.getString(cursor.getColumnIndex("notification_activity_datetime")));
                notificationBean.setSender_name(cursor.getString(cursor.getColumnIndex("notification_sender_name")));
                notificationBean.setSender_avatar(cursor.getString(cursor.getColumnIndex("notification_sender_avatar")));
                notificationBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                notificationBean.setCampaign_name(cursor.getString(cursor.getColumnIndex("campaign_name")));
                notificationBean.setCampaign_id(cursor.getString(cursor.getColumnIndex("campaign_id")));
                notificationBean.setTo_date(cursor.getString(cursor.getColumnIndex("to_date")));
                notificationBean.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")) != 0);
                notificationBean.setIsSyn(cursor.getInt(cursor.getColumnIndex("is_syn")) != 0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return notificationBean;
    }

    public ArrayList<OpportunityResponseBean> getOpportunityResponseListing(String campaign_id) {
        ArrayList<OpportunityResponseBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
                String query = "";
                String[] queryArgs = null;
            // TextUtils.isEmpty treats null and "" the same, so either one lists responses for all
            // campaigns. queryArgs stays null because that query has no placeholders.
            if (TextUtils.isEmpty(campaign_id)) {
                // Newest modification comes first, and rows with equal modified_date fall back to
                // the newest created_date.
                query = "SELECT * FROM OpportunityResponse order by modified_date desc, created_date desc";
            } else {
                query = "SELECT * FROM OpportunityResponse where campaign_id = ? order by modified_date desc, created_date desc";
                queryArgs = new String[]{campaign_id};
            }
            cursor = database.rawQuery(query, queryArgs);
            // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                OpportunityResponseBean bean = new OpportunityResponseBean();
                bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean.setCampaign_id(cursor.getInt(cursor.getColumnIndex("campaign_id")));
                bean.setActivation_id(cursor.getInt(cursor.getColumnIndex("COLUMN_ACTIVATION_ID")));
                bean.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                bean.setRating(cursor.getString(cursor.getColumnIndex("rating")));
                bean.setRating_comment(cursor.getString(cursor.getColumnIndex("rating_comment")));
                bean.setCreated_date(cursor.getString(cursor.getColumnIndex("created_date")));
                bean.setCreated_by_name(cursor.getString(cursor.getColumnIndex("created_by_name")));
                bean.setCreated_by(cursor.getInt(cursor.getColumnIndex("created_by")));
                bean.setModified_by(cursor.getString(cursor.getColumnIndex("modified_by")));
                bean.setModified_by_name(cursor.getString(cursor.getColumnIndex("modified_by_name")));
                bean.setModified_date(cursor.getString(cursor.getColumnIndex("modified_date")));
                bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                String details = cursor.getString(cursor.getColumnIndex("details"));
                // The details column holds a JSON array of DetailsBean. A null column value gives
                // null details. Malformed JSON throws, which ends the loop and returns the beans
                // built so far.
                Type detailsListType = new TypeToken<ArrayList<DetailsBean>>() {
                }.getType();
                bean.setDetails(new Gson().<ArrayList<DetailsBean>>fromJson(details, detailsListType));

                // The retailer is not stored separately. It is rebuilt from the retailer_* columns
                // of the same OpportunityResponse row.
                Retailer retailer = new Retailer();
                // retailer_id is read as an integer and turned into text, because Retailer keeps
                // its id as a String. A NULL column reads as 0, giving "0".
                retailer.setId("" + cursor.getInt(cursor.getColumnIndex("retailer_id")));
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
                retailer.setDistributor_id(cursor.getString(cursor.getColumnIndex("retailer_distributor_id")));
                retailer.setLocality(cursor.getString(cursor.getColumnIndex("retailer_locality")));
                bean.setRetailer(retailer);
                list.add(bean);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return list;
    }

}
