package unnamed

/**
 * A single-method callback that delivers one ResultData.
 */
interface Callback2 {
    fun onResult(result: ResultData)
}
