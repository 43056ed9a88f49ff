/*
 * A single instance, created once in the companion, sends each Intent through
 * LocalBroadcastManager using the application context from AppController.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gz.vitalwires.AppController

/** Posts app events (intents) to receivers registered in this process. */
class EventBroadcaster private constructor() {
    fun post(event: Intent) {
        LocalBroadcastManager.getInstance(AppController.appContext).sendBroadcast(event)
    }

    companion object {
        /**
         * The private constructor makes this the only instance; getInstance always returns it.
         */
        private val instance = EventBroadcaster()

        @JvmStatic
        fun getInstance(): EventBroadcaster = instance
    }
}
