package app.range

import java.util.NoSuchElementException

class CharProgressionIterator(
    first: Char,
    last: Char,
    val step: Int
) : CharIterator() {

    val end: Int = last.code

    /**
     * Despite the name, this flag is what hasNext returns: true while values remain, and false
     * from the start for an empty range.
     */
    var finished = if (step > 0) {
        first.compareTo(last) <= 0
    } else {
        first.compareTo(last) >= 0
    }

    var nextValue: Int = if (finished) first.code else last.code

    override fun hasNext(): Boolean = finished

    override fun nextChar(): Char {
        val value = nextValue
        // Reaching end clears the flag instead of stepping, so end is returned once and a further
        // call throws.
        if (value == end) {
            if (!finished) throw NoSuchElementException()
            finished = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }
}
