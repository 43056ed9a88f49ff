package unnamed

open class ArrayQueue<T : Any> {

  /**
   * Capacity stays a power of two, so masking with size - 1 wraps indices. For example, (15 + 1)
   * and 15 gives 0.
   */
  private var elements = arrayOfNulls<Any>(16)
  private var head = 0
  private var tail = 0

  /**
   * Returns true if the queue is empty.
   */
  fun isEmpty(): Boolean {
    return head == tail
  }

  fun addLast(e: T) {
    elements[tail] = e
    tail = (tail + 1) and elements.size - 1
    // A full queue doubles in size. It copies head to end, then 0 to head, so order is kept.
    if (tail == head) {
      val oldSize = elements.size
      val newArray = arrayOfNulls<Any>(oldSize shl 1)
      elements.copyInto(newArray, 0, head, elements.size)
      elements.copyInto(newArray, elements.size - head, 0, head)
      elements = newArray
      head = 0
      tail = oldSize
    }
  }

  fun removeFirst(): T? {
    val head = head
    if (head == tail) return null
    val elements = elements
    @Suppress("UNCHECKED_CAST")
    val element = elements[head] as T
    elements[head] = null
    this.head = (head + 1) and elements.size - 1
    return element
  }
}
