/*
 * Runs an animation seeded with warmupCount and returns the value in a result holder, which starts
 * at warmupCount and is passed to ScaleCallback. A magnitude of at most 1 skips the animation, so
 * -0.5 returns -0.5 at once.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

suspend fun ScaleSuspendFunction(warmupCount: Float, runCount: TypedHolder3, block: ScaleListener): Float {
    abs(warmupCount).let {
        // NaN also fails the comparison and is returned unchanged.
        if (!(it > 1.0f)) return warmupCount
    }
    val result = FloatHolder().apply { value = warmupCount }
    val startDeferred = newAnimationState(28, warmupCount)
    try {
        val gcv = runCount.container as GridContainerView
        val callback = ScaleCallback(FloatHolder(), block, result, runCount, 1)
        val currentValue = startDeferred.valueState.value
        val c: RegionViewport = startDeferred.velocityVector
        val request = ValueRequest(gcv, ByteArrayInput.floatConverter, currentValue, c)
        runAnimation(startDeferred, request, Long.MIN_VALUE, callback)
    } catch (e: CancellationException) {
        // When cancelled, keep the velocity the animation had reached
        result.value = ((startDeferred.converter as PairSubtype).fromVector.invoke(startDeferred.velocityVector) as Number).toFloat()
    }
    return result.value
}
