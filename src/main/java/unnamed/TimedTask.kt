package unnamed

abstract class TimedTask : Runnable {
    @JvmField
    var timestamp: Long
    @JvmField
    var callback: CountedAction

    constructor(timestamp: Long, callback: CountedAction) {
        this.timestamp = timestamp
        this.callback = callback
    }

    /**
     * Defaults to timestamp 0 and the EmptyContext.DEFAULT callback.
     */
    constructor() {
        timestamp = 0L
        callback = EmptyContext.DEFAULT
    }
}
