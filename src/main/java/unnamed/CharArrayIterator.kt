package unnamed

import java.util.NoSuchElementException

internal class CharArrayIterator(private val chars: CharArray) : AbstractCharIterator() {
    private var position = 0
    override fun nextChar(): Char {
        try {
            return chars[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // position++ has already advanced when the index fails, so stepping back keeps
            // position at size.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean {
        return position < chars.size
    }
}
