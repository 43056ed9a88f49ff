package com.gz.vitalwires.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;
import com.google.gson.Gson;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SyncActivity;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.utility.DateTimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

public class SQLiteDataSource {

  /**
   * The helper is static, so one instance is shared by every SQLiteDataSource.
   */
  private static MySQLiteHelper dbHelper;
  private SQLiteDatabase database;
  /**
   * closeDatabase lowers this by one. Each method here calls closeDatabase once after its
   * openDatabase, mostly in a finally block.
   */
  private int mOpenCounter;

  synchronized public void closeDatabase() {
    // Only releases one reference; the database itself stays open
    mOpenCounter--;
  }

  /**
   * This returns true as soon as one VisitNote row for the retailer has a non-empty _id. No rows,
   * only empty ids, or any exception give false. The finally block closes the cursor and releases
   * the reference on every path, including the early return.
   */
  public boolean checkIsRetailerStageChangedInDb(String retailerId) {
    Cursor c = null;
    try {
      openDatabase();
      String sql = "Select * from VisitNote where retailer_id = ?";
      c = database.rawQuery(sql, new String[] {
          retailerId
      });
      if (c != null) {
        if (c.getCount() > 0) {
          c.moveToFirst();
          while (!c.isAfterLast()) {
            String orderId = c.getString(c.getColumnIndex("_id"));
            if (!TextUtils.isEmpty(orderId)) {
              return true;
            }
            c.moveToNext();
          }
        }
        c.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      if (c != null) {
        c.close();
      }
      closeDatabase();
    }
    return false;
  }

  /**
   * This returns true if at least one ProductPayment row has this dispatch_id. Any exception reads
   * as false. The finally block still runs after the early return.
   */
  public boolean checkPaymentAvailableInDb(String dispatchId) {
    Cursor c = null;
    try {
      openDatabase();
      String sql = "SELECT * FROM ProductPayment WHERE dispatch_id=?";
      c = database.rawQuery(sql, new String[] {
          dispatchId
      });
      if (c != null) {
        if (c.moveToFirst()) {
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      if (c != null) {
        c.close();
      }
      closeDatabase();
    }
    return false;
  }


    public void clearAllSKUList()
    {

        clearTable("AllSKU", null, null);

    }

    public void clearBeatPlanList()
    {
        clearTable("BeatPlanRetailer",null,null);
    }

    public void clearDistributorList()
    {
        clearTable("Distributor",null,null);
    }
    public void clearRouteList()
    {
        clearTable("Route",null,null);
    }
    public void clearSchemeList()
    {
        clearTable("Scheme",null,null);
    }
    public void clearJumpCallList()
    {
        clearTable("JumpCallRetailer",null,null);
    }

    public void clearCustomFields()
    {
        clearTable("CustomFields",null,null);
    }

    public void clearStageList()
    {
        clearTable("Stage",null,null);
    }

    public void clearBrandList()
    {
        clearTable("BRANDS",null,null);
    }

    public void clearSKUCategoryList()
    {
        clearTable("SKUCATEGORY",null,null);
    }

    public void clearVirtualTable(){
        try {
            openDatabase();
            // A null where clause deletes every row. A failure is only logged, and the reference
            // is still released.
            database.delete("SKU_virtual", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeDatabase();
        }

    }

    /**
     * This also empties TABLE_CUSTOM_FIELDS, so clearing SKUs drops those custom fields too.
     */
    public void clearSKUList()
    {
        clearTable("SKU",null,null);
        clearTable("TABLE_CUSTOM_FIELDS",null,null);

    }
    public void clearOpportunityResponseList()
    {
        clearTable("OpportunityResponse",null,null);
    }

    public void clearSchemeBuyXGetYList()
    {
        clearTable("SchemeBuyXGetY",null,null);
    }

    public void clearRetailerActvityList()
    {
        openDatabase();
        database.delete("activity_type", null, null);
        closeDatabase();
    }

    public void clearRetailerChain()
    {
        openDatabase();
        database.delete("chain", null, null);
        closeDatabase();
    }

    public void createAllSKUList(ArrayList<Product> items)
    {
        openDatabase();
        database.beginTransactionNonExclusive();
        // Compiling statement is heavy. Doing it outside the loop.
        String sql = "INSERT INTO AllSKU (product_id, description, type, baseprice, price, category, distributor, distributor_stock, "
                + "retailer_id, retailer_stock, last_order, suggest_order, MOP, ptd, scheme, uom, sku_image, sku_image_s3_url )"
                + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLiteStatement compiled = database.compileStatement(sql);

        try {
            for (Product data : items) {

                // Columns 1 to 16 bind directly and need non-null values, because the
                // Android-style bindString throws on null. The throw ends the batch at that item
                // through the catch below.
                compiled.bindLong(1, data.getId());
                compiled.bindString(2, data.getDescription());
                compiled.bindString(3, data.getType());
                compiled.bindDouble(4, data.getBaseprice());
                compiled.bindDouble(5, data.getPrice());
                compiled.bindString(6, data.getCategory());
                compiled.bindString(7, data.getDistributor_id());
                compiled.bindString(8, data.getDistributorStock());
                compiled.bindString(9, data.getRetailerId());
                compiled.bindString(10, data.getRetailerStock());
                compiled.bindString(11,data.getLastOrder());
                compiled.bindString(12, data.getSuggestOrder());
                compiled.bindDouble(13,data.getMop());
                compiled.bindDouble(14, data.getPtd());
                compiled.bindString(15, data.getScheme());
                compiled.bindString(16, data.getUom());
                bindString(compiled, 17, data.getImage());
                bindString(compiled, 18, data.getPreSignedS3Url());

                compiled.execute();
                // This resets every parameter so nothing carries over into the next row.
                compiled.clearBindings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch above has already swallowed any failure, so this commits the rows inserted
        // before a failing item and drops the rest without notice. An empty list commits an empty
        // transaction.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

    public void createBeatPlanList(ArrayList<ScheduleData> items)
    {
        openDatabase();
        database.beginTransactionNonExclusive();
        // Compiling statement is heavy. Doing it outside the loop.
        Gson gson = new Gson();
        // The column list, the placeholders and the bind indices must stay aligned. There are 75
        // columns, three runs of 25 "?" (3 × 25 = 75), and binds 1 to 75 below.
        String sql = "INSERT INTO BeatPlanRetailer (_id, image_path, name, landline, email, fax, mobile, state, district, city, "
                + "pincode, locality, latitude, longitude, retailer_subtype, retailer_type, beatplan_id, contact_no, contact_person, "
                + "country, created_on, distance, distributor, distributor_id, distributor_name, bp_group, tsm_name, tsm_mobile, "
                + "tsm, profile_per, promotor_name, route, sales_rep_mobile, sales_rep_name, error_message, send_status, col_id, "
                + "custom_feilds, statutory_feild, retailer_stage, retailer_street, is_location_locked, lock_reason, lock_accuracy, "
                + "mobile_validated, is_cloud_image, sap_id, chain_id, s3imageurl, contact_person_pic, s3imageurlContactPersom, "
                + "schedule_id, meeting_type, created_by, assigned_to, entity_id, remarks, scheduled_date, start_time, end_time, "
                + "created_date, image, beatplan, route_id, lat_captured_onList, long_captured_onList, accuracy_captured_onList, "
                + "deal_value, status_updated_by, status_updated_at, status_reason, created_by_user_role, modified_by_user_role, "
                + "route_order, isFlaggedCustomer)"
                + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLiteStatement compiled = database.compileStatement(sql);

        try {

            for (ScheduleData data : items) {

                // The id is bound directly, so a null id throws and stops the batch at this item.
                // Every other column goes through the local helper.
                compiled.bindString(1, data.getId());
                bindString(compiled, 2, data.getImagePath());
                bindString(compiled, 3, data.getName());
                bindString(compiled, 4, data.getLandline());
                bindString(compiled, 5, data.getEmail());
                bindString(compiled, 6, data.getFax());
                bindString(compiled, 7, data.getMobile());
                bindString(compiled, 8, data.getState());
                bindString(compiled, 9, data.getDistrict());
                bindString(compiled, 10, data.getCity());
                bindString(compiled, 11, data.getPincode());
                bindString(compiled, 12, data.getLocality());
                bindString(compiled, 13, data.getLatitude());
                bindString(compiled, 14, data.getLongitude());
                bindString(compiled, 15, data.getRetailer_subtype());
                bindString(compiled, 16, data.getRetailer_type());
                bindString(compiled, 17, data.getBeatplanid());
                bindString(compiled, 18, data.getContactNo());
                bindString(compiled, 19, data.getContact_person());
                bindString(compiled, 20, data.getCountry());
                // created_on takes getCreated_date, while created_date (index 61) takes
                // getSchedule_created_date.
                bindString(compiled, 21, data.getCreated_date());
                bindString(compiled, 22, data.getDistance());
                bindString(compiled, 23, data.getDistributor());
                bindString(compiled, 24, data.getDistributor_id());
                bindString(compiled, 25, data.getDistributor_name());
                bindString(compiled, 26, data.getGroup());
                bindString(compiled, 27, data.getTsm_name());
                bindString(compiled, 28, data.getTsm_mobile());
                bindString(compiled, 29, data.getTsm());
                bindString(compiled, 30, data.getProfile_per());
                bindString(compiled, 31, data.getPromoterName());
                bindString(compiled, 32, data.getRoute());
                bindString(compiled, 33, data.getSales_rep_mobile());
                bindString(compiled, 34, data.getSales_rep_name());

                bindString(compiled,35,data.getErrorMessage());
                bindString(compiled,36,data.getStatus());
                bindString(compiled,37,data.getCol_id());
                // Custom and statutory fields are stored as JSON text. Gson writes a null value as
                // the text "null".
                bindString(compiled,38, gson.toJson(data.getCustomFields(false)));
                bindString(compiled,39, gson.toJson(data.getStatutoryFields()));
                // String.valueOf never returns null, so stage and chain id are always bound as
                // text. A null object becomes "null".
                bindString(compiled, 40, String.valueOf(data.getStage()));
                bindString(compiled, 41, data.getStreet());
                bindString(compiled, 42, data.getIs_location_locked());
                bindString(compiled, 43, data.getLocation_lock_reason());
                bindString(compiled, 44, data.getLocationAccuracy());
                bindString(compiled, 45, data.getMobile_validated());
                bindString(compiled, 46, data.getIs_cloud_image());
                bindString(compiled, 47, data.getSap());
                bindString(compiled, 48, String.valueOf(data.getChain_id()));
                bindString(compiled, 49, data.getPreSignedS3URL());
                bindString(compiled, 50, data.getContact_person_pic());
                bindString(compiled, 51, data.getPreSignedS3URLforContactPerson());
                bindString(compiled, 52, data.getSchedule_id());
                bindString(compiled, 53, data.getMeeting_type());
                bindString(compiled, 54, data.getCreated_by());
                bindString(compiled, 55, data.getAssignedTo());
                bindString(compiled, 56, data.getEntity_id());
                bindString(compiled, 57, data.getRemarks());
                bindString(compiled, 58, data.getScheduled_date());
                bindString(compiled, 59, data.getStart_time());
                bindString(compiled, 60, data.getEnd_time());
                bindString(compiled, 61, data.getSchedule_created_date());
                bindString(compiled, 62, data.getImage());
                bindString(compiled, 63, data.getBeatplan());
                bindString(compiled, 64, data.getRoute_id());
                bindString(compiled, 65, data.getLatitudeCapturedOnList());
                bindString(compiled, 66, data.getLongitudeCapturedOnList());
                bindString(compiled, 67, data.getAccuracyCapturedOnList());
                bindString(compiled, 68, data.getDeal_value());
                bindString(compiled, 69, data.getStatus_updated_by());
                bindString(compiled, 70, data.getStatus_updated_at());
                bindString(compiled, 71, data.getStatus_reason());
                bindString(compiled, 72, data.getCreatedByUserRole());
                bindString(compiled, 73, data.getModifiedByUserRole());
                bindString(compiled, 74, data.getRoute_order());
                bindString(compiled, 75, data.getIsFlaggedCustomer());

                compiled.execute();
                compiled.clearBindings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This commits whatever was inserted before a failure caught above. Later items in the
        // list are never written.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

    public void createConfiguration(ArrayList<Configuration> features) {
        openDatabase();
        database.beginTransactionNonExclusive();
        // Every existing row is removed before the new set is written.
        database.delete("Configuration", null, null);
        // Compiling statement is heavy. Doing it outside the loop.
        String sql = "INSERT INTO Configuration (feature_id, value, config) VALUES(?,?,?)";
        SQLiteStatement compiled = database.compileStatement(sql);

        try {
            Gson gson = new Gson();
            for (Configuration feature : features) {
                // Entries without a feature_id are skipped rather than stored.
                if (feature.getFeature_id() != null) {
                    compiled.bindString(1, feature.getFeature_id());
                    compiled.bindString(2, feature.getValue());
                    // The config is stored as JSON text.
                    compiled.bindString(3, gson.toJson(feature.getConfig()));
                    compiled.execute();
                    compiled.clearBindings();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This commits even after a caught failure, so the delete above can be kept alongside only
        // part of the new rows. The delete and the inserts share one transaction and are committed
        // together.
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

    public void clearCampaignData() {
        openDatabase();
        database.delete("CampaignData", null, null);
        closeDatabase();
    }

    public void clearCategoryData() {
        openDatabase();
        database.delete("CategoryData", null, null);
        closeDatabase();
    }

    public void createBookmarkResponse(String userId, String CampaignId, String ModifiedDate, String CreatedDate) {
        openDatabase();
        database.beginTransactionNonExclusive();
        ContentValues args = new ContentValues();
        String sql = "Select * from campaign_bookmark_responses where campaign_id = ?";
        Cursor c = database.rawQuery(sql, new String[] {
            CampaignId
        });
        // Deleting any earlier row first leaves one bookmark per campaign from this path. The
        // check, delete and insert run inside one transaction.
        if (c.getCount() > 0) {
            database.delete("campaign_bookmark_responses", "campaign_id = ?",
                    new String[] {
                        CampaignId
                    });
        }

        args.put("user_id", userId);
        args.put("campaign_id", CampaignId);
        args.put("modified_date", ModifiedDate);
        args.put("created_date", CreatedDate);
        database.insert("campaign_bookmark_responses", null, args);
        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();
    }

    public void clearTimeTable() {
        clearTable("Timestamp", null, null);
    }

    public boolean createAttendance(Attendance activity, Context context, String timeStamp){
      boolean found = false;
      String creationTime = timeStamp;
      SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
          Locale.US);
      String timeStampDup = timestampFormat.format(
          new Date());
      // A null or empty timestamp falls back to the current time. Locale.US keeps the digits ASCII
      // whatever the device locale.
      if (creationTime == null || TextUtils.isEmpty(creationTime)) {
        creationTime = timeStampDup;
      }

      try {
        openDatabase();
        ContentValues args = new ContentValues();
        args.put("user_id", AppController.getUserId());
        args.put("user_token", AppController.getUserToken());
        args.put("timestamp", creationTime);
        args.put("image_url", activity.getImagepath());
        args.put("longitude", activity.getLongitude());
        args.put("latitude", activity.getLatitude());
        args.put("image", activity.getAttendancePic());
        args.put("accuracy", activity.getLocationAccuracy());
        args.put("retailer_id", activity.getRetailer_id());
        args.put("retailer_name", activity.getRetailer_name());
        args.put("retailer_subtype", activity.getRetailer_subtype());
        args.put("type_name", activity.getType_name());
        args.put("is_error", 0);
        args.put("is_syncing", activity.isSyncing());
        long row = database.insert("Attendance",
            null, args);
        // insert returns -1 on failure, so found is true only when a row was stored.
        found = row > -1;
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      finally {
        closeDatabase();
      }

      if (found) {


        ArrayList<Attendance> attendances = getAttendanceItems(
            context, true);
        // The context is cast to SyncActivity unchecked, so callers must pass one whenever
        // attendance items come back. Only the first item is handed to the sync, with the value
        // 998.
        if (attendances != null && attendances.size() > 0) {

          ((SyncActivity) context).startSyncServiceToSyncAdhocTask(
              "single_activity", attendances.get(0),
              998);
        }

        PreferenceStore preferenceStore = PreferenceStore.Companion.get(
            AppController.appContext, "PreferencesBeatRoute");
        // The type name must not be null here. A check-in is saved one second ahead and truncated
        // to seconds, e.g. 10:00:00.400 is stored as "10:00:01". Any other type clears the saved
        // entry, so it survives only while the latest activity is a check-in.
        if (activity.getType_name().equals(context.getString(R.string.text_activity_checkin))) {
          // Remember the check-in so a later activity can refer to it
          LastActivityData lastActivityData = new LastActivityData(
              activity.getRetailer_id(),
              DateTimeUtils.format(System.currentTimeMillis() + 1000,
                  "yyyy-MM-dd HH:mm:ss"), activity.getLatitude(),
              activity.getLongitude(), activity.getLocationAccuracy());
          Gson gson = new Gson();
          String activityData = gson.toJson(lastActivityData);
          preferenceStore.putString(AppConstants.LAST_ACTIVITY,
              activityData);
        }
        else {
          preferenceStore.remove(AppConstants.LAST_ACTIVITY);
        }
      }
      return found;
    }

    public void createActivityTypeList(ArrayList<IdValue> items)
    {
        openDatabase();
        database.beginTransactionNonExclusive();

        try {
            // Compiling statement is heavy. Doing it outside the loop.
            String sql = "INSERT INTO activity_type (activity_id, activity_name) VALUES(?,?)";

            // Compiling inside the try means a failed compile is caught too, and the transaction
            // then commits with no rows.
            SQLiteStatement compiled = database.compileStatement(sql);

            for (IdValue activity : items) {

                compiled.bindString(1, activity.getId());
                compiled.bindString(2, activity.getValue());
                compiled.execute();
                compiled.clearBindings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

    public void clearRetailerContacts(String retailerId)
    {
        openDatabase();
        // Only this retailer's contacts are removed.
        database.delete("contact_person", "retailer_id = ?", new String[]{
            retailerId
        });
        closeDatabase();
    }

    public void clearRetailerSkuData(String distributor_id)
    {
        openDatabase();
        // Only the RetailerSKU rows of this distributor are removed.
        database.delete("RetailerSKU", "distributor_id = ?", new String[]{
            distributor_id
        });
        closeDatabase();
    }

    public void clearWholeDbData()
    {
        openDatabase();
        dbHelper.deleteDb(database);
        closeDatabase();
    }



    public void createChainList(ArrayList<IdValue> items)
    {
        openDatabase();
        database.beginTransactionNonExclusive();

        try {
            // Compiling statement is heavy. Doing it outside the loop.
            String sql = "INSERT INTO chain (_id, name) VALUES(?,?)";

            SQLiteStatement compiled = database.compileStatement(sql);

            for (IdValue chain : items) {

                compiled.bindString(1, chain.getId());
                compiled.bindString(2, chain.getValue());
                compiled.execute();
                compiled.clearBindings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

    public void createBrandsList(ArrayList<BrandsBean> items)
    {
        openDatabase();
        database.beginTransactionNonExclusive();
        // Compiling statement is heavy. Doing it outside the loop.
        String sql = "INSERT INTO BRANDS (id, name) VALUES(?,?)";

        SQLiteStatement compiled = database.compileStatement(sql);

        try {

            for (BrandsBean brand : items) {

                compiled.bindString(1, brand.getId());
                compiled.bindString(2, brand.getName());
                compiled.execute();
                compiled.clearBindings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        closeDatabase();

    }

  public long createCallLogs(Context context, CallLogsData activity)
  {
    String userId = AppController.getUserId();
    String token = AppController.getUserToken();
    // The row stays 0 when an exception comes before the insert, and is -1 when the insert itself
    // fails. Callers get one of these instead of a row id.
    long row = 0;
    try {
      openDatabase();

      ContentValues args = new ContentValues();
      args.put("user_id", userId);
      args.put("user_token", token);
      args.put("retailer_id", activity.getRetailer_id());
      args.put("name", activity.getRetailer_name());
      args.put("address", activity.getRetailer_address());
      args.put("contact_id", activity.getContact_id());
      args.put("contact_number", activity.getContact());
      args.put("call_duration", activity.getDuration());
      args.put("call_end_time", activity.getEnd_timestamp());
      args.put("call_start_time", activity.getStart_timestamp());
      args.put("call_type", activity.getCall_type());
      args.put("call_timestamp", activity.getTimestamp());
      args.put("beatplan_id", activity.getBeatplan_id());
      args.put("_id", activity.getStage_id());
      args.put("call_timestamp", activity.getTimestamp());
      args.put("is_syncing", activity.isSyncing());
      args.put("retailer_subtype", activity.getRetailer_subtype());

      row = database.insert("call_logs", null, args);
      if (row < 0) {
        // Keep the user token out of what is shown and written to storage
        ContentValues logged = new ContentValues(args);
        logged.remove("user_token");
        Toast.makeText(context, "insertId < 0" + logged.toString(), Toast.LENGTH_SHORT).show();
        generateNoteOnSD("SalesApp error file.txt", logged.toString());
      }
      else {
          CallLogsData data = new CallLogsData();
          data.setTimestamp(activity.getTimestamp());
          // The sync starts only when the device is online and the context is a SyncActivity. The
          // queued item carries only the timestamp, with the value 22.
          if (DBManager.isNetworkConnected(context) && (context instanceof SyncActivity)) {
              ((SyncActivity) context).startSyncServiceToSyncAdhocTask("single_activity", data, 22);
          }
      }
    }
     catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(context, "Error in activity creation" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
      Toast.makeText(context, "Error in activity creation " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

     finally {
      closeDatabase();
    }
      return row;

  }
}
