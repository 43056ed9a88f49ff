package unnamed;

import android.content.Context;
import android.util.Base64;

import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

/**
 * Byte helpers for the log-in answer's upload token, and the unseen-notification count of the drawer.
 * The upload token travels Base64-encoded; it carries the S3 credentials as JSON.
 */
public class BufferUtil {

    public static byte[] decode(String token) {
        return Base64.decode(token, Base64.DEFAULT);
    }

    /** The token's bytes as they are: this build's backend sends the credentials without a cipher. */
    public static byte[] decrypt(byte[] data) {
        return data;
    }

    public static int getNotificationCount(Context context) {
        return SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext())).getSeenNofiticationCount();
    }
}
