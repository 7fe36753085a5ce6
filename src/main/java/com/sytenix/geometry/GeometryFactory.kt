/*
 * Turns a core geometry into its public geometry by switching on the core object type and handing
 * the object to the factory of the matching public type.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometryFactory internal constructor() : ArcGISFactory<CoreGeometry, Geometry>() {

  /**
   * A null input, or a type outside the five listed (UNKNOWN among them), yields null. Each listed
   * branch casts to the core class for that type, and its !! throws if that type's factory returns
   * null.
   */
  override fun convertToPublic(coreObject: CoreGeometry?): Geometry? {
    return when (coreObject?.objectType) {
      CoreGeometryType.POINT -> Point.Factory.convertToPublic(coreObject as CorePoint)!!
      CoreGeometryType.ENVELOPE -> Envelope.Factory.convertToPublic(coreObject as CoreEnvelope)!!
      CoreGeometryType.POLYLINE -> Polyline.Factory.convertToPublic(coreObject as CorePolyline)!!
      CoreGeometryType.POLYGON -> Polygon.Factory.convertToPublic(coreObject as CorePolygon)!!
      CoreGeometryType.MULTIPOINT -> Multipoint.Factory.convertToPublic(coreObject as CoreMultipoint)!!
      else -> null
    }
  }
}
