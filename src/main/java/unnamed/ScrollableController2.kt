/*
 * Maps packed two-axis offsets and velocities onto one scroll axis for a scrollable state. A Long
 * holds two float bit patterns: the high 32 bits are read for horizontal and the low 32 bits for
 * vertical. computeScrollDelta lets the parent node act before and after the local mapper takes
 * its share, then returns the sum. performFling runs the fling behavior inside scrollWithPriority
 * and keeps isFlinging raised while it runs.
 */
package unnamed

internal class ScrollableController2(
    private var scrollableState: ScrollableState,
    private var nestedScrollDispatcher: OverscrollEffect?,
    private var flingBehaviorState: FlingHandler,
    private var orientation: ScrollOrientation,
    private var reverseDirection: Boolean,
    private var parentNode: NestedScrollDispatcher,
    private val density: DensityProvider,
) {
    private var phase: Byte = 1
    private var overscrollEffect: FloatMapper = androidx.compose.foundation.gestures.a.a

    private val scrollScope: FlingScope = FlingScope(this)
    private val flingScope: FlingScope2 = FlingScope2(this, 0)

    var isFlinging = false

    /**
     * A Long whose high half holds the bits of 1.0f and whose low half holds those of 2.0f reads
     * as 1.0 horizontally and 2.0 vertically.
     */
    fun toFloatComponent(value: Long) =
        if (orientation == ScrollOrientation.Horizontal) Float.fromBits((value shr 32).toInt())
        else Float.fromBits((value and 0xFFFFFFFFL).toInt())

    fun packComponent(component: Float): Long {
        // Both zeros compare equal, so a negative zero also returns 0L and never leaves its sign
        // bit in the Long.
        if (component == 0.0f) return 0L
        return if (orientation == ScrollOrientation.Horizontal) {
            component.toRawBits().toLong() shl 32
        } else {
            // The mask stops the sign-extended bits of a negative float from filling the high
            // half.
            component.toRawBits().toLong() and 0xFFFFFFFFL
        }
    }

    fun reverseOffset(offset: Long): Long {
        return if (reverseDirection) Velocity.times(offset, -1.0f) else offset
    }

    fun reverseFloat(value: Float): Float {
        return if (reverseDirection) value * -1f else value
    }

    suspend fun performFling(initialVelocity: Long): FlingVelocity {
        var result = initialVelocity
        isFlinging = true
        try {
            scrollWithPriority(DragPointer.Default) {
                result = flingBehaviorState(initialVelocity, flingScope)
            }
        } finally {
            // Clearing the flag in finally keeps it false after a fling that throws or is
            // cancelled.
            isFlinging = false
        }
        return FlingVelocity(result)
    }

    suspend fun dispatchFling(velocity: Long, consumed: Boolean) {
        if (consumed) return

        // Keep only the component along the scroll orientation
        val singleAxisVelocity = FlingVelocity.copy(0.0f, 0.0f, if (orientation == ScrollOrientation.Horizontal) 1 else 2, velocity)
        val dispatcher = nestedScrollDispatcher
        val config = SumWithDelays(this, null)

        // The overscroll effect gets the velocity only if one is set and the state can scroll in
        // either direction; otherwise config runs directly.
        if (
            dispatcher != null &&
            (scrollableState.canScrollForward || scrollableState.canScrollBackward)
        ) {
            dispatcher.apply(singleAxisVelocity, config)
        } else {
            config.invoke(singleAxisVelocity)
        }
    }

    fun computeScrollDelta(controller: FloatMapper, delta: Long, source: Int): Long {
        val preNode = parentNode.node
        val parentAdapter = if (preNode != null && preNode.isAttached) {
            NodeTraversal.parentOf(preNode) as ScrollParentNode?
        } else {
            null
        }?.preScroll(source, delta) ?: 0L

        val remainingDelta = Velocity.subtract(delta, parentAdapter)

        // Reversal is applied before the mapper and again to its result, so the consumed part
        // comes back in the caller's direction.
        val consumedDelta = reverseOffset(packComponent(controller.map(toFloatComponent(reverseOffset(
            Velocity.packOffset(if (orientation == ScrollOrientation.Horizontal) 1 else 2, remainingDelta, 0.0f)
        )))))

        val availableDelta = Velocity.subtract(remainingDelta, consumedDelta)

        val postNode = parentNode.node
        val postParent  = if (postNode != null && postNode.isAttached)
            NodeTraversal.parentOf(postNode) as ScrollParentNode?
        else  null
        val postChild = postParent?.postScroll(source, consumedDelta, availableDelta) ?: 0L

        return Velocity.add(Velocity.add(parentAdapter, consumedDelta), postChild)
    }


    suspend fun scrollWithPriority(
        priority: DragPointer,
        block: suspend FlingScope.() -> Unit
    ) {
        scrollableState.scroll(priority) {
            scrollScope.block()
        }
    }
}
