/* Stand-in for the sqlite.org Android bindings' native library "sqliteX", which no registry serves.
 * SQLiteDataSource.getInstance() calls System.loadLibrary("sqliteX"); the Java stand-in in
 * stubs/android/src/org/sqlite/database/sqlite hands all work on to android.database.sqlite, so this
 * library only has to load. The build compiles it to target/native/libsqliteX.so. */
int sqlitex_standin_loaded(void) { return 1; }
