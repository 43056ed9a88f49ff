package unnamed

// List head that always reports itself as active.
class AlwaysActiveObject : HeadNode(), ActiveScope {
    /**
     * Returns the object itself, so the head is its own context.
     */
    override val context: AlwaysActiveObject
        get() = this

    override val isActive: Boolean
        get() = true

    override fun toString(): String = super.toString()
}
