package unnamed

import android.content.ServiceConnection
import android.os.Messenger

/**
 * Receives the messenger and connection, either of which may be null.
 */
interface ServiceConnector {
    fun connect(messenger: Messenger?, connection: ServiceConnection?)
}
