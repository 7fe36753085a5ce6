/*
 * Turns a core location data source into its public wrapper by reading the core object's type tag
 * and passing it to the factory for the matching subtype. Each branch first casts the core object
 * to its concrete core class, so a tag that disagrees with the runtime class throws
 * ClassCastException. A null input gives null, and so does any tag not listed.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceType
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The Factory used to produce [LocationDataSource] objects from a [CoreLocationDataSource]
 */
internal open class LocationDataSourceFactory : ArcGISFactory<CoreLocationDataSource, LocationDataSource>() {
    override fun convertToPublic(coreObject: CoreLocationDataSource?): LocationDataSource? {
        if (coreObject == null) return null
        return when (coreObject.objectType) {
            CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> {
                // The cast is needed because each subtype factory takes its own core class. The
                // branches below follow the same pattern.
                coreObject as CoreIndoorsLocationDataSource
                IndoorsLocationDataSource.Factory.convertToPublic(coreObject)!!
            }
            CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> {
                coreObject as CoreNMEALocationDataSource
                NmeaLocationDataSource.Factory.convertToPublic(coreObject)!!
            }
            CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> {
                coreObject as CoreRouteTrackerLocationDataSource
                RouteTrackerLocationDataSource.Factory.convertToPublic(coreObject)!!
            }
            CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> {
                coreObject as CoreSimulatedLocationDataSource
                SimulatedLocationDataSource.Factory.convertToPublic(coreObject)!!
            }
            else -> {
                // A type with no branch above maps to null, so callers must handle null even when
                // the core object is not null.
                null
            }
        }
    }
}
