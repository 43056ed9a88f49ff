package com.gz.vitalwires.sqlite;

import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import unnamed.Helpers;
import unnamed.PreferenceKeys;

// Database helper. The upgrade steps below add, drop and create tables and
// columns for each later schema version.
public class MySQLiteHelper extends SQLiteOpenHelper {
	/**
	 * Kept for additionTo33, which needs a Context to reach the preference store.
	 */
	Context context;
	public static final String TABLE_SKU = "SKU";
	public static final String TABLE_TIME_DETAIL ="Timestamp";
	public static final String TABLE_STATELIST ="state_list";

	public static final String TABLE_SKU_GROUP_LIST = "sku_group_list";
	public static final String TABLE_SKU_CATEGORY = "SKUCATEGORY";
	public static final String TABLE_VM = "VM";
	public static final String TABLE_STOCK = "Stock";
	public static final String TABLE_SCHEME_BUYXGETY= "SchemeBuyXGetY";
	public static final String TABLE_UPDATE_TIME = "Update_Time";
	public static final String TABLE_STAGE = "Stage";
	/**
	 * Unlike its neighbours this field is not final. DATABASE_CAMPAIGN reads it once when the
	 * class is initialised, so reassigning it later does not change the Campaign table definition.
	 */
	public static String COLUMN_RESPONSE_ID = "response_id";

	public static final String TABLE_VIRTUAL_RETAILER = "Retailer_Virtual";
	public static final String TABLE_VISITNOTE = "VisitNote";
	public static final String TABLE_UPLOAD_FILES= "FilesToUpload";

	public static final String TABLE_VAN_SKUS = "VAN_SKUS";

	public static final String TABLE_TOPIC = "Topic";

	public static final String TABLE_VISITED_RETAILER = "VisitedRetailer";

	public static final String TABLE_SKU_CUSTOM_FIELDS = "TABLE_CUSTOM_FIELDS";
	public static final String TABLE_SKU_virtual = "SKU_virtual";

	public static final String TABLE_TOURVISIT = "TourVisit";

	private String DATABASE_TIME_DETAIL = "CREATE TABLE "
			+ TABLE_TIME_DETAIL
			+ "(tablename TEXT primary key,"
			+ "user_id TEXT,"
			+ "logintime TEXT);";

	/**
	 * user_id and user_token are NOT NULL, so inserts must supply both. is_error defaults to 0
	 * when omitted. Because of IF NOT EXISTS, an existing Campaign table is kept as it is, even if
	 * its columns differ from these.
	 */
	private static final String DATABASE_CAMPAIGN = "CREATE TABLE IF NOT EXISTS Campaign" + "("
			+ COLUMN_RESPONSE_ID + " text , "
			+ "id" + " text , "
			+ "is_editable" + " text , "
			+ "user_id" + " text not null, "
			+ "user_token" + " text not null, "
			+ "campaign_id" + " integer null, "
			+ "company_id" + " integer null, "
			+ "campaign_type" + " integer null, "
			+ "campaign_name" + " text null, "
			+ "campaign_description" + " text null, "
			+ "campaign_instrunction" + " text null, "
			+ "campaign_image" + " text null, "
			+ "campaign_start_date" + " text null, "
			+ "campaign_end_date" + " text null, "
			+ "campaign_status" + " integer null, "
			+ "campaign_created_by" + " integer null, "
			+ "campaign_created_date" + " text null, "
			+ "campaign_modified_by" + " integer null, "
			+ "campaign_modified_date" + " text null, "
			+ "campaign_available" + " integer null, "
			+ "campaign_frequency" + " text null, "
			+ "campaign_retailer_id" + " text null, "
			+ "campaign_retailer_name" + " text null, "
			+ "campaign_activation_list" + " text null, "
			+ "campaign_element_data" + " text null, "
			+ "campaign_config_data" + " text null, "
			+ "latitude" + " text, "
			+ "longitude" + " text, "
			+ "accuracy" + " text null, "
			+ "is_error" + " INTEGER DEFAULT 0, "
			+ "error_message" + " text null, "
			+ "is_syncing" + " text ,"
			+ "retailer_id" + " integer, "
			+ "retailer_name" + " text, "
			+ "retailer_email" + " text, "
			+ "retailer_mobile" + " text, "
			+ "retailer_street" + " text, "
			+ "retailer_district" + " text, "
			+ "retailer_state" + " text, "
			+ "retailer_country" + " text, "
			+ "retailer_pincode" + " text, "
			+ "retailer_image" + " text, "
			+ "is_cloud_image" + " text, "
			+ "retailer_type" + " text, "
			+ "retailer_subtype" + " text, "
			+ "retailer_stage" + " text, "
			+ "submit_once" + " text, "
			+ "retailer_participants" + " text, "
			+ "team_participants" + " text );";

