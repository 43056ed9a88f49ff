package unnamed

object CoroutineDebugNames {
    /**
     * A class that fails to load, or a null canonical name, falls back to the literal name.
     */
    private val BASE_CONTINUATION_NAME: String = try {
        Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
    } catch (e: Throwable) {
        "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
    }
    
    const val DEFAULT = 0
    
    private val STACK_TRACE_RECOVERY_NAME: String = try {
        CoroutineDebugNames::class.java.canonicalName
    } catch (e: Throwable) {
        "kotlinx.coroutines.internal.StackTraceRecoveryKt"
    }
}
