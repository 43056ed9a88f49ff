package unnamed

/**
 * Exposes a read-only count alongside a single no-argument action.
 */
interface CountedAction {

    val count: Int

    fun execute()

}
