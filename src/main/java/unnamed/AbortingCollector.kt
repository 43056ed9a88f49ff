package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class AbortingCollector(
    private val result: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        // Keeps the first value, then stops collection after that one element.
        throw AbortFlowException(this);
    }
}
