package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElevationSource

/**
 * Provides elevation data that can be used for a basemap or in a scene. This abstract base class
 * will be subclassed to provide varying types of elevation services.
 */
public sealed class ElevationSource(
    internal val coreElevationSource: CoreElevationSource
) : Loadable by LoadableImplWithCore(coreElevationSource) {
    /**
     * Indicates whether the elevation source is enabled. When disabled, the elevation source will not be used.
     */
    public var isEnabled: Boolean
        get() = coreElevationSource.isEnabled
        set(value) {
            // Writes go straight to the core object. Nothing is stored on this side.
            coreElevationSource.isEnabled = value
        }

    /**
     * The name of this elevation source.
     */
    public var name: String
        get() = coreElevationSource.name
        set(value) {
            coreElevationSource.name = value
        }

    /**
     * The object type of the Elevation Source.
     */
    internal val objectType: ElevationSourceType?
        get() = ElevationSourceType.Factory.convertToPublic(
            coreElevationSource.objectType
        )

    public companion object {
        /**
         * Creates an elevation source from Terrain 3D World Elevation.
         */
        public fun fromTerrain3dService(): ArcGISTiledElevationSource? {
            // Each call creates a new source for this fixed URL. The result is never null, even
            // though the return type allows it.
            return ArcGISTiledElevationSource("https://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer")
        }
    }

    /**
     * Turns core elevation sources into the matching sealed subclass through
     * ElevationSourceFactory.
     */
    public object Factory : ElevationSourceFactory()
}

/**
 * Retrieves the core element of the [ElevationSource] as a [CoreElement].
 */
internal val ElevationSource.coreElementForElevationSource: CoreElement
    get() = CoreElement.fromElevationSource(coreElevationSource)
