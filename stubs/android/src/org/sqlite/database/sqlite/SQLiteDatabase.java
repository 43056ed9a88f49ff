// Stand-in for org.sqlite.database.sqlite.SQLiteDatabase from the sqlite.org Android bindings
// (no Maven artifact). The app's schema needs FTS5 (trigram and porter tokenizers), which the
// SQLite behind android.database.sqlite lacks, so this hands every call on to a JDBC connection
// from org.xerial:sqlite-jdbc, whose bundled SQLite has FTS5. Only the members the app calls are
// here. One lock serializes all writes; a transaction keeps it until its outermost endTransaction.
// With write-ahead logging on, a query from a thread that holds no transaction runs, as in Android's
// connection pool, on a read connection of its own to the same file and sees what is committed.
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public final class SQLiteDatabase {
    public static final int CONFLICT_REPLACE = 5;

    /** The app only ever passes null for it; queries give MatrixCursors. */
    public interface CursorFactory {
    }

    final Connection connection;
    private final String url;
    /** Idle read connections, opened as threads need them. */
    private final ConcurrentLinkedQueue<Connection> readers = new ConcurrentLinkedQueue<>();
    final ReentrantLock lock = new ReentrantLock();
    private volatile boolean walEnabled;
    // Android-style nesting: one flag per open level, and whether an inner level ended unmarked.
    private final List<Boolean> transactionMarks = new ArrayList<>();
    private boolean innerFailed;

    SQLiteDatabase(Connection connection, String url) {
        this.connection = connection;
        this.url = url;
        walEnabled = "wal".equalsIgnoreCase(String.valueOf(queryValue("PRAGMA journal_mode")));
    }

    static SQLException error(java.sql.SQLException e) {
        return new SQLException(e.getMessage(), e);
    }

    static void bind(PreparedStatement ps, int index, Object value) throws java.sql.SQLException {
        if (value == null) {
            ps.setNull(index, Types.NULL);
        } else if (value instanceof Float || value instanceof Double) {
            ps.setDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            ps.setLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            ps.setLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            ps.setBytes(index, (byte[]) value);
        } else {
            ps.setString(index, value.toString());
        }
    }

    Object queryValue(String sql) {
        lock.lock();
        try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        } catch (java.sql.SQLException e) {
            throw error(e);
        } finally {
            lock.unlock();
        }
    }

    /** Runs sql with args under the lock and gives the number of rows it changed. */
    int update(String sql, Object[] args) {
        lock.lock();
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            for (int i = 0; args != null && i < args.length; i++) {
                bind(ps, i + 1, args[i]);
            }
            return ps.executeUpdate();
        } catch (java.sql.SQLException e) {
            throw error(e);
        } finally {
            lock.unlock();
        }
    }

    long lastInsertRowid(int changes) {
        return changes > 0 ? ((Number) queryValue("SELECT last_insert_rowid()")).longValue() : -1;
    }

    public void execSQL(String sql) {
        lock.lock();
        try (Statement st = connection.createStatement()) {
            st.execute(sql);
        } catch (java.sql.SQLException e) {
            throw error(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * In this stub null bindArgs run the statement with no arguments, where Android refuses them
     * with IllegalArgumentException.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        update(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        String verb = sql.trim().toUpperCase(java.util.Locale.ROOT);
        if (walEnabled && !lock.isHeldByCurrentThread() && (verb.startsWith("SELECT") || verb.startsWith("WITH"))) {
            Connection reader = readers.poll();
            try {
                if (reader == null) {
                    org.sqlite.SQLiteConfig config = new org.sqlite.SQLiteConfig();
                    config.setReadOnly(true);
                    reader = config.createConnection(url);
                }
                return query(reader, sql, selectionArgs);
            } catch (java.sql.SQLException e) {
                throw error(e);
            } finally {
                if (reader != null) {
                    readers.add(reader);
                }
            }
        }
        lock.lock();
        try {
            return query(connection, sql, selectionArgs);
        } catch (java.sql.SQLException e) {
            throw error(e);
        } finally {
            lock.unlock();
        }
    }

    private static Cursor query(Connection on, String sql, String[] selectionArgs) throws java.sql.SQLException {
        try (PreparedStatement ps = on.prepareStatement(sql)) {
            for (int i = 0; selectionArgs != null && i < selectionArgs.length; i++) {
                ps.setString(i + 1, selectionArgs[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                String[] names = new String[meta.getColumnCount()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = meta.getColumnLabel(i + 1);
                }
                MatrixCursor cursor = new MatrixCursor(names);
                while (rs.next()) {
                    Object[] row = new Object[names.length];
                    for (int i = 0; i < names.length; i++) {
                        Object value = rs.getObject(i + 1);
                        row[i] = value instanceof Integer ? Long.valueOf((Integer) value) : value;
                    }
                    cursor.addRow(row);
                }
                return cursor;
            }
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(columns == null ? "*" : String.join(", ", columns)).append(" FROM ").append(table);
        appendClause(sql, " WHERE ", selection);
        appendClause(sql, " GROUP BY ", groupBy);
        appendClause(sql, " HAVING ", having);
        appendClause(sql, " ORDER BY ", orderBy);
        return rawQuery(sql.toString(), selectionArgs);
    }

    private static void appendClause(StringBuilder sql, String name, String clause) {
        if (clause != null && !clause.isEmpty()) {
            sql.append(name).append(clause);
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return insertWithOnConflict(table, nullColumnHack, values, 0);
        } catch (SQLException e) {
            android.util.Log.e("SQLiteDatabase", "Error inserting " + values, e);
            return -1;
        }
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues,
                                     int conflictAlgorithm) {
        // In this stub only CONFLICT_REPLACE changes the statement, and any other conflict
        // algorithm gives a plain INSERT. Android adds OR ROLLBACK, OR ABORT, OR FAIL or OR IGNORE
        // to match the value passed.
        StringBuilder sql = new StringBuilder("INSERT")
                .append(conflictAlgorithm == CONFLICT_REPLACE ? " OR REPLACE" : "").append(" INTO ").append(table);
        List<Object> args = new ArrayList<>();
        if (initialValues == null || initialValues.size() == 0) {
            sql.append(" (").append(nullColumnHack).append(") VALUES (NULL)");
        } else {
            StringBuilder marks = new StringBuilder();
            for (Map.Entry<String, Object> entry : initialValues.valueSet()) {
                sql.append(args.isEmpty() ? " (" : ",").append(entry.getKey());
                marks.append(args.isEmpty() ? "?" : ",?");
                args.add(entry.getValue());
            }
            sql.append(") VALUES (").append(marks).append(")");
        }
        lock.lock();
        try {
            return lastInsertRowid(update(sql.toString(), args.toArray()));
        } finally {
            lock.unlock();
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Empty values here produce the invalid statement UPDATE t SET, which surfaces as
        // SQLException. Android throws IllegalArgumentException before running anything.
        StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            sql.append(args.isEmpty() ? "" : ",").append(entry.getKey()).append("=?");
            args.add(entry.getValue());
        }
        appendClause(sql, " WHERE ", whereClause);
        if (whereArgs != null) {
            args.addAll(java.util.Arrays.asList(whereArgs));
        }
        return update(sql.toString(), args.toArray());
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(table);
        appendClause(sql, " WHERE ", whereClause);
        return update(sql.toString(), whereArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        lock.lock();
        try {
            return new SQLiteStatement(this, connection.prepareStatement(sql));
        } catch (java.sql.SQLException e) {
            throw error(e);
        } finally {
            lock.unlock();
        }
    }

    public void beginTransaction() {
        beginTransaction("BEGIN EXCLUSIVE");
    }

    public void beginTransactionNonExclusive() {
        beginTransaction("BEGIN IMMEDIATE");
    }

    private void beginTransaction(String begin) {
        lock.lock();
        if (transactionMarks.isEmpty()) {
            try {
                execSQL(begin);
            } catch (RuntimeException e) {
                lock.unlock();
                throw e;
            }
            innerFailed = false;
        }
        transactionMarks.add(false);
    }

    public void setTransactionSuccessful() {
        // With no open transaction this stub throws IndexOutOfBoundsException where Android throws
        // IllegalStateException. A second call on the same level is also not refused here, unlike
        // Android.
        transactionMarks.set(transactionMarks.size() - 1, true);
    }

    public void endTransaction() {
        try {
            // With no open transaction the remove throws IndexOutOfBoundsException, and the unlock
            // in finally then throws IllegalMonitorStateException, which replaces it. Android
            // throws IllegalStateException in this case.
            boolean successful = transactionMarks.remove(transactionMarks.size() - 1);
            if (!successful) {
                innerFailed = true;
            }
            if (transactionMarks.isEmpty()) {
                execSQL(innerFailed ? "ROLLBACK" : "COMMIT");
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean isWriteAheadLoggingEnabled() {
        return walEnabled;
    }

    public boolean enableWriteAheadLogging() {
        if (!walEnabled) {
            walEnabled = "wal".equalsIgnoreCase(String.valueOf(queryValue("PRAGMA journal_mode=WAL")));
        }
        return walEnabled;
    }
}
