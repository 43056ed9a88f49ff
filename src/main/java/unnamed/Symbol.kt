package unnamed

/** A named marker object for special states; shown as <name>. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
