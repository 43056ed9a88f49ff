package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Exposes a coroutine context; no other members are declared here.
 */
public interface ContextProvider {
    public val coroutineContext: CoroutineContext

}
