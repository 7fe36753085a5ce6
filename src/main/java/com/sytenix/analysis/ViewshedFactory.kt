/*
 * Turns a core viewshed into its public wrapper by reading its object type and handing it to the
 * matching subclass factory; a null input or any other type gives null.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ViewshedFactory : ArcGISFactory<CoreViewshed, Viewshed>() {
    override fun convertToPublic(coreObject: CoreViewshed?): Viewshed? {
        return coreObject?.let {
            // Each cast assumes objectType matches the core object's class, and a null from the
            // subclass factory throws here.
            when (coreObject.objectType) {
                CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed.Factory.convertToPublic(
                    coreObject = coreObject as CoreGeoElementViewshed
                )!!

                CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed.Factory.convertToPublic(
                    coreObject = coreObject as CoreLocationViewshed
                )!!

                else -> null
            }
        }
    }
}
