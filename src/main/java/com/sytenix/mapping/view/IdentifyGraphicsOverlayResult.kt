package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyGraphicsOverlayResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.popup.Popup

/**
 * Contains results from identifying a graphics overlay.
 */
public class IdentifyGraphicsOverlayResult(
  internal val coreIdentifyGraphicsOverlayResult: CoreIdentifyGraphicsOverlayResult
) {

  private var _error: Throwable? = null
  private lateinit var _graphicsOverlay: GraphicsOverlay

  /**
   * Returns any errors related to the source for this result.
   */
  @get:JvmName("getError")
  public val error: Throwable?
    get() {
      // A null cache means either "not read yet" or "the core has no error". So an error-free
      // result asks the core again on every read.
      if (_error == null) {
        _error = coreIdentifyGraphicsOverlayResult.error?.convertToPublic()
      }
      return _error
    }

  /**
   * Returns the GeoElements associated with this result.
   */
  @get:JvmName("getGeoElements")
  public val geoElements: List<GeoElement>
    get() = coreIdentifyGraphicsOverlayResult.geoElements.convertToPublic()

  /**
   * Returns the individual graphics for this result.
   */
  @get:JvmName("getGraphics")
  public val graphics: List<Graphic>
    get() = coreIdentifyGraphicsOverlayResult.graphics.convertToPublic()

  /**
   * Returns the graphicsOverlay associated with this result.
   */
  @get:JvmName("getGraphicsOverlay")
  public val graphicsOverlay: GraphicsOverlay
    get() {
      // The overlay is converted once and then cached, so repeated reads return the same wrapper.
      if (this::_graphicsOverlay.isInitialized) {
        return _graphicsOverlay
      }
      // The !! throws NullPointerException if the core overlay cannot be converted to a public
      // GraphicsOverlay.
      _graphicsOverlay =
        GraphicsOverlay.Factory.convertToPublic(coreIdentifyGraphicsOverlayResult.graphicsOverlay)!!
      return _graphicsOverlay
    }

  /**
   * Returns a list of popups associated with this result.
   */
  @get:JvmName("getPopups")
  public val popups: List<Popup>
    get() = coreIdentifyGraphicsOverlayResult.popups.convertToPublic()

  internal object Factory :
    WrappingFactory<CoreIdentifyGraphicsOverlayResult, IdentifyGraphicsOverlayResult>(
      ::IdentifyGraphicsOverlayResult
    )
}
