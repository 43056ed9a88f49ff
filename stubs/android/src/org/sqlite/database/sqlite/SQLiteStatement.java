// Stand-in for org.sqlite.database.sqlite.SQLiteStatement from the sqlite.org Android bindings
// (no Maven artifact). It hands on to a java.sql.PreparedStatement from org.xerial:sqlite-jdbc
// (see SQLiteDatabase: the app's schema needs FTS5) and runs under the database's lock.
// Only the members the app calls are here.
package org.sqlite.database.sqlite;

import java.sql.PreparedStatement;

public final class SQLiteStatement {
    private final SQLiteDatabase database;
    private final PreparedStatement statement;

    SQLiteStatement(SQLiteDatabase database, PreparedStatement statement) {
        this.database = database;
        this.statement = statement;
    }

    private void bind(int index, Object value) {
        try {
            SQLiteDatabase.bind(statement, index, value);
        } catch (java.sql.SQLException e) {
            throw SQLiteDatabase.error(e);
        }
    }

    public void bindString(int index, String value) {
        bind(index, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindDouble(int index, double value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public void clearBindings() {
        try {
            statement.clearParameters();
        } catch (java.sql.SQLException e) {
            throw SQLiteDatabase.error(e);
        }
    }

    private int run() {
        database.lock.lock();
        try {
            return statement.executeUpdate();
        } catch (java.sql.SQLException e) {
            throw SQLiteDatabase.error(e);
        } finally {
            database.lock.unlock();
        }
    }

    public void execute() {
        run();
    }

    public long executeInsert() {
        database.lock.lock();
        try {
            return database.lastInsertRowid(run());
        } finally {
            database.lock.unlock();
        }
    }
}
