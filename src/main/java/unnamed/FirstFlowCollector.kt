package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class FirstFlowCollector(private val ref: Ref.ObjectRef<in Any?>) : FlowCollector<Any?> {

    /**
     * ref must start as NULL_VALUE; a value is kept only while it is the sole one, and ends as
     * NULL_VALUE when the flow has more.
     */
    override suspend fun emit(value: Any?) {
        val current = ref.element
        val accepted: Boolean
        if (current === CoroutineUtils.NULL_VALUE) {
            ref.element = value
            accepted = true
        } else {
            // a second element resets the result and stops the flow
            ref.element = CoroutineUtils.NULL_VALUE
            accepted = false
        }
        if (!accepted) {
            throw AbortFlowException(this)
        }
    }
}
