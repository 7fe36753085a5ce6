package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.ViewConfiguration

/**
 * Various thresholds and timeouts used by gesture recognizers.
 *
 * @property pinchRotateLockThreshold The minimum saw tooth threshold for locking two pointer rotation.
 * @property pinchTiltLockThreshold The minimum ratio of the two pointer tilt movement / change in distance) for locking two pointer tilt.
 * @property multiPointerHeightThreshold The maximum height allowed between two consecutive points in a multi finger gesture.
 * @property multiPointerWidthThreshold The maximum width allowed between two consecutive points in a multi finger gesture.
 * @property singlePointerDistanceThreshold The maximum distance allowed in a short-hold event, tap and long press.
 * @property maxDistanceBetweenDoubleTaps The maximum distance allowed between two taps in a double tap event.
 * @property longPressTimeout The duration used to distinguish between a regular tap and a long press.
 * @property doubleTapTimeout The maximum duration that two taps can occur within for them to be counted as a double tap.
 * @property flingVelocityThreshold The minimum velocity by which zoom event should be registered.
 * @property tiltScaleFactor The scale factor to adjust tilt and two pointer pan movements.
 * @property tiltRegionThreshold The portion of the screen to perform a tilt from a single pointer pan movement.
 * @property tiltAmountThreshold The threshold for how much single pointer movement has to exceed another pointer movement.
 * @property minRotationRange The minimum arc length for a circular motion to be considered a rotation.
 */
data class ThresholdsAndTimeouts internal constructor(
  val pinchRotateLockThreshold: Float,
  val pinchTiltLockThreshold: Float,
  val multiPointerHeightThreshold: Float,
  val multiPointerWidthThreshold: Float,
  val singlePointerDistanceThreshold: Int,
  val maxDistanceBetweenDoubleTaps: Int,
  val longPressTimeout: Long,
  val doubleTapTimeout: Long,
  val flingVelocityThreshold: Float,
  val tiltScaleFactor: Float,
  val tiltRegionThreshold: Float,
  val tiltAmountThreshold: Float,
  val minRotationRange: Float = 10.0f
) {
  companion object {
    /**
     * Gets [ThresholdsAndTimeouts] by calculating them from a [Context].
     */
    fun fromContext(context: Context): ThresholdsAndTimeouts {
      // heightPixels and widthPixels follow the current orientation, so the two multi pointer
      // limits swap when the screen rotates.
      val displayMetrics = context.resources.displayMetrics
      // The scaled slop values depend on the display of this context.
      val viewConfig = ViewConfiguration.get(context)
      // Density is the ratio of pixels to density-independent pixels, 1.0 on a 160 dpi screen.
      val densityPerPixels = displayMetrics.density
      // Multi pointer limits are 1% of the screen in pixels, e.g. 10.8 and 24 on a 1080x2400
      // display. Fling and tilt values scale with density: at density 2.0 they become 1200 and 8.
      // The slops come from ViewConfiguration already in pixels, and the timeouts are platform
      // milliseconds. minRotationRange keeps its default of 10.
      return ThresholdsAndTimeouts(
        pinchRotateLockThreshold = 0.3f,
        pinchTiltLockThreshold = 0.05f,
        multiPointerHeightThreshold = 0.01f * displayMetrics.heightPixels,
        multiPointerWidthThreshold = 0.01f * displayMetrics.widthPixels,
        singlePointerDistanceThreshold = viewConfig.scaledTouchSlop,
        maxDistanceBetweenDoubleTaps = viewConfig.scaledDoubleTapSlop,
        longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong(),
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong(),
        flingVelocityThreshold = 600f * densityPerPixels,
        tiltScaleFactor = 4f * densityPerPixels,
        tiltRegionThreshold = 40f,
        tiltAmountThreshold = 2f
      )
    }
  }
}
