package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Creates an unintercepted coroutine with the specified [completion].
 * The coroutine is created by invoking [UnaryFunction] function literal.
 */
fun <T> UnaryFunction<ContinuationCallback<T>, Any?>.createUninterceptedCoroutine(
        completion: ContinuationCallback<T>
): ContinuationCallback<Unit> =
        if (this is BaseContinuationImpl)
            /**
             * A compiled suspend lambda is already a BaseContinuationImpl, so its own create
             * builds the coroutine without an extra wrapper.
             */
            create(completion)
        else
            createUninterceptedCoroutine(completion) { this.invoke(it) }

/**
 * Creates an unintercepted coroutine with the specified receiver and [completion].
 * The coroutine is created by invoking [BiFunction2] function literal.
 */
fun <R, T> BiFunction2<R, ContinuationCallback<T>, Any?>.createUninterceptedCoroutineWithValue(
        receiver: R,
        completion: ContinuationCallback<T>
): ContinuationCallback<Unit> =
        if (this is BaseContinuationImpl)
            /**
             * Same as above, with the receiver passed to create.
             */
            create(receiver, completion)
        else
            createUninterceptedCoroutine(completion) { this.invoke(receiver, it) }

// Wraps a plain function literal; only a non-empty context needs a full continuation.
@Suppress("UNCHECKED_CAST")
private inline fun <T> createUninterceptedCoroutine(
        completion: ContinuationCallback<T>,
        crossinline block: (ContinuationCallback<T>) -> Any?
): ContinuationCallback<Unit> {
    val context = completion.context
    // An empty context has no interceptor, so the lighter restricted form is enough.
    // ContinuationImpl keeps the context so that intercepted() can find a dispatcher.
    return if (context === EmptyCoroutineContext)
        object : RestrictedCoroutineImpl(completion as ContinuationCallback<Any?>) {
            // On the first step the block runs once with this object as its continuation, and
            // its return value, which may be the suspended marker, ends the step. A later step
            // returns the resumed value or rethrows the resumed exception.
            private var label = 0
            override fun invokeSuspend(result: Result<Any?>): Any? =
                if (label++ == 0) block(this as ContinuationCallback<T>) else result.getOrThrow()
        } else
        object : ContinuationImpl(completion as ContinuationCallback<Any?>, context) {
            private var label = 0
            override fun invokeSuspend(result: Result<Any?>): Any? =
                if (label++ == 0) block(this as ContinuationCallback<T>) else result.getOrThrow()
        }
}

/**
 * Intercepts the continuation when it is a [ContinuationImpl]; otherwise returns it unchanged.
 */
val ContinuationCallback<Any?>.intercepted: ContinuationCallback<Any?>
    get() = (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * A suspending call returns this marker when it has suspended and will resume later through its
 * continuation.
 */
fun getCoroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
