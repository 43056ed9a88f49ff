package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FirebaseSessionsConfig(context: Context) : DataSource3 {
    /**
     * Missing metadata becomes an empty bundle, so every getter below then returns null.
     */
    private val metaData: Bundle = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData ?: Bundle.EMPTY

    /**
     * Null means the key is absent, so callers can tell unset apart from false or zero.
     */
    override fun isReady(): Boolean? =
        if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override suspend fun loadSuspend() {}

    override fun getDispatcher(): CoroutineDispatcher2? =
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The value is in seconds; for example, 1800 becomes 30 minutes.
            CoroutineDispatcher2.box(metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(
                DurationUnit.SECONDS))
        } else {
            null
        }

    override fun getScore(): Double? =
        if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            metaData.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }
}
