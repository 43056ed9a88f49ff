package unnamed

public inline class UByteArray @PublishedApi internal constructor(private val storage: ByteArray) : Collection<UnsignedByte> {
    private class UByteArrayIterator(private val array: ByteArray) : Iterator<UnsignedByte> {
        private var index = 0
        override fun hasNext(): Boolean = index < array.size

        override fun next(): UnsignedByte {
            // The exception message holds the out-of-range index.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UnsignedByte.of(array[index++])
        }
    }

    public override val size: Int get() = storage.size

    public override fun isEmpty(): Boolean = storage.isEmpty()

    /**
     * A linear scan that converts each byte before comparing, so the cost grows with size.
     */
    public override fun contains(element: UnsignedByte): Boolean = storage.any { UnsignedByte.of(it) == element }

    /**
     * An empty elements collection returns true.
     */
    public override fun containsAll(elements: Collection<UnsignedByte>): Boolean = elements.all { contains(it) }

    /**
     * Each call starts a fresh iterator at index 0.
     */
    public override fun iterator(): Iterator<UnsignedByte> = UByteArrayIterator(storage)
}
