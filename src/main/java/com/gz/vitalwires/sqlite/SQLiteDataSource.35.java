package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.TopicData;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.tourvisit.TourVisit;
import java.util.ArrayList;
import java.util.Collections;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

/**
 * Reads and writes the app's local tables. Every method opens the database on entry and closes it
 * before returning, so callers never hold a connection. Exceptions are printed and not rethrown,
 * so a failure shows up as null, an empty list or fewer rows written.
 */
public class SQLiteDataSource {

    // Database fields
    private SQLiteDatabase database;

    /**
     * Returns the last row with this timestamp whose is_error is zero, or null if no row matches
     * or every match is flagged as an error.
     */
    public VisitNote getVisitNote(String timeSTamp) {
        Cursor cursor = null;
        VisitNote visitnote = null;
        openDatabase();
        try {
            cursor = database.query("VisitNote", null, "timestamp = ?", new String[]{timeSTamp},
                    null, null, null);
            try {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs and null is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    try {
                        // rows flagged as errors are skipped
                        if ((int)cursor.getLong(cursor.getColumnIndex("is_error"))!=0) {
                            // Advancing before continue is required; without it the cursor stays
                            // on the error row and the loop never ends.
                            cursor.moveToNext();
                            continue;
                        }

                        visitnote = new VisitNote();

                        visitnote.setId(cursor.getString(cursor.getColumnIndex("user_id")));
                        visitnote.setNote(cursor.getString(cursor.getColumnIndex("remark")));
                        visitnote.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        visitnote.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        visitnote.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                        visitnote.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                        visitnote.setCreated_date(cursor.getString(cursor.getColumnIndex("timestamp")));
                        visitnote.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                        visitnote.setRetailer_id(cursor.getString(cursor.getColumnIndex("retailer_id")));
                        visitnote.setCreated_by(cursor.getString(cursor.getColumnIndex("visitnote_created_by")));
                        visitnote.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                        visitnote.setRole(cursor.getString(cursor.getColumnIndex("user_role")));
                        visitnote.setRetailer_stage(cursor.getString(cursor.getColumnIndex("_id")));
                        visitnote.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                        visitnote.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

                        visitnote.setError((int)cursor.getLong(cursor.getColumnIndex("is_error"))!=0);
                        if(visitnote.isError())visitnote.setShouldDelete(true);
                        visitnote.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        visitnote.setUnsync(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept outside the inner try so a row whose read throws is still stepped past
                    // instead of being re-read forever.
                    cursor.moveToNext();

                } //end while
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return visitnote;
    }

    public ArrayList<VisitNote> getVisitNoteItemList(Context context, String date) {
        Cursor cursor = null;
        VisitNote visitnotes;
        ArrayList<VisitNote> mList = new ArrayList<>();

        String userId = AppController.getUserId();

        openDatabase();
        try {
            // The date is used as a prefix, so a date of "12" becomes the pattern "12%" and
            // matches every timestamp of this user that begins with "12"; any '%' or '_' inside
            // the date also acts as a wildcard.
            cursor = database.query("VisitNote", null, "user_id = ? and timestamp LIKE ?", new String[]{userId, date + "%"},
                    null, null, null);
            while (cursor.moveToNext()) {
                // A row that throws while being read is left out and the remaining rows are still
                // returned.
                try {
                    visitnotes = new VisitNote();

                    visitnotes.setId(cursor.getString(cursor.getColumnIndex("user_id")));
                    visitnotes.setNote(cursor.getString(cursor.getColumnIndex("remark")));
                    visitnotes.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    visitnotes.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    visitnotes.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                    visitnotes.setCreated_date(cursor.getString(cursor.getColumnIndex("timestamp")));
                    visitnotes.setName(cursor.getString(cursor.getColumnIndex("retailer_name")));
                    visitnotes.setRetailer_id(cursor.getString(cursor.getColumnIndex("retailer_id")));
                    visitnotes.setCreated_by(cursor.getString(cursor.getColumnIndex("visitnote_created_by")));
                    visitnotes.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    visitnotes.setRole(cursor.getString(cursor.getColumnIndex("user_role")));
                    visitnotes.setRetailer_stage(cursor.getString(cursor.getColumnIndex("_id")));
                    visitnotes.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

                    visitnotes.setError((int)cursor.getLong(cursor.getColumnIndex("is_error"))!=0);
                    // Error rows are returned here, unlike getVisitNote, and are marked for
                    // deletion.
                    if(visitnotes.isError())visitnotes.setShouldDelete(true);
                    visitnotes.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    visitnotes.setUnsync(true);
                    // Boolean.parseBoolean gives true only for "true" in any case; null or any
                    // other text gives false.
                    visitnotes.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));

                    mList.add(visitnotes); //add to list

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // Reverses the order the rows came back in; the query has no ORDER BY, so that order is
        // whatever SQLite returns.
        Collections.reverse(mList);
        return mList;
    }

    public ArrayList<TourVisit> gettourVisitItemList(Context context, String date) {
        Cursor cursor = null;
        TourVisit tourvisit;
        ArrayList<TourVisit> mList = new ArrayList<>();

        String userId = AppController.getUserId();

        try {
            // Opening inside the try means a failure to open is caught; closeDatabase in finally
            // still runs.
            openDatabase();
            cursor = database.query("TourVisit", null, "user_id = ? and timestamp LIKE ?", new String[]{userId, date + "%"},
                    null, null, null);
            while (cursor.moveToNext()) {
                try {
                    tourvisit = new TourVisit();
                    tourvisit.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    tourvisit.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    tourvisit.setImagepath(cursor.getString(cursor.getColumnIndex("image_url")));
                    tourvisit.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    tourvisit.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    tourvisit.setPlaceName(cursor.getString(cursor.getColumnIndex("placename")));
                    tourvisit.setDateTime(cursor.getString(cursor.getColumnIndex("timestamp")));
                    tourvisit.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));
                    tourvisit.setPurpose(cursor.getString(cursor.getColumnIndex("purpose")));
                    tourvisit.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                    tourvisit.setImage(cursor.getString(cursor.getColumnIndex("image")));
                    
                    tourvisit.setError((int)cursor.getLong(cursor.getColumnIndex("is_error"))!=0);
                    if(tourvisit.getError())tourvisit.setShouldDelete(true);
                    tourvisit.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    tourvisit.setUnsync(true);
                    tourvisit.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                    mList.add(tourvisit); //add to list

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Collections.reverse(mList);


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();

        }
        return mList;
    }

    public void insertCampaignData(ArrayList<CampainData> mList) {
        openDatabase();
        Gson gson = new Gson();

        // All rows go in under one transaction, so the batch is committed once instead of once per
        // row.
        database.beginTransactionNonExclusive();
        // Compiled once and reused for every row; each row rebinds its parameters before execute.
        SQLiteStatement statement = database.compileStatement(
                "INSERT INTO CampaignData (is_editable, id, type, status, name, instruction, description, start_date, end_date, average_rating, activations, element, isAvailable, config, enable_status_track, submit_once, allow_view_roles, allow_submit_roles, allow_edit_roles, promoted, short_name, rank) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // One try covers the whole loop, so the first failing row stops the rest, yet the
        // transaction below is still marked successful and the rows inserted before it are
        // committed.
        try {
            for (int i = 0; i < mList.size(); i++) {
                CampainData mData = mList.get(i);

                // String concatenation turns the value into text, so a null is stored as the text
                // "null".
                statement.bindString(1, "" + mData.getIs_editable());
                statement.bindLong(2, mData.getId());
                statement.bindLong(3, mData.getType());
                statement.bindLong(4, mData.getStatus());
                bindString(statement,5, mData.getName());
                bindString(statement,6, mData.getInstruction());
                bindString(statement,7, mData.getDescription());
                bindString(statement,8, mData.getStart_date());
                bindString(statement,9, mData.getEnd_date());
                bindString(statement,10, mData.getAverage_rating());
                // Gson writes a null list as the text "null", not as SQL NULL.
                bindString(statement,11, gson.toJson(mData.getActivations()));
                bindString(statement,12, gson.toJson(mData.getElement()));
                // The slot is left unbound when is_available is null; because clearBindings runs
                // after every row, it is stored as NULL rather than keeping the previous row's
                // value.
                if (mData.getIs_available()!=null)
                    statement.bindLong(13, mData.getIs_available());

                bindString(statement,14, gson.toJson(mData.getConfig()));
                bindString(statement,15, mData.getEnable_status_track());
                bindString(statement,16, mData.getSubmit_once());

                bindString(statement,17, mData.getView_allow_roles());
                bindString(statement,18, mData.getSubmit_allow_roles());
                bindString(statement,19, mData.getAllowed_roles());

                bindString(statement,20, ""+mData.getIs_promoted());
                bindString(statement,21, mData.getCampaign_short_name());

                bindString(statement,22, mData.getRank());
                // Logs rank and name for every inserted row.
                Log.d("insertCampaignData", mData.getRank()+ " insertCampaignData: "+mData.getName());

                statement.execute();

                // Resets every parameter so a value skipped on the next row cannot carry over from
                // this one.
                statement.clearBindings();
            }
        } catch (Exception e) {
            Log.e("insertCampaignData", "insertCampaignData: "+e.getMessage() );
            e.printStackTrace();
        }
        // Kept in its own try so closeDatabase is still reached if ending the transaction throws.
        try {
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {

            e.printStackTrace();
        }
        closeDatabase();
    }

    public void insertCategoryData(ArrayList<ValvoFenCategoryData> mList) {
        openDatabase();
        Gson gson = new Gson();

        database.beginTransactionNonExclusive();
        SQLiteStatement statement = database.compileStatement(
                "INSERT INTO CategoryData (categoryid, company_id, name, description, parent, level, is_available, updated_by, updated_date, category) VALUES(?,?,?,?,?,?,?,?,?,?)");

        try {
            // A null list throws inside the try, so nothing is inserted and the empty transaction
            // is still committed.
            for (ValvoFenCategoryData mData : mList) {
                statement.bindLong(1, mData.getId());
                statement.bindLong(2, mData.getCompany_id());
                statement.bindString(3, mData.getName());
                bindString(statement,4, mData.getDescription());
                statement.bindLong(5, mData.getParent());
                statement.bindLong(6, mData.getLevel());
                statement.bindLong(7, mData.getIs_available());
                statement.bindLong(8, mData.getUpdated_by());
                bindString(statement,9, mData.getUpdated_date());
                bindString(statement,10, gson.toJson(mData.getCategory()));

                statement.execute();
                statement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    public void insertContactPerson(ArrayList<ContactPerson> contacts) {
        openDatabase();
        Gson gson = new Gson();
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = database.compileStatement(
                "INSERT INTO contact_person (id, retailer_id, name, email, mobile, designation, department, custom_attributes) VALUES(?,?,?,?,?,?,?,?)");

        // Each contact has its own try, so one failing insert does not stop the others; a
        // duplicate key is turned into an update of that contact.
        for (ContactPerson article : contacts) {
            try {
                statement.bindLong(1, article.getId());
                statement.bindLong(2, article.getRetailer_id());
                statement.bindString(3, article.getName());
                statement.bindString(4, article.getEmail());
                statement.bindString(5, article.getMobile());
                statement.bindString(6, article.getDesignation());
                statement.bindString(7, article.getDepartment());
                statement.bindString(8, gson.toJson(article.getCustom_attributes()));

                statement.execute();

                statement.clearBindings();
            } catch (Exception ex) {
                if (ex.getMessage().contains("UNIQUE constraint failed")) {
                    updateContactPerson(article);
                }
                ex.printStackTrace();
            }
        }
        database.setTransactionSuccessful();

        database.endTransaction();
        closeDatabase();
    }

    public void insertContentData(ArrayList<Contents> mList) {
        openDatabase();
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = database.compileStatement(
                "INSERT INTO Content (topic_id, topic_name, topic_description, article_id, topic_preview_image, topic_position, topic_file_name, topic_file_type, is_sharable, topic_size, topic_updated_date, feature_image_preURL) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            for (Contents m : mList) {
                // The content's own id goes into topic_id and its topic id into article_id.
                statement.bindString(1, m.getId());
                bindString(statement,2, m.getName());
                bindString(statement,3, m.getDescription());
                bindString(statement,4, m.getTopic_id());
                // topic_preview_image is always stored as an empty string.
                bindString(statement,5, "");
                bindString(statement,6, m.getPosition());
                bindString(statement,7, m.getFilename());
                bindString(statement,8, m.getFile_type());
                bindString(statement,9, m.getIs_shareable());
                bindString(statement,10, m.getContent_size());
                bindString(statement,11, m.getUpdated_date());
                bindString(statement,12, m.getPreSignedS3URL());
                statement.execute();
                statement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    public void insertCustomFieldList(ArrayList<CustomQuestionModel> forminputs) {
        openDatabase();
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = database.compileStatement(
                "INSERT INTO CustomFields (_id, type, field_type, options, field_name, date, is_required) VALUES(?,?,?,?,?,?,?)");
        try {
            for (CustomQuestionModel m : forminputs) {
                // The model's id is written into _id, so a row that already exists with that id
                // makes this insert fail.
                statement.bindLong(1, m.getId());
                statement.bindString(2, m.getType());
                bindString(statement,3, m.getField_type());
                bindString(statement,4, m.getOptions());
                bindString(statement,5, m.getField_name());
                bindString(statement,6, m.getDate());
                statement.bindLong(7, m.getIs_required());

                statement.execute();
                statement.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            database.setTransactionSuccessful();
            database.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }

        closeDatabase();
    }

    public void insertFetchedLocations(LocationFetched mData) {

        try {
            openDatabase();
            // A single insert is still wrapped in a transaction, and the timestamp is stored as an
            // integer.
            database.beginTransactionNonExclusive();
            SQLiteStatement statement = database.compileStatement(
                    "INSERT INTO fetched_locations (latitude, longitude, accuracy, distance, entity_id, timestamp) VALUES(?,?,?,?,?,?)");

            statement.bindString(1, mData.getLatitude());
            statement.bindString(2, mData.getLongitude());
            statement.bindString(3, mData.getAccuracy());
            statement.bindString(4, mData.getDistance());
            statement.bindString(5, mData.getEntity_id());
            statement.bindLong(6, mData.getTimeStamp());

            statement.execute();
            statement.clearBindings();

            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (Exception ex) {
            ex.printStackTrace();

        }finally {
            closeDatabase();
        }

    }

    public void insertSubmittedOnceCampaign(String campaign_id, String retailer_id) {
        openDatabase();
        database.beginTransactionNonExclusive();
        try {

            ContentValues values = new ContentValues();
            values.put("user_id", AppController.getUserId());
            values.put("campaign_id", campaign_id);
            values.put("retailer_id", retailer_id);
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and that result is not checked.
            database.insert("campaign_submit_records", null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    public void insertTopicData(ArrayList<TopicData> mList) {
        Gson gson = new Gson();
        openDatabase();
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = database.compileStatement(
                "INSERT INTO Topic (article_id, name, shortdescription, description, feature_image, categoryid, type, retailers_targeted, updatedby, startdate, enddate, updateddate, feature_image_preURL) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            for (TopicData m : mList) {
                statement.bindString(1, m.getId());
                statement.bindString(2, m.getName());
                statement.bindString(3, m.getShort_description());
                statement.bindString(4, m.getDescription());
                statement.bindString(5, m.getFeature_image());
                statement.bindString(6, m.getCategory_id());
                statement.bindString(7, m.getType());
                // The retailers_targeted column holds the topic config serialised to JSON.
                statement.bindString(8, gson.toJson(m.getConfig()));
                statement.bindString(9, m.getUpdated_by());
                statement.bindString(10, m.getStart_date());
                statement.bindString(11, m.getEnd_date());
                statement.bindString(12, m.getUpdated_date());
                statement.bindString(13, m.getPreSignedS3URL());

                statement.execute();
                statement.clearBindings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }
}
