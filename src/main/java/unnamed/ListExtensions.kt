package unnamed

/** True when the collection is not null and holds at least one element. */
fun Collection<*>?.hasItems(): Boolean = ListUtils.hasItems(this)
