package unnamed

class SumWithDelays(private val controller: ScrollableController2) {
    /**
     * The parent sees the delta first, the controller flings what is left, then the parent gets
     * the remainder.
     */
    suspend operator fun invoke(delta: PackedVector): PackedVector {
        val d = delta.value
        val preResult = controller.parentNode.preFling(d)
        val preConsumed = preResult.value
        val available1 = PackedVector.subtract(d, preConsumed)

        val behaviorConsumed = controller.performFling(available1).value
        val available2 = PackedVector.subtract(available1, behaviorConsumed)

        val postConsumed = controller.parentNode.postFling(available2, behaviorConsumed).value
        val total = PackedVector.subtract(behaviorConsumed, postConsumed)
        // What the controller left and the parent did not take after the fling is taken off the
        // delta, so the result is the velocity consumed in all.
        return PackedVector(PackedVector.subtract(d, total))
    }
}
