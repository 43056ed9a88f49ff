package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
    /**
     * tablename is the primary key, so there is at most one row per table name. This statement has
     * no IF NOT EXISTS, so it only succeeds after the Timestamp table has been dropped.
     */
    private String DATABASE_TIME_DETAIL = "CREATE TABLE Timestamp(tablename TEXT primary key,user_id TEXT,logintime TEXT);";
}
