package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.Contents;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.StatutoryFields;
import java.util.ArrayList;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Queries the local JumpCallRetailer and Content tables. Each public method opens the database,
 * runs one query, copies the rows into new model objects, and closes the cursor and database in
 * finally. The returned lists therefore stay usable after the call.
 */
public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Returns the JumpCallRetailer rows whose mobile does not contain column as a substring. A row
     * is kept only when isContactAvailable(id, column) is also true.
     */
    public List<Retailer> searchJumpCallRetailerContacts(String column) {
        String selection = "SELECT * FROM JumpCallRetailer WHERE mobile NOT LIKE ? ";
        Log.e("checkpoint", "final query " + selection);
        List<Retailer> values = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            // column is wrapped as %column%, so a % or _ inside it acts as a LIKE wildcard. A null
            // column becomes the pattern %null%.
            cursor = database.rawQuery(selection.trim(), new String[]{"%" + column + "%"});
            Gson gson = new GsonBuilder().create();
            if (cursor.moveToFirst()) {
                do {
                    Retailer values1 = new Retailer();
                    values1.setId(cursor.getString(cursor.getColumnIndex("_id")));

                    // Only _id has been read at this point, so a rejected row costs no other
                    // column reads. The cursor and database are still open during this call.
                    if (isContactAvailable(values1.getId(), column)) {

                        values1.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                        values1.setName(cursor.getString(cursor.getColumnIndex("name")));
                        values1.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
                        values1.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                        values1.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                        values1.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                        values1.setState(cursor.getString(cursor.getColumnIndex("state")));
                        values1.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                        values1.setCity(cursor.getString(cursor.getColumnIndex("city")));
                        values1.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                        values1.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
                        values1.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                        values1.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                        values1.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                        values1.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                        values1.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                        values1.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
                        values1.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                        values1.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
                        values1.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
                        values1.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                        values1.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
                        values1.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                        values1.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
                        values1.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                        values1.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
                        values1.setGroup(cursor.getString(cursor.getColumnIndex("jc_group")));
                        values1.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
                        values1.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
                        values1.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
                        values1.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
                        values1.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
                        values1.setRoute(cursor.getString(cursor.getColumnIndex("route")));
                        values1.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
                        values1.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
                        values1.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
                        // chain_id is first parsed from its text. If parsing throws, for example
                        // on null, blank or non-integer text, the column is read again with
                        // getInt.
                        try {
                            values1.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                        } catch (Exception e) {
                            values1.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                        }
                        values1.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                        values1.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
                        values1.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
                        values1.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPerson")));
                        // A custom_feilds or statutory_feild value that is not valid JSON for a
                        // list throws here and ends the whole scan through the outer catch. The
                        // column names must match the table exactly as spelled.
                        values1.setCustomFields((ArrayList<CustomFields>) gson.fromJson(cursor.getString(cursor.getColumnIndex("custom_feilds")), new TypeToken<ArrayList<CustomFields>>() {
                        }.getType()));
                        values1.setStatutoryFields((ArrayList<StatutoryFields>) gson.fromJson(cursor.getString(cursor.getColumnIndex("statutory_feild")), new TypeToken<ArrayList<StatutoryFields>>() {
                        }.getType()));
                        values1.setStage(cursor.getString(cursor.getColumnIndex("stage")));
                        values1.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                        values1.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
                        values1.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
                        values1.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                        values1.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));

                        //for Capture on List...
                        values1.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
                        values1.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
                        values1.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
                        values.add(values1);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database it reads from. Both steps run even when the
            // query itself failed.
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return values;

    }


    /**
     * Returns the JumpCallRetailer rows whose stage is one of the values in column, as parsed by
     * parseInList. Each value is bound as a parameter, so quotes inside a stage need no escaping
     * in the SQL text.
     */
    public ArrayList<Retailer> searchJumpCallRetailers(String column) {
        List<String> stages = parseInList(column);
        StringBuilder placeholders = new StringBuilder();
        // Builds one "?" per parsed stage, so three stages give "?,?,?". This count must match the
        // array bound in rawQuery. With no stages the clause becomes IN (), and the method returns
        // an empty list either way: the query matches nothing or it fails into the catch below.
        for (int i = 0; i < stages.size(); i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        String selection = "SELECT * FROM JumpCallRetailer WHERE stage IN (" + placeholders + ") ";
        // Logs only the SQL text with its placeholders, not the bound stage values.
        Log.e("checkpoint", "final query " + selection);
        ArrayList<Retailer> values = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(selection.trim(), stages.toArray(new String[0]));
            Gson gson = new GsonBuilder().create();
            if (cursor.moveToFirst()) {
                do {
                    Retailer values1 = new Retailer();
                    values1.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    values1.setImagepath(cursor.getString(cursor.getColumnIndex("image_path")));
                    values1.setName(cursor.getString(cursor.getColumnIndex("name")));
                    values1.setLandline(cursor.getString(cursor.getColumnIndex("landline")));
                    values1.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    values1.setFax(cursor.getString(cursor.getColumnIndex("fax")));
                    values1.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    values1.setState(cursor.getString(cursor.getColumnIndex("state")));
                    values1.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                    values1.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    values1.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                    values1.setLocality(cursor.getString(cursor.getColumnIndex("locality")));
                    values1.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    values1.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    values1.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));
                    values1.setRetailer_type(cursor.getString(cursor.getColumnIndex("retailer_type")));
                    values1.setBeatplanid(cursor.getString(cursor.getColumnIndex("beatplan_id")));
                    values1.setCol_id(cursor.getString(cursor.getColumnIndex("col_id")));
                    values1.setContactNo(cursor.getString(cursor.getColumnIndex("contact_no")));
                    values1.setContact_person(cursor.getString(cursor.getColumnIndex("contact_person")));
                    values1.setContact_person_pic(cursor.getString(cursor.getColumnIndex("contact_person_pic")));
                    values1.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                    values1.setCreated_date(cursor.getString(cursor.getColumnIndex("created_on")));
                    values1.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                    values1.setDistributor(cursor.getString(cursor.getColumnIndex("distributor")));
                    values1.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    values1.setDistributor_name(cursor.getString(cursor.getColumnIndex("distributor_name")));
                    values1.setGroup(cursor.getString(cursor.getColumnIndex("jc_group")));
                    values1.setTsm_name(cursor.getString(cursor.getColumnIndex("tsm_name")));
                    values1.setTsm_mobile(cursor.getString(cursor.getColumnIndex("tsm_mobile")));
                    values1.setTsm(cursor.getString(cursor.getColumnIndex("tsm")));
                    values1.setProfile_per(cursor.getString(cursor.getColumnIndex("profile_per")));
                    values1.setPromoterName(cursor.getString(cursor.getColumnIndex("promotor_name")));
                    values1.setRoute(cursor.getString(cursor.getColumnIndex("route")));
                    values1.setRoute_id(cursor.getString(cursor.getColumnIndex("route_id")));
                    values1.setSales_rep_mobile(cursor.getString(cursor.getColumnIndex("sales_rep_mobile")));
                    values1.setSales_rep_name(cursor.getString(cursor.getColumnIndex("sales_rep_name")));
                    try {
                        values1.setChain_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chain_id"))));
                    } catch (Exception e) {
                        values1.setChain_id(cursor.getInt(cursor.getColumnIndex("chain_id")));
                    }
                    values1.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));
                    values1.setStatus(cursor.getString(cursor.getColumnIndex("send_status")));
                    values1.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("s3imageurl")));
                    values1.setPreSignedS3URLforContactPerson(cursor.getString(cursor.getColumnIndex("s3imageurlContactPerson")));
                    values1.setCustomFields((ArrayList<CustomFields>) gson.fromJson(cursor.getString(cursor.getColumnIndex("custom_feilds")), new TypeToken<ArrayList<CustomFields>>() {
                    }.getType()));
                    values1.setStatutoryFields((ArrayList<StatutoryFields>) gson.fromJson(cursor.getString(cursor.getColumnIndex("statutory_feild")), new TypeToken<ArrayList<StatutoryFields>>() {
                    }.getType()));
                    values1.setStage(cursor.getString(cursor.getColumnIndex("stage")));
                    values1.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                    values1.setIs_location_locked(cursor.getString(cursor.getColumnIndex("is_location_locked")));
                    values1.setMobile_validated(cursor.getString(cursor.getColumnIndex("mobile_validated")));
                    values1.setIs_cloud_image(cursor.getString(cursor.getColumnIndex("is_cloud_image")));
                    values1.setDeal_value(cursor.getString(cursor.getColumnIndex("deal_value")));

                    //for Capture on List...
                    values1.setLatitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("lat_captured_onList")));
                    values1.setLongitudeCapturedOnList(cursor.getString(cursor.getColumnIndex("long_captured_onList")));
                    values1.setAccuracyCapturedOnList(cursor.getString(cursor.getColumnIndex("accuracy_captured_onList")));
                    values.add(values1);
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
        return values;

    }

    /**
     * Splits a comma-separated list into the values bound to the IN clause. An item may be wrapped
     * in single or double quotes, and then commas and spaces inside it are kept. An unquoted item
     * runs to the next comma and is trimmed. For the input 'a''b', "c,d" , e the result is [a'b,
     * c,d, e]. A null list gives an empty list.
     */
    private static List<String> parseInList(String list) {
        List<String> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        int i = 0;
        int n = list.length();
        while (i < n) {
            char c = list.charAt(i);
            // Leading whitespace and empty segments between commas are skipped, so "a,,b" yields
            // [a, b] with no empty item.
            if (Character.isWhitespace(c) || c == ',') {
                i++;
                continue;
            }
            StringBuilder sb = new StringBuilder();
            // A quoted item ends at the first lone matching quote. Text after that quote, up to
            // the next comma, is read as a separate unquoted item, so 'a'b yields [a, b]. An
            // unclosed quote takes the rest of the string.
            if (c == '\'' || c == '"') {
                i++;
                while (i < n) {
                    char d = list.charAt(i);
                    if (d == c) {
                        // Two matching quotes in a row inside a quoted item stand for one literal
                        // quote and do not end the item.
                        if (i + 1 < n && list.charAt(i + 1) == c) {
                            sb.append(c);
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    sb.append(d);
                    i++;
                }
                // Quoted items are kept exactly, including edge spaces, and '' gives an
                // empty-string item. Only unquoted items are trimmed.
                items.add(sb.toString());
            } else {
                while (i < n && list.charAt(i) != ',') {
                    sb.append(list.charAt(i));
                    i++;
                }
                items.add(sb.toString().trim());
            }
        }
        return items;
    }

    /**
     * Reads every Content row. The id field takes topic_id, and the topic_id field takes
     * article_id, which is the column selectAllContentsForArticle filters on.
     */
    public ArrayList<Contents> selectAllContents() {
        ArrayList<Contents> values = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM Content", null);

            if (cursor.moveToFirst()) {
                do {
                    Contents values1 = new Contents();
                    values1.setId(cursor.getString(cursor.getColumnIndex("topic_id")));
                    values1.setTopic_id(cursor.getString(cursor.getColumnIndex("article_id")));
                    values1.setName(cursor.getString(cursor.getColumnIndex("topic_name")));
                    values1.setDescription(cursor.getString(cursor.getColumnIndex("topic_description")));
                    values1.setPreview_image(cursor.getString(cursor.getColumnIndex("topic_preview_image")));
                    values1.setPosition(cursor.getString(cursor.getColumnIndex("topic_position")));
                    values1.setFilename(cursor.getString(cursor.getColumnIndex("topic_file_name")));
                    values1.setFile_type(cursor.getString(cursor.getColumnIndex("topic_file_type")));
                    values1.setContent_size(cursor.getString(cursor.getColumnIndex("topic_size")));
                    values1.setIs_shareable(cursor.getString(cursor.getColumnIndex("is_sharable")));
                    // topic_size is read a second time into the same field. The result equals the
                    // earlier assignment.
                    values1.setContent_size(cursor.getString(cursor.getColumnIndex("topic_size")));
                    values1.setUpdated_by(cursor.getString(cursor.getColumnIndex("topic_updated_by")));
                    values1.setUpdated_date(cursor.getString(cursor.getColumnIndex("topic_updated_date")));
                    values1.setIs_file_downloaded(cursor.getInt(cursor.getColumnIndex("is_downloaded")));
                    values1.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
                    values.add(values1);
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
        return values;

    }


    /**
     * Maps rows the same way as selectAllContents, limited to rows whose article_id equals id.
     */
    public ArrayList<Contents> selectAllContentsForArticle(String id) {
        ArrayList<Contents> values = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery("SELECT * FROM Content WHERE article_id = ?", new String[]{id});


            if (cursor.moveToFirst()) {
                do {
                    Contents values1 = new Contents();
                    values1.setId(cursor.getString(cursor.getColumnIndex("topic_id")));
                    values1.setTopic_id(cursor.getString(cursor.getColumnIndex("article_id")));
                    values1.setName(cursor.getString(cursor.getColumnIndex("topic_name")));
                    values1.setDescription(cursor.getString(cursor.getColumnIndex("topic_description")));
                    values1.setPreview_image(cursor.getString(cursor.getColumnIndex("topic_preview_image")));
                    values1.setPosition(cursor.getString(cursor.getColumnIndex("topic_position")));
                    values1.setFilename(cursor.getString(cursor.getColumnIndex("topic_file_name")));
                    values1.setFile_type(cursor.getString(cursor.getColumnIndex("topic_file_type")));
                    values1.setContent_size(cursor.getString(cursor.getColumnIndex("topic_size")));
                    values1.setIs_shareable(cursor.getString(cursor.getColumnIndex("is_sharable")));
                    values1.setUpdated_by(cursor.getString(cursor.getColumnIndex("topic_updated_by")));
                    values1.setUpdated_date(cursor.getString(cursor.getColumnIndex("topic_updated_date")));
                    values1.setIs_file_downloaded(cursor.getInt(cursor.getColumnIndex("is_downloaded")));
                    values1.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
                    values.add(values1);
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
        return values;

    }

    /**
     * Same as selectAllContentsForArticle, further limited to rows whose is_downloaded equals 2.
     * That same value is copied into is_file_downloaded for every returned item.
     */
    public ArrayList<Contents> selectAllContentsForArticleDownloaded(String id) {
        ArrayList<Contents> values = new ArrayList<>();
        String selection = "SELECT * FROM Content WHERE article_id = ? AND is_downloaded = 2";

        Cursor cursor = null;
        try {
            openDatabase();
            cursor = database.rawQuery(selection, new String[]{id});


            if (cursor.moveToFirst()) {
                do {
                    Contents values1 = new Contents();
                    values1.setId(cursor.getString(cursor.getColumnIndex("topic_id")));
                    values1.setTopic_id(cursor.getString(cursor.getColumnIndex("article_id")));
                    values1.setName(cursor.getString(cursor.getColumnIndex("topic_name")));
                    values1.setDescription(cursor.getString(cursor.getColumnIndex("topic_description")));
                    values1.setPreview_image(cursor.getString(cursor.getColumnIndex("topic_preview_image")));
                    values1.setPosition(cursor.getString(cursor.getColumnIndex("topic_position")));
                    values1.setFilename(cursor.getString(cursor.getColumnIndex("topic_file_name")));
                    values1.setFile_type(cursor.getString(cursor.getColumnIndex("topic_file_type")));
                    values1.setContent_size(cursor.getString(cursor.getColumnIndex("topic_size")));
                    values1.setIs_shareable(cursor.getString(cursor.getColumnIndex("is_sharable")));
                    values1.setUpdated_by(cursor.getString(cursor.getColumnIndex("topic_updated_by")));
                    values1.setUpdated_date(cursor.getString(cursor.getColumnIndex("topic_updated_date")));
                    values1.setIs_file_downloaded(cursor.getInt(cursor.getColumnIndex("is_downloaded")));
                    values1.setPreSignedS3URL(cursor.getString(cursor.getColumnIndex("feature_image_preURL")));
                    values.add(values1);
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
        return values;

    }

}
