/*
 * Defines a closed set of singleton data source types, each holding its matching core enum value.
 * Also provides a factory that maps a core enum value back to its singleton, reporting any value
 * it cannot map.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityDataSourceType
import unnamed.ErrorReporter

/** The types of [DynamicEntityDataSource]s. */
public sealed class DynamicEntityDataSourceType
/**
 * With a private constructor, only the nested objects can be instances, so the public types stay
 * fixed to the two declared here.
 */
private constructor(internal val coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType) {

    /**
     * Type for an ArcGIS stream service.
     */
    public object ArcGISStreamService : DynamicEntityDataSourceType(CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE)

    /**
     * Type for a dynamic entity data source.
     */
    public object DynamicEntityDataSource : DynamicEntityDataSourceType(CoreDynamicEntityDataSourceType.DYNAMICENTITYDATASOURCE)

    /**
     * Factory to create [DynamicEntityDataSourceType] objects from [CoreDynamicEntityDataSourceType] objects.
     */
    internal object Factory {
        fun convertToPublic(coreDynamicEntityDataSourceType: CoreDynamicEntityDataSourceType): DynamicEntityDataSourceType? {
            return when (coreDynamicEntityDataSourceType) {
                CoreDynamicEntityDataSourceType.ARCGISSTREAMSERVICE -> {
                    ArcGISStreamService
                }

                CoreDynamicEntityDataSourceType.DYNAMICENTITYDATASOURCE -> {
                    DynamicEntityDataSource
                }

                else -> {
                    // An unmatched core value is reported through the error reporter instead of
                    // being thrown, and the caller gets null, so callers must handle a null
                    // result.
                    ErrorReporter.reportError("Could not convert internal CoreDynamicEntityDataSourceType enum value to public type.")
                    null
                }
            }
        }
    }
}
