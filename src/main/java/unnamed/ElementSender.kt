package unnamed

/**
 * Contravariant, so an ElementSender<Any> can stand in for ElementSender<String>.
 */
public interface ElementSender<in E> {
    public suspend fun send(element: E)

    public fun offer(element: E)

    public val isClosed: Boolean
}
