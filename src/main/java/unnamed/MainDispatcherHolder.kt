@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerContext

object MainDispatcherHolder {

    /**
     * Any failure while building the dispatcher, such as no usable main looper, leaves it null
     * instead of failing initialization of the whole object.
     */
    private val mainDispatcher =
        try {
            val mainLooper = Looper.getMainLooper()
            HandlerContext(createHandler(mainLooper, true))
        } catch (e: Throwable) {
            null
        }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a [Handler] for [looper]; the handler is asynchronous when [shallWeRunAsyncMessages] is set.
     */
    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper, shallWeRunAsyncMessages: Boolean): Handler {
        return if (shallWeRunAsyncMessages) {
            // Before API 28 the constructor taking the async flag is not public, so it is reached
            // by reflection; without it, a plain synchronous Handler is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java,
                            Boolean::class.java
                        )
                        .newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            } else {
                // From API 28, createAsync is invoked reflectively.
                Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
        } else {
            Handler(looper)
        }
    }

}
