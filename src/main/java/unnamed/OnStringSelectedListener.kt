package unnamed

/**
 * A lambda taking the selected String can implement this.
 */
fun interface OnStringSelectedListener {
    fun onSelected(value: String)
}
