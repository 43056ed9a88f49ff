package com.gz.vitalwires.sqlite;

import android.database.Cursor;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gz.vitalwires.dao.DataRoutes_Params;
import com.gz.vitalwires.dao.LastActivityEntityId;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.model.Response.DataRoute;
import java.lang.reflect.Type;
import java.util.ArrayList;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Every public method opens the database itself and closes it in its finally block, so callers
 * never hold an open connection between calls.
 */
public class SQLiteDataSource {
    /**
     * Static, so every instance of this class shares one helper.
     */
    private static MySQLiteHelper dbHelper;
    private SQLiteDatabase database;

    //fetch Retailer
    public Retailer fetchRetailerFromAllTables_mobileNumber(String mobileNumber)
    {
        // Stays null when no table gives exactly one match, when any lookup is ambiguous, or when
        // contact persons point to different retailers.
        Retailer retailer = null;
        // match any stored number that ends with the given digits
        mobileNumber = "%"+mobileNumber;
        try {


            openDatabase();

            // Tables are searched in a fixed order: Retailer, lastsaved_result, JumpCallRetailer,
            // BeatPlanRetailer, NewRetailers. Each later table is read only while retailer is
            // still null, so the first single match wins.
            if (dbHelper.isTableExists("Retailer", database)) {


                // The mobile column is tried first. The landline column is queried only when no
                // mobile row matches.
                if (CheckIsnumberAlreadyInDBorNot("Retailer", "retailer_mobile", mobileNumber))
                {
                    // With the leading wildcard, an input of "98765" also matches a stored
                    // "+9198765", so short inputs can match several rows.
                    String query = "Select * from Retailer where retailer_mobile LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    // More than one match counts as ambiguous. The method returns null at once
                    // without trying later tables, and the finally block still closes the
                    // database.
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getSmTsmRetailer(c, retailer, true);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }



                }
                else if (CheckIsnumberAlreadyInDBorNot("Retailer", "retailer_landline", mobileNumber))
                {

                        String query = "Select * from Retailer where retailer_landline LIKE ?";
                        Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getSmTsmRetailer(c, retailer, true);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }

                }

            }
            // also check for last saved result retailer collection
            if (dbHelper.isTableExists("lastsaved_result", database) && retailer==null) {

                if (CheckIsnumberAlreadyInDBorNot("lastsaved_result", "retailer_mobile", mobileNumber))
                {
                    String query = "Select * from lastsaved_result where retailer_mobile LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getSmTsmRetailer(c, retailer, true);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }



                }
                else if (CheckIsnumberAlreadyInDBorNot("lastsaved_result", "retailer_landline", mobileNumber))
                {

                    String query = "Select * from lastsaved_result where retailer_landline LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getSmTsmRetailer(c, retailer, true);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }

                }

            }

            // This table has no else before the landline check, so a single landline match
            // replaces a retailer already found by mobile.
            if (dbHelper.isTableExists("JumpCallRetailer", database) && retailer==null) {

                if (CheckIsnumberAlreadyInDBorNot("JumpCallRetailer", "mobile", mobileNumber))
                {
                    String query = "Select * from JumpCallRetailer where mobile LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getSingleJumpCallRetailer(c, retailer);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }



                }
                if (CheckIsnumberAlreadyInDBorNot("JumpCallRetailer", "landline", mobileNumber))
                {

                    String query = "Select * from JumpCallRetailer where landline LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getSingleJumpCallRetailer(c, retailer);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }

                }

            }


