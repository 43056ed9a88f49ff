package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

internal object ScheduledExecutorHelper {
    /**
     * Looked up once by reflection. It is null if the lookup failed, and then
     * tryEnableRemoveOnCancel always returns false.
     */
    private val setRemoveOnCancelPolicyMethod: Method?

    init {
        var method: Method? = null
        try {
            method = ScheduledThreadPoolExecutor::class.java.getMethod(
                "setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType
            )
        } catch (e: Throwable) {
        }
        setRemoveOnCancelPolicyMethod = method
    }

    /**
     * Try to enable [ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy] if this is a
     * [ScheduledThreadPoolExecutor].
     */
    fun tryEnableRemoveOnCancel(executor: Executor): Boolean {
        // Returns false for any other executor type or any invocation error, and never throws.
        try {
            val scheduledExecutor = executor as? ScheduledThreadPoolExecutor
            scheduledExecutor ?: return false
            setRemoveOnCancelPolicyMethod ?: return false
            setRemoveOnCancelPolicyMethod.invoke(scheduledExecutor, true)
            return true
        } catch (e: Throwable) {
            return false
        }
    }
}
