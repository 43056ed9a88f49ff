package unnamed;

import android.content.Context;

/**
 * Resolves the numbered upload folder names that ActivitySyncService asks for by key ("0" to "15").
 * The names themselves are the code's own hidden material and are not reproduced here: each key is
 * looked up as the string resource "upload_folder_&lt;key&gt;" of the app; a key with no such
 * resource makes getString throw Resources.NotFoundException.
 */
public class StringResolver {

    public static String resolve(String key, Context context) {
        int id = context.getResources().getIdentifier("upload_folder_" + key, "string", context.getPackageName());
        return context.getString(id);
    }
}
