/*
 * Turns a core analysis object into its public wrapper: the object's type tag picks one of five
 * subclass factories, and the object is cast to that subclass's core type and handed over.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis
import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

public open class AnalysisFactory : ArcGISFactory<CoreAnalysis, Analysis>() {
    override fun convertToPublic(coreObject: CoreAnalysis?): Analysis? {
        return when (coreObject?.objectType) {
            // Each cast relies on objectType matching the core class; the !! throws a
            // NullPointerException if a subclass factory returns null for a non-null input.
            CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight.Factory.convertToPublic(
                coreObject as CoreGeoElementLineOfSight
            )!!
            CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed.Factory.convertToPublic(
                coreObject as CoreGeoElementViewshed
            )!!
            CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT -> LocationDistanceMeasurement.Factory.convertToPublic(
                coreObject as CoreLocationDistanceMeasurement
            )!!
            CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight.Factory.convertToPublic(
                coreObject as CoreLocationLineOfSight
            )!!
            CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed.Factory.convertToPublic(
                coreObject as CoreLocationViewshed
            )!!
            // Reached when coreObject is null; any unlisted type, such as UNKNOWN, also yields
            // null.
            null -> null
            else -> null
        }
    }
}
