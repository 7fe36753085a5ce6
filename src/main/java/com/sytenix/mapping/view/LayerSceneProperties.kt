package com.sytenix.mapping.view

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreLayerSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Properties for how a layer can be placed in a scene view.
 *
 * @property altitudeOffset the altitude offset of the layer
 * @property altitudeUnit the linear unit for the altitude offset
 * @property surfacePlacement the surface placement mode
 */
public class LayerSceneProperties internal constructor(
  internal val coreLayerSceneProperties: CoreLayerSceneProperties
) {

  /**
   * Initializes a new instance of `LayerSceneProperties` with the specified
   * `surfacePlacement`.
   *
   * @param surfacePlacement the surface placement mode
   */
  public constructor(
    surfacePlacement: SurfacePlacement = SurfacePlacement.DrapedBillboarded
  ) : this(CoreLayerSceneProperties(surfacePlacement.coreSurfacePlacement))

  /**
   * The altitude offset of the layer, in the unit given by [altitudeUnit].
   */
  public var altitudeOffset: Double
    get() = coreLayerSceneProperties.getAltitudeOffset()
    set(value) {
      coreLayerSceneProperties.setAltitudeOffset(value)
    }

  /**
   * Holds the public unit after the first read or write. Later reads don't ask the core again, so
   * a unit changed directly on the core object is not seen here.
   */
  private var _altitudeUnit: LinearUnit? = null

  /**
   * The linear unit for the [altitudeOffset] parameter.
   */
  internal var altitudeUnit: LinearUnit
    get() = _altitudeUnit ?: (LinearUnit.Factory.convertToPublic(coreLayerSceneProperties.altitudeUnit) as LinearUnit).also {
      // The first read converts the core unit and keeps it for later reads.
      _altitudeUnit = it
    }
    set(value) {
      // The cache and the core are both set, so the next read returns this same object.
      _altitudeUnit = value
      coreLayerSceneProperties.setAltitudeUnit(
        value.coreLinearUnit
      )
    }

  /**
   * The surface placement mode of the layer.
   */
  public var surfacePlacement: SurfacePlacement
    get() = SurfacePlacement.Factory.convertToPublic(coreLayerSceneProperties.getSurfacePlacement())!!
    set(value) {
      // Unlike altitudeUnit, placement is not cached and is read from the core each time.
      coreLayerSceneProperties.setSurfacePlacement(
        value.coreSurfacePlacement
      )
    }

  internal object Factory :  WrappingFactory<CoreLayerSceneProperties, LayerSceneProperties>(
    ::LayerSceneProperties
  )
}
