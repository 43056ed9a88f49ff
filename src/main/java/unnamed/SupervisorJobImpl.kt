package unnamed

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.y

@Suppress("DEPRECATION")
internal open class SupervisorJobImpl(parent: y?) : JobSupport(true), ScopedJobHandle {
    /**
     * Initializers run in source order, so this call happens before isSupervisorFlag is computed
     * from f0().
     */
    init { k0(parent) }
    // true when any ancestor reached through child handles reports a0()
    private val isSupervisorFlag: Boolean  = checkSupervisor()

    /**
     * Climbs through ChildJobHandle states. It returns false at the first state that is not one,
     * and true at the first parent whose a0() is true. The inner loop always runs once.
     */
    private fun checkSupervisor(): Boolean {
        var state = f0()
        while (true) {
            if (state !is ChildJobHandle) return false
            val parent: JobSupport = state.job
            while (true) {
                if (parent.a0()) return true
                state = parent.f0()
                break
            }
        }
    }

    override fun a0(): Boolean = isSupervisorFlag
    override fun d0(): Boolean = true
}
