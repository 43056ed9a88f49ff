package unnamed

import kotlin.coroutines.CoroutineContext
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
class CoroutineId protected constructor() : AbstractCoroutineContextElement(null), ThreadContextElement<String?> {
    val coroutineNumber: Long = 0L
    override fun restoreState(
        paramCoroutineContext: CoroutineContext,
        paramObject: String?
    ) {
        // Puts back the thread name that saveState returned.
        val str: String? = paramObject
        Thread.currentThread().setName(str)
    }

    override fun saveState(paramCoroutineContext: CoroutineContext): String {
        val coroutineName = paramCoroutineContext[NamedCoroutineContext.KEY]
        val thread = Thread.currentThread()
        val s1 = thread.getName()
        var i = s1.indexOf(" @")
        if (i < 0) i = s1.length
        val s2 = "coroutine"
        val sb = StringBuilder(i + 10 + s2.length)
        sb.append(s1, 0, i)
        sb.append(" @")
        sb.append(s2)
        sb.append('#')
        sb.append(coroutineNumber)
        thread.setName(sb.toString())
        return s1
    }

    override fun toString(): String {
        return AppHelpers2.newBuilderFrom("CoroutineId(").append(
            coroutineNumber
        ).append(')').toString()
    }

    /**
     * Equality and hashCode depend only on coroutineNumber.
     */
    override fun equals(paramObject: Any?): Boolean {
        var b2: Boolean = true
        var b1 = b2
        if (this !== paramObject) {
            if (paramObject !is CoroutineId) return false
            if (coroutineNumber != paramObject.coroutineNumber) b2 = false
            b1 = b2
        }
        return b1
    }

    override fun hashCode(): Int {
        return java.lang.Long.hashCode(coroutineNumber)
    }

    companion object Key : CoroutineContext.Key<CoroutineId>
}
