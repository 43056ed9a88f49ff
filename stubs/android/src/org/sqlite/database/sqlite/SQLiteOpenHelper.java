// Stand-in for org.sqlite.database.sqlite.SQLiteOpenHelper from the sqlite.org Android bindings
// (no Maven artifact). It opens the file under context.getDatabasePath(name) through
// org.xerial:sqlite-jdbc (the app's schema needs FTS5, which android.database.sqlite lacks) and,
// like Android's helper, runs onCreate or onUpgrade in a transaction by PRAGMA user_version.
// Only the members the app uses are here.
package org.sqlite.database.sqlite;

import android.content.Context;
import java.io.File;

public abstract class SQLiteOpenHelper {
    private final Context context;
    private final String name;
    private final int version;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            File file = context.getDatabasePath(name);
            file.getParentFile().mkdirs();
            SQLiteDatabase db;
            try {
                String url = "jdbc:sqlite:" + file.getPath();
                db = new SQLiteDatabase(org.sqlite.JDBC.createConnection(url, new java.util.Properties()), url);
            } catch (java.sql.SQLException e) {
                throw SQLiteDatabase.error(e);
            }
            int current = ((Number) db.queryValue("PRAGMA user_version")).intValue();
            if (current < version) {
                db.beginTransactionNonExclusive();
                try {
                    if (current == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, current, version);
                    }
                    db.execSQL("PRAGMA user_version = " + version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            database = db;
        }
        return database;
    }
}
