package com.gz.vitalwires.sqlite;
import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import unnamed.AppHelpers2;
import unnamed.PreferenceKeys;

/**
 * Schema migration steps for this SQLite database. Each additionToNN applies one batch of table
 * and preference changes, and its version argument decides which guarded steps run. SQLite's ADD
 * COLUMN throws if the table is missing or already has the column, so every version guard must
 * match exactly the versions where the table exists without that column.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Used for every DataStoreManager write below, so it must be set before any additionTo method
	 * runs.
	 */
	Context context;


	/**
	 * For version 37 and up, Scheme and SchemeBuyXGetY gain retailer_chain and are then emptied.
	 * For 53 and up, push_notification also gains notification_activity_datetime.
	 */
	private void additionTo57(SQLiteDatabase db, int version){

		// Clears the stored access token before any schema change, so the token is already cleared
		// even if a later statement throws.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 53) {
			db.execSQL("ALTER TABLE push_notification ADD COLUMN notification_activity_datetime text null;");
		}
		
		// Both ALTERs run before the existence checks below. If either table is missing, the ALTER
		// throws first.
		if (version>=37) {
			db.execSQL("ALTER TABLE Scheme ADD COLUMN retailer_chain text null;");
			
			db.execSQL("ALTER TABLE SchemeBuyXGetY ADD COLUMN retailer_chain text null;");
						
			
			// Table rows and their Timestamp row are deleted together. Keep these two deletes
			// paired.
			if(isTableExists("Scheme",db)){
				db.delete("Scheme", null, null);
				db.delete("Timestamp", "tablename=?", new String[]{"Scheme"});
			}
				
			if(isTableExists("SchemeBuyXGetY",db)){
				db.delete("SchemeBuyXGetY", null, null);
				db.delete("Timestamp", "tablename=?", new String[]{"SchemeBuyXGetY"});
			}
		}
	}

	/**
	 * Adds alt_uom and conversion_rate to SKU (version 53 and up) and to RetailerSKU (49 and up).
	 */
	private void additionTo58(SQLiteDatabase db, int version){
		
		if (version >= 53) {
			db.execSQL("ALTER TABLE SKU ADD COLUMN alt_uom text null;");
			db.execSQL("ALTER TABLE SKU ADD COLUMN conversion_rate text null;");
		}
		
		if (version >= 49) {
			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN alt_uom text null;");
			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN conversion_rate text null;");
		}

		// Different threshold from the ALTERs above. For a version from 49 to 54, RetailerSKU gets
		// the new columns but its Timestamp row is kept.
		if (version >= 55) {
			db.delete("Timestamp", "tablename=?", new String[]{"SKU"});
			db.delete("Timestamp", "tablename=?", new String[]{"RetailerSKU"});
		}
		
	}

	/**
	 * Clears the access token, then, for version 55 and up, rebuilds the three retailer tables
	 * from scratch. Every existing row in them is lost.
	 */
	private void additionTo59(SQLiteDatabase db, int version){
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 55) {
			db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN lat_captured_onList text null;");

			db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN long_captured_onList text null;");

			db.execSQL("ALTER TABLE lastsaved_result ADD COLUMN accuracy_captured_onList text null;");
			
			// The Timestamp rows are removed before the tables are dropped, so the rebuilt, empty
			// tables have no Timestamp entries.
			db.delete("Timestamp", "tablename=?",
					new String[] { "JumpCallRetailer" });

			db.delete("Timestamp", "tablename=?",
					new String[] { "Retailer" });
	
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "BeatPlanRetailer" });

			// The new definitions already contain lat_captured_onList, long_captured_onList and
			// accuracy_captured_onList, the same columns added to lastsaved_result above.
			AppHelpers2.executeAllStatements(db,
					"DROP TABLE IF EXISTS JumpCallRetailer",
					"DROP TABLE IF EXISTS Retailer",
					"DROP TABLE IF EXISTS BeatPlanRetailer",
					"CREATE TABLE IF NOT EXISTS JumpCallRetailer (id integer primary key autoincrement, _id text not null, image_path text, s3imageurl text null,s3imageurlContactPerson text null,name text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, jc_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, stage text, street text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, remarks text null, retailer_taluka text null, retailer_new_tag text null, lock_reason text null, lock_accuracy text null,chain_id text null, deal_value text, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, retailer_team_count text null);");
			db.execSQL("CREATE TABLE IF NOT EXISTS Retailer(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, is_location_locked text null, mobile_validated text null, is_cloud_image text null, lock_reason text null, lock_accuracy text null,retailer_new_tag text null, retailer_taluka text null, sap_id text null, persistence text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,remarks text null, created_by_user_role text null,modified_by_user_role text null,retailer_team_count text null);");
			db.execSQL("CREATE TABLE IF NOT EXISTS BeatPlanRetailer (_id text not null, image text, s3imageurl text null,s3imageurlContactPersom text null,name text, deal_value text, landline text, email text, fax text, mobile text, state text, district text, city text, pincode text, locality text, latitude text, longitude text, retailer_subtype text, retailer_type text, beatplan_id text, col_id text, contact_no text, contact_person text, contact_person_pic text, country text, created_on text, custom_feilds text, statutory_feild text, distance text, distributor text, distributor_id text, distributor_name text, bp_group text, tsm_name text, tsm_mobile text, tsm text, profile_per text, promotor_name text, route text, route_id text null, sales_rep_mobile text, sales_rep_name text, error_message text, send_status text, retailer_stage text, retailer_street text,  is_location_locked text null, mobile_validated text null, is_cloud_image text null, sap_id text null, lock_reason text null, lock_accuracy text null,chain_id text null,schedule_id text, meeting_type text, created_by text, assigned_to text, entity_id text, remarks text, scheduled_date text, start_time text, end_time text, created_date text, image_path text, beatplan text,lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null, created_by_user_role text null, modified_by_user_role text null, route_order text, isFlaggedCustomer text, activity_list_ids text,activity_list text,schedule_primary_id text,created_by_id text,taluka text,scheduled_end_date text);");
			
		}
		
		if (version >= 53) {
			/* Push Notification */
			db.execSQL("ALTER TABLE push_notification ADD COLUMN type text null;");
		}
		
			// Not inside any version guard. This runs for every version, so NewRetailers must
			// exist and must lack these four columns.
			AppHelpers2.executeAllStatements(db,
					"ALTER TABLE NewRetailers ADD COLUMN status_reason text null;",
					/* Created and Modified by user role */
					"ALTER TABLE NewRetailers ADD COLUMN created_by_user_role text null;",
					"ALTER TABLE NewRetailers ADD COLUMN modified_by_user_role text null;",
					/* Country */
					"ALTER TABLE NewRetailers ADD COLUMN retailer_country text null;");
	}
		
	/**
	 * The four ALTERs and the BRANDS table are applied for every version. The other steps are
	 * gated at 49, 53 and 55.
	 */
	private void additionTo60(SQLiteDatabase db, int version){

		AppHelpers2.executeAllStatements(db,
				"ALTER TABLE ProductOrder ADD COLUMN order_custom_fields text null;",
				"ALTER TABLE Stock ADD COLUMN minimum_stock_quantity text;",
				"ALTER TABLE DispatchOrder ADD COLUMN dispatch_custom_attribute text null;",
				"ALTER TABLE DispatchOrder ADD COLUMN dispatch_is_delivered text null;");
		
		// IF NOT EXISTS keeps this statement from failing when BRANDS is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS BRANDS (id integer, name text null );");

		if (version >= 49) {
			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN brand_id text null;");
		}
		
		if (version >= 53) {
			/* Push Notifications */
			AppHelpers2.executeAllStatements(db,
					
			"ALTER TABLE push_notification ADD COLUMN campaign_id text null;",

			"ALTER TABLE push_notification ADD COLUMN campaign_name text null;",

			"ALTER TABLE push_notification ADD COLUMN to_date text null;",
				
					"ALTER TABLE SKU ADD COLUMN brand_id text null;");	
		}
		
		// SKU's Timestamp row is cleared here only for version 55 and up, even though SKU gains
		// brand_id from 53.
		if (version >= 55) {

			db.delete("Timestamp", "tablename=?",
					new String[] { "SKU" });
			
			// Dropping discards all rows. The recreated definition keeps the three
			// *_captured_onList columns that additionTo59 adds by ALTER.
			db.execSQL("DROP TABLE IF EXISTS lastsaved_result");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS lastsaved_result(retailer_id text primary key, retailer_name text, deal_value text, retailer_locality text, retailer_street text,retailer_city text, retailer_contactno text, retailer_distributor_name text, retailer_distributor_id text, retailer_route text, route_id text null, retailer_image_path text,s3ImageUrl text null,s3ImageUrlContactPerson text null,retailer_image text, retailer_type text, retailer_sub_type text, retailer_country text, retailer_pincode text, retailer_landline text,retailer_mobile text, retailer_fax text,retailer_email text,retailer_contact_person text,retailer_contact_person_pic text,retailer_sales_rep_name text, retailer_tsm text, retailer_tsm_name text, retailer_latitude text, retailer_longitude text, retailer_status text ,retailer_created_date text, retailer_custom_fields_array text, retailer_statury_fields_array text, retailer_is_new text, retailer_sales_rep_mobile text, retailer_tsm_mobile text, retailer_group text, retailer_state text, retailer_district text, retailer_stage text, totalcount text, mobile_validated text null, is_cloud_image text null, is_location_locked text null, lock_reason text null, lock_accuracy text null,sap_id text null, profile_per text null, chain_id text null, lat_captured_onList text null,long_captured_onList text null,accuracy_captured_onList text null,status_updated_by text null, status_updated_at text null, status_reason text null,created_by_user_role text null,modified_by_user_role text null);");
			
		}
	}

	/**
	 * No version guards. DraftOrder uses IF NOT EXISTS, but the ProductOrder ALTERs throw if the
	 * columns already exist.
	 */
	private void additionTo61(SQLiteDatabase db, int version){

		AppHelpers2.executeAllStatements(db,
			"CREATE TABLE IF NOT EXISTS DraftOrder(sku_id text not null, retailer_id text not null, order_quantity text, _id text, retailer_name text, retailer_subtype text null, timestamp text );",
			"ALTER TABLE ProductOrder ADD COLUMN total_msl text null;",
			"ALTER TABLE ProductOrder ADD COLUMN total_fsl text null;",
			"ALTER TABLE ProductOrder ADD COLUMN skuType text;");

	}

	/**
	 * Clears the access token, rebuilds Stage and adds Configuration and the NewRetailers
	 * associate columns.
	 */
	private void additionTo62(SQLiteDatabase db, int version){

		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 55) {
			db.delete("Timestamp", "tablename=?",
					new String[] { "Stage" });
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "JumpCallRetailer" });
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "Retailer" });
		}

		// Stage is rebuilt from 38, but its Timestamp row is deleted only from 55. For a version
		// from 38 to 54, the table is emptied and its Timestamp row stays.
		if (version >= 38) {
			db.execSQL("DROP TABLE IF EXISTS Stage");
			db.execSQL("CREATE TABLE IF NOT EXISTS Stage (_id text not null, name text not null, is_cancel_stage text null, description text not null, stage_order text not null, company_id text not null, stage_reasons text null,subtype text null);");
		}

		// IF NOT EXISTS lets this run for every version without failing on an existing table.
		db.execSQL("CREATE TABLE IF NOT EXISTS Configuration(feature_id text ,value text ,config text );");
		
		/* For Associate */
		db.execSQL("ALTER TABLE NewRetailers ADD COLUMN associate_id TEXT null;");
		db.execSQL("ALTER TABLE NewRetailers ADD COLUMN disassociate_id TEXT null;");
	
	}

	/**
	 * For version 55 and up, removes the Timestamp rows for BeatPlanRetailer and Route. Route's
	 * new columns are added from 37, BeatPlanRetailer's route_order from 59.
	 */
	private void additionTo63(SQLiteDatabase db, int version){

		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
		
		if (version >= 55) {
			db.delete("Timestamp", "tablename=?",
					new String[] { "BeatPlanRetailer" });
			db.delete("Timestamp", "tablename=?",
					new String[] { "Route" });
		}

		if(version >= 59){
			db.execSQL("ALTER TABLE BeatPlanRetailer ADD COLUMN route_order text null;");
		}

		if (version >= 37) {
			db.execSQL("ALTER TABLE Route ADD COLUMN has_geo_sequencing integer null;");
			db.execSQL("ALTER TABLE Route ADD COLUMN last_visited_list integer null;");
		}
	}

	/**
	 * Adds the campaign bookmark and submit tables, then adds retailer_subtype across many tables.
	 * The ungated ALTERs below require Feedback, ProductPayment, ProductOrder, Stock and SalesLog
	 * to exist for every version.
	 */
	private void additionTo64(SQLiteDatabase db, int version){

		db.execSQL("CREATE TABLE IF NOT EXISTS campaign_submit_records (campaign_id text not null, user_id text not null, retailer_id text );");
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS campaign_bookmark_responses(user_id text not null, campaign_id integer not null, modified_date text, created_date text );");
		
		if (version >= 55) {
			AppHelpers2.executeAllStatements(db,
					"ALTER TABLE CampaignData ADD COLUMN submit_once TEXT null;",

					"ALTER TABLE CampaignData ADD COLUMN enable_status_track TEXT null;",
					"ALTER TABLE CampaignData ADD COLUMN allow_view_roles TEXT null;",
					"ALTER TABLE CampaignData ADD COLUMN allow_submit_roles TEXT null;");
			
			db.execSQL(
					"ALTER TABLE CampaignData ADD COLUMN allow_edit_roles TEXT null;");
			
			db.delete("Timestamp", "tablename=?",
					new String[] { "CampaignData" });
		}
	
		if (version >= 36) {
			db.execSQL(
					"ALTER TABLE Campaign ADD COLUMN submit_once TEXT null;");
			
		}
	
		db.execSQL(
				"ALTER TABLE Feedback ADD COLUMN retailer_subtype TEXT null;");


		db.execSQL(
				"ALTER TABLE ProductPayment ADD COLUMN retailer_subtype TEXT null;");


		if (version >= 53) {
			db.execSQL(
					"ALTER TABLE retailer_contact_person_unsync ADD COLUMN retailer_subtype TEXT null;");
		}

			AppHelpers2.executeAllStatements(db,

					"ALTER TABLE ProductOrder ADD COLUMN retailer_subtype TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN ship_to TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN ship_to_name TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN ship_to_address TEXT null;");

			AppHelpers2.executeAllStatements(db,

					"ALTER TABLE ProductOrder ADD COLUMN influencer TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN influencer_name TEXT null;",

					"ALTER TABLE ProductOrder ADD COLUMN influencer_address TEXT null;",

					//Invoice Level Discount
					"ALTER TABLE ProductOrder ADD COLUMN invoice_level_discount text null;");

			// DispatchOrder columns are added only for version 50 and up, while the matching
			// ProductOrder columns above are added for every version.
			if (version>=50)
			{
				AppHelpers2.executeAllStatements(db,

						"ALTER TABLE DispatchOrder ADD COLUMN retailer_subtype TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN influencer TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN influencer_name TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN influencer_address TEXT null;");

				AppHelpers2.executeAllStatements(db,

						"ALTER TABLE DispatchOrder ADD COLUMN ship_to TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN ship_to_name TEXT null;",

						"ALTER TABLE DispatchOrder ADD COLUMN ship_to_address TEXT null;",
						//InvoiceLevelDiscount
						"ALTER TABLE DispatchOrder ADD COLUMN invoice_level_discount TEXT null;");
			}

		

		db.execSQL("ALTER TABLE Stock ADD COLUMN retailer_subtype TEXT null;");

		db.execSQL("ALTER TABLE SalesLog ADD COLUMN retailer_subtype TEXT null;");

		if (version >= 42) {
			db.execSQL("ALTER TABLE Track ADD COLUMN retailer_subtype TEXT null;");
		}

		if (version >= 53) {
			db.execSQL("ALTER TABLE call_logs ADD COLUMN retailer_subtype TEXT null;");
		}

		
		if (version >= 47) {
			db.execSQL("ALTER TABLE VisitNote ADD COLUMN retailer_subtype TEXT null;");
		}
		
		// Stores the current time in the pattern "yyyy-MM-dd HH:mm:ss", using 24-hour, zero-padded
		// fields in the device's default time zone. Locale.US keeps the digits ASCII whatever the
		// device language.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(
				PreferenceKeys.updateTimeCampaignBookmarkKey,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
						.format(new Date()));
		
		
		if (version >= 37) {
			/* Scheme */
			db.execSQL("ALTER TABLE Scheme ADD COLUMN discount_application text null;");
			db.execSQL("ALTER TABLE Scheme ADD COLUMN discount_display text null;");
		}

	}

	/**
	 * Clears the access token and the Configuration Timestamp row. There are no schema changes
	 * here.
	 */
	private void additionTo65(SQLiteDatabase db, int version){
		Log.e("error", "v"+db);
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");

		db.delete("Timestamp", "tablename=?", new String[]{"Configuration"});


	}

	/**
	 * Adds external_id to orders, then the numbered alt_uom1..4 and conversion_rate1..4 columns to
	 * the SKU tables. SKU uses a threshold of 53, RetailerSKU and DistributorSKU use 49.
	 */
	private void additionTo66(SQLiteDatabase db, int version){


		db.execSQL(
				"ALTER TABLE ProductOrder ADD COLUMN external_id TEXT null;");

		if (version>=50) {
			db.execSQL("ALTER TABLE DispatchOrder ADD COLUMN external_id text null;");
		}



		if (version >= 53) {
			AppHelpers2.executeAllStatements(db,
					"ALTER TABLE SKU ADD COLUMN alt_uom1 text null;",
					"ALTER TABLE SKU ADD COLUMN alt_uom2 text null;",
					"ALTER TABLE SKU ADD COLUMN alt_uom3 text null;",
					"ALTER TABLE SKU ADD COLUMN alt_uom4 text null;");
			AppHelpers2.executeAllStatements(db,
					"ALTER TABLE SKU ADD COLUMN conversion_rate1 text null;",
					"ALTER TABLE SKU ADD COLUMN conversion_rate2 text null;",
					"ALTER TABLE SKU ADD COLUMN conversion_rate3 text null;",
					"ALTER TABLE SKU ADD COLUMN conversion_rate4 text null;");

		}


		if (version >= 49) {


			AppHelpers2.executeAllStatements(db,
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom1 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom2 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom3 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN alt_uom4 text null;");

			AppHelpers2.executeAllStatements(db,
					/* Alt UOM Feature Addition */
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate1 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate2 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate3 text null;",
					"ALTER TABLE RetailerSKU ADD COLUMN conversion_rate4 text null;");
					
					
			// DistributorSKU is emptied before its columns are added. Its Timestamp row is removed
			// further down only for version 55 and up.
			if(isTableExists("DistributorSKU",db))
			{
				db.delete("DistributorSKU", null, null);
			}

			AppHelpers2.executeAllStatements(db,
					/* Alt UOM Feature Addition */
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom1 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom2 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom3 text null;");

			AppHelpers2.executeAllStatements(db,
					"ALTER TABLE DistributorSKU ADD COLUMN alt_uom4 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN conversion_rate text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN conversion_rate1 text null;",
					"ALTER TABLE DistributorSKU ADD COLUMN conversion_rate2 text null;");


			db.execSQL("ALTER TABLE DistributorSKU ADD COLUMN conversion_rate3 text null;");
			db.execSQL("ALTER TABLE DistributorSKU ADD COLUMN conversion_rate4 text null;");

		}

		if (version >= 55) {
			db.delete("Timestamp", "tablename=?",
					new String[] { "SKU" });
			db.delete("Timestamp", "tablename=?",
					new String[] { "RetailerSKU" });
			db.delete("Timestamp", "tablename=?",
					new String[] { "DistributorSKU" });
		}


	}

	/**
	 * Adds sauoms to the SKU tables and sauoms_submit to the order tables. The ProductOrder and
	 * PrimaryOrder ALTERs run for every version.
	 */
	private void additionTo67(SQLiteDatabase db, int version){

		if (version >= 53) {
			db.execSQL("ALTER TABLE SKU ADD COLUMN sauoms text null;");
		}

		if (version >= 49) {

			db.execSQL("ALTER TABLE RetailerSKU ADD COLUMN sauoms text null;");
			db.execSQL("ALTER TABLE DistributorSKU ADD COLUMN sauoms text null;");

		}

		/* SA UOM */
		db.execSQL("ALTER TABLE ProductOrder ADD COLUMN sauoms_submit text null;");

		db.execSQL("ALTER TABLE PrimaryOrder ADD COLUMN sauoms_submit text null;");

		if (version >= 50){
		db.execSQL("ALTER TABLE DispatchOrder ADD COLUMN sauoms_submit text null;");
		}
    
    
	}

	/**
	 * Adds the retailer columns to Attendance, then clears the access token.
	 */
	private void additionTo68(SQLiteDatabase db, int version){

		AppHelpers2.executeAllStatements(db,

				/* Add column for retailer id/other id */
				"ALTER TABLE Attendance ADD COLUMN retailer_id text null;",

				"ALTER TABLE Attendance ADD COLUMN type_name text null;",

				/* Add column for retailer name */
				"ALTER TABLE Attendance ADD COLUMN retailer_name text null;",

				/* Add column for retailer subtype */
				"ALTER TABLE Attendance ADD COLUMN retailer_subtype text null;");
		
		// Unlike the other steps, the token is cleared last here, so it is left unchanged if any
		// Attendance ALTER above throws.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").putString(PreferenceKeys.accessTokenKey, "");
	}

}
