/*
 * Closed range of characters built on CharProgression. Any range whose first exceeds last counts
 * as empty, and equals, hashCode and contains all follow that rule.
 */
package app.range

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // Two empty ranges are equal regardless of their bounds
            return (first > last && other.first > other.last) ||
                   (first == other.first && last == other.last)
        }
        return false
    }

    override fun hashCode(): Int {
        // All empty ranges share -1, matching equals; 'a'..'b' gives 31*97+98 = 3105.
        return if (first > last) -1 else (31 * first.code + last.code)
    }

    override fun toString(): String = "$first..$last"

    companion object {
        init {
            CharRange('\u0001', '\u0000');
        }
    }

    /**
     * For 'a'..'c', 'b' is inside, and an empty range contains no char.
     */
    fun contains(value: Char): Boolean = first <= value && value <= last
}
