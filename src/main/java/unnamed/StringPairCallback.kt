package unnamed

/** Receives a pair of strings, such as the start and end dates of a picked range. */
interface StringPairCallback {
    fun onKeyValue(key: String, value: String)
}
