package unnamed

// Library-only branch of SwitchRunnable (R8 merged a library runnable into it), moved here line
// for line. No app code posts this caseId, and it calls library internals absent from the
// project, so this file stays out of the build (listed in /work/helpers/k3a/kept-out.txt).

import com.google.firebase.inappmessaging.ExperimentPayloadProto.ExperimentPayload

class SwitchRunnableLib(val target: Any?, val argument: Any?, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            5 -> {
                ExperimentPayloadHandler.applyPayload(target as ExperimentPayloadHandler, argument as ExperimentPayload)
                return
            }
        }
    }
}
