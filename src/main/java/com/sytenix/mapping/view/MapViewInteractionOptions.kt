package com.sytenix.mapping.view

/**
 * Defines the interactions on a MapView and the options to configure their behaviors.
 */
public data class MapViewInteractionOptions(
  /** Inherit [isEnabled] from [InteractionOptions]. */
  override var isEnabled: Boolean = true,

  /** Inherit [zoomFactor] from [InteractionOptions]. */
  override var zoomFactor: Double = 2.0,

  /** Inherit [isFlingEnabled] from [InteractionOptions]. */
  override var isFlingEnabled: Boolean = true,

  /** Inherit [isPanEnabled] from [InteractionOptions]. */
  override var isPanEnabled: Boolean = true,

  /** Inherit [isZoomEnabled] from [InteractionOptions]. */
  override var isZoomEnabled: Boolean = true,

  /** Inherit [isRotateEnabled] from [InteractionOptions]. */
  override var isRotateEnabled: Boolean = true,

  /**
   * The number of degrees above or below zero below which the MapView's orientation will be set to exactly 0 (north).
   * Cannot have a threshold to be less than 0 or above 180.
   */
  public var snapToNorthThreshold: Double = 7.5,

  /**
   * Whether the magnifier is enabled.
   *
   * Default is false.
   */
  public var isMagnifierEnabled: Boolean = false,

  /**
   * Whether the magnifier can be panned by the user.
   *
   * Default is true.
   */
  public var allowMagnifierToPan: Boolean = true

) : InteractionOptions {
  /**
   * These checks run only when an instance is constructed, which includes copy(); both failures
   * throw IllegalArgumentException from require.
   */
  init {
    // Zero is rejected as well as negatives, so the default of 2.0 and any value just above 0.0
    // pass.
    require(zoomFactor > 0.0) { "Zoom factor cannot be less than or equal to 0." }
    // The range is closed, so 0.0 and 180.0 are both accepted.
    require(snapToNorthThreshold in 0.0..180.0) {
      "Snap to north threshold represents the number of degrees above or below zero below which the " +
        "MapView's orientation will bet set to exactly 0 (north). Cannot have a snap to north threshold " +
        "of less than 0 or above 180."
    }
  }
}
