/*
 * Reads two number preferences and resolves a fraction from them, preferring the first;
 * runSequence refreshes the first and then the second.
 */
package unnamed

class RatioSource(val first: NumberPreference, val second: NumberPreference) {
    // The first value inside 0..1 wins; 1.0 when neither qualifies.
    fun resolveFraction(): Double {
        val firstValue = first.value()
        if (firstValue != null) {
            // Example: a first value of 1.5 and a second of 0.25 give 0.25; both bounds are
            // inclusive, so 0.0 and 1.0 are accepted.
            if (firstValue.toDouble() in 0.0..1.0) return firstValue.toDouble()
        }
        val secondValue = second.value()
        if (secondValue != null) {
            if (secondValue.toDouble() in 0.0..1.0) return secondValue.toDouble()
        }
        return 1.0
    }

    suspend fun runSequence() {
        first.refresh()
        second.refresh()
    }
}
