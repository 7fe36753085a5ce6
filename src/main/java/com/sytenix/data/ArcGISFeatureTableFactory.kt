/*
 * Chooses the public wrapper for a core ArcGIS feature table by its object type, and hands the
 * work to the geodatabase or service table factory.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArcGISFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.wrapping.ArcGISFactory

// Converts a core feature table to its public geodatabase or service feature table type.
public open class ArcGISFeatureTableFactory internal constructor() : ArcGISFactory<CoreArcGISFeatureTable, ArcGISFeatureTable>() {
    override fun convertToPublic(coreObject: CoreArcGISFeatureTable?): ArcGISFeatureTable? = coreObject?.let {
        // For example, a SERVICEFEATURETABLE core object is cast and wrapped by
        // ServiceFeatureTable.Factory, while null input or any other type yields null.
        when(coreObject.objectType) {
            CoreFeatureTableType.GEODATABASEFEATURETABLE -> {
                GeodatabaseFeatureTable.Factory.convertToPublic(coreObject as CoreGeodatabaseFeatureTable)!!
            }
            CoreFeatureTableType.SERVICEFEATURETABLE -> {
                ServiceFeatureTable.Factory.convertToPublic(coreObject as CoreServiceFeatureTable)!!
            }
            else -> null
        }
    }
}
