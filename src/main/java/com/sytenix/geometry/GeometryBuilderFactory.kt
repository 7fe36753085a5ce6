/*
 * Turns a core geometry builder into the matching public builder subclass. It reads the core
 * object's objectType and hands the object, cast to the concrete core builder class, to that
 * subclass's own Factory. GeometryBuilder.builder calls this and applies !! to the result, so a
 * builder type outside the five listed cases makes those calls throw.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.jni.CoreGeometryBuilder
import com.sytenix.internal.jni.CoreGeometryBuilderType
import com.sytenix.internal.jni.CoreMultipointBuilder
import com.sytenix.internal.jni.CorePointBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for the creation of Kotlin objects from [GeometryBuilder] Core Objects.
 */
public open class GeometryBuilderFactory : ArcGISFactory<CoreGeometryBuilder, GeometryBuilder<*>>() {
    /**
     * Converts a [CoreGeometryBuilder] to its equivalent Kotlin Public type.
     */
    public override fun convertToPublic(coreObject: CoreGeometryBuilder?): GeometryBuilder<*>? {
        // A null input gives null. The inner return leaves convertToPublic directly with the
        // result of the when.
        return coreObject?.let {
            return when (it.objectType) {
                // Each cast relies on objectType agreeing with the core object's concrete class;
                // if they disagree, the cast throws ClassCastException.
                CoreGeometryBuilderType.POINTBUILDER ->
                    PointBuilder.Factory.convertToPublic(it as CorePointBuilder)!!
                CoreGeometryBuilderType.MULTIPOINTBUILDER ->
                    MultipointBuilder.Factory.convertToPublic(it as CoreMultipointBuilder)!!
                CoreGeometryBuilderType.ENVELOPEBUILDER ->
                    EnvelopeBuilder.Factory.convertToPublic(it as CoreEnvelopeBuilder)!!
                CoreGeometryBuilderType.POLYLINEBUILDER ->
                    PolylineBuilder.Factory.convertToPublic(it as CorePolylineBuilder)!!
                CoreGeometryBuilderType.POLYGONBUILDER ->
                    PolygonBuilder.Factory.convertToPublic(it as CorePolygonBuilder)!!
                else -> null
            }
        }
    }
}
