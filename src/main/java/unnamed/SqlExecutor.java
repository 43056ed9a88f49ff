package unnamed;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Runs each statement on the database in the order given.
 */
public final class SqlExecutor {
    public static void execAll(SQLiteDatabase database, String... statements) {
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }
}
