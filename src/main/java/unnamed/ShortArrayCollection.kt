package unnamed

/**
 * Presents the shorts as unsigned values without copying. The same bits are reinterpreted, so
 * short -1 reads as UShort 65535.
 */
class ShortArrayCollection(private val array: ShortArray) : Collection<UShort>, KMappedMarker {
        override val size: Int get() = array.size
        override fun isEmpty(): Boolean = array.isEmpty()
        /**
         * Matching is by bit pattern: 65535u is found where the array holds -1.
         */
        override fun contains(element: UShort): Boolean = array.contains(element.toShort())
        override fun containsAll(elements: Collection<UShort>): Boolean = elements.all { array.contains(it.toShort()) }
        override fun iterator(): Iterator<UShort> = iteratorOf(array)

        companion object {
            @JvmStatic
            fun iteratorOf(array: ShortArray): Iterator<UShort> = ShortArrayIterator(array)
        }

        private class ShortArrayIterator(private val array: ShortArray) : Iterator<UShort>, KMappedMarker {
            private var index = 0

            override fun hasNext(): Boolean = index < array.size

            override fun next(): UShort {
                val current = index
                // Iterating past the end throws, carrying the index.
                if (current >= array.size) throw NoSuchElementException(index.toString())
                index = current + 1
                return array[current].toUShort()
            }
        }
    }
