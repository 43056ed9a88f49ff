package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class TransportContextsMigration implements TransportDatabaseSchema.Migration {
  public static final TransportContextsMigration INSTANCE = new TransportContextsMigration();

  @Override
  public final void migrate(SQLiteDatabase db) {
    int version = TransportDatabaseSchema.SCHEMA_VERSION;
    // The extras column must exist before the unique index that includes it can be created.
    db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");

    db.execSQL(
        "CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");

    // The old index is dropped only after its replacement exists.
    db.execSQL("DROP INDEX contexts_backend_priority");
  }

  private TransportContextsMigration() {}
}
