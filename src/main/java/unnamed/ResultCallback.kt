package unnamed

/**
 * A single-method callback that hands a SessionDetails to its caller.
 */
interface ResultCallback {

    fun onResult(sessionDetails: SessionDetails)
}
