/*
 * Drives the overscroll edge effects held in edgeEffects. size holds the container size as two
 * floats packed into a Long, with width in the high 32 bits and height in the low 32 bits, and its
 * setter keeps every effect sized to match. The consume…Pull methods turn a drag delta into a pull
 * on one effect, applyFling splits a fling between the effects, a caller's handler and absorbs,
 * and releaseEffects lets the effects let go. Redraws are requested only through invalidateState,
 * and the EffectNode that draws is chosen once, from the SDK level, at construction.
 */
package unnamed

import android.content.Context
import android.os.Build

/**
 * scope is the density passed to FlingMath.consume, and edgeEffectCompat goes only to
 * LegacyEffectNode.
 */
class OverscrollEffect(
    context: Context,
    val scope: ScreenDensity,
    initialColor: Long,
    edgeEffectCompat: EdgePadding
) {

    /**
     * Holds four primary and four secondary effects whose properties may be null, while the
     * obtain… calls below return an effect that is used without null checks.
     */
    val edgeEffects = EdgeEffectWrapper(context, ColorConversions.toArgb(initialColor))

    /**
     * invalidateState writes Unit here as its only redraw signal, so whether a repeated equal
     * write notifies anyone depends on StatePolicy.INSTANCE.
     */
    val dirtyState = ObservableState(Unit, StatePolicy.INSTANCE)

    val enabled = true

    var scrollInProgress = false

    /**
     * Both checks read the old value, so wasEmpty means the previous size was zero. Effects are
     * resized whenever the size changes, but released only when it changes away from a non-zero
     * size, so the first layout releases nothing.
     */
    var size: Long = 0
        set(value) {
            val wasEmpty = ViewportSize.areEqual(field, 0L)
            val sameSize = ViewportSize.areEqual(value, field)
            field = value

            if (!sameSize) {
                // Round the new size to whole pixels and resize every existing effect
                val intSize = (CoordinateUtils.roundToInt(Float.fromBits((value shr 32).toInt())).toLong() shl 32) or
                    (CoordinateUtils.roundToInt(Float.fromBits((value and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
                val effects = edgeEffects
                effects.size = intSize
                // Top and bottom effects get (width, height), while left and right effects get the
                // pair swapped as (height, width).
                val width = (intSize shr 32).toInt()
                val height = (intSize and 0xffffffffL).toInt()
                effects.topEffect?.setSize(width, height)
                effects.bottomEffect?.setSize(width, height)
                effects.leftEffect?.setSize(height, width)
                effects.rightEffect?.setSize(height, width)
                effects.topSecondaryEffect?.setSize(width, height)
                effects.bottomSecondaryEffect?.setSize(width, height)
                effects.leftSecondaryEffect?.setSize(height, width)
                effects.rightSecondaryEffect?.setSize(height, width)
            }

            if (!wasEmpty && !sameSize) {
                releaseEffects()
            }
        }

    /**
     * getNormalizedOffset clears bits 63 and 31 of totalDelta, compares the result with this same
     * constant, and uses the centre of size instead when they match.
     */
    var totalDelta: Long = 9205357640488583168

    var activePointer: Long = -1

    /**
     * Fixed at construction: Api31EffectNode on SDK 31 and later, and LegacyEffectNode with
     * edgeEffectCompat below that. Both share the same edgeEffects instance and pointer modifier.
     */
    val implementation: EffectNode

    init {
        // PointerInputHandler receives this instance, and the modifier built from it is handed to
        // whichever node is created below.
        val vm = PointerInputModifier(null, null, PointerInputHandler(this, 1))
        implementation = if (Build.VERSION.SDK_INT >= 31) {
            Api31EffectNode(vm, this, edgeEffects)
        } else {
            LegacyEffectNode(vm, this, edgeEffects, edgeEffectCompat)
        }
    }

    /**
     * Only the four primary effects are released, and null ones are skipped. A redraw is requested
     * if any released effect reports that it has not finished afterwards; the secondary effects
     * are left alone.
     */
    fun releaseEffects() {
        val effects = edgeEffects
        var stretchContinuing = false

        effects.topEffect?.let {
            it.onRelease()
            stretchContinuing = !it.isFinished
        }

        effects.bottomEffect?.let {
            it.onRelease()
            stretchContinuing = !it.isFinished || stretchContinuing
        }

        effects.leftEffect?.let {
            it.onRelease()
            stretchContinuing = !it.isFinished || stretchContinuing
        }

        effects.rightEffect?.let {
            it.onRelease()
            stretchContinuing = !it.isFinished || stretchContinuing
        }

        if (stretchContinuing) {
            invalidateState()
        }
    }

    /**
     * velocity is a packed x/y pair. Effects already pulled against the fling direction consume
     * their share first, sum is offered the rest and returns what it used, and any leftover is
     * absorbed before all primary effects are released.
     */
    suspend fun applyFling(velocity: Long, sum: suspend (VelocityValue) -> VelocityValue) {
        // When ViewportSize.isEmpty reports an empty size, the effects are skipped entirely: sum
        // gets the whole velocity and its result is ignored.
        if (ViewportSize.isEmpty(size)) {
            sum(VelocityValue(velocity))
            return
        }

        val effects = edgeEffects
        // Each axis lets only one side consume. For x, the left effect handles negative velocity
        // and the right effect positive velocity, with the velocity and the result negated around
        // FlingMath.consume; for y, the top and bottom effects work the same way. An inactive
        // effect contributes 0.
        val consumed = VelocityPacker.pack(
            when {
                EdgeEffectWrapper.isActive(effects.leftEffect) && VelocityValue.getX(velocity) < 0 -> {
                    FlingMath.consume(
                        /* edgeEffect = */ effects.obtainLeftEffect(),
                        /* velocity = */ VelocityValue.getX(velocity),
                        /* size = */ Float.fromBits((size shr 32).toInt()),
                        /* density = */ scope
                    )
                }
                EdgeEffectWrapper.isActive(effects.rightEffect) && VelocityValue.getX(velocity) > 0 -> {
                    -FlingMath.consume(
                        /* edgeEffect = */ effects.obtainRightEffect(),
                        /* velocity = */ -VelocityValue.getX(velocity),
                        /* size = */ Float.fromBits((size shr 32).toInt()),
                        /* density = */ scope
                    )
                }
                else -> 0f
            },
            when {
                EdgeEffectWrapper.isActive(effects.topEffect) && VelocityValue.getY(velocity) < 0 -> {
                    FlingMath.consume(
                        /* edgeEffect = */ effects.obtainTopEffect(),
                        /* velocity = */ VelocityValue.getY(velocity),
                        /* size = */ Float.fromBits((size and 0xffffffffL).toInt()),
                        /* density = */ scope
                    )
                }
                EdgeEffectWrapper.isActive(effects.bottomEffect) && VelocityValue.getY(velocity) > 0 -> {
                    -FlingMath.consume(
                        /* edgeEffect = */ effects.obtainBottomEffect(),
                        /* velocity = */ -VelocityValue.getY(velocity),
                        /* size = */ Float.fromBits((size and 0xffffffffL).toInt()),
                        /* density = */ scope
                    )
                }
                else -> 0f
            }
        )
        if (consumed != 0L) {
            invalidateState() // Trigger redraw
        }

        val remaining = VelocityValue.minus(velocity, consumed)
        // sum's return value is treated as the part it consumed and subtracted again, so
        // remainingVelocity is what neither the effects nor sum used.
        val preConsumed = sum(VelocityValue(remaining))
        val remainingVelocity = VelocityValue.minus(remaining, preConsumed.packed)
        // Leftover positive x is absorbed by the left effect and negative x by the right one;
        // leftover positive y goes to the top effect and negative y to the bottom one, through the
        // helpers below.
        scrollInProgress = false

        // Absorb if any velocity remaining
        if (VelocityValue.getX(remainingVelocity) > 0) {
            absorbBottom(VelocityValue.getX(remainingVelocity))
        } else if (VelocityValue.getX(remainingVelocity) < 0) {
            absorbTop(VelocityValue.getX(remainingVelocity))
        }

        if (VelocityValue.getY(remainingVelocity) > 0) {
            absorbRight(VelocityValue.getY(remainingVelocity))
        } else if (VelocityValue.getY(remainingVelocity) < 0) {
            absorbLeft(VelocityValue.getY(remainingVelocity))
        }

        // This runs on every path with a non-empty size, after any absorb.
        releaseEffects()
    }

    /**
     * Returns totalDelta, or the centre of size when totalDelta holds the marker, as a fraction of
     * size on each axis, packed the same way as size. For example, offset (50, 20) in size (200,
     * 100) gives (0.25, 0.2). A zero width or height makes the float division non-finite.
     */
    fun getNormalizedOffset(): Long {
        // Without a known position the centre of the container is used
        val offset = totalDelta.takeIf { (0x7fffffff7fffffffL and it) != 9205357640488583168 } ?: SizeMath.centerOf(size)
        val horizontal = Float.fromBits((offset shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
        val vertical = Float.fromBits((offset and 0xffffffffL).toInt()) / Float.fromBits((size and 0xffffffffL).toInt())
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * enabled is a val initialised to true, so this check never skips the write.
     */
    fun invalidateState() {
        if (enabled) {
            dirtyState.setValue(Unit)
        }
    }

    /**
     * Takes the y half of delta as a fraction of the height and pulls the bottom effect at
     * displacement 1 minus the normalized x offset. The fraction is then scaled back to pixels.
     * For example, below SDK 31, y = 30 and height 300 give a fraction of 0.1, then onPull(-0.1,
     * …), y2 = -0.1 and appliedDelta = 30. On SDK 31 and later, y2 is pullDistance's result, and
     * the whole y is returned instead if the effect still reports a non-zero distance.
     */
    fun consumeLeftPull(delta: Long): Float {
        val normalizedOffsetX = Float.fromBits((getNormalizedOffset() shr 32).toInt())
        val y = Float.fromBits((delta and 0xffffffffL).toInt())
        val width = y / Float.fromBits((size and 0xffffffffL).toInt())
        val edgeEffect = edgeEffects.obtainBottomEffect()
        val y2 = if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectSupport.pullDistance(
                /* edgeEffect = */ edgeEffect,
                /* deltaDistance = */ -width,
                /* displacement = */ 1 - normalizedOffsetX
            )
        } else {
            edgeEffect.apply {
                onPull(-width, 1 - normalizedOffsetX)
            }
            -width
        }
        val appliedDelta = -y2 * Float.fromBits((size and 0xffffffffL).toInt())
        return if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectSupport.distance(edgeEffect) else 0F) == 0f) appliedDelta else y
    }

    /**
     * Works like consumeLeftPull on the x half: the fraction of the width pulls the left effect
     * unnegated, at displacement 1 minus the normalized y offset, and is scaled back by the width.
     */
    fun consumeTopPull(delta: Long): Float {
        val normalizedOffsetY = Float.fromBits((getNormalizedOffset() and 0xffffffffL).toInt())
        val x = Float.fromBits((delta shr 32).toInt())
        val height = x / Float.fromBits((size shr 32).toInt())
        val edgeEffect = edgeEffects.obtainLeftEffect()
        val y2  = if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectSupport.pullDistance(
                /* edgeEffect = */ edgeEffect,
                /* deltaDistance = */ height,
                /* displacement = */ 1 - normalizedOffsetY
            )
        } else {
            edgeEffect.apply {
                onPull(height, 1 - normalizedOffsetY)
            }

            height
        }

        val appliedDelta = y2 * Float.fromBits((size shr 32).toInt())
        return if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectSupport.distance(edgeEffect) else 0F) == 0f) appliedDelta else x
    }

    /**
     * The negated fraction of the width on the x half pulls the right effect at the normalized y
     * offset itself, not 1 minus it.
     */
    fun consumeBottomPull(delta: Long): Float {
        val normalizedOffsetY = Float.fromBits((getNormalizedOffset() and 0xffffffffL).toInt())
        val x = Float.fromBits((delta shr 32).toInt())
        val height = x / Float.fromBits((size shr 32).toInt())
        val edgeEffect = edgeEffects.obtainRightEffect()
        val y2 = if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectSupport.pullDistance(
                /* edgeEffect = */ edgeEffect,
                /* deltaDistance = */ -height,
                /* displacement = */ normalizedOffsetY
            )
        } else {
            edgeEffect.apply {
                onPull(-height, normalizedOffsetY)
            }
            -height
        }

        val appliedDelta = -y2 * Float.fromBits((size shr 32).toInt())
        return if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectSupport.distance(edgeEffect) else 0F) == 0f) appliedDelta else x
    }

    /**
     * The fraction of the height on the y half pulls the top effect unnegated, at the normalized x
     * offset itself.
     */
    fun consumeRightPull(delta: Long): Float {
        val normalizedOffsetX = Float.fromBits((getNormalizedOffset() shr 32).toInt())
        val y = Float.fromBits((delta and 0xffffffffL).toInt())
        val width = y / Float.fromBits((size and 0xffffffffL).toInt())
        val edgeEffect = edgeEffects.obtainTopEffect()
        val y2  = if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectSupport.pullDistance(
                /* edgeEffect = */ edgeEffect,
                /* deltaDistance = */ width,
                /* displacement = */ normalizedOffsetX
            )
        } else {
            edgeEffect.apply {
                onPull(width, normalizedOffsetX)
            }
            width
        }

        val appliedDelta = y2 * Float.fromBits((size and 0xffffffffL).toInt())
        return if ((if (Build.VERSION.SDK_INT >= 31) EdgeEffectSupport.distance(edgeEffect) else 0F) == 0f) appliedDelta else y
    }

    /**
     * The velocity is rounded by CoordinateUtils.roundToInt. On SDK 31 and later it is always
     * absorbed; below that, only an effect that has finished absorbs it, and a running one is left
     * alone.
     */
    private fun absorbBottom(velocity: Float) {
        val edgeEffect = edgeEffects.obtainLeftEffect()
        val scaledVelocity = CoordinateUtils.roundToInt(velocity)
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(scaledVelocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(scaledVelocity)
        }
    }

    private fun absorbRight(velocity: Float) {
        val edgeEffect = edgeEffects.obtainTopEffect()
        val scaledVelocity = CoordinateUtils.roundToInt(velocity)
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(scaledVelocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(scaledVelocity)
        }
    }

    private fun absorbLeft(velocity: Float) {
        val edgeEffect = edgeEffects.obtainBottomEffect()
        // Negated, so a negative leftover velocity reaches onAbsorb with the opposite sign;
        // absorbTop does the same.
        val scaledVelocity = -CoordinateUtils.roundToInt(velocity)
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(scaledVelocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(scaledVelocity)
        }
    }

    private fun absorbTop(velocity: Float) {
        val edgeEffect = edgeEffects.obtainRightEffect()
        val scaledVelocity = -CoordinateUtils.roundToInt(velocity)
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(scaledVelocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(scaledVelocity)
        }
    }
}
