/*
 * Turns a core dynamic entity data source into its public form by checking the core object's type
 * tag and passing stream services to the stream service factory.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreArcGISStreamService
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import com.sytenix.internal.jni.CoreDynamicEntityDataSourceType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts internal CoreDynamicEntityDataSource objects to public DynamicEntityDataSource objects.
 */
internal open class DynamicEntityDataSourceFactory : ArcGISFactory<CoreDynamicEntityDataSource, DynamicEntityDataSource>() {
    override fun convertToPublic(coreObject: CoreDynamicEntityDataSource?): DynamicEntityDataSource? {
        // A null input makes the safe call yield null and land in the else branch, so null in
        // gives null out.
        return when (coreObject?.getObjectType()) {
            CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE -> {
                // The cast is safe only because the type tag has just been checked to be the
                // stream service tag.
                ArcGISStreamService.Factory.convertToPublic(coreObject as CoreArcGISStreamService) as DynamicEntityDataSource
            }
            else -> {
                // Every other type tag, including the generic data source tag, also gives null.
                null
            }
        }
    }
}
