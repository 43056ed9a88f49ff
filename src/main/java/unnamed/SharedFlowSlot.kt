package unnamed

import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : RequestFactory2<Any?>() {

    // cleared when the slot is freed
    var continuation: ContinuationCallback<UnitValue2>? = null

    var index = -1L // -1 means free, otherwise it is a currently allocated slot

    /**
     * Frees the slot. The index resets to -1 and the continuation is dropped before the old index
     * is passed to B, whose result the caller resumes.
     */
    override fun createRequests(value: Any?): Array<ContinuationCallback<UnitValue2>?> {
        val sharedFlowImpl = value as SharedFlowImpl<*>
        val oldIndex = index
        this.index = -1L
        continuation = null
        return sharedFlowImpl.B(oldIndex)
    }

    /**
     * A slot already in use returns false. A free slot takes its index from C.
     */
    override fun matches(value: Any?): Boolean {
        val sharedFlowImpl = value as SharedFlowImpl<*>
        if (index >= 0) return false
        index = sharedFlowImpl.C()
        return true
    }
}
