package unnamed

/**
 * Adds no members of its own and behaves as a LockFreeQueue of TimedTask constructed with false.
 */
internal class QuestionTypeDefault : LockFreeQueue<TimedTask>(false)
