package unnamed;

import android.database.Cursor;
import android.widget.EditText;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Static helpers that each bundle a few unrelated steps into one call. Each step runs in the order
 * written.
 */
public final class TextHelpers {

    public static int getTextLength(EditText et) {
        return et.getText().toString().length();
    }

    public static Utils appendStrings(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return Utils.getInstance();
    }

    /**
     * The map is updated before the lookup. The result is the cursor's index for tableId, which is
     * -1 when that column is absent.
     */
    public static Integer putAndGetColumnIndex(HashMap map, String key, Integer value, Cursor cursor, String tableId) {
        map.put(key, value);
        return cursor.getColumnIndex(tableId);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static void addAllStrings(HashSet set, String p1, String p2, String p3, String p4) {
        set.add(p1);
        set.add(p2);
        set.add(p3);
        set.add(p4);
    }

    /**
     * sb is appended to and never cleared, so any earlier contents take part in the
     * case-insensitive comparison.
     */
    public static boolean matchesProductId(ProductLineItem pli, StringBuilder sb, String seperator, String tag_product_id) {
        sb.append(pli.getProduct().getId());
        sb.append(seperator);
        return tag_product_id.equalsIgnoreCase(sb.toString());
    }
}
