package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

/**
 * Stateless mapper shared through INSTANCE. It turns a database into the list of transport
 * contexts that have at least one event.
 */
public final class TransportContextLoader implements CursorHelper.CursorMapper {
    public static final TransportContextLoader INSTANCE = new TransportContextLoader();

    private TransportContextLoader() {
    }

    @Override
    public final Object apply(final Object obj) {
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        final int storeState = CursorHelper.storeState;
        // The join with events keeps only contexts that an event points to. distinct drops the
        // repeat rows the join makes when one context has several events.
        final Cursor rawQuery = sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            final ArrayList list = new ArrayList();
            while (rawQuery.moveToNext()) {
                final YV.a newBuilder = YV.a();
                // The indices follow the SELECT list: 1 backend_name, 2 priority, 3 extras.
                newBuilder.b(rawQuery.getString(1));
                newBuilder.d(PriorityConverter.fromValue(rawQuery.getInt(2)));
                final String string = rawQuery.getString(3);
                // extras is stored as Base64 text. A NULL column gives null extras rather than an
                // empty array.
                newBuilder.c((byte[]) ((string == null) ? null : Base64.decode(string, 0)));
                list.add(newBuilder.a());
            }
            return list;
        } finally {
            // The cursor is closed in finally, so it is released even when a row fails to convert.
            rawQuery.close();
        }
    }
}
