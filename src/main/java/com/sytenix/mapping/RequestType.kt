package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestType
import unnamed.ErrorReporter

/**
 * The HTTP request types that can be expected after an HTTP response has
 * returned.
 */
public sealed class RequestType private constructor(
    internal val coreRequestType: CoreRequestType
) {

    /**
     * An unknown request type.
     */
    public object Unknown : RequestType(CoreRequestType.UNKNOWN)

    /**
     * A request response for JSON data.
     */
    public object JsonRequest : RequestType(CoreRequestType.JSONREQUEST)

    /**
     * A request response for file data.
     */
    public object FileRequest : RequestType(CoreRequestType.FILEREQUEST)

    /**
     * A request response for an image.
     */
    public object ImageRequest : RequestType(CoreRequestType.IMAGEREQUEST)

    /**
     * A request response for a job.
     */
    public object JobRequest : RequestType(CoreRequestType.JOBREQUEST)

    /**
     * A request response for a tile.
     */
    public object TileRequest : RequestType(CoreRequestType.TILEREQUEST)

    /**
     * A request response for a scene.
     */
    public object SceneRequest : RequestType(CoreRequestType.SCENEREQUEST)

    /**
     * A generic request.
     */
    public object Request : RequestType(CoreRequestType.REQUEST)

    /**
     * A raster request.
     */
    public object RasterRequest : RequestType(CoreRequestType.RASTERREQUEST)

    /**
     * A service request.
     */
    public object ServiceRequest : RequestType(CoreRequestType.SERVICEREQUEST)

    internal object Factory {
        /**
         * Maps each core request type to its singleton object. The branches must cover every
         * public object. A core value with no branch is reported and gives null, so callers must
         * handle a null type.
         */
        fun convertToPublic(coreRequestType: CoreRequestType): RequestType? =
            when (coreRequestType) {
                CoreRequestType.FILEREQUEST -> FileRequest
                CoreRequestType.IMAGEREQUEST -> ImageRequest
                CoreRequestType.JOBREQUEST -> JobRequest
                CoreRequestType.JSONREQUEST -> JsonRequest
                CoreRequestType.RASTERREQUEST -> RasterRequest
                CoreRequestType.REQUEST -> Request
                CoreRequestType.SCENEREQUEST -> SceneRequest
                CoreRequestType.SERVICEREQUEST -> ServiceRequest
                CoreRequestType.TILEREQUEST -> TileRequest
                CoreRequestType.UNKNOWN -> Unknown
                else -> {
                    // An unknown core value is reported rather than thrown, so a type added to the
                    // core still lets the response be handled with a null type. Give any new core
                    // value its own branch above so it does not end up here.
                    ErrorReporter.reportError(
                        "Could not convert internal CoreRequestType enum value to " +
                                "public type."
                    )
                    null
                }
            }
    }
}