            if (dbHelper.isTableExists("BeatPlanRetailer", database) && retailer==null) {

                if (CheckIsnumberAlreadyInDBorNot("BeatPlanRetailer", "mobile", mobileNumber))
                {
                    String query = "Select * from BeatPlanRetailer where mobile LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getBeatPlanRetailer(c, retailer);
                    }

                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }



                }
                else if (CheckIsnumberAlreadyInDBorNot("BeatPlanRetailer", "landline", mobileNumber))
                {

                    String query = "Select * from BeatPlanRetailer where landline LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null && c.getCount()==1) {
                        c.moveToFirst();
                        retailer = new Retailer();
                        retailer = getBeatPlanRetailer(c, retailer);
                    }
                    else if (c!=null && c.getCount()>1)
                    {
                        // return null
                        return null;
                    }

                }

            }

            // check in "NewRetailers" table
            if (dbHelper.isTableExists("NewRetailers", database) && retailer==null) {

                // Rows here are built by genericGetRetailerFromUnsync rather than from a cursor in
                // this method.
                if (CheckIsnumberAlreadyInDBorNot("NewRetailers", "contactNo", mobileNumber))
                {
                    retailer = genericGetRetailerFromUnsync("contactNo", mobileNumber);
                }
                else if (CheckIsnumberAlreadyInDBorNot("NewRetailers", "landline", mobileNumber))
                {

                    retailer = genericGetRetailerFromUnsync("landline", mobileNumber);

                }

            }


            // cross-check against the retailers linked through "contact_person"
            if (dbHelper.isTableExists("contact_person", database))
            {

                // This check runs even when a retailer was already found. Every contact whose
                // mobile matches must lead to that same retailer, or the whole lookup yields null.
                if (CheckIsnumberAlreadyInDBorNot("contact_person", "mobile", mobileNumber))
                {
                    String query = "Select * from contact_person where mobile LIKE ?";
                    Cursor c = database.rawQuery(query, new String[]{mobileNumber});
                    if (c!=null || c.getCount()==1) {
                        c.moveToFirst();

                        if (retailer!=null)
                        {
                            // Agreement is decided by Retailer.equals, so it depends on how that
                            // class defines equality.
                            if (!retailer.equals(getRetailerFromDb(c.getString(c.getColumnIndex("retailer_id")))))
                            return null;
                        }
                        else
                            retailer = getRetailerFromDb(c.getString(c.getColumnIndex("retailer_id")));
                    }

                    // When several contacts match, each one's retailer_id is resolved and compared
                    // in turn. The first mismatch ends the search with null.
                    if (c != null && c.getCount() > 1) {
                        c.moveToFirst();
                       while(!c.isAfterLast())
                       {
                           if (!retailer.equals(getRetailerFromDb(c.getString(c.getColumnIndex("retailer_id")))))
                               return null;
                           else
                           c.moveToNext();
                       }

                    }
                    else
                        return retailer;

                }

            }
        }
        catch (Exception e)
        {
            // Failures are only printed. The method then returns whatever retailer was set before
            // the error.
            System.out.print(e.getMessage());
        }
        finally {
            closeDatabase();
        }
        return retailer;

    }


    //fetch Route
    public DataRoute fetchRoute(String id)
    {
        Gson gson = new GsonBuilder().create();
        Gson gson_dataroute = new Gson();

        ArrayList<LastActivityEntityId> lastVisitedRetailerList = null;
        DataRoute dataRoute = new DataRoute();
        Cursor c = null;
        try
        {
            openDatabase();
            c = database.rawQuery("SELECT * FROM Route where _id=?", new String[]{id});
            c.moveToFirst();
            // All rows write into the same object. If several rows share the id, the last one read
            // wins.
            while (!c.isAfterLast())
            {
                dataRoute.setId(c.getString(c.getColumnIndex("_id")));
                dataRoute.setName(c.getString(c.getColumnIndex("route_name")));
                dataRoute.setDistributor_id(c.getString(c.getColumnIndex("distributor_id")));
                dataRoute.setSr_name(c.getString(c.getColumnIndex("sr_name")));
                dataRoute.setSales_rep(c.getString(c.getColumnIndex("sales_rep")));
                dataRoute.setHas_geo_sequencing(c.getInt(c.getColumnIndex("has_geo_sequencing")));

                String listLastVisitedRetailerList = c.getString(c.getColumnIndex("last_visited_list"));
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop. Without it, Gson would build maps instead of LastActivityEntityId
                // objects.
                Type equipListType = new com.google.gson.reflect.TypeToken<ArrayList<LastActivityEntityId>>() {}.getType();
                // Gson returns null for a null JSON string, so a route with no stored list gets a
                // null list, not an empty one.
                lastVisitedRetailerList = gson.fromJson(listLastVisitedRetailerList, equipListType);
                dataRoute.setLastVisitedRetailerList(lastVisitedRetailerList);

                // The config column holds JSON for DataRoutes_Params. A null column gives a null
                // config.
                String config = c.getString(c.getColumnIndex("config"));
                Type routeListType = new com.google.gson.reflect.TypeToken<DataRoutes_Params>() {}.getType();
                DataRoutes_Params dataRoutesParams = gson_dataroute.fromJson(config, routeListType);
                dataRoute.setConfig(dataRoutesParams);
                c.moveToNext();
            }
        }
        catch (Exception e)
        {
            // A parse or column error is only printed. The partly filled DataRoute is still
            // returned.
            e.printStackTrace();
        }
        finally
        {
            if (c!=null)
            {
                c.close();
            }
            closeDatabase();
        }
        return dataRoute;
    }

    /**
     * Looks up by name instead of id. Any number of routes may share a name, and the last row read
     * fills the result.
     */
    public DataRoute fetchRouteFromName(String routeName) {
        Log.e("checkpoint", "fetchRouteFromName " + routeName);

        Gson gson = new GsonBuilder().create();
        Gson gsonDataroute = new Gson();

        ArrayList<LastActivityEntityId> lastVisitedRetailerList;
        DataRoute dataRoute = new DataRoute();
        Cursor cursor = null;

        try {
            openDatabase();

            cursor = database.rawQuery("SELECT * FROM Route where route_name=?", new String[]{routeName});
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty DataRoute is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                dataRoute.setId(cursor.getString(cursor.getColumnIndex("_id")));
                dataRoute.setName(cursor.getString(cursor.getColumnIndex("route_name")));
                dataRoute.setDistributor_id(cursor.getString(cursor.getColumnIndex("distributor_id")));
                dataRoute.setSr_name(cursor.getString(cursor.getColumnIndex("sr_name")));
                dataRoute.setSales_rep(cursor.getString(cursor.getColumnIndex("sales_rep")));
                dataRoute.setHas_geo_sequencing(cursor.getInt(cursor.getColumnIndex("has_geo_sequencing")));

                String listLastVisitedRetailerList= cursor.getString(cursor.getColumnIndex("last_visited_list"));
                Type equipListType = new com.google.gson.reflect.TypeToken<ArrayList<LastActivityEntityId>>() {}.getType();
                lastVisitedRetailerList = gson.fromJson(listLastVisitedRetailerList, equipListType);
                dataRoute.setLastVisitedRetailerList(lastVisitedRetailerList);

                String config = cursor.getString(cursor.getColumnIndex("config"));
                Type routeListType = new com.google.gson.reflect.TypeToken<DataRoutes_Params>() {}.getType();
                DataRoutes_Params dataRoutesParams = gsonDataroute.fromJson(config, routeListType);

                dataRoute.setConfig(dataRoutesParams);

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
        return dataRoute;
    }

    //fetch Route List
    public ArrayList<DataRoute> fetchRouteList()
    {
        Gson gsonDataroute = new Gson();
        Gson gson = new GsonBuilder().create();

        ArrayList<LastActivityEntityId> lastVisitedRetailerList;
        ArrayList<DataRoute> DataRouteList = new ArrayList<>();
        Cursor c = null;

        try {
            openDatabase();
            c = database.rawQuery("SELECT * FROM Route", null);
            c.moveToFirst();
            while (!c.isAfterLast())
            {
                // A fresh object per row keeps the list entries independent, unlike the
                // single-route fetches that reuse one object.
                DataRoute dataRoute = new DataRoute();
                dataRoute.setId(c.getString(c.getColumnIndex("_id")));
                dataRoute.setName(c.getString(c.getColumnIndex("route_name")));
                dataRoute.setDistributor_id(c.getString(c.getColumnIndex("distributor_id")));
                dataRoute.setSr_name(c.getString(c.getColumnIndex("sr_name")));
                dataRoute.setSales_rep(c.getString(c.getColumnIndex("sales_rep")));
                dataRoute.setHas_geo_sequencing(c.getInt(c.getColumnIndex("has_geo_sequencing")));

                String listLastVisitedRetailerList= c.getString(c.getColumnIndex("last_visited_list"));
                Type equipListType = new com.google.gson.reflect.TypeToken<ArrayList<LastActivityEntityId>>() {}.getType();
                lastVisitedRetailerList = gson.fromJson(listLastVisitedRetailerList, equipListType);

                String config = c.getString(c.getColumnIndex("config"));
                Type routeListType = new com.google.gson.reflect.TypeToken<DataRoutes_Params>() {}.getType();
                DataRoutes_Params dataRoutesParams = gsonDataroute.fromJson(config, routeListType);
                dataRoute.setLastVisitedRetailerList(lastVisitedRetailerList);
                dataRoute.setConfig(dataRoutesParams);

                DataRouteList.add(dataRoute);
                c.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c!=null)
            {
                c.close();
            }
            closeDatabase();
        }
        return DataRouteList;
    }

    // fetch Route Only if it has geo sequencing
    public DataRoute fetchRouteWithGeoSequencing(String id) {

        Gson gson = new GsonBuilder().create();
        Gson gson_dataroute = new Gson();

        ArrayList<LastActivityEntityId> lastVisitedRetailerList = null;
        DataRoute dataRoute = new DataRoute();
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("SELECT * FROM Route where _id=? AND has_geo_sequencing = 1", new String[]{id});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                dataRoute.setId(c.getString(c.getColumnIndex("_id")));
                dataRoute.setName(c.getString(c.getColumnIndex("route_name")));
                dataRoute.setDistributor_id(c.getString(c.getColumnIndex("distributor_id")));
                dataRoute.setSr_name(c.getString(c.getColumnIndex("sr_name")));
                dataRoute.setSales_rep(c.getString(c.getColumnIndex("sales_rep")));
                dataRoute.setHas_geo_sequencing(c.getInt(c.getColumnIndex("has_geo_sequencing")));

                String listLastVisitedRetailerList = c.getString(c.getColumnIndex("last_visited_list"));
                Type equipListType = new com.google.gson.reflect.TypeToken<ArrayList<LastActivityEntityId>>() {
                }.getType();

                lastVisitedRetailerList = gson.fromJson(listLastVisitedRetailerList, equipListType);
                dataRoute.setLastVisitedRetailerList(lastVisitedRetailerList);

                String config = c.getString(c.getColumnIndex("config"));
                Type routeListType = new com.google.gson.reflect.TypeToken<DataRoutes_Params>() {
                }.getType();
                DataRoutes_Params dataRoutesParams = gson_dataroute.fromJson(config, routeListType);

                dataRoute.setConfig(dataRoutesParams);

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
        return dataRoute;
    }

    // fetch Sku category List
    public ArrayList<SkuCategory> fetchSKUCategoryList(){
        ArrayList<SkuCategory> skuListInDatabase = new ArrayList<>();
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("SELECT * FROM SKUCATEGORY", null);
            c.moveToFirst();

            while(!c.isAfterLast()){
                SkuCategory skuCategory = new SkuCategory();
                // The id is read as an int, while route ids above are read as strings.
                skuCategory.setId(c.getInt(c.getColumnIndex("sku_category_id")));
                skuCategory.setDescription(c.getString(c.getColumnIndex("sku_category_description")));
                skuCategory.setName(c.getString(c.getColumnIndex("sku_category_name")));
                skuCategory.setImage(c.getString(c.getColumnIndex("sku_category_image")));

                skuListInDatabase.add(skuCategory);
                c.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c!=null)
            {
                c.close();
            }
            closeDatabase();
        }
        return skuListInDatabase;
    }


}
