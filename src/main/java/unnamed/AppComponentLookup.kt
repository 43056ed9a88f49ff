package unnamed

import android.content.Context

/**
 * Moved aside from CoroutineUtils: it belongs to the in-app messaging component graph
 * (AppComponent.java), which is kept out of the build with it.
 */
object AppComponentLookup {
    @JvmStatic
    fun getComponent(context: Context): AppComponent {
        return (ComponentLookup.from(context) as ComponentOwner).component()
    }
}
