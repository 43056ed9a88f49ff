package com.gz.vitalwires.sqlite;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.preferences.core.Preferences;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.utils.Utils;
import java.util.ArrayList;

import kotlinx.coroutines.d;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import unnamed.PreferenceKeys;
import unnamed.CoroutineDispatchers;
import unnamed.GsonHelper;
import unnamed.SqlExecutor;

/**
 * Schema steps, one per target version. Each additionTo/additionto method takes the database and
 * an int i, and runs some statements only when i reaches a threshold. SQLite's ADD COLUMN throws
 * if the table is missing or already has the column, so a guard must match when that table and
 * column can exist.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    Context context;

    /**
     * Adds base_uom to the SKU tables. Each ALTER runs only when i passes its table's threshold.
     */
    private void additionTo69(SQLiteDatabase database, int i) {
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN base_uom text null;");
        }
        if (i >= 49) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN base_uom text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN base_uom text null;");
        }
    }

    private void additionTo70(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN selling_unit_price text null;");
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN selling_unit_quantity text null;");
        if (i >= 50) {
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN selling_unit_price text null;");
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN selling_unit_quantity text null;");
        }
        database.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN selling_unit_price text null;");
        database.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN selling_unit_quantity text null;");
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN sap_id text null;");
        }
        if (i >= 49) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sap_id text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sap_id text null;");
        }
        SqlExecutor.execAll(database, "ALTER TABLE ProductOrder ADD COLUMN msl_mtd_percent text null;",
                "ALTER TABLE ProductOrder ADD COLUMN fsl_mtd_percent text null;",
                "ALTER TABLE ProductOrder ADD COLUMN is_fsl text null;",
                "ALTER TABLE ProductOrder ADD COLUMN is_msl text null;");
        // Deletes the Timestamp rows for the three SKU tables, so a later lookup by these table
        // names finds nothing.
        if (i >= 55) {
            database.delete("Timestamp", "tablename=?", new String[]{"SKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"DistributorSKU"});
        }
        // Carry a pending check-in over from the old shared preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefsProfile", 0);
        Long l = sharedPreferences.getLong("check_in_time", 0L);
        String string = sharedPreferences.getString("check_in_customer", null);
        if (string != null) {
            Retailer retailer = GsonHelper.getInstance().fromJson(string, Retailer.class);
            Utils.getInstance().restoreCheckIn(context, retailer, l);
        }
    }

    private void additionTo71(SQLiteDatabase database, int i) {
        // Sets the beat route entry to an empty string. Later steps repeat this same reset.
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
    }

    private void additionTo72(SQLiteDatabase database, int i) {
        // IF NOT EXISTS keeps this from failing if CopyOrder is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS CopyOrder(sku_id text not null, retailer_id text not null, order_quantity text, distributor text );");
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
        if (i >= 55) {
            database.delete("Timestamp", "tablename=?", new String[]{"Configuration"});
        }
    }

    private void additionTo73(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN confirmation_sku_count TEXT null;");
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN proceed_sku_count TEXT null;");
    }

    private void additionTo74(SQLiteDatabase database, int i) {
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN sku_custom_feilds text null;");
        }
        if (i >= 49) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sku_custom_feilds text null;");
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sku_custom_feilds text null;");
        }
        if (i >= 37) {
            database.execSQL("ALTER TABLE AllSKU ADD COLUMN sku_custom_feilds text null;");
        }
        if (i >= 55) {
            database.delete("Timestamp", "tablename=?", new String[]{"SKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"DistributorSKU"});
            database.delete("Timestamp", "tablename=?", new String[]{"AllSKU"});
        }
        // The trigram tokenizer indexes every three-character run, so substring searches of three
        // or more characters can match. It needs an FTS5 build with trigram support, which is why
        // this helper runs on the org.sqlite bindings rather than the platform database.
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');");
    }

    private void additionTo75(SQLiteDatabase database, int i) {
        try {
            // The drop comes first because CREATE IF NOT EXISTS leaves an existing virtual table
            // and its contents untouched. Dropping forces an empty rebuild.
            database.execSQL("DROP TABLE IF EXISTS SKU_virtual");
            // The composite key allows one value per label for each product. A second insert of
            // the same (product_id, sku_custom_label) conflicts.
            database.execSQL(" CREATE TABLE IF NOT EXISTS TABLE_CUSTOM_FIELDS (product_id integer, sku_custom_value text, sku_custom_label text, PRIMARY KEY (product_id, sku_custom_label));");
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');");
            // Lazily create the shared DataStoreRemove instance
            DataStoreRemove.Companion companion = DataStoreRemove.Companion;
            Context appContext = AppController.appContext;
            // Double-checked creation. The second null test inside the lock stops two threads that
            // both saw null from each building an instance.
            if (DataStoreRemove.getStoredInstance() == null) {
                synchronized (companion) {
                    if (DataStoreRemove.getStoredInstance() == null) {
                        DataStoreRemove.setStoredInstance(new DataStoreRemove(appContext));
                    }
                }
            }
            DataStoreRemove dataStoreRemove = DataStoreRemove.getStoredInstance();
            // Carry a pending check-in over from the old data store, then clear it
            Preferences.Key<Long> checkInTimeKey = PreferenceKeys.CHECK_IN_TIME;
            // The time defaults to 0 and the customer to "". Both are read before the store is
            // cleared below, so this order must hold or the check-in is lost.
            Long l = ((Number) d.l(null, new DataStoreRemove$getLongData$1(dataStoreRemove, checkInTimeKey, 0L, null), 1, null)).longValue();
            Preferences.Key<String> checkInCustomerKey = PreferenceKeys.CHECK_IN_CUSTOMER;
            String customerJson = (String) d.l(null, new DataStoreRemove$getStringData$1(dataStoreRemove, checkInCustomerKey, "", null), 1, null);
            // Both an empty string and null mean there is no pending check-in.
            if (customerJson != null && !customerJson.isEmpty()) {
                Retailer retailer = GsonHelper.getInstance().fromJson(customerJson, Retailer.class);
                Utils.getInstance().restoreCheckIn(context, retailer, l);
            }
            // The clear is issued only after both values have been read.
            d.k(CoroutineDispatchers.dispatcher(), new DataStoreRemove$clearDataStore$1(dataStoreRemove, null));
            // DROP COLUMN needs SQLite support for it. It also fails if the column is indexed or
            // part of a key, so sku_custom_feilds must stay free of both.
            if (i >= 53) {
                database.execSQL("ALTER TABLE SKU DROP COLUMN sku_custom_feilds;");
            }
            if (i >= 49) {
                database.execSQL("ALTER TABLE DistributorSKU DROP COLUMN sku_custom_feilds;");
                database.execSQL("ALTER TABLE RetailerSKU DROP COLUMN sku_custom_feilds;");
            }
            if (i >= 55) {
                database.delete("Timestamp", "tablename=?", new String[]{"Configuration"});
                database.delete("Timestamp", "tablename=?", new String[]{"SKU"});
                database.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
                database.delete("Timestamp", "tablename=?", new String[]{"DistributorSKU"});
                database.delete("Timestamp", "tablename=?", new String[]{"AllSKU"});
                // CampaignData gains three columns and then loses its Timestamp row, all within
                // the same i >= 55 guard.
                database.execSQL("ALTER TABLE CampaignData ADD COLUMN promoted text;");
                database.execSQL("ALTER TABLE CampaignData ADD COLUMN short_name text;");
                database.execSQL("ALTER TABLE CampaignData ADD COLUMN rank text;");
                database.delete("Timestamp", "tablename=?", new String[]{"CampaignData"});
            }
            if (i >= 37) {
                database.execSQL("ALTER TABLE AllSKU DROP COLUMN sku_custom_feilds;");
            }
            if (i >= 59) {
                database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN isFlaggedCustomer text;");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void additionTo76(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN sold_msl TEXT null;");
        database.execSQL("ALTER TABLE ProductOrder ADD COLUMN sold_fsl TEXT null;");
    }

    private void additionTo77(SQLiteDatabase database, int i) {
        // The SKU list is fetched before RetailerSKU is dropped. The loop below rebuilds the new
        // table's rows from it.
        ArrayList<Product> list = fetchSKUList(database);
        ArrayList<RetailerSKU> skuList = new ArrayList<>();
        database.execSQL("DROP TABLE IF EXISTS RetailerSKU");
        // The new primary key is (product_id, distributor_id, retailer_id). SQLite lets
        // non-integer key columns hold NULL, and NULLs never collide, so rows with null ids do not
        // conflict.
        database.execSQL("CREATE TABLE IF NOT EXISTS RetailerSKU (product_id text not null, tax_id text not null, description text not null, alt_uom text null, alt_uom1 text null, alt_uom2 text null, alt_uom3 text null, alt_uom4 text null, conversion_rate1 text null, conversion_rate2 text null, conversion_rate3 text null, conversion_rate4 text null, conversion_rate text null, sauoms text null, uom text null, price text not null , baseprice text not null , distributor_id text null,retailer_id text null,mop text not null,pdt text not null,category text not null,brand_id text null, sku_image text null,sku_image_s3_url text null,scheme text not null,base_uom text null, type text null, sku_group_id text null, sap_id text null  , PRIMARY KEY (product_id, distributor_id, retailer_id));");
        // Re-insert the SKUs into the recreated RetailerSKU table
        for (int index = 0; index < list.size(); index++) {
            RetailerSKU sku = new RetailerSKU();
            sku.setProductId(String.valueOf(list.get(index).getId()));
            // String concatenation turns a null object into the text "null", not an empty value.
            // The same holds for ptd and mop.
            sku.setPrice("" + list.get(index).getPrice());
            sku.setDistributorId(list.get(index).getDistributor_id());
            sku.setDescription(list.get(index).getDescription());
            sku.setAlt_uom(list.get(index).getAlt_uom());
            sku.setConversion_rate(list.get(index).getConversion_rate());
            sku.setAlt_uom1(list.get(index).getAlt_uom1());
            sku.setAlt_uom2(list.get(index).getAlt_uom2());
            sku.setAlt_uom3(list.get(index).getAlt_uom3());
            sku.setAlt_uom4(list.get(index).getAlt_uom4());
            sku.setConversion_rate1(list.get(index).getConversion_rate1());
            sku.setConversion_rate2(list.get(index).getConversion_rate2());
            sku.setConversion_rate3(list.get(index).getConversion_rate3());
            sku.setConversion_rate4(list.get(index).getConversion_rate4());
            sku.setUom(list.get(index).getUom());
            // base_uom gets the same uom value as uom.
            sku.setBaseUom(list.get(index).getUom());
            sku.setPtd("" + list.get(index).getPtd());
            sku.setMop("" + list.get(index).getMop());
            sku.setCategory(list.get(index).getCategory());
            sku.setActualCategory(list.get(index).getType());
            sku.setTax_id(list.get(index).getTax_id());
            sku.setImage(list.get(index).getImage());
            sku.setScheme(list.get(index).getScheme());
            sku.setBrand_id(list.get(index).getBrand_id());
            sku.setSauoms(list.get(index).getSauoms());
            sku.setSap_ID(list.get(index).getSap_id());
            sku.setCustomFields(list.get(index).getCustomFields());
            skuList.add(sku);
        }
        // Rows go in only after the CREATE above. Inserting into the dropped table would fail.
        insertdbSKU(skuList, database);
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
        database.delete("Timestamp", "tablename=?", new String[]{"Configuration"});
        // The Configuration timestamp is removed, and a fresh SKU timestamp is written for the
        // current user.
        createTSMSKUTimeStamp(database, getUserID(database));
        // A null where clause deletes every Retailer row.
        database.delete("Retailer", null, null);
    }

    private void additionTo78(SQLiteDatabase database, int i) {
        // Deletes all push notifications.
        database.delete("push_notification", null, null);
    }

    private void additionTo79(SQLiteDatabase database, int i) {
        database.execSQL("CREATE TABLE IF NOT EXISTS BeatPlanRetailerActivity (_id text, retailer_id text, schedule_id text, activity_type_id text, activity_type_ref_id text null, activity_name text,user_activity_log_id text null, user_activity_stock_disable text, user_activity_stock_in_disable text);");
        if (i >= 53) {
            // The new column is added and every notification is then deleted, so no existing row
            // is left without notification_start_date.
            database.execSQL("ALTER TABLE push_notification ADD COLUMN notification_start_date text null;");
            database.delete("push_notification", null, null);
        }
        if (i >= 59) {
            SqlExecutor.execAll(database, "ALTER TABLE BeatPlanRetailer ADD COLUMN activity_list_ids text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN activity_list text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN schedule_primary_id text;",
                    "ALTER TABLE BeatPlanRetailer ADD COLUMN created_by_id text;");
            database.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN scheduled_end_date text;");
        }
        // Removes BeatPlanRetailer's Timestamp row, whatever the value of i.
        database.delete("Timestamp", "tablename=?", new String[]{"BeatPlanRetailer"});
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
    }

    private void additionTo80(SQLiteDatabase database, int i) {
        // The Timestamp row is removed before the columns are added. The CustomFields timestamp is
        // gone either way.
        database.delete("Timestamp", "tablename=?", new String[]{"CustomFields"});
        // SQLite refuses to add a NOT NULL column without a non-null default. The empty-string
        // default fills existing rows.
        SqlExecutor.execAll(database, "ALTER TABLE CustomFields ADD COLUMN retailer_subtype text not null DEFAULT '';",
                "ALTER TABLE CustomFields ADD COLUMN chain_id text not null DEFAULT '';",
                "ALTER TABLE CustomFields ADD COLUMN retailer_stage text not null DEFAULT '';",
                "ALTER TABLE CustomFields ADD COLUMN retailer_group text not null DEFAULT '';");
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
    }

    private void additionTo81(SQLiteDatabase database, int i) {
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
    }

    private void additionTo82(SQLiteDatabase database, int i) {
        SqlExecutor.execAll(database, "ALTER TABLE ProductOrder ADD COLUMN total_csl text null;",
                "ALTER TABLE ProductOrder ADD COLUMN csl_mtd_percent text null;",
                "ALTER TABLE ProductOrder ADD COLUMN is_csl text null;",
                "ALTER TABLE ProductOrder ADD COLUMN sold_csl text null;");
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
    }

    private void additionTo83(SQLiteDatabase database, int i) {
        DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.BEAT_ROUTE_KEY, "");
    }

    private void additionTo84(SQLiteDatabase database, int i) {
        if (i >= 50) {
            // Existing dispatch rows read '0' in the new column.
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN dispatch_is_proforma TEXT DEFAULT '0';");
        }
        // IF NOT EXISTS makes this step harmless to repeat. creation_date fills itself from
        // CURRENT_TIMESTAMP when no value is given.
        database.execSQL("CREATE TABLE IF NOT EXISTS DispatchRequest(id integer primary key autoincrement, user_id text not null, user_token text not null, dispatch_id text not null, order_id text not null,order_amount text not null,creation_date DATETIME DEFAULT CURRENT_TIMESTAMP, product_id text not null, dispatch_quantity integer, retailer_id text not null, retailer_name text not null,distributor text not null, distributor_name text, status text, payment_status text, invoice_num text, sku_count text, type text, orderpic text, object_id integer null, remarks text, beatplan_id text, order_quantity text, discount text, price text not null, schemePrice text not null, schemeId text null,parentSchemeId text null, gross_value text, tax_value text, discount_breakup text null, dispatch_taken_by text, latitude text, longitude text, accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text, dispatch_custom_attribute text null, retailer_subtype text null, dispatch_is_delivered text, ship_to text null, ship_to_name text null, ship_to_address text null, influencer text null, influencer_name text null, invoice_level_discount text null,influencer_address text null, sauoms_submit text null, selling_unit_quantity text, selling_unit_price text not null, external_id text null, temp_retailer_id text null, dispatch_is_proforma text );");
    }

    private void additionTo85(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE Attendance ADD COLUMN checkin text null;");
    }

    private void additionto100(SQLiteDatabase database, int i) {
        database.execSQL("ALTER TABLE CustomFields ADD COLUMN params TEXT null;");
    }

    private void additionto101(SQLiteDatabase database, int i) {
        if (i >= 53) {
            database.execSQL("ALTER TABLE push_notification ADD COLUMN notification_target_updated_for TEXT null;");
            database.execSQL("ALTER TABLE push_notification ADD COLUMN notification_target_updated_for_name TEXT null;");
        }
    }

    private void additionto102(SQLiteDatabase database, int i) {
        // DayIn and DayOut share one layout. Only the custom field column name differs. timestamp
        // defaults to the insert time.
        database.execSQL("CREATE TABLE IF NOT EXISTS DayIn(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayin_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
        database.execSQL("CREATE TABLE IF NOT EXISTS DayOut(id integer primary key autoincrement, user_id text not null, user_token text not null, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, dayout_custom_field text null, longitude text null, latitude text null,accuracy text, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");
    }

    private void additionto86(SQLiteDatabase database, int i) {
        // Clears CampaignData and its Timestamp row together.
        database.delete("CampaignData", null, null);
        database.delete("Timestamp", "tablename=?", new String[]{"CampaignData"});
    }

    private void additionto87(SQLiteDatabase database, int i) {
        if (i >= 49) {
            database.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sku_group_id TEXT;");
        }
        if (i >= 77) {
            database.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sku_group_id TEXT;");
        }
        if (i >= 53) {
            database.execSQL("ALTER TABLE SKU ADD COLUMN sku_group_id TEXT;");
        }
        if (i >= 50) {
            database.execSQL("ALTER TABLE DispatchOrder ADD COLUMN sku_group_id TEXT;");
        }
        // The virtual table is dropped and rebuilt so it comes back empty with the listed columns.
        database.execSQL("DROP TABLE IF EXISTS SKU_virtual");
        database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS SKU_virtual USING FTS5( product_id , description , sap_id , type , baseprice , price , category , brand_id , sku_image , sku_image_s3_url , distributor , distributor_stock , retailer_id , retailer_stock , last_order , suggest_order , MOP , ptd , scheme , tax_id , alt_uom , alt_uom1 , alt_uom2 , alt_uom3 , alt_uom4 , conversion_rate , conversion_rate1 , conversion_rate2 , conversion_rate3 , conversion_rate4 , base_uom , sauoms , uom, sku_group_id , sku_custom_feilds_values , tokenize='trigram');");
        // Both sku_group_id and sku_group_name are UNIQUE, so a repeated id or name conflicts on
        // insert. sku_group_id is also not null.
        database.execSQL("CREATE TABLE IF NOT EXISTS sku_group_list(sku_group_id text  not null UNIQUE, sku_group_name text UNIQUE, sku_group_description text null, sku_group_uom text null, id integer primary key autoincrement, sku_group_image text null, sku_group_image_s3_url text null );");
    }
}
