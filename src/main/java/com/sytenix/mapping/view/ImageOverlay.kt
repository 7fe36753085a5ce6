@file:JvmName("ImageOverlayCreation")

package com.sytenix.mapping.view

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreImageOverlay
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An overlay of a [GeoView] that shows one [ImageFrame] above the map, for example a frame of an
 * animated weather radar.
 */
public class ImageOverlay internal constructor(
  internal val coreImageOverlay: CoreImageOverlay
) {

  /**
   * Creates an image overlay, showing [imageFrame] if given.
   */
  public constructor(imageFrame: ImageFrame? = null) : this(imageFrame.toCoreImageOverlay()) {
    _imageFrame = imageFrame
  }

  private var _imageFrame: ImageFrame? = null

  /**
   * The image frame shown by this overlay.
   */
  public var imageFrame: ImageFrame?
    get() = _imageFrame ?: ImageFrame.Factory.convertToPublic(coreImageOverlay.imageFrame).also {
      _imageFrame = it
    }
    set(value) {
      _imageFrame = value
      coreImageOverlay.imageFrame = value?.coreImageFrame
    }

  /**
   * The extent of the image frame shown, or null when there is none.
   */
  public val extent: Envelope?
    get() = Envelope.Factory.convertToPublic(coreImageOverlay.extent)

  /**
   * Whether the overlay is visible.
   */
  public var isVisible: Boolean
    get() = coreImageOverlay.isVisible
    set(value) {
      coreImageOverlay.isVisible = value
    }

  /**
   * The opacity of the overlay, from 0 (transparent) to 1 (opaque).
   */
  public var opacity: Float
    get() = coreImageOverlay.opacity
    set(value) {
      coreImageOverlay.opacity = value
    }

  public object Factory : WrappingFactory<CoreImageOverlay, ImageOverlay>(::ImageOverlay)
}

/**
 * A new core overlay showing this frame, or an empty one.
 */
private fun ImageFrame?.toCoreImageOverlay(): CoreImageOverlay =
  if (this != null) CoreImageOverlay(coreImageFrame) else CoreImageOverlay()
