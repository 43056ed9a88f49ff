package unnamed

class SessionData(private val sessionId: String?) {
    fun getSessionId(): String? {
        return this.sessionId
    }

    /**
     * Equality and hash depend only on sessionId; two instances with null ids are equal and both
     * hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionData) {
            return false
        }
        val fm = other
        if (this.sessionId == fm.sessionId) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        val id: String? = this.sessionId
        return if (id != null) id.hashCode() else 0
    }

    override fun toString(): String {
        val id = this.sessionId
        // A missing id prints as "null".
        return "FirebaseSessionsData(sessionId=" + id + ')'
    }
}
