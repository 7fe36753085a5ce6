/*
 * Picks the public builder wrapper for an internal multipart builder by its reported builder type.
 * Polygon and polyline builders go to their own factories, and a null input or other type yields
 * null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType
import com.sytenix.internal.jni.CoreMultipartBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory definition and implementation for converting the internal
 * [com.sytenix.internal.jni.CoreMultipartBuilder] type to its public instance.
 */
internal open class MultipartBuilderFactory : ArcGISFactory<CoreMultipartBuilder, MultipartBuilder<*>>() {
    override fun convertToPublic(coreObject: CoreMultipartBuilder?): MultipartBuilder<*>? {
        return when (coreObject?.objectType) {
            // The cast depends on the type check. A null from the subtype factory throws here
            // instead of being returned.
            CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder.Factory.convertToPublic(coreObject as CorePolygonBuilder)!!
            CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder.Factory.convertToPublic(coreObject as CorePolylineBuilder)!!
            else -> null
        }
    }
}
