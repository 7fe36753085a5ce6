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
        val available1 = PackedVector.add(d, preConsumed)

        val behaviorConsumed = controller.performFling(available1).value
        val available2 = PackedVector.add(available1, behaviorConsumed)

        val postConsumed = controller.parentNode.postFling(available2, behaviorConsumed).value
        val total = PackedVector.add(behaviorConsumed, postConsumed)
        // The pre-fling amount is not part of the sum added back to the delta.
        return PackedVector(PackedVector.add(d, total))
    }
}
