package unnamed;

import android.content.Intent;

/**
 * The task result is Void, so only completion or failure carries meaning.
 */
public interface IntentTaskHandler {
    Task3<Void> handleIntent(Intent intent);
}
