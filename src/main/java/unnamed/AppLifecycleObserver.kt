package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import valvoFen.ShowLnDContentActivity

/**
 * Watches the process lifecycle for [activity], so time the app spends in the background is not
 * counted as viewing time of the content shown: ON_STOP notes when the app went to the background,
 * and the next ON_START moves the content's start time forward by that span.
 */
class AppLifecycleObserver(private val activity: ShowLnDContentActivity) : LifecycleEventObserver {
    private var backgroundSince: Long = 0

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> backgroundSince = System.currentTimeMillis()
            Lifecycle.Event.ON_START -> {
                // Registering replays ON_START while the app is in the foreground; nothing to move
                // then.
                if (backgroundSince > 0) {
                    activity.contentStartTime += System.currentTimeMillis() - backgroundSince
                    backgroundSince = 0
                }
            }
            else -> {}
        }
    }
}
