package unnamed

internal abstract class SlotPool<S : RequestFactory2<Any?>> {
  // allocated instances
  private var slots: Array<S?>? = null // null | Array<S?>
  private var nextIndex = 0
  private var allocatedCount = 0

  val subscriptionCountFlow: ValueFlow<Int>
    get() = synchronized(this) {
      // Created lazily on first access and seeded with the current allocation count.
      subscriptionCount ?: CounterSharedFlow(allocatedCount).also { subscriptionCount = it }
    }

  private var subscriptionCount: CounterSharedFlow? = null

  /**
   * Creates a single new slot.
   * `this` object is locked by the caller.
   */
  protected abstract fun createSlot(): S

  protected abstract fun newSlotArray(size: Int): Array<S?>

  protected fun allocateSlot(): S {
    // Allocate resources
    val subscriptionCount: CounterSharedFlow?
    val slot = synchronized(this) {
      // The first use creates two slots. When all are allocated the array doubles, e.g. 2, 4, 8,
      // so at least one slot is free.
      var slots = this.slots ?: newSlotArray(2).also { this.slots = it }
      if (allocatedCount >= slots.size) {
        slots = slots.copyOf(slots.size * 2)
        this.slots = slots
      }
      // Scans round-robin from nextIndex, wrapping to 0 and creating missing slots, until matches
      // claims one.
      var index = nextIndex
      var slot: S?
      while (true) {
        slot = slots[index]
        if (slot == null) {
          slot = this.createSlot()
          slots[index] = slot
        }
        index++
        if (index >= slots.size) index = 0
        if (slot!!.matches(this)) break
      }
      // The next search starts just after the slot taken here.
      nextIndex = index
      allocatedCount++
      subscriptionCount = this.subscriptionCount
      slot!!
    }
    // Increments of subscriptionCount is bundled together with allocation of a slot
    subscriptionCount?.tryAdd(1)
    return slot
  }

  protected fun freeSlot(slot: S) {
    val subscriptionCount: CounterSharedFlow?
    val resumes = synchronized(this) {
      allocatedCount--
      subscriptionCount = this.subscriptionCount
      // With no slot in use, the next search restarts at 0.
      if (allocatedCount == 0) nextIndex = 0
      slot.createRequests(this)
    }
    // Continuations are resumed after the lock is released, so resumed code never runs while
    // holding it.
    for (cont in resumes) cont?.resumeWith(Result.success(UnitValue2))
    // Decrements of subscriptionCount is bundled together with freeing of a slot
    subscriptionCount?.tryAdd(-1)
  }

  protected val allocated: Int
    get() = allocatedCount

  protected val slotArray: Array<S?>?
    get() = slots
}
