package unnamed

object ThreadLocalPool {
    const val MAIN_SLOT = 0
    /**
     * Four independent ThreadLocal slots; MAIN_SLOT refers to index 0.
     */
    private val locals = Array(4) {
        ThreadLocal<Any>()
    }
}
