package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement

/**
 * [KmlPlacemark] entities are [KmlNode] nodes that contain [Geometry] objects.
 *
 * You can reposition the placemark by changing the underlying [geometry]. [KmlPlacemark]
 * entities are associated with a dictionary of data, attached as [GeoElement.attributes].
 *
 * A [KmlPlacemark] has one associated [KmlGraphicType] which can be found by using [graphicType].
 */
public class KmlPlacemark internal constructor(
  internal val coreKmlPlacemark: CoreKMLPlacemark,
  addToCache: Boolean
) : KmlNode(coreKmlPlacemark), GeoElement {

  /**
   * Both public constructors pass addToCache = true, so placemarks created from the public API are
   * always registered.
   */
  init {
    // cache this object if addToCache is true
    if (addToCache) {
      Factory.cache(coreKmlPlacemark, this)
    }
  }

  /**
   * Creates a [KmlPlacemark] with no geometry.
   */
  public constructor(): this(
    CoreKMLPlacemark(), addToCache = true
  )

  /**
   * Creates a [KmlPlacemark] with the given [geometry].
   */
  public constructor(geometry: KmlGeometry) : this(
    CoreKMLPlacemark(geometry.coreKmlGeometry), addToCache = true
  )

  // The GeoElement attributes
  private var _attributes: MutableDictionaryImpl<String, Any>? = null

  // The supporting KmlGeometry objects
  private var _kmlGeometries: MutableListImpl<KmlGeometry>? = null

  /**
   * Gets the attributes associated with the [KmlPlacemark].
   */
  override val attributes: Map<String, Any>
    get() {
      // Reuse the map built on an earlier read.
      _attributes?.let { return it }

      // The first read builds a read-only map and keeps it for later reads.
      return coreKmlPlacemark.attributes.convertToPublic<String, Any>().also { _attributes = it }
    }

  /**
   * Gets/sets the geometry associated with the [KmlPlacemark].
   */
  override var geometry: Geometry?
    get() = Geometry.Factory.convertToPublic(coreKmlPlacemark.geometry)
    set(newValue) {
      coreKmlPlacemark.geometry = newValue?.coreGeometry
      // The deprecated kmlGeometries list was built from the old geometry, so its cached entries
      // are dropped.
      _kmlGeometries?.clearCache()
    }

  /**
   * Gets the [KmlGraphicType] of the [KmlPlacemark].
   */
  public val graphicType: KmlGraphicType
    get() = KmlGraphicType.Factory.convertToPublic(coreKmlPlacemark.graphicType)

  /**
   * Gets or sets the [KmlGeometry] object of the placemark.
   */
  public var kmlGeometry: KmlGeometry?
    get() = KmlGeometry.Factory.convertToPublic(coreKmlPlacemark.kmlGeometry)
    set(newValue) {
      coreKmlPlacemark.kmlGeometry = newValue?.coreKmlGeometry
    }

  /**
   * Provides access to the supporting geometries for the [KmlPlacemark].
   */
  @Deprecated("200.5.0")
  public val kmlGeometries: List<KmlGeometry>
    get() {
      // Built on first access and then reused until a geometry change clears its cache.
      return _kmlGeometries.let { geometries ->

        // return immediately if _kmlGeometries was already initialized
        if (geometries != null) {
          return geometries
        }

        // convert geometries from core to public object
        return coreKmlPlacemark.geometries.convertToPublic<KmlGeometry>().also { _kmlGeometries = it }
      }
    }

  internal object Factory : WrapperCachingFactory<CoreKMLPlacemark, KmlPlacemark>(::KmlPlacemark)
}
