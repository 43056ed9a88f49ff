package com.gz.vitalwires.sqlite;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SkuCustomOptions;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.learnAndDemo.CategoryList;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;
import com.gz.vitalwires.model.Response.vm.ActivationList;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.helpers.ListUtils;
import com.gz.vitalwires.sorting.DispatchOrderComparator;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class SQLiteDataSource {

    private SQLiteDatabase database;

    /**
     * Returns the current user's campaigns created or modified on the given date.
     */
    public ArrayList<CampainData> getCampaignDataList(Context context, String todayDate) {
        ArrayList<CampainData> campainDataArrayList = new ArrayList<>();
        Cursor cursor = null;
        String u_id = AppController.getUserId();

        updateDateFormat(context);

        try {

            openDatabase();

            // LIKE with a trailing % matches any stored date text that begins with todayDate, so
            // todayDate must use the same format as the stored prefix. Both created and modified
            // dates count.
            cursor = database.query("Campaign", null,
                    "user_id = ? and (campaign_created_date LIKE ? or campaign_modified_date LIKE ?)",
                    new String[]{String.valueOf(u_id), todayDate + "%", todayDate + "%"}, null, null, null);

            while (cursor.moveToNext()) {

                CampainData campainData = new CampainData();
                campainData.setId(cursor.getInt(cursor.getColumnIndex("campaign_id")));
                campainData.setIs_editable(cursor.getString(cursor.getColumnIndex("is_editable")));
                campainData.setResponse_id(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_RESPONSE_ID)));
                campainData.setStatus(cursor.getInt(cursor.getColumnIndex("campaign_status")));
                campainData.setSubmit_once(cursor.getString(cursor.getColumnIndex("submit_once")));
                campainData.setCompany_id(cursor.getInt(cursor.getColumnIndex("company_id")));
                campainData.setType(cursor.getInt(cursor.getColumnIndex("campaign_type")));
                campainData.setName(cursor.getString(cursor.getColumnIndex("campaign_name")));
                campainData.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                campainData.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                campainData.setDescription(cursor.getString(cursor.getColumnIndex("campaign_description")));
                campainData.setInstruction(cursor.getString(cursor.getColumnIndex("campaign_instrunction")));
                campainData.setImage(cursor.getString(cursor.getColumnIndex("campaign_image")));
                campainData.setStart_date(cursor.getString(cursor.getColumnIndex("campaign_start_date")));
                campainData.setEnd_date(cursor.getString(cursor.getColumnIndex("campaign_end_date")));
                campainData.setStatus(cursor.getInt(cursor.getColumnIndex("campaign_status")));
                campainData.setCreated_by(cursor.getInt(cursor.getColumnIndex("campaign_created_by")));
                campainData.setCreated_date(cursor.getString(cursor.getColumnIndex("campaign_created_date")));
                campainData.setModified_by(cursor.getInt(cursor.getColumnIndex("campaign_modified_by")));
                campainData.setModified_date(cursor.getString(cursor.getColumnIndex("campaign_modified_date")));
                campainData.setIs_available(cursor.getInt(cursor.getColumnIndex("campaign_available")));
                campainData.setRes_frequency(cursor.getInt(cursor.getColumnIndex("campaign_frequency")));
                campainData.setRetailer_id(cursor.getString(cursor.getColumnIndex("campaign_retailer_id")));
                campainData.setRetailer_name(cursor.getString(cursor.getColumnIndex("campaign_retailer_name")));
                campainData.setLocationAccuracy(cursor.getString(cursor.getColumnIndex("accuracy")));
                // Every row read here is marked unsynced, whatever its stored columns say.
                campainData.setUnsync(true);
                // parseBoolean is true only for the text "true" in any case; null, "1" or any
                // other value reads as false.
                campainData.setSyncing(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_syncing"))));
                campainData.setRetailer_subtype(cursor.getString(cursor.getColumnIndex("retailer_subtype")));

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

                campainData.setRetailer(retailer);

                String activations = cursor.getString(cursor.getColumnIndex("campaign_activation_list"));
                Type actiavtionLIst = new TypeToken<ArrayList<ActivationList>>() {
                }.getType();
                // Gson returns null for a null column, so activations may be null. Malformed JSON
                // here throws to the outer catch, which ends the loop and returns only the rows
                // read so far.
                ArrayList<ActivationList> activationLists = (new Gson()).fromJson(activations, actiavtionLIst);
                campainData.setActivations(activationLists);

                String elementdata = cursor.getString(cursor.getColumnIndex("campaign_element_data"));

                // Unlike the activation list, element data falls back to a manual parse when Gson
                // rejects it, so one bad value does not drop the row.
                try {
                    Type elementlist = new TypeToken<ArrayList<ElementData>>() {
                    }.getType();
                    ArrayList<ElementData> elementDataArrayList = (new Gson()).fromJson(elementdata, elementlist);
                    campainData.setElement(elementDataArrayList);
                } catch (Exception e) {
                    campainData.setElement(parseJsonManually(elementdata));
                }

                // Any non-zero is_error marks the campaign as failed and also flags it for
                // deletion.
                campainData.setError((int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0);
                if (campainData.isError())
                    campainData.setShouldDelete(true);
                campainData.setErrorMessage(cursor.getString(cursor.getColumnIndex("error_message")));

                campainDataArrayList.add(campainData);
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
     * Returns the id itself when it belongs to a loaded category at any level,
     * otherwise the matching stored id, or an empty string when there is none.
     */
    public String getCategoryFromDb(String categoryid) {

        // getDataCategory opens and closes the database itself, and returns an empty list on
        // failure.
        ArrayList<ValvoFenCategoryData> list = getDataCategory();


        if (ListUtils.Checks.EmptyCheck.isNotEmpty(list)) {
            for (ValvoFenCategoryData category : list) {
                ArrayList<CategoryList> categorieslist = category.getCategory();
                if (ListUtils.Checks.EmptyCheck.isNotEmpty(categorieslist)) {
                    // Checks are made on the second level first, then the first level, then the
                    // top category. Whichever matches, the input id itself is returned.
                    for (CategoryList cat : categorieslist) {
                        List<CategoryList> inner_categorylist = cat.getCategory();
                        if (ListUtils.Checks.EmptyCheck.isNotEmpty(inner_categorylist)) {
                            for (CategoryList cl : inner_categorylist) {
                                // Ids are compared as strings, so categoryid must be the plain
                                // decimal form of the id.
                                if (cl.getId().toString().equals(categoryid))
                                    return categoryid;
                            }
                        }

                        if (cat.getId().toString().equals(categoryid))
                            return categoryid;
                    }
                }

                if (category.getId().toString().equals(categoryid))
                    return categoryid;
            }
        }


        Cursor c = null;
        // Stays empty when no stored row has this id or the lookup fails.
        String categoryID = "";
        try {

            String select = "SELECT * FROM CategoryData WHERE categoryid=?";
            c = database.rawQuery(select, new String[]{categoryid});
            if (c.moveToFirst()) {
                categoryID = c.getString(c.getColumnIndex("categoryid"));
            }
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryID;
    }

    /**
     * Returns the name of the SKU category with this id, or an empty string when none is found or
     * the query fails.
     */
    public String getCategoryName(String categoryId) {

        String Category_Name = "";
        Cursor cursor = null;

        try {

            openDatabase();
            String[] task_id_selectionArgs = new String[]{categoryId};
            String select_sku = "Select sku_category_name from SKUCATEGORY where sku_category_id=?";
            cursor = database.rawQuery(select_sku, task_id_selectionArgs);

            if (cursor != null && cursor.moveToFirst()) {
                Category_Name = cursor.getString(cursor.getColumnIndex("sku_category_name"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return Category_Name;
    }

    /**
     * Reads every stored configuration with its config JSON parsed into beans. A null config
     * column gives a null list, and malformed JSON stops the read with the rows collected so far.
     */
    public ArrayList<Configuration> getConfigurationList() {

        ArrayList<Configuration> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String select_sku = "SELECT * FROM Configuration";
            cursor = database.rawQuery(select_sku, null);

            cursor.moveToFirst();
            Type type = new TypeToken<ArrayList<ConfigBean>>() {
            }.getType();
            Gson gson = new Gson();

            while (!cursor.isAfterLast()) {
                Configuration configuration = new Configuration();
                configuration.setFeature_id(cursor.getString(cursor.getColumnIndex("feature_id")));
                configuration.setValue(cursor.getString(cursor.getColumnIndex("value")));
                ArrayList<ConfigBean> config_list = gson.fromJson(cursor.getString(cursor.getColumnIndex("config")), type);
                configuration.setConfig(config_list);
                list.add(configuration);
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

        return list;
    }

    public ArrayList<ContactPerson> getContactPersonLList(String retailer_id) {

        Cursor cursor = null;
        ArrayList<ContactPerson> mList = new ArrayList<ContactPerson>();
        try {
            openDatabase();
            String selectQuery = "Select * from contact_person where retailer_id = ?";
            cursor = database.rawQuery(selectQuery, new String[]{retailer_id});

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContactPerson cp = new ContactPerson();
                    cp.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    cp.setRetailer_id(cursor.getInt(cursor.getColumnIndex("retailer_id")));
                    cp.setName(cursor.getString(cursor.getColumnIndex("name")));
                    cp.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    cp.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    cp.setDepartment(cursor.getString(cursor.getColumnIndex("department")));
                    cp.setDesignation(cursor.getString(cursor.getColumnIndex("designation")));
                    String item_list_ = cursor.getString(cursor.getColumnIndex("custom_attributes"));
                    Type language = new TypeToken<List<CustomQuestionModel>>() {
                    }.getType();
                    // A null custom_attributes column gives a null attribute list for that
                    // contact.
                    List<CustomQuestionModel> customattribute = (new Gson()).fromJson(item_list_, language);
                    cp.setCustom_attributes(customattribute);
                    mList.add(cp);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            mList.clear();
            // Unlike the other readers, any exception here returns null rather than a partial
            // list, so callers must check for null. No matching rows gives an empty list.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return mList;
    }

    /**
     * The LinkedHashMap keeps cursor order. If two rows share a sku_id, the later quantity
     * overwrites the earlier one but keeps the first row's position.
     */
    public LinkedHashMap<String, String> getCopyOrderList(String retailerID) {

        Cursor cursor = null;
        LinkedHashMap<String, String> mList = new LinkedHashMap<>();
        try {
            openDatabase();
            String select_sku = "SELECT * FROM CopyOrder where retailer_id=?";
            cursor = database.rawQuery(select_sku, new String[]{retailerID});

            // On an empty cursor isAfterLast is true straight after moveToFirst, so the loop body
            // never runs and an empty map is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                mList.put(cursor.getString(cursor.getColumnIndex("sku_id"))
                        , cursor.getString(cursor.getColumnIndex("order_quantity")));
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

        return mList;
    }

    /**
     * Builds a query for the products matching every selected custom field; date fields are skipped.
     */
    public String getCustomFieldFilterQuery(HashMap<String, ArrayList<SkuCustomOptions>> mList) {

        List<String> allQuery = new ArrayList<>();
        for (String fieldId : mList.keySet()) {

            // A field counts as a date field when its first option has the date type; such fields
            // add no group at all.
            if (mList.get(fieldId).size() > 0 && mList.get(fieldId).get(0).getFieldType().equalsIgnoreCase(Custom_Field_Types.date)) {
                continue;
            }

            String q = null;
            for (SkuCustomOptions option : mList.get(fieldId)) {
                // checkbox values may hold several comma-separated entries, so they are matched by substring
                String label = sqlLiteral(String.valueOf(option.getLableId()));
                if (option.getFieldType().equalsIgnoreCase(Custom_Field_Types.checkbox)) {
                    // For a checkbox option named Red the pattern '%,Red,%' matches ',Blue,Red,'
                    // but not ',DarkRed,', because the commas bound the name. A % or _ inside the
                    // name still acts as a LIKE wildcard, since escaping only covers quotes.
                    String pattern = sqlLiteral("%," + option.getName() + ",%");
                    if (q == null)
                        q = "( ( sku_custom_label = " + label + " AND " + "sku_custom_value"
                                + " like " + pattern + " ) ";
                    else
                        q += " OR ( sku_custom_label = " + label + " AND " + "sku_custom_value"
                                + " like " + pattern + " )";
                } else {
                    // Non-checkbox values must equal the comma-wrapped name exactly: an option
                    // named Red matches only the stored text ',Red,'.
                    String value = sqlLiteral("," + option.getName() + ",");
                    if (q == null)
                        q = "( ( sku_custom_label = " + label + " AND " + "sku_custom_value"
                                + " = " + value + " ) ";
                    else
                        q += " OR ( sku_custom_label = " + label + " AND " + "sku_custom_value"
                                + " = " + value + " )";
                }
            }

            q = q + ") ";
            allQuery.add(q);
        }

        String skuQuery =

                "Select distinct product_id from TABLE_CUSTOM_FIELDS WHERE " +
                        String.join(" Intersect Select product_id from TABLE_CUSTOM_FIELDS WHERE ", allQuery);
        return skuQuery;
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside it, so O'Neil becomes
     * 'O''Neil' and cannot end the SQL string early.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Does not open or close the database itself. The id is an int, so concatenating it into the
     * SQL cannot change the statement.
     */
    public ArrayList<CustomFields> getCustomFields(int itemId) {

        ArrayList<CustomFields> list = new ArrayList<>();

        String select_query = "select * from TABLE_CUSTOM_FIELDS where product_id = " + String.valueOf(itemId) +
                ";";
        Cursor cursor = database.rawQuery(select_query, null);
        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CustomFields customFields = new CustomFields();
                customFields.setLabelID(cursor.getString(cursor.getColumnIndex("sku_custom_label")));
                customFields.setValue(cursor.getString(cursor.getColumnIndex("sku_custom_value")));
                list.add(customFields);
                cursor.moveToNext();
            }
        }
        return list;
    }

    /**
     * Reads each stored category with its nested category JSON. On failure it returns whatever was
     * read before the error.
     */
    public ArrayList<ValvoFenCategoryData> getDataCategory() {
        ArrayList<ValvoFenCategoryData> categoryDataArrayList = new ArrayList<>();
        Gson gson = new Gson();
        gson = new GsonBuilder().create();

        Cursor c = null;
        try {

            openDatabase();
            String select = "SELECT * FROM CategoryData";
            c = database.rawQuery(select, null);
            c.moveToFirst();

            while (!c.isAfterLast()) {
                ValvoFenCategoryData categoryData = new ValvoFenCategoryData();
                categoryData.setId(c.getInt(c.getColumnIndex("categoryid")));
                categoryData.setCompany_id(c.getInt(c.getColumnIndex("company_id")));
                categoryData.setName(c.getString(c.getColumnIndex("name")));
                categoryData.setDescription(c.getString(c.getColumnIndex("description")));
                categoryData.setParent(c.getInt(c.getColumnIndex("parent")));
                categoryData.setLevel(c.getInt(c.getColumnIndex("level")));
                categoryData.setIs_available(c.getInt(c.getColumnIndex("is_available")));
                categoryData.setUpdated_by(c.getInt(c.getColumnIndex("updated_by")));
                categoryData.setUpdated_date(c.getString(c.getColumnIndex("updated_date")));
                c.getString(c.getColumnIndex("category"));
                Type type = new TypeToken<ArrayList<CategoryList>>() {
                }.getType();
                ArrayList<CategoryList> category = gson.fromJson(c.getString(c.getColumnIndex("category")), type);
                categoryData.setCategory(category);
                categoryDataArrayList.add(categoryData);
                c.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            closeDatabase();
        }

        return categoryDataArrayList;
    }

    /**
     * Rows are merged into a map by fillDispatchColumns, which returns the map for the next row.
     * The creation_date ordering of the query is lost in the HashMap, so the final order comes
     * only from DispatchOrderComparator.
     */
    public ArrayList<DispatchOrder> getDeliveryRelatedAllDispatchOrder(Context context, boolean hideErrors) {

        HashMap<String, DispatchOrder> dispatchOrderArrayList = new HashMap<>();
        Cursor cursor = null;
        String u_id = AppController.getUserId();

        try {

            openDatabase();

            cursor = database.query("DispatchOrder", null,
                    "user_id = ?", new String[]{String.valueOf(u_id)},
                    null, null, "creation_date");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // With hideErrors, rows with a non-zero is_error are skipped before they reach the
                // map; the flag is also passed on to fillDispatchColumns.
                if (hideErrors && (int) cursor.getLong(cursor.getColumnIndex("is_error")) != 0) {
                    cursor.moveToNext();
                    continue;
                }
                dispatchOrderArrayList = fillDispatchColumns(context, cursor, dispatchOrderArrayList, hideErrors);
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure yields an empty list, discarding orders merged so far; the finally block
            // still closes the cursor and database.
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        ArrayList<DispatchOrder> listDispatchOrder = new ArrayList<>(dispatchOrderArrayList.values());
        Collections.sort(listDispatchOrder, new DispatchOrderComparator());
        return listDispatchOrder;
    }

    /**
     * Like the full list, but limited to orders whose creation_date starts with todaydate. Error
     * rows are always included.
     */
    public ArrayList<DispatchOrder> getDeliveryRelatedDispatchOrderList(Context context, String todaydate) {
        HashMap<String, DispatchOrder> dispatchOrderArrayList = new HashMap<>();
        Cursor cursor = null;
        String u_id = AppController.getUserId();

        try {

            openDatabase();

            cursor = database.query("DispatchOrder", null,
                    "user_id = ? and creation_date LIKE ?",
                    new String[]{String.valueOf(u_id), todaydate + "%"}, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                dispatchOrderArrayList = fillDispatchColumns(context, cursor, dispatchOrderArrayList, false);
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

        ArrayList<DispatchOrder> listDispatchOrder = new ArrayList<>(dispatchOrderArrayList.values());
        Collections.sort(listDispatchOrder, new DispatchOrderComparator());
        return listDispatchOrder;
    }

}
