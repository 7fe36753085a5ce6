/*
 * Maps an internal multipart geometry to a public Polygon or Polyline by its reported geometry
 * type, and returns null for a null input or any other type.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CoreMultipart
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory definition and implementation for converting the internal
 * [com.sytenix.internal.jni.CoreMultipart] type to its public instance.
 */
internal open class MultipartFactory : ArcGISFactory<CoreMultipart, Multipart>() {
    override fun convertToPublic(coreObject: CoreMultipart?): Multipart? =
        when (coreObject?.objectType) {
            // The !! turns a null from the subtype factory into an exception instead of a null
            // result.
            CoreGeometryType.POLYGON -> Polygon.Factory.convertToPublic(coreObject as CorePolygon)!!
            CoreGeometryType.POLYLINE -> Polyline.Factory.convertToPublic(coreObject as CorePolyline)!!
            else -> null
        }
}
