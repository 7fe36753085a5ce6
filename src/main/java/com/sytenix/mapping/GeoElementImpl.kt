/*
 * Wraps a CoreGeoElement as a GeoElement, converting its geometry and attributes to public objects
 * on first read and caching them. The invalidate methods drop those caches.
 */
package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoElement

internal class GeoElementImpl(
    internal val coreGeoElement: CoreGeoElement
) : GeoElement {

  private var _geometry: com.sytenix.geometry.Geometry? = null

  private lateinit var _attributes: MutableDictionaryImpl<String, Any?>

  override val geometry: com.sytenix.geometry.Geometry?
    get() {
      // A null conversion result is not kept, so an element without geometry is converted again on
      // every read.
      if (_geometry != null) return _geometry
      _geometry = Geometry.Factory.convertToPublic(coreGeoElement.geometry)
      return _geometry
    }

  override val attributes: MutableMap<String, Any?>
    get() {
      if (this::_attributes.isInitialized){
        return _attributes
      }

      _attributes = coreGeoElement.attributes.convertToPublic()

      return _attributes
    }

  internal fun invalidateGeometryAndAttributes() {
    _geometry = null
    invalidateAttributes()
  }

  internal fun invalidateAttributes() {
    // The check is needed because reading an uninitialized lateinit property throws; the
    // dictionary instance is kept, so maps already handed out remain the same object.
    if (this::_attributes.isInitialized) {
      _attributes.clearCache()
    }
  }
}
