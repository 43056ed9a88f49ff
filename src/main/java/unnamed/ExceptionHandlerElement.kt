package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * A context element for catching exceptions.
 */
internal interface ExceptionHandlerElement : CoroutineContext.Element {

    /**
     * Lets context[ExceptionHandlerElement] find this element. A context holds at most one element
     * per key.
     */
    companion object Key : CoroutineContext.Key<ExceptionHandlerElement>

    /**
     * Handles the given context's exception.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)
}
