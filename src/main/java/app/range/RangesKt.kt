/*
 * Extension functions that clamp numbers to bounds and build int ranges and progressions. The
 * two-bound `coerceIn` versions throw when the minimum exceeds the maximum and otherwise return
 * the nearer bound or the value itself. `until` and `step` build on IntRange and IntProgression.
 */
package app.range

/**
 * A NaN receiver fails the comparison and comes back unchanged.
 */
public fun Float.coerceAtLeast(minimumValue: Float): Float =
    if (this < minimumValue) minimumValue else this


public fun Float.coerceAtMost(maximumValue: Float): Float =
    if (this > maximumValue) maximumValue else this


public fun Long.coerceAtMost(maximumValue: Long): Long =
    if (this > maximumValue) maximumValue else this

/**
 * 5.0.coerceIn(0.0, 3.0) gives 3.0; a NaN receiver passes both checks and returns NaN.
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * 7.coerceIn(1, 5) gives 5, 3 stays 3, and coerceIn(5, 1) throws.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}


/**
 * Excludes the upper bound, so 1 until 4 is 1..3. A bound of Int.MIN_VALUE returns EMPTY, because
 * to - 1 would wrap to Int.MAX_VALUE.
 */
public infix fun Int.until(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}


/**
 * The argument sets the step's size and the receiver's own step sets its sign; a zero or negative
 * argument throws.
 */
public infix fun IntRange.step(step: Int): IntProgression {
    if (!(step > 0)) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
