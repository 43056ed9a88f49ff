package com.gz.vitalwires.sqlite;

import org.sqlite.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_CAMPAIGN;
    /**
     * Unlike the other statements this has no IF NOT EXISTS, so it relies on running only against
     * a database with no Timestamp table, which holds for onCreate. tablename is the primary key,
     * so each table name gets at most one row; inserting a second row for the same name fails
     * unless the insert replaces it.
     */
    private String DATABASE_TIME_DETAIL = "CREATE TABLE Timestamp(tablename TEXT primary key,user_id TEXT,logintime TEXT);";
}
