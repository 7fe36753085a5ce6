/*
 * Turns a native KML geometry into its public wrapper, choosing the wrapper class from the object
 * type that the native object reports. Plain geometries go through the base WrappingFactory with
 * the KmlGeometry constructor, while subtypes are cast and routed to their own class factories.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometry
import com.sytenix.internal.jni.CoreKMLGeometryObjectType
import com.sytenix.internal.jni.CoreKMLModel
import com.sytenix.internal.jni.CoreKMLMultiGeometry
import com.sytenix.internal.jni.CoreKMLMultiTrack
import com.sytenix.internal.jni.CoreKMLTrack
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Internal class for converting KmlGeometries from core objects to public objects.
 */
internal open class KmlGeometryFactory : WrappingFactory<CoreKMLGeometry, KmlGeometry>({
    KmlGeometry(it)
}) {
    override fun convertToPublic(coreObject: CoreKMLGeometry?): KmlGeometry? = coreObject?.let {
        // A null input returns null before this check, and an object type that no branch matches,
        // such as UNKNOWN, also yields null.
        when (it.objectType) {
            CoreKMLGeometryObjectType.KMLGEOMETRY -> super.convertToPublic(coreObject)
            CoreKMLGeometryObjectType.KMLMULTIGEOMETRY ->
                KmlMultiGeometry.Factory.convertToPublic(coreObject as CoreKMLMultiGeometry)!!

            CoreKMLGeometryObjectType.KMLMODEL ->
                KmlModel.Factory.convertToPublic(coreObject as CoreKMLModel)!!

            CoreKMLGeometryObjectType.KMLTRACK ->
                KmlTrack.Factory.convertToPublic(coreObject as CoreKMLTrack)!!

            CoreKMLGeometryObjectType.KMLMULTITRACK ->
                KmlMultiTrack.Factory.convertToPublic(coreObject as CoreKMLMultiTrack)!!

            else -> null
        }
    }
}
