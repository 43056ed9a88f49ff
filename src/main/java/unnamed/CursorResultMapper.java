package unnamed;

import android.database.Cursor;

import java.util.List;

/**
 * Adapter that lets CursorHelper.mapCursor run as a cursor mapper.
 */
public final class CursorResultMapper implements CursorHelper.CursorMapper {

    public final CursorHelper source;

    public final List rows;

    public final EventContext sink;

    public CursorResultMapper(CursorHelper source, List rows, EventContext sink) {
        this.source = source;
        this.rows = rows;
        this.sink = sink;
    }

    @Override
    public final Object apply(Object cursor) {
        // Results go into rows and sink, not the return value, so apply always returns null. The
        // argument must be a Cursor.
        CursorHelper.mapCursor(this.source, this.rows, this.sink, (Cursor) cursor);
        return null;
    }
}
