package com.sytenix.mapping.view

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Polygon
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreImageFrame
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An image frame, positioned at an extent or at a quadrilateral.
 */
public class ImageFrame(
  internal val coreImageFrame: CoreImageFrame
) : Loadable by LoadableImplWithCore(coreImageFrame) {

  /**
   * These caches are filled up front by constructors that already hold the public object. This way
   * the getters hand back that same instance instead of wrapping the core value again.
   */
  private var _image: BitmapDrawable? = null
  private var _extent: Envelope? = null
  private var _quadrilateral: Polygon? = null

  /**
   * A Drawable representing the image to be drawn, or null if there is none.
   */
  @get:JvmName("getImage")
  public val image: BitmapDrawable?
    get() {
      // A frame with no core image leaves the cache null, so every read asks the core again.
      var drawable = _image
      if (drawable == null) {
        drawable = coreImageFrame.image?.bitmapDrawable
        _image = drawable
      }
      return drawable
    }

  /**
   * The URI where the image is located.
   */
  public val uri: String
    get() = coreImageFrame.uri

  /**
   * Constructs an ImageFrame from a file or URL.
   *
   * @param uri the location of the image providing the image frame
   */
  public constructor(uri: String) : this(
    CoreImageFrame(uri)
  )

  /**
   * Constructs an ImageFrame from a file or URL.
   *
   * @param uri the location of the image providing the image frame
   * @param extent the bounds of a rectangular footprint as a geographic area including the third dimension
   */
  public constructor(uri: String, extent: Envelope) : this(
    CoreImageFrame(uri, extent.coreEnvelope)
  ) {
    // This body runs after the primary constructor, so the caller's Envelope becomes the cached
    // extent.
    this._extent = extent
  }

  /**
   * Constructs an ImageFrame from a file or URL.
   *
   * @param uri the location of the image providing the image frame
   * @param quadrilateral the rectangular footprint as a geographic polygon including the third dimension
   */
  public constructor(uri: String, quadrilateral: Polygon) : this(
    CoreImageFrame(uri, quadrilateral.corePolygon)
  ) {
    // This body runs after the primary constructor, so the caller's Polygon becomes the cached
    // quadrilateral.
    this._quadrilateral = quadrilateral
  }

  /**
   * The extent of the bounds of the rectangular area occupied by the image.
   */
  @get:JvmName("getExtent")
  public val extent: Envelope
    get() {
      var envelope = _extent
      if (envelope == null) {
        // Reached when the frame was not built from an Envelope. The value is then read from the
        // core and cached.
        envelope = Envelope.Factory.convertToPublic(coreImageFrame.extent)
        _extent = envelope
      }
      return envelope!!
    }

  /**
   * The geographic polygon of the rectangular shape occupied by the image.
   */
  @get:JvmName("getQuadrilateral")
  public val quadrilateral: Polygon
    get() {
      var polygon = _quadrilateral
      if (polygon == null) {
        // Reached when the frame was not built from a Polygon. The value is then read from the
        // core and cached.
        polygon = Polygon.Factory.convertToPublic(coreImageFrame.quadrilateral)
        _quadrilateral = polygon
      }
      return polygon!!
    }

  internal companion object {
    /**
     * The core frame is built from the drawable's core image. The apply then caches the given
     * drawable and extent, so the getters return these inputs.
     */
    fun createWithImageAndExtent(image: BitmapDrawable, extent: Envelope) : ImageFrame {
      val imageFrame = ImageFrame(CoreImageFrame(image.coreImage, extent.coreEnvelope)).apply {
        _image = image
        _extent = extent
      }
      return imageFrame
    }

    fun createWithImageAndQuadrilateral(image: BitmapDrawable, quadrilateral: Polygon) : ImageFrame {
      val imageFrame = ImageFrame(CoreImageFrame(image.coreImage, quadrilateral.corePolygon)).apply {
        _image = image
        _quadrilateral = quadrilateral
      }
      return imageFrame
    }
  }
  internal object Factory : WrappingFactory<CoreImageFrame, ImageFrame>(
    ::ImageFrame
  )
}
