package unnamed;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Groups cursor rows into the shared map by the parent id in column 0, storing columns 1 and 2 as
 * a tag entry. It always returns null.
 */
public final class TagCursorReader implements TagStore.CursorMapper {

    public final Map tagsById;

    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor) input;

        // Reads until the cursor is exhausted. The cursor is not closed here.
        while (cursor.moveToNext()) {
            long parentId = cursor.getLong(0);

            Set tags = (Set) tagsById.get(parentId);
            // The first row for an id creates that id's set.
            if (tags == null) {
                tags = new HashSet();
                tagsById.put(parentId, tags);
            }

            tags.add(new TagStore.TagEntry(
                    cursor.getString(1),
                    cursor.getString(2),
                    null
            ));
        }

        return null;
    }

    public TagCursorReader(Map tagsById) {
        this.tagsById = tagsById;
    }
}
