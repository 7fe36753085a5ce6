/*
 * Turns a core line-of-sight object into its public wrapper by checking the core object's analysis
 * type and handing it to the factory of the matching subclass.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class LineOfSightFactory : ArcGISFactory<CoreLineOfSight, LineOfSight>() {
    override fun convertToPublic(coreObject: CoreLineOfSight?): LineOfSight? {
        coreObject ?: return null
        // A null input gives null, and so does any type other than the two line-of-sight kinds.
        // The subclass factory results are forced non-null.
        return when (coreObject.objectType) {
            CoreAnalysisType.GEOELEMENTLINEOFSIGHT ->
                GeoElementLineOfSight.Factory.convertToPublic(coreObject as CoreGeoElementLineOfSight)!!
            CoreAnalysisType.LOCATIONLINEOFSIGHT ->
                LocationLineOfSight.Factory.convertToPublic(coreObject as CoreLocationLineOfSight)!!
            else -> null
        }
    }
}
