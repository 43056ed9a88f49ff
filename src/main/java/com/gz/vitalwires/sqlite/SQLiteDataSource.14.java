package com.gz.vitalwires.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.vm.ActivationList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.model.Response.vm.ElementData;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {
    /**
     * Set by openDatabase and used only between that call and closeDatabase inside each fetch.
     */
    private SQLiteDatabase database;

    /**
     * Reads the current user's Track rows into TopicTrack objects. Any exception is printed and
     * swallowed, so the result may be partial or empty, never null. The cursor and database are
     * always closed in finally.
     */
    public ArrayList<TopicTrack> fetchAllTopicTrack(Context context, boolean excludeErrors) {
        Cursor cursor = null;
        ArrayList<TopicTrack> topicTracks = new ArrayList<>();
        String userId = AppController.getUserId();

        try {
            openDatabase();
            // String.valueOf turns a null user id into the text "null", so the query then matches
            // only rows whose user_id is literally "null".
            cursor = database.query("Track", null, "user_id = ?", new String[]{String.valueOf(userId)},
                    null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    // A nonzero is_error means the row failed before, and excludeErrors lets
                    // callers drop those rows.
                    boolean isError = (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0;
                    if (excludeErrors && isError) {
                        // continue in a do-while jumps to the while condition, so the cursor still
                        // advances past a skipped error row and the loop does not repeat it.
                        continue;
                    }

                    TopicTrack track = new TopicTrack();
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

                    String retailerName = cursor.getString(cursor.getColumnIndex("retailer_name"));

                    track.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

                    // A null retailer_name throws here. The outer catch then ends the scan, and
                    // rows already added are still returned.
                    if (!retailerName.equalsIgnoreCase("")) {
                        track.setEntity_type("R");
                    } else {
                        track.setEntity_type(cursor.getString(cursor.getColumnIndex("retailer_name")));
                    }

                    track.setType(cursor.getString(cursor.getColumnIndex("type_name")));
                    track.setEntity_id(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    track.setEntityname(cursor.getString(cursor.getColumnIndex("retailer_name")));

                    track.setUpdated_by(cursor.getString(cursor.getColumnIndex("topic_updated_by")));
                    track.setUpdated_date(cursor.getString(cursor.getColumnIndex("topic_updated_date")));
                    // Boolean.parseBoolean is true only for "true", ignoring case. Null, "1" or
                    // any other text gives false.
                    track.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    track.setError(isError);
                    // Error rows are marked for deletion. Every row read from Track is marked
                    // unsynced, because this table holds only tracks not yet sent.
                    if (track.isError()) track.setShouldDelete(true);
                    track.setUnsync(true);

                    topicTracks.add(track);

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The cursor is null if openDatabase or the query threw, so it is checked before
            // closing.
            if (cursor != null) {
                cursor.close();
            }
            // Each fetch opens the database itself and closes it here on every path. Callers never
            // hold it open between calls.
            closeDatabase();
        }
        return topicTracks;
    }

    /**
     * Returns every BRANDS row as id and name. Errors are printed and give a partial or empty
     * list.
     */
    public ArrayList<BrandsBean> fetchBrandsList() {
        Cursor cursor = null;
        ArrayList<BrandsBean> brandsBeans = new ArrayList<>();

        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM BRANDS", null);
            // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
            // never runs and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                BrandsBean beansRow = new BrandsBean();
                beansRow.setId(cursor.getString(cursor.getColumnIndex("id")));
                beansRow.setName(cursor.getString(cursor.getColumnIndex("name")));

                brandsBeans.add(beansRow);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return brandsBeans;
    }

    /**
     * Returns campaigns whose status is not 5 and whose start date is today or earlier. rank,
     * promoted and short_name are not read here, unlike the other campaign fetches. Failures are
     * swallowed, and the rows read before the failure are returned.
     */
    public ArrayList<CampainData> fetchCampaignforOpportunity() {
        Cursor cursor = null;
        Gson gson = new Gson();
        ArrayList<CampainData> campainDataArrayList = new ArrayList<>();

        try {
            openDatabase();
            Calendar c = Calendar.getInstance();
            // Moving one day ahead is what turns the strict "<" comparison below into "on or
            // before today".
            c.add(Calendar.DATE, 1);

            // Locale.US keeps the digits ASCII so they compare correctly against the stored text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String todaysDate = dateFormat.format(c.getTime());
            // start_date is compared as text. This works because both sides use yyyy-MM-dd, which
            // sorts in date order. Comparing with "< tomorrow" keeps every campaign that starts
            // today or earlier. For example, if today formats as 2000-01-31, tomorrow formats as
            // 2000-02-01, and a start_date of 2000-01-31 still passes. The date is inserted
            // directly into the SQL text, not bound as an argument.
            String query = "SELECT * FROM CampaignData where status <> 5 and start_date < '" + todaysDate + "'";

            Log.e("query", query);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                CampainData campainData = new CampainData();
                campainData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                campainData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                campainData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                campainData.setName(cursor.getString(cursor.getColumnIndex("name")));
                campainData.setInstruction(cursor.getString(cursor.getColumnIndex("instruction")));
                campainData.setDescription(cursor.getString(cursor.getColumnIndex("description")));

                Log.e("questionModel", cursor.getString(cursor.getColumnIndex("description")));
                campainData.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
                campainData.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
                campainData.setAverage_rating(cursor.getString(cursor.getColumnIndex("average_rating")));
                campainData.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                campainData.setEnable_status_track(cursor.getString(cursor.getColumnIndex("enable_status_track")));
                campainData.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
                campainData.setAllowed_roles(cursor.getString(cursor.getColumnIndex("allow_edit_roles")));
                campainData.setSubmit_allow_roles(cursor.getString(cursor.getColumnIndex("allow_submit_roles")));
                campainData.setView_allow_roles(cursor.getString(cursor.getColumnIndex("allow_view_roles")));

                String activationsJson = cursor.getString(cursor.getColumnIndex("activations"));
                Type listActivationsType = new TypeToken<ArrayList<ActivationList>>() {}.getType();
                // Unlike element, activations has no fallback parser. Malformed activations JSON
                // throws to the outer catch, which stops the whole list at this row. A null column
                // gives a null list, because Gson returns null for null input.
                ArrayList<ActivationList> activationLists = new Gson().fromJson(activationsJson, listActivationsType);
                campainData.setActivations(activationLists);

                String elementJson = cursor.getString(cursor.getColumnIndex("element"));

                // If Gson cannot parse element as a list of ElementData, the same raw text goes to
                // parseJsonManually. This way one badly shaped element column does not drop the
                // campaign.
                try {
                    Type listType = new TypeToken<ArrayList<ElementData>>() {}.getType();
                    ArrayList<ElementData> elementData = new Gson()
                            .fromJson(elementJson, listType);
                    campainData.setElement(elementData);
                } catch (Exception e) {
                    campainData.setElement(parseJsonManually(elementJson));
                }

                campainData.setIs_available(cursor.getInt(cursor.getColumnIndex(
                        "isAvailable")));

                // config is parsed into one ConfigData object. A parse failure here is not caught
                // locally, so it ends the scan.
                campainData.setConfig(gson.fromJson(cursor.getString(cursor.getColumnIndex(
                        "config")), new TypeToken<ConfigData>() {
                }.getType()));

                campainDataArrayList.add(campainData);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return campainDataArrayList;
    }

    /**
     * Returns each chain row as an IdValue, mapping _id to id and name to value.
     */
    public ArrayList<IdValue> fetchChainList() {
        Cursor cursor = null;
        ArrayList<IdValue> chainList = new ArrayList<>();

        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM chain", null);

            if (cursor.moveToFirst()) {
                do {
                    IdValue teamModel = new IdValue();
                    teamModel.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    teamModel.setValue(cursor.getString(cursor.getColumnIndex("name")));
                    chainList.add(teamModel);

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return chainList;
    }

    /**
     * Returns every CampaignData row with no filter. It also reads rank, promoted and short_name.
     * Parsing follows the same rules as the opportunity fetch, including the element fallback.
     */
    public ArrayList<CampainData> fetchCustomCampaignData() {
        Gson gson = new Gson();
        Cursor cursor = null;
        ArrayList<CampainData> campainDataArrayList = new ArrayList<>();

        try {
            openDatabase();
            String query = "SELECT * FROM CampaignData";
            Log.e("query", query);

            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                CampainData campainData = new CampainData();
                campainData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                campainData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                campainData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                campainData.setName(cursor.getString(cursor.getColumnIndex("name")));
                campainData.setInstruction(cursor.getString(cursor.getColumnIndex("instruction")));
                campainData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                campainData.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
                campainData.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
                campainData.setAverage_rating(cursor.getString(cursor.getColumnIndex("average_rating")));
                campainData.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                campainData.setEnable_status_track(cursor.getString(cursor.getColumnIndex("enable_status_track")));
                campainData.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
                campainData.setAllowed_roles(cursor.getString(cursor.getColumnIndex("allow_edit_roles")));
                campainData.setSubmit_allow_roles(cursor.getString(cursor.getColumnIndex("allow_submit_roles")));
                campainData.setView_allow_roles(cursor.getString(cursor.getColumnIndex("allow_view_roles")));
                campainData.setRank(cursor.getString(cursor.getColumnIndex("rank")));
                campainData.setIs_promoted(cursor.getString(cursor.getColumnIndex("promoted")));
                campainData.setCampaign_short_name(cursor.getString(cursor.getColumnIndex("short_name")));

                String activationsJson = cursor.getString(cursor.getColumnIndex("activations"));
                Type listActivationsType = new TypeToken<ArrayList<ActivationList>>() {}.getType();
                ArrayList<ActivationList> activationLists = new Gson().fromJson(activationsJson, listActivationsType);
                campainData.setActivations(activationLists);

                String elementJson = cursor.getString(cursor.getColumnIndex("element"));

                try {
                    Type listType = new TypeToken<ArrayList<ElementData>>() {}.getType();
                    ArrayList<ElementData> elementData = new Gson().fromJson(elementJson, listType);
                    campainData.setElement(elementData);
                } catch (Exception e) {
                    campainData.setElement(parseJsonManually(elementJson));
                }

                campainData.setIs_available(cursor.getInt(cursor.getColumnIndex("isAvailable")));
                campainData.setConfig(gson.fromJson(cursor.getString(cursor.getColumnIndex("config")), new TypeToken<ConfigData>() {}.getType()));

                campainDataArrayList.add(campainData);
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return campainDataArrayList;
    }

    /**
     * Returns every CustomFields row. is_required is read as an int.
     */
    public ArrayList<CustomQuestionModel> fetchCustomFieldList() {
        Cursor cursor = null;
        ArrayList<CustomQuestionModel> productList = new ArrayList<>();

        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM CustomFields", null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                CustomQuestionModel productRow = new CustomQuestionModel();
                productRow.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                productRow.setType(cursor.getString(cursor.getColumnIndex("type")));
                productRow.setField_type(cursor.getString(cursor.getColumnIndex("field_type")));
                productRow.setOptions(cursor.getString(cursor.getColumnIndex("options")));
                productRow.setField_name(cursor.getString(cursor.getColumnIndex("field_name")));
                productRow.setDate(cursor.getString(cursor.getColumnIndex("date")));
                productRow.setIs_required(cursor.getInt(cursor.getColumnIndex("is_required")));

                productList.add(productRow);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return productList;
    }

    /**
     * A null or empty type returns all custom fields. Otherwise type is bound as a query argument,
     * so its text is not spliced into the SQL.
     */
    public ArrayList<CustomQuestionModel> fetchCustomFieldListbyType(String type) {
        Cursor cursor = null;
        ArrayList<CustomQuestionModel> productList = new ArrayList<>();
        String query = TextUtils.isEmpty(type) ?
                "SELECT * FROM CustomFields" :
                "SELECT * FROM CustomFields where type = ?";
        // The arguments must stay null when the query has no placeholder. The number of bound
        // values has to match the number of "?" marks.
        String[] queryArgs = TextUtils.isEmpty(type) ? null : new String[]{type};

        try {
            openDatabase();
            cursor = database.rawQuery(query, queryArgs);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                CustomQuestionModel productRow = new CustomQuestionModel();
                productRow.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                productRow.setType(cursor.getString(cursor.getColumnIndex("type")));
                productRow.setField_type(cursor.getString(cursor.getColumnIndex("field_type")));
                productRow.setOptions(cursor.getString(cursor.getColumnIndex("options")));
                productRow.setField_name(cursor.getString(cursor.getColumnIndex("field_name")));
                productRow.setDate(cursor.getString(cursor.getColumnIndex("date")));
                productRow.setIs_required(cursor.getInt(cursor.getColumnIndex("is_required")));

                productList.add(productRow);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return productList;
    }

    /**
     * Returns only campaigns stored with promoted = 1. A row stored as the text "true" or as any
     * other value is left out.
     */
    public ArrayList<CampainData> fetchCustomPromotedCampaignData() {
        Cursor cursor = null;
        Gson gson = new Gson();
        ArrayList<CampainData> campainDataArrayList = new ArrayList<>();

        try {
            openDatabase();
            String query = "SELECT * FROM CampaignData where promoted = 1";

            Log.e("query", query);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                CampainData campainData = new CampainData();
                campainData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                campainData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                campainData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                campainData.setName(cursor.getString(cursor.getColumnIndex("name")));
                campainData.setInstruction(cursor.getString(cursor.getColumnIndex("instruction")));
                campainData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                campainData.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
                campainData.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
                campainData.setAverage_rating(cursor.getString(cursor.getColumnIndex("average_rating")));
                campainData.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                campainData.setEnable_status_track(cursor.getString(cursor.getColumnIndex("enable_status_track")));
                campainData.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
                campainData.setAllowed_roles(cursor.getString(cursor.getColumnIndex("allow_edit_roles")));
                campainData.setSubmit_allow_roles(cursor.getString(cursor.getColumnIndex("allow_submit_roles")));
                campainData.setView_allow_roles(cursor.getString(cursor.getColumnIndex("allow_view_roles")));
                campainData.setRank(cursor.getString(cursor.getColumnIndex("rank")));
                campainData.setIs_promoted(cursor.getString(cursor.getColumnIndex("promoted")));
                campainData.setCampaign_short_name(cursor.getString(cursor.getColumnIndex("short_name")));

                String activationsJson = cursor.getString(cursor.getColumnIndex("activations"));
                Type listActivationsType = new TypeToken<ArrayList<ActivationList>>() {}.getType();
                ArrayList<ActivationList> activationLists = new Gson().fromJson(activationsJson, listActivationsType);
                campainData.setActivations(activationLists);

                String elementJson = cursor.getString(cursor.getColumnIndex("element"));

                try {
                    Type listType = new TypeToken<ArrayList<ElementData>>() {}.getType();
                    ArrayList<ElementData> elementData = new Gson().fromJson(elementJson, listType);
                    campainData.setElement(elementData);
                } catch (Exception e) {
                    campainData.setElement(parseJsonManually(elementJson));
                }

                campainData.setIs_available(cursor.getInt(cursor.getColumnIndex("isAvailable")));
                campainData.setConfig(gson.fromJson(cursor.getString(cursor.getColumnIndex("config")), new TypeToken<ConfigData>() {}.getType()));

                campainDataArrayList.add(campainData);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return campainDataArrayList;
    }
}
