package unnamed

import kotlinx.coroutines.DefaultExecutor

object MainDispatcherHolder {
    /**
     * Off unless the system property kotlinx.coroutines.main.delay is true.
     */
    private val mainDelayEnabled: Boolean = SystemProps.getBoolean("kotlinx.coroutines.main.delay", false)

    // The main dispatcher serves as delay source only when enabled and able to delay
    val defaultDelay: DelayProvider = run {
        if (!mainDelayEnabled) {
            DefaultExecutor
        } else {
            val main = MainDispatcherSource.dispatcher
            main.ensureLoaded()
            if (main !is DelayProvider) DefaultExecutor else main
        }
    }
}