	public MySQLiteHelper(Context context) {
		// The helper compares this version with the one stored in the file to decide whether to
		// create or upgrade. Raising it makes existing files go through the upgrade path.
		super(context, "vitalwires1.db", null, 102);
		this.context = context;
	}

	/**
	 * Upgrade step for schema version 27. It adds columns to NewRetailers, DistributorSKU and
	 * RetailerSKU.
	 */
	private void additionTo27(SQLiteDatabase db) {
		// SQLite lets ADD COLUMN add a NOT NULL column only when it has a non-null default, which
		// is why pdt and mop carry DEFAULT 0. Existing rows read back 0 for both columns. Each ADD
		// COLUMN here and below fails if the column already exists, so a step must not run twice
		// on the same file.
		Helpers.executeAllStatements(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "locality"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "subType"
						+ " TEXT null;",
				"ALTER TABLE " + "DistributorSKU" + " ADD COLUMN " + "pdt"
						+ " TEXT not null DEFAULT 0;",
				"ALTER TABLE " + "DistributorSKU" + " ADD COLUMN " + "mop"
						+ " TEXT not null DEFAULT 0;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "pdt"
				+ " TEXT not null DEFAULT 0;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "mop"
				+ " TEXT not null DEFAULT 0;");

	}

	/**
	 * Upgrade step for version 28. The columns are nullable, so existing NewRetailers rows read
	 * NULL for district and state.
	 */
	private void additionTo28(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "district"
				+ " TEXT null;");
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "state"
				+ " TEXT null;");
	}

	/**
	 * Upgrade step for version 29. Every column is nullable TEXT, so existing rows read NULL for
	 * each of them.
	 */
	private void additionTo29(SQLiteDatabase db) {
		Helpers.executeAllStatements(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "fssai"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "driving"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "ration"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "fssai_path"
						+ " TEXT null;");
		Helpers.executeAllStatements(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "driving_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "ration_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_fssai_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_driving_path" + " TEXT null;");
		Helpers.executeAllStatements(db,
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_ration_path" + " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "voter"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN " + "voter_path"
						+ " TEXT null;",
				"ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
						+ "server_voter_path" + " TEXT null;");
		db.execSQL("ALTER TABLE " + "DistributorSKU" + " ADD COLUMN "
				+ "category" + " TEXT null;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "category"
				+ " TEXT null;");

		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
				+ "statuoryFields" + " TEXT null;");
	}

	/**
	 * Upgrade step for version 31. additionTo33 later drops and recreates RetailerSKU with scheme
	 * and tax_id in its own definition.
	 */
	private void additionTo31(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "scheme"
				+ " TEXT null;");
		db.execSQL("ALTER TABLE " + "RetailerSKU" + " ADD COLUMN " + "tax_id"
				+ " TEXT null;");
	}

	/**
	 * Upgrade step for version 32.
	 */
	private void additionTo32(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
				+ "profile_per" + " TEXT null;");
		db.execSQL("ALTER TABLE " + "SalesLog" + " ADD COLUMN " + "image_url"
				+ " TEXT null;");
	}

	private void additionTo33(SQLiteDatabase db) {
		// The preference is reset before any SQL runs. If a later statement throws, the preference
		// stays reset even though the tables are unchanged.
		DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute")
				.putString(PreferenceKeys.skuListDate1Key, "");
		// Dropping RetailerSKU discards all its rows and every column added in additionTo27,
		// additionTo29 and additionTo31. The new layout lists those columns itself. mop, pdt,
		// category, scheme and tax_id are NOT NULL with no default, so every insert must supply
		// them. The key is (product_id, distributor_id, retailer_id). Because distributor_id and
		// retailer_id allow NULL, SQLite does not treat two rows with NULL in those columns as
		// duplicates. For example, ('p1', NULL, NULL) inserted twice gives two rows.
		Helpers.executeAllStatements(db,
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "schemePrice text null;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "schemeId text null;",
				"DROP TABLE IF EXISTS RetailerSKU",
				"CREATE TABLE IF NOT EXISTS RetailerSKU (" + "product_id"
						+ " text not null, " + "tax_id" + " text not null, "
						+ "description" + " text not null, " + "alt_uom"
						+ " text null, " + "alt_uom1" + " text null, "
						+ "alt_uom2" + " text null, " + "alt_uom3"
						+ " text null, " + "alt_uom4" + " text null, "
						+ "conversion_rate1" + " text null, "
						+ "conversion_rate2" + " text null, "
						+ "conversion_rate3" + " text null, "
						+ "conversion_rate4" + " text null, "
						+ "conversion_rate" + " text null, " + "sauoms"
						+ " text null, " + "uom" + " text null, " + "price"
						+ " text not null , " + "baseprice"
						+ " text not null , " + "distributor_id"
						+ " text null," + "retailer_id" + " text null,"
						+ "mop" + " text not null," + "pdt"
						+ " text not null," + "category"
						+ " text not null,"
						+ "brand_id" + " text null, " + "sku_image"
						+ " text null,"
						+ "sku_image_s3_url" + " text null,"
						+ "scheme" + " text not null,"
						+ "base_uom" + " text null, " + "type"
						+ " text null, "+ "sku_group_id" + " text null, " + "sap_id" + " text null " +" , PRIMARY KEY ("
						+ "product_id" + ", " + "distributor_id" + ", "
						+ "retailer_id" + "));");

	}

	/**
	 * Upgrade step for version 34. Existing orders read NULL for parentSchemeId.
	 */
	private void additionTo34(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
				+ "parentSchemeId text null;");
	}

	/**
	 * Upgrade step for version 35.
	 */
	private void additionTo35(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE " + "SalesLog" + " ADD COLUMN "
				+ "signature_image_url TEXT null;");
	}

	/**
	 * Upgrade step for version 36.
	 */
	private void additionTo36(SQLiteDatabase db) {
		db.execSQL(DATABASE_CAMPAIGN);
	}

	/**
	 * Upgrade step for version 37. It drops and rebuilds the SKU, distributor, route, retailer,
	 * scheme and bookkeeping tables.
	 */
	private void additionTo37(SQLiteDatabase db) {
		removePreferenceData();
		// Every table is dropped before any is recreated, so the CREATE TABLE IF NOT EXISTS
		// statements below build the new column layouts instead of keeping the old ones. All rows
		// in these tables are lost by this step.
		Helpers.executeAllStatements(db,
				"DROP TABLE IF EXISTS " + "AllSKU",
				"DROP TABLE IF EXISTS " + "SKU",
				"DROP TABLE IF EXISTS " + "Distributor",
				"DROP TABLE IF EXISTS " + "Route");

		Helpers.executeAllStatements(db,
				"DROP TABLE IF EXISTS " + "BeatPlanRetailer",
				"DROP TABLE IF EXISTS " + "JumpCallRetailer",
				"DROP TABLE IF EXISTS " + "Scheme",
				"DROP TABLE IF EXISTS " + TABLE_SCHEME_BUYXGETY);

		Helpers.executeAllStatements(db,
				"DROP TABLE IF EXISTS " + TABLE_TIME_DETAIL,
				"DROP TABLE IF EXISTS " + TABLE_STATELIST,
				"DROP TABLE IF EXISTS Distributors",
				"DROP TABLE IF EXISTS lastsaved_result");

		// AllSKU has no primary key, so identical rows can be inserted repeatedly. SKU is keyed on
		// (product_id, distributor, retailer_id), all three columns together. Its product_id is
		// part of a composite key, so it is an ordinary column and not an alias for the rowid.
		Helpers.executeAllStatements(db,
				"DROP TABLE IF EXISTS " + "Retailer",
				"DROP TABLE IF EXISTS " + TABLE_UPDATE_TIME,
				"CREATE TABLE IF NOT EXISTS " + "AllSKU"
						+ " (" + "product_id"
						+ " integer, " + "description" + " text not null, "
						+ "type" + " text not null, " + "baseprice"
						+ " real, " + "price" + " real, " + "category"
						+ " text not null, " + "sku_image" + " text null, "
						+ "sku_image_s3_url" + " text null, "
						+ "distributor" + " text not null, "
						+ "distributor_stock" + " text not null, "
						+ "retailer_id" + " text not null, "
						+ "retailer_stock" + " text not null, "
						+ "last_order" + " text not null, "
						+ "suggest_order" + " text not null, " + "MOP"
						+ " real, " + "ptd" + " real, " + "scheme"
						+ " text not null, " + "uom" + " text not null);",
				"CREATE TABLE IF NOT EXISTS " + TABLE_SKU + " ( "
						+ "product_id" + " integer, " + "description"
						+ " text not null, " + "type" + " text not null, "
						+ "baseprice" + " real, " + "price" + " real, "
						+ "category" + " text not null, " + "brand_id"
						+ " text, " + "sku_image" + " text null, "
						+ "sku_image_s3_url" + " text null, "
						+ "distributor" + " text not null, "
						+ "distributor_stock" + " text not null, "
						+ "retailer_id" + " text not null, "
						+ "retailer_stock" + " text not null, "
						+ "last_order" + " text not null, "
						+ "suggest_order" + " text not null, " + "MOP"
						+ " real, " + "ptd" + " real, " + "scheme"
						+ " text not null, " + "tax_id" + " text not null, "
						+ "alt_uom" + " text null, " + "alt_uom1"
						+ " text null, " + "alt_uom2" + " text null, "
						+ "alt_uom3" + " text null, " + "alt_uom4"
						+ " text null, " + "conversion_rate" + " text null, "
						+ "conversion_rate1" + " text null, "
						+ "conversion_rate2" + " text null, "
						+ "conversion_rate3" + " text null, "
						+ "conversion_rate4" + " text null, " + "base_uom"
						+ " text null, " + "sauoms" + " text null, " + "uom"
						+ " text not null, " + "sku_group_id"+ " text null," 
						+ "sap_id" + " text null " + " , PRIMARY KEY ("
						+ "product_id" + ", " + "distributor" + ", "
						+ "retailer_id" + "));");

		// In JumpCallRetailer, id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses
		// an id, even after rows are deleted. _id carries no uniqueness constraint, so the same
		// _id can appear in several rows. BeatPlanRetailer has no key at all.
		Helpers.executeAllStatements(db,
				"CREATE TABLE IF NOT EXISTS " + "Distributor"
						+ " (" + "_id" + " text not null, "
						+ "distributor" + " text not null, " + "image_url"
						+ " text, " + "name" + " text, " + "email" + " text, "
						+ "mobile" + " text, " + "telephone" + " text, "
						+ "country" + " text, " + "city" + " text, "
						+ "street" + " text, " + "pincode" + " text, "
						+ "company" + " text, " + "latitude" + " text, "
						+ "longitude" + " text, " + "average_sec_sales"
						+ " text, " + "credit_limit" + " text, "
						+ "distance" + " text, " + "is_available" + " text, "
						+ "is_long_pressed" + " text, " + "outstanding_value"
						+ " text, " + "overdue_value" + " text, " + "region"
						+ " text, " + "sales_trend" + " integer, "
						+ "sap_id" + " text, " + "upto_date" + " text, "
						+ "bucket1_label" + " text, " + "bucket1_value"
						+ " text, " + "bucket2_label" + " text, "
						+ "bucket2_value" + " text, " + "bucket3_label"
						+ " text, " + "bucket3_value" + " text, "
						+ "bucket4_label" + " text, " + "bucket4_value"
						+ " text, " + "bucket5_label" + " text, "
						+ "bucket5_value" + " text,"+"customFields"+" text,"
						+"gstin"+ " text null);",

				"CREATE TABLE IF NOT EXISTS " + "Route" + " ("
						+ "_id" + " integer, " + "route_name"
						+ " text not null, " + "distributor_id" + " text, "
						+ "sales_rep" + " text, " + "sr_name" + " text,"
						+"config"+ " text null,"+"has_geo_sequencing"+" integer null,"+"last_visited_list"+" text null);",
				"CREATE TABLE IF NOT EXISTS "
						+ "JumpCallRetailer" + " ("
						+ "id" + " integer primary key autoincrement, "
						+ "_id" + " text not null, " + "image_path"
						+ " text, " + "s3imageurl" + " text null,"
						+"s3imageurlContactPerson"+" text null," + "name" + " text, "
						+ "landline" + " text, " + "email" + " text, "
						+ "fax" + " text, " + "mobile" + " text, "
						+ "state" + " text, " + "district" + " text, "
						+ "city" + " text, " + "pincode" + " text, "
						+ "locality" + " text, " + "latitude" + " text, "
						+ "longitude" + " text, " + "retailer_subtype"
						+ " text, " + "retailer_type" + " text, "
						+ "beatplan_id" + " text, " + "col_id" + " text, "
						+ "contact_no" + " text, " + "contact_person"
						+ " text, " + "contact_person_pic" + " text, "
						+ "country" + " text, " + "created_on" + " text, "
						+ "custom_feilds" + " text, " + "statutory_feild"
						+ " text, " + "distance" + " text, "
						+ "distributor" + " text, " + "distributor_id"
						+ " text, " + "distributor_name" + " text, "
						+ "jc_group" + " text, " + "tsm_name" + " text, "
						+ "tsm_mobile" + " text, " + "tsm" + " text, "
						+ "profile_per" + " text, " + "promotor_name"
						+ " text, " + "route" + " text, "
						+ "route_id" + " text null, "
						+ "sales_rep_mobile" + " text, "
						+ "sales_rep_name" + " text, " + "error_message"
						+ " text, " + "send_status" + " text, "
						+ "stage" + " text, "
						+ "street" + " text, "
						+ "is_location_locked" + " text null, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "sap_id" + " text null, "
						+ "remarks" + " text null, "
						+ "retailer_taluka" + " text null, "
						+ "retailer_new_tag" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "chain_id" + " text null, "
						+"deal_value" +" text, "
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null, "
						+ "created_by_user_role" + " text null, "
						+ "modified_by_user_role" + " text null, "
						+ "retailer_team_count" + " text null);",
				"CREATE TABLE IF NOT EXISTS "
						+ "BeatPlanRetailer" + " ("
						+ "_id" + " text not null, "
						+ "image" + " text, "
						+ "s3imageurl" + " text null,"
						+"s3imageurlContactPersom"+" text null,"
						+ "name" + " text, "
						+ "deal_value" + " text, "
						+ "landline" + " text, "
						+ "email" + " text, "
						+ "fax" + " text, "
						+ "mobile" + " text, "
						+ "state" + " text, "
						+ "district" + " text, "
						+ "city" + " text, "
						+ "pincode" + " text, "
						+ "locality" + " text, "
						+ "latitude" + " text, "
						+ "longitude" + " text, "
						+ "retailer_subtype" + " text, "
						+ "retailer_type" + " text, "
						+ "beatplan_id" + " text, "
						+ "col_id" + " text, "
						+ "contact_no" + " text, "
						+ "contact_person" + " text, "
						+ "contact_person_pic" + " text, "
						+ "country" + " text, "
						+ "created_on" + " text, "
						+ "custom_feilds" + " text, "
						+ "statutory_feild" + " text, "
						+ "distance" + " text, "
						+ "distributor" + " text, "
						+ "distributor_id" + " text, "
						+ "distributor_name" + " text, "
						+ "bp_group" + " text, "
						+ "tsm_name" + " text, "
						+ "tsm_mobile" + " text, "
						+ "tsm" + " text, "
						+ "profile_per" + " text, "
						+ "promotor_name" + " text, "
						+ "route" + " text, "
						+ "route_id" + " text null, "
						+ "sales_rep_mobile" + " text, "
						+ "sales_rep_name" + " text, "
						+ "error_message" + " text, "
						+ "send_status" + " text, "
						+ "retailer_stage" + " text, "
						+ "retailer_street" + " text,  "
						+ "is_location_locked" + " text null, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "sap_id" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "chain_id" + " text null,"
						+ "schedule_id" + " text, "
						+ "meeting_type" + " text, "
						+ "created_by" + " text, "
						+ "assigned_to" + " text, "
						+ "entity_id" + " text, "
						+ "remarks" + " text, "
						+ "scheduled_date" + " text, "
						+ "start_time" + " text, "
						+ "end_time" + " text, "
						+ "created_date" + " text, "
						+ "image_path" + " text, "
						+ "beatplan" + " text,"
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null, "
						+ "created_by_user_role" + " text null, "
						+ "modified_by_user_role" + " text null, "
						+ "route_order" + " text, "
						+ "isFlaggedCustomer" + " text, "
						+ "activity_list_ids" + " text,"
						+ "activity_list" + " text,"
						+ "schedule_primary_id" + " text,"
						+ "created_by_id" + " text,"
						+ "taluka" + " text,"
						+ "scheduled_end_date" + " text);");

		// Scheme has no primary key, so loading the same _id twice leaves two rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Scheme"
				+ " (" + "_id" + " text not null, " + "type" + " text, "
				+ "scheme_number" + " text, " + "title" + " text, "
				+ "description" + " text, " + "rule" + " text, "
				+ "scheme_sku" + " text, " + "created_date" + " text, "
				+ "publish_date" + " text, " + "start_date" + " text, "
				+ "end_date" + " text, " + "can_be_clubbed" + " text, "
				+ "is_available" + " text, " + "company_id" + " text, "
				+ "discount" + " text, " + "max_discount_value" + " text, "
				+ "scheme_condition_type" + " text, "
				+ "uses_per_customer" + " text, " + "weightage" + " text, "
				+ "distributor" + " text, " + "retailer_class"
				+ " text null, " + "retailer_type" + " text null, "
				+ "retailer_subtype" + " text null, " + "retailer_chain"
				+ " text null, " + "discount_application" + " text null, "
				+ "discount_display" + " text null, " + "status"
				+ " text);");

		// This table repeats the Scheme columns except discount_application and discount_display.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_SCHEME_BUYXGETY + " (" + "_id" + " text not null, "
				+ "type" + " text, " + "scheme_number" + " text, "
				+ "title" + " text, " + "description" + " text, " + "rule"
				+ " text, " + "scheme_sku" + " text, " + "created_date"
				+ " text, " + "publish_date" + " text, " + "start_date"
				+ " text, " + "end_date" + " text, " + "can_be_clubbed"
				+ " text, " + "is_available" + " text, " + "company_id"
				+ " text, " + "discount" + " text, " + "max_discount_value"
				+ " text, " + "scheme_condition_type" + " text, "
				+ "uses_per_customer" + " text, " + "weightage" + " text, "
				+ "distributor" + " text, " + "retailer_class"
				+ " text null, " + "retailer_type" + " text null, "
				+ "retailer_subtype" + " text null, " + "retailer_chain"
				+ " text null, " + "status" + " text);");

		// DATABASE_TIME_DETAIL has no IF NOT EXISTS, so it succeeds only because Timestamp is
		// dropped earlier in this method. Moving it ahead of that drop, or running it on a file
		// that still has the table, throws "table already exists".
		Helpers.executeAllStatements(db,
				DATABASE_TIME_DETAIL,
				"CREATE TABLE IF NOT EXISTS "
						+ TABLE_STATELIST + "("
						+ "stateid" + " text not null, "
						+ "statename" + " text UNIQUE, "
						+ "id" + " integer primary key autoincrement, "
						+ "distributor_count" + " text null );",
				"CREATE TABLE IF NOT EXISTS "
						+ TABLE_UPDATE_TIME + " (" + "id"
						+ " integer primary key autoincrement, "
						+ "user_id" + " text not null, " + "table_name"
						+ " text not null, " + "update_time"
						+ " text not null);",

				"CREATE TABLE IF NOT EXISTS " + "Distributors"
						+ "(" + "distributor_id" + " text primary key, "
						+ "id" + " text not null, " + "stateid" + " text , "
						+ "distributor_name" + " text , " + "distributor_street"
						+ " text , " + "distributor_contact" + " text , "
						+ "distributor_pincode" + " text , " + "distributor_telephone"
						+ " text ," + "distributor_email" + " text , "
						+ "distributor_city" + " text , "
						+ "distributor_image_binary" + " text , "
						+ "distributor_country" + " text , "
						+ "distributor_region" + " text , "
						+ "distributor_company" + " text , "
						+ "distributor_isavailable" + " text , "
						+ "distributor_mobile" + " text , "
						+ "distributor_latitude" + " text , "
						+ "distributor_longitude" + " text , "
						+ "distributor_image_url" + " text , "
						+ "distributor_sales_trend" + " text , "
						+ "distributor_average_secondary_sales" + " text , "
						+ "distributor_credit_limit" + " text , "
						+ "distributor_buck_label" + " text , "
						+ "distributor_bucket2_label" + " text , "
						+ "distributor_bucket3_label" + " text , "
						+ "distributor_bucket4_label" + " text , "
						+ "distributor_bucket5_label" + " text , "
						+ "distributor_bucket1_value" + " text , "
						+ "distributor_bucket2_value" + " text , "
						+ "distributor_bucket3_value" + " text , "
						+ "distributor_bucket4_value" + " text , "
						+ "distributor_outstanding_value" + " text );");

		// retailer_id is the primary key, so inserting an existing retailer_id conflicts rather
		// than adding a row.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "lastsaved_result" + "("
						+ "retailer_id" + " text primary key, "
						+ "retailer_name" + " text, "
						+ "deal_value"+" text, "
						+ "retailer_locality" + " text, "
						+ "retailer_street" + " text," + "retailer_city"
						+ " text, " + "retailer_contactno" + " text, "
						+ "retailer_distributor_name" + " text, "
						+ "retailer_distributor_id" + " text, "
						+ "retailer_route" + " text, "
						+ "route_id" + " text null, "
						+ "retailer_image_path" + " text,"
						+ "s3ImageUrl" + " text null,"
						+ "s3ImageUrlContactPerson" + " text null,"
						+ "retailer_image" + " text, " + "retailer_type"
						+ " text, " + "retailer_sub_type" + " text, "
						+ "retailer_country" + " text, " + "retailer_pincode"
						+ " text, " + "retailer_landline" + " text,"
						+ "retailer_mobile" + " text, " + "retailer_fax"
						+ " text,"

						+ "retailer_email" + " text,"
						+ "retailer_contact_person" + " text,"
						+ "retailer_contact_person_pic" + " text,"
						+ "retailer_sales_rep_name" + " text, "
						+ "retailer_tsm" + " text, " + "retailer_tsm_name"
						+ " text, " + "retailer_latitude" + " text, "
						+ "retailer_longitude" + " text, " + "retailer_status"
						+ " text ," + "retailer_created_date" + " text, "
						+ "retailer_custom_fields_array" + " text, "
						+ "retailer_statury_fields_array" + " text, "
						+ "retailer_is_new" + " text, "
						+ "retailer_sales_rep_mobile" + " text, "
						+ "retailer_tsm_mobile" + " text, " + "retailer_group"
						+ " text, " + "retailer_state" + " text, "
						+ "retailer_district" + " text, " + "retailer_stage"
						+ " text, " + "totalcount" + " text, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "is_location_locked" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "sap_id" + " text null, "
						+ "profile_per" + " text null, "
						+ "chain_id" + " text null, "
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null,"
						+ "created_by_user_role" + " text null,"
						+ "modified_by_user_role" + " text null);");
		// Keyed on retailer_id like lastsaved_result, with a few extra columns: retailer_new_tag,
		// retailer_taluka, persistence, remarks and retailer_team_count.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Retailer"
						+ "(" + "retailer_id" + " text primary key, "
						+ "retailer_name" + " text, "
						+ "deal_value"+" text, "
						+ "retailer_locality" + " text, "
						+ "retailer_street" + " text," + "retailer_city"
						+ " text, " + "retailer_contactno" + " text, "
						+ "retailer_distributor_name" + " text, "
						+ "retailer_distributor_id" + " text, "
						+ "retailer_route" + " text, "
						+ "route_id" + " text null, "
						+ "retailer_image_path" + " text,"
						+ "s3ImageUrl" + " text null,"
						+ "s3ImageUrlContactPerson" + " text null,"
						+ "retailer_image" + " text, " + "retailer_type"
						+ " text, " + "retailer_sub_type" + " text, "
						+ "retailer_country" + " text, " + "retailer_pincode"
						+ " text, " + "retailer_landline" + " text,"
						+ "retailer_mobile" + " text, " + "retailer_fax"
						+ " text,"

						+ "retailer_email" + " text,"
						+ "retailer_contact_person" + " text,"
						+ "retailer_contact_person_pic" + " text,"
						+ "retailer_sales_rep_name" + " text, "
						+ "retailer_tsm" + " text, " + "retailer_tsm_name"
						+ " text, " + "retailer_latitude" + " text, "
						+ "retailer_longitude" + " text, " + "retailer_status"
						+ " text ," + "retailer_created_date" + " text, "
						+ "retailer_custom_fields_array" + " text, "
						+ "retailer_statury_fields_array" + " text, "
						+ "retailer_is_new" + " text, "
						+ "retailer_sales_rep_mobile" + " text, "
						+ "retailer_tsm_mobile" + " text, " + "retailer_group"
						+ " text, " + "retailer_state" + " text, "
						+ "retailer_district" + " text, " + "retailer_stage"
						+ " text, " + "is_location_locked" + " text null, "
						+ "mobile_validated" + " text null, "
						+ "is_cloud_image" + " text null, "
						+ "lock_reason" + " text null, "
						+ "lock_accuracy" + " text null,"
						+ "retailer_new_tag" + " text null, "
						+ "retailer_taluka" + " text null, "
						+ "sap_id" + " text null, "
						+ "persistence" + " text null, "
						+ "profile_per" + " text null, "
						+ "chain_id" + " text null, "
						+ "lat_captured_onList" + " text null,"
						+ "long_captured_onList" + " text null,"
						+ "accuracy_captured_onList" + " text null,"
						+"status_updated_by" + " text null, "
						+"status_updated_at" + " text null, "
						+"status_reason" + " text null,"
						+ "remarks" + " text null, "
						+ "created_by_user_role" + " text null,"
						+ "modified_by_user_role" + " text null,"
						+ "retailer_team_count" + " text null);");

	}

	/**
	 * Upgrade step for version 38. oldVersion decides which of the ALTER statements below are run.
	 */
	private void additionTo38(SQLiteDatabase db, int oldVersion) {
		// Stage is created for every old version and has no primary key, so the same _id can be
		// stored more than once.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STAGE
				+ " (" + "_id" + " text not null, " + "name"
				+ " text not null, " + "is_cancel_stage" + " text null, "
				+ "description" + " text not null, " + "stage_order"
				+ " text not null, " + "company_id" + " text not null, "
				+ "stage_reasons" + " text null,"
				+"subtype" + " text null);");
		// Only a file whose old version is exactly 37 gets these columns added. The tables created
		// by additionTo37 already have retailer_stage, totalcount, stage, street and
		// retailer_street, so adding them again would fail with a duplicate column error if
		// additionTo37 ran earlier in the same upgrade.
		if (oldVersion == 37) {
			Helpers.executeAllStatements(db,
					"ALTER TABLE " + "Retailer" + " ADD COLUMN "
							+ "retailer_stage" + " text;",
					"ALTER TABLE " + "lastsaved_result" + " ADD COLUMN "
							+ "retailer_stage" + " text;",
					"ALTER TABLE " + "lastsaved_result" + " ADD COLUMN "
							+ "totalcount" + " text;",
					"ALTER TABLE " + "JumpCallRetailer"
							+ " ADD COLUMN " + "stage" + " text;");
			db.execSQL("ALTER TABLE " + "JumpCallRetailer"
					+ " ADD COLUMN " + "street" + " text;");
			db.execSQL("ALTER TABLE " + "BeatPlanRetailer"
					+ " ADD COLUMN " + "retailer_stage" + " text; ");
			db.execSQL("ALTER TABLE " + "BeatPlanRetailer"
					+ " ADD COLUMN " + "retailer_street" + " text;");
		}
		// This runs for every old version, so NewRetailers must not already have retailer_stage.
		db.execSQL("ALTER TABLE " + "NewRetailers" + " ADD COLUMN "
				+ "retailer_stage" + " text;");

	}

	/**
	 * Upgrade step for version 39. The ProductOrder columns are added for every old version, while
	 * the Route columns depend on oldVersion.
	 */
	private void additionTo39(SQLiteDatabase db, int oldVersion) {
		// The Route table created by additionTo37 already has distributor_id, sales_rep and
		// sr_name, and SQLite rejects ADD COLUMN for a column that exists. This guard is ">= 37",
		// which also covers 38, unlike the "== 37" test in additionTo38.
		if (oldVersion >= 37) {
			db.execSQL("ALTER TABLE " + "Route"
					+ " ADD COLUMN " + "distributor_id" + " text;");
			db.execSQL("ALTER TABLE " + "Route" + " ADD COLUMN "
					+ "sales_rep" + " text;");
			db.execSQL("ALTER TABLE " + "Route"
					+ " ADD COLUMN " + "sr_name" + " text;");
		}
		Helpers.executeAllStatements(db,
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "secondary_signature_image_url text;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "retailer_street text;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "retailer_city text;",
				"ALTER TABLE " + "ProductOrder" + " ADD COLUMN "
						+ "retailer_image text;");
	}

}
