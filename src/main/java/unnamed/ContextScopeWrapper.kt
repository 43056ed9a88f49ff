package unnamed

/**
 * Returns the scope it was built with. isActive always reports false.
 */
internal class ContextScopeWrapper(private val scope: AlwaysActiveObject) : ActiveScope {
    override fun getContext(): AlwaysActiveObject = scope

    override fun toString(): String = super.toString()

    override fun isActive(): Boolean = false
}
