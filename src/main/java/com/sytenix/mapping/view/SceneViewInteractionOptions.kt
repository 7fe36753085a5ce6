package com.sytenix.mapping.view

/**
 * A data class that defines how user interactions affect a [SceneView].
 * @property isEnabled Gets or sets whether user interactions with the scene are enabled.
 * @property zoomFactor Gets or sets a zoom factor to be applied when the screen is double-tapped.
 * @property isFlingEnabled Gets or sets whether fling gestures will cause panning/zooming to 'skid' or 'glide' after the user's finger has been raised.
 * @property isPanEnabled Gets or sets whether the user can pan.
 * @property isZoomEnabled Gets or sets whether the user can zoom.
 * @property isRotateEnabled Gets or sets whether the user can rotate with touch.
 */
public data class SceneViewInteractionOptions(
  override var isEnabled: Boolean = true,
  override var zoomFactor: Double = 2.0,
  override var isFlingEnabled: Boolean = true,
  override var isPanEnabled: Boolean = true,
  override var isZoomEnabled: Boolean = true,
  override var isRotateEnabled: Boolean = true
) : InteractionOptions
