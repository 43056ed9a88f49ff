package unnamed

import kotlinx.coroutines.JobSupport

abstract class JobNode : CancelHandler2(), Disposable2, ActiveScope  {
    /**
     * Must be set before dispose or toString is called, or lateinit access throws.
     */
    lateinit var job: JobSupport
    override fun dispose() = job.w0(this)
    override fun getContext(): AlwaysActiveObject? = null
    override fun isActive(): Boolean = true
    override fun toString(): String = "${javaClass.simpleName}@${CoroutineUtils.hexIdentityHash(this)}" +
            "[job@${CoroutineUtils.hexIdentityHash(job)}]"
}
