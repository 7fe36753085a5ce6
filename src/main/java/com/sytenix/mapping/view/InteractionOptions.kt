package com.sytenix.mapping.view

/**
 * The options of user interaction with a [GeoView], shared by [MapViewInteractionOptions] and
 * [SceneViewInteractionOptions].
 */
public interface InteractionOptions {

  /** Whether user interactions with the view are enabled. */
  public var isEnabled: Boolean

  /** The zoom factor applied when the view is double-tapped. */
  public var zoomFactor: Double

  /** Whether fling gestures keep panning or zooming after the finger has been raised. */
  public var isFlingEnabled: Boolean

  /** Whether the user can pan. */
  public var isPanEnabled: Boolean

  /** Whether the user can zoom. */
  public var isZoomEnabled: Boolean

  /** Whether the user can rotate with touch. */
  public var isRotateEnabled: Boolean
}
