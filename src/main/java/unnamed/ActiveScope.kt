package unnamed

internal interface ActiveScope {
    /**
     * Returns [AlwaysActiveObject] associated with this scope
     */
    fun getContext(): AlwaysActiveObject
    /**
     * Reports whether the scope is active, independent of getContext.
     */
    fun isActive(): Boolean
}
