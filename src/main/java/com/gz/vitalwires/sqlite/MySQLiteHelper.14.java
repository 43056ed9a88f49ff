package com.gz.vitalwires.sqlite;

import android.util.Log;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;
import unnamed.LogMessageBuilder;

/**
 * Opens the app database and migrates older schemas step by step to the current version.
 */
public class MySQLiteHelper extends SQLiteOpenHelper{

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(), LogMessageBuilder.joinWithNumbers(
                "Upgrading database from version "
                , oldVersion
                , " to "
                , newVersion
                , ", which will destroy all old data"));
        /*declared this switch to perform and modify DB as per the version release*/
        switch (oldVersion) {
            // Cases deliberately fall through, so starting at oldVersion every later step runs in
            // ascending order up to additionto102. Each step builds on the schema left by the one
            // before, so steps must never be reordered.
            case 26:
                additionTo27(db);
            case 27:
                additionTo28(db);
            case 28:
                additionTo29(db);
            // Version 29 has no step of its own and continues straight into the step for 31,
            // together with 30.
            case 29:
            case 30:
                additionTo31(db);
            case 31:
                additionTo32(db);
            case 32:
                additionTo33(db);
            case 33:
                additionTo34(db);
            case 34:
                additionTo35(db);
            case 35:
                additionTo36(db);
            case 36:
                additionTo37(db);
            case 37:
                // From here on each step also receives the original starting version, not the
                // version just reached, so a step can tell which earlier steps ran in this same
                // upgrade.
                additionTo38(db, oldVersion);
            case 38:
                additionTo39(db, oldVersion);
            case 39:
                additionTo40(db, oldVersion);
            case 40:
                additionTo41(db, oldVersion);
            case 41:
                additionTo42(db, oldVersion);
            case 42:
                additionTo43(db, oldVersion);
            case 43:
                additionTo44(db, oldVersion);
            case 44:
                additionTo45(db, oldVersion);
            case 45:
                additionTo46(db, oldVersion);
            case 46:
                additionTo47(db, oldVersion);
            case 47:
                additionTo48(db, oldVersion);
            case 48:
                additionTo49(db, oldVersion);
            case 49:
                additionTo50(db, oldVersion);
            case 50:
                additionTo51(db, oldVersion);
            case 51:
                additionTo52(db, oldVersion);
            case 52:
                additionTo53(db, oldVersion);
            case 53:
                additionTo54(db, oldVersion);
            case 54:
                additionTo55(db, oldVersion);
            case 55:
                additionTo56(db, oldVersion);
            case 56:
                additionTo57(db, oldVersion);
            case 57:
                additionTo58(db, oldVersion);
            case 58:
                additionTo59(db, oldVersion);
            case 59:
                additionTo60(db, oldVersion);
            case 60:
                additionTo61(db, oldVersion);
            case 61:
                additionTo62(db, oldVersion);
            case 62:
                additionTo63(db, oldVersion);
            case 63:
                additionTo64(db, oldVersion);
            case 64:
                additionTo65(db, oldVersion);
            case 65:
                additionTo66(db, oldVersion);
            case 66:
                additionTo67(db, oldVersion);
            case 67:
                additionTo68(db, oldVersion);
            case 68:
                additionTo69(db, oldVersion);
            case 69:
                additionTo70(db, oldVersion);
            case 70:
                additionTo71(db, oldVersion);
            case 71:
                additionTo72(db, oldVersion);
            case 72:
                additionTo73(db, oldVersion);
            case 73:
                additionTo74(db, oldVersion);
            case 74:
                additionTo75(db, oldVersion);
            case 75:
                additionTo76(db, oldVersion);
            case 76:
                additionTo77(db, oldVersion);
            case 77:
                additionTo78(db, oldVersion);
            case 78:
                additionTo79(db, oldVersion);
            case 79:
                additionTo80(db, oldVersion);
            case 80:
                additionTo81(db, oldVersion);
            case 81:
                additionTo82(db, oldVersion);
            case 82:
                additionTo83(db, oldVersion);
            case 83:
                additionTo84(db, oldVersion);
            case 84:
                additionTo85(db, oldVersion);
            case 85:
                additionto86(db, oldVersion);
            case 86:
                additionto87(db, oldVersion);
            case 87:
                additionto88(db, oldVersion);
            case 88:
                additionto89(db, oldVersion);
            case 89:
                additionto90(db, oldVersion);
            case 90:
                additionto91(db, oldVersion);
            case 91:
                additionto92(db, oldVersion);
            case 92:
                additionto93(db, oldVersion);
            case 93:
                additionto94(db, oldVersion);
            case 94:
                additionto95(db, oldVersion);
            case 95:
                additionto96(db, oldVersion);
            case 96:
                additionto97(db, oldVersion);
            case 97:
                additionto98(db, oldVersion);
            case 98:
                additionto99(db, oldVersion);
            case 99:
                additionto100(db, oldVersion);
            case 100:
                additionto101(db, oldVersion);
            case 101:
                additionto102(db, oldVersion);
                break;
            // Any oldVersion outside 26 to 101, whether older than 26 or 102 and above, drops
            // everything and rebuilds from onCreate. When the version is raised, add a case for
            // 102 above this break and move the break after the new step, otherwise upgrades from
            // 102 land here and lose all data.
            default:
                /*apply this if version not declared in switch cases*/
                clearDb(db);
                onCreate(db);
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so calling this again leaves existing tables untouched,
     * including any that lack these columns.
     */
    public void reCreateAdditionTo42(SQLiteDatabase db) {

        // article_id is UNIQUE, so inserting a second row with the same article_id fails unless
        // the insert resolves the conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS Topic (article_id text not null UNIQUE, name text not null , shortdescription text not null, " +
                "description text not null, feature_image text not null, feature_image_preURL text null, categoryid text not null, " +
                "type text not null, updatedby text not null, startdate text not null, enddate text not null, updateddate text not null, " +
                "retailers_targeted text not null, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");

        // topic_id is UNIQUE here, but in Track it is not, so many Track rows may refer to one
        // topic.
        db.execSQL("CREATE TABLE IF NOT EXISTS Content (topic_id text not null UNIQUE, article_id text, topic_name text , topic_description text, " +
                "topic_preview_image text, feature_image_preURL text null, topic_position text, topic_file_name text, topic_file_type text, is_sharable text, " +
                "topic_size text, topic_updated_by text, topic_updated_date text, is_downloaded INTEGER DEFAULT 0, is_error INTEGER DEFAULT 0, error_message text null, is_syncing text );");

        // AUTOINCREMENT ids are never reused, even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS Track (id integer primary key autoincrement, beatplan_id text, article_id text, " +
                "name text, user_id text, topic_id text not null, topic_name text, topic_event text, topic_createdtime text, " +
                "latitude text,longitude text,DURATION text,retailer_name text, retailer_id text, entity_name text, " +
                "type_name text, topic_updated_by text, retailer_subtype text null, topic_updated_date text, " +
                "is_error INTEGER DEFAULT 0, error_message text null, is_syncing text null);");

    }

    /**
     * Only builds the SQL. The caller must execute it, and the SQLite build must include FTS5.
     */
    public static String retailerVirtualTable() {
        // FTS5 columns carry no types or constraints, so every value is stored as text for
        // full-text search. Column names here, spellings included, must match the names used by
        // inserts and MATCH queries.
        String createRetailerVirtualTableQuery = "CREATE VIRTUAL TABLE IF NOT EXISTS Retailer_Virtual USING FTS5 ( " +
                "_id " +
                ", image_path " +
                ", s3imageurl " +
                ",s3imageurlContactPerson " +
                ",name " +
                ", landline " +
                ", email " +
                ", fax " +
                ", mobile " +
                ", state " +
                ", district " +
                ", city " +
                ", pincode " +
                ", locality " +
                ", latitude " +
                ", longitude " +
                ", retailer_subtype " +
                ", retailer_type " +
                ", beatplan_id " +
                ", col_id " +
                ", contact_no " +
                ", contact_person " +
                ", contact_person_pic " +
                ", country " +
                ", created_on " +
                ", custom_feilds " +
                ", statutory_feild " +
                ", distance " +
                ", distributor " +
                ", distributor_id " +
                ", distributor_name " +
                ", jc_group " +
                ", tsm_name " +
                ", tsm_mobile " +
                ", tsm " +
                ", profile_per " +
                ", promotor_name " +
                ", route " +
                ", route_id " +
                ", sales_rep_mobile " +
                ", sales_rep_name " +
                ", error_message " +
                ", send_status " +
                ", stage " +
                ", street " +
                ", is_location_locked " +
                ", mobile_validated " +
                ", is_cloud_image " +
                ", sap_id " +
                ", remarks " +
                ", retailer_taluka " +
                ", retailer_new_tag " +
                ", lock_reason " +
                ", lock_accuracy " +
                ",chain_id " +
                ", deal_value " +
                ", lat_captured_onList " +
                ",long_captured_onList " +
                ",accuracy_captured_onList " +
                ",status_updated_by " +
                ", status_updated_at " +
                ", status_reason " +
                ", created_by_user_role " +
                ", modified_by_user_role " +
                ", retailer_team_count " +
                ", tokenize='porter'" +
                ");";

        return createRetailerVirtualTableQuery;
    }

    /**
     * Because of type erasure the cast to T is not checked at runtime. Any Throwable, checked ones
     * included, therefore leaves through a method that declares no checked exception. This method
     * never returns normally. The RuntimeException return type only lets callers write "throw
     * rethrow$(e)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
