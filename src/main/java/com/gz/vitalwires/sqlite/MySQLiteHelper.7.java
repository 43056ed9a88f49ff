package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
    /**
     * Timestamp keeps one row per tablename because that column is the primary key. Inserting the
     * same tablename twice conflicts instead of adding a second row.
     */
    private String DATABASE_TIME_DETAIL = "CREATE TABLE Timestamp" + "(tablename TEXT primary key,user_id TEXT,logintime TEXT);";
}
