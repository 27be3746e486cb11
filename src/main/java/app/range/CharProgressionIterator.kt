package app.range

import java.util.NoSuchElementException

class CharProgressionIterator(
    first: Char,
    last: Char,
    val step: Int
) : CharIterator() {

    val end: Int = last.code

    /**
     * What hasNext returns: true while values remain, and false
     * from the start for an empty range.
     */
    var hasNext = if (step > 0) {
        first.compareTo(last) <= 0
    } else {
        first.compareTo(last) >= 0
    }

    var nextValue: Int = if (hasNext) first.code else last.code

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = nextValue
        // Reaching end clears the flag instead of stepping, so end is returned once and a further
        // call throws.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }
}
