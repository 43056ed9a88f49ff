package unnamed

interface DataSource3 {
    /**
     * isReady and score can be null, so callers must treat null separately from false or a number.
     */
    fun isReady(): Boolean?

    fun loadSuspend(completion: ContinuationCallback<in UnitValue2>): Any?

    val dispatcher: CoroutineDispatcher2

    val score: Double?
}
