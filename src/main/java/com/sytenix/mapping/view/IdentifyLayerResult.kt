package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyLayerResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.LayerContent
import com.sytenix.mapping.popup.Popup

/**
 * Contains results from identifying a layer.
 */
public class IdentifyLayerResult(
  internal val coreIdentifyLayerResult: CoreIdentifyLayerResult
) {

  private var _error: Throwable? = null
  private lateinit var _layerContent: LayerContent

  /**
   * Returns any errors related to the source for this result.
   */
  @get:JvmName("getError")
  public val error: Throwable?
    get() {
      // A null cache means either "not read yet" or "the core has no error". So an error-free
      // result queries the core again each time.
      if (_error == null) {
        _error = coreIdentifyLayerResult.error?.convertToPublic()
      }
      return _error
    }

  /**
   * Returns the GeoElements associated with this result. For example, for a feature layer these would
   * be the features identified.
   */
  @get:JvmName("getGeoElements")
  public val geoElements: List<GeoElement>
    get() = coreIdentifyLayerResult.geoElements.convertToPublic()

  /**
   * Returns the layer associated with this result.
   */
  @get:JvmName("getLayerContent")
  public val layerContent: LayerContent
    get() {
      // The layer content is converted once and then cached, so repeated reads return the same
      // public object.
      if (this::_layerContent.isInitialized) {
        return _layerContent
      }
      // The cast throws ClassCastException if the converted object is not a LayerContent.
      _layerContent = coreIdentifyLayerResult.layerContent.convertToPublic<LayerContent>()!!
      return _layerContent
    }

  /**
   * Returns the sytenix.mapping.popup.Popup objects for the GeoElements in the result.
   */
  @get:JvmName("getPopups")
  public val popups: List<Popup>
    get() = coreIdentifyLayerResult.popups.convertToPublic()

  /**
   * Returns the com.sytenix.mapping.view.IdentifyLayerResult objects for the sublayers of the layerContent in the result.
   */
  @get:JvmName("getSublayerResults")
  public val sublayerResults: List<IdentifyLayerResult>
    get() = coreIdentifyLayerResult.sublayerResults.convertToPublic()

  /**
   * Indicates that the information in the result may be incomplete because the transfer limit was exceeded.
   */
  @get:JvmName("isTransferLimitExceeded")
  public val isTransferLimitExceeded: Boolean
    get() = coreIdentifyLayerResult.isTransferLimitExceeded

  /**
   * Wraps core results through the primary constructor. Each entry in sublayerResults is wrapped
   * the same way and can hold its own sublayer results.
   */
  internal object Factory : WrappingFactory<CoreIdentifyLayerResult, IdentifyLayerResult>(
    ::IdentifyLayerResult
  )
}
