package com.sytenix.realtime

import com.sytenix.arcgisservices.DrawingInfo
import com.sytenix.data.Field
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISStreamServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the service.
 */
public class ArcGISStreamServiceInfo internal constructor(
    internal val coreArcGISStreamServiceInfo: CoreArcGISStreamServiceInfo
) {
    /**
     * The maximum time that features should remain in an archive.
     */
    public val archiveMaximumFeatureAge: Double
        get() = coreArcGISStreamServiceInfo.getArchiveMaximumFeatureAge()

    /**
     * The URL of the archive service.
     */
    public val archiveServiceUrl: String?
        get() = coreArcGISStreamServiceInfo.getArchiveServiceURL()

    /**
     * The interval used to record incoming features into an archive.
     */
    public val archiveUpdateInterval: Long
        get() = coreArcGISStreamServiceInfo.getArchiveUpdateInterval()

    /**
     * The version of the server.
     */
    public val currentVersion: String
        get() = coreArcGISStreamServiceInfo.getCurrentVersion()

    /**
     * A textual description of what the service does.
     */
    public val description: String
        get() = coreArcGISStreamServiceInfo.getDescription()

    /**
     * The drawing info.
     */
    public val drawingInfo: DrawingInfo?
        get() = _drawingInfo ?: (DrawingInfo.Factory.convertToPublic(
            coreArcGISStreamServiceInfo.getDrawingInfo()
        ).also { _drawingInfo = it })

    /**
     * Null means "not converted yet". If the core has no drawing info, each read queries it again
     * instead of caching the absence.
     */
    private var _drawingInfo: DrawingInfo? = null

    /**
     * The name of the field in the source data holding the end time.
     */
    public val endTimeField: String
        get() = coreArcGISStreamServiceInfo.getEndTimeField()

    /**
     * Provides details about the fields of the data source
     */
    public val fields: List<Field>
        get() = coreArcGISStreamServiceInfo.getFields().convertToPublic()

    /**
     * The name of the renderable geometry field.
     */
    public val geometryField: String
        get() = coreArcGISStreamServiceInfo.getGeometryField()

    /**
     * The renderable geometry type.
     */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreArcGISStreamServiceInfo.getGeometryType())!!

    /**
     * The name of the field of the globally unique identifier of the feature.
     */
    public val globalIdField: String
        get() = coreArcGISStreamServiceInfo.getGlobalIdField()

    /**
     * The name of the object ID field.
     */
    public val objectIdField: String
        get() = coreArcGISStreamServiceInfo.getObjectIdField()

    /**
     * The name of the field on which to join related features.
     */
    public val relatedFeaturesJoinField: String
        get() = coreArcGISStreamServiceInfo.getRelatedFeaturesJoinField()

    /**
     * The url of the related features resource.
     */
    public val relatedFeaturesUrl: String?
        get() = coreArcGISStreamServiceInfo.getRelatedFeaturesURL()

    /**
     * The spatial reference of the renderable geometry of the feature.
     */
    public val spatialReference: SpatialReference
        get() {
            // Once converted, the same wrapper is returned and the core is not queried again.
            if (::_spatialReference.isInitialized) return _spatialReference
            // The property is non-null, so a null conversion result fails here with a
            // NullPointerException and nothing is cached. The next read will then try the
            // conversion again. A successful result is stored before it is returned.
            return SpatialReference.Factory.convertToPublic(
                coreArcGISStreamServiceInfo.getSpatialReference()
            )!!.also { _spatialReference = it }
        }

    /**
     * This uses lateinit instead of a nullable field because the public type is non-null. The
     * isInitialized check above stands in for the null check the other cached properties use.
     */
    private lateinit var _spatialReference: SpatialReference

    /**
     * The name of the field in the source data holding the start time.
     */
    public val startTimeField: String
        get() = coreArcGISStreamServiceInfo.getStartTimeField()

    /**
     * The token used to access the service.
     */
    internal val token: String
        get() = coreArcGISStreamServiceInfo.getToken()

    /**
     * A field containing the entity's unique ID which is used to group updates into a track.
     */
    public val trackIdField: String
        get() = coreArcGISStreamServiceInfo.getTrackIdField()

    /**
     * The web socket URL of the service.
     */
    internal val webSocketUrl: String
        get() = coreArcGISStreamServiceInfo.getWebSocketURL()

    /**
     * This is a plain wrapping factory, like the filter's and unlike the caching factory of the
     * stream service.
     */
    internal object Factory :
        WrappingFactory<CoreArcGISStreamServiceInfo, ArcGISStreamServiceInfo>(::ArcGISStreamServiceInfo)
}
