package com.sytenix.portal

import com.sytenix.io.JsonSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A helper class for storing sets of information about helper services.
 */
@Serializable
data class PortalHelperServices(
    /**
     *  Returns a [HelperServiceUrl] containing the info of the Analysis service<br>
     *  Can be null if the portal does not have an Analysis service.
     */
    @SerialName("analysis")
    internal val analysisServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Async Closest Facility service<br>
     *  Can be null if the portal does not have a Async Closest Facility service.
     */
    @SerialName("asyncClosestFacility")
    internal val asyncClosestFacilityServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Async Location Allocation service<br>
     *  Can be null if the portal does not have a Async Location Allocation service.
     */
    @SerialName("asyncLocationAllocation")
    internal val asyncLocationAllocationServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Async Origin Destination Cost Matrix service<br>
     *  Can be null if the portal does not have a Async Origin Destination Cost Matrix service.
     */
    @SerialName("asyncODCostMatrix")
    internal val asyncOdCostMatrixServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Async Route service<br>
     *  Can be null if the portal does not have a Async Route service.
     */
    @SerialName("asyncRoute")
    internal val asyncRouteServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Async Service Area service<br>
     *  Can be null if the portal does not have a Async Service Area service.
     */
    @SerialName("asyncServiceArea")
    internal val asyncServiceAreaServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Async Vehicle Routing service<br>
     *  Can be null if the portal does not have a Vehicle Routing service.
     */
    @SerialName("asyncVRP")
    internal val asyncVrpServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Closest Facility service<br>
     *  Can be null if the portal does not have a Closest Facility service.
     */
    @SerialName("closestFacility")
    internal val closestFacilityServiceUrl: HelperServiceUrl? = null,

    /**
     * Returns a list of [ElevationServiceInfo] containing the default portal elevation service info<br>
     * Can be empty if there are no elevation services defined.
     */
    @SerialName("defaultElevationLayers")
    internal val defaultElevationServices: List<ElevationServiceInfo> = emptyList(),

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Elevation service<br>
     *  Can be null if the portal does not have a Elevation service.
     */
    @SerialName("elevation")
    internal val elevationServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Elevation Sync service<br>
     *  Can be null if the portal does not have a Elevation Sync service.
     */
    @SerialName("elevationSync")
    internal val elevationSyncServiceUrl: HelperServiceUrl? = null,

    /**
     * Returns a list of [HelperServiceUrl] containing info about the geocode services<br>
     * Can be empty if the portal does not have any geocoding services.
     */
    @SerialName("geocode")
    internal val geocodeServiceUrls: List<HelperServiceUrl> = emptyList(),

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Geoenrichment service<br>
     *  Can be null if the portal does not have a Geoenrichment service.
     */
    @SerialName("geoenrichment")
    internal val geoenrichmentServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Geometry service<br>
     *  Can be null if the portal does not have a Geometry service.
     */
    @SerialName("geometry")
    internal val geometryServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Hydrology service<br>
     *  Can be null if the portal does not have a Hydrology service.
     */
    @SerialName("hydrology")
    internal val hydrologyServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Location Tracking service<br>
     *  Can be null if the portal does not have a Location Tracking service.
     */
    @SerialName("locationTracking")
    internal val locationTrackingServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Print Task service<br>
     *  Can be null if the portal does not have a Print Task service.
     */
    @SerialName("printTask")
    internal val printTaskUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Route service<br>
     *  Can be null if the portal does not have a Route service.
     */
    @SerialName("route")
    internal val routeServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Service Area service<br>
     *  Can be null if the portal does not have a Service Area service.
     */
    @SerialName("serviceArea")
    internal val serviceAreaServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Sync VRP service<br>
     *  Can be null if the portal does not have a Sync VRP service.
     */
    @SerialName("syncVRP")
    internal val syncVrpServiceUrl: HelperServiceUrl? = null,

    /**
     *  Returns a [HelperServiceUrl] containing the info of the Traffic service<br>
     *  Can be null if the portal does not have a Traffic service.
     */
    @SerialName("traffic")
    internal val trafficServiceUrl: HelperServiceUrl? = null,

    ) : JsonSerializable {

    /**
     * Convenience method to return the Analysis service URL from the [analysisServiceUrl].<br>
     * Can be null if the portal does not have an analysis service.
     */
    val analysis: String?
        get() = analysisServiceUrl?.url

    /**
     * Convenience method to return the AsyncClosestFacility service URL from the [asyncClosestFacilityServiceUrl].<br>
     * Can be null if the portal does not have an AsyncClosestFacility service.
     */
    val asyncClosestFacility: String?
        get() = asyncClosestFacilityServiceUrl?.url

    /**
     * Convenience method to return the AsyncLocationAllocation service URL from the [asyncLocationAllocationServiceUrl].<br>
     * Can be null if the portal does not have an AsyncLocationAllocation service.
     */
    val asyncLocationAllocation: String?
        get() = asyncLocationAllocationServiceUrl?.url

    /**
     * Convenience method to return the AsyncOdCostMatrix service URL from the [asyncOdCostMatrixServiceUrl].<br>
     * Can be null if the portal does not have an AsyncOdCostMatrix service.
     */
    val asyncOdCostMatrix: String?
        get() = asyncOdCostMatrixServiceUrl?.url

    /**
     * Convenience method to return the AsyncRoute service URL from the [asyncRouteServiceUrl].<br>
     * Can be null if the portal does not have an AsyncRoute service.
     */
    val asyncRoute: String?
        get() = asyncRouteServiceUrl?.url

    /**
     * Convenience method to return the AsyncServiceArea service URL from the [asyncServiceAreaServiceUrl].<br>
     * Can be null if the portal does not have an AsyncServiceArea service.
     */
    val asyncServiceArea: String?
        get() = asyncServiceAreaServiceUrl?.url

    /**
     * Convenience method to return the AsyncVRP service URL from the [asyncVrpServiceUrl].<br>
     * Can be null if the portal does not have an AsyncVRP service.
     */
    val asyncVrp: String?
        get() = asyncVrpServiceUrl?.url

    /**
     * Convenience method to return the ClosestFacility service URL from the [closestFacilityServiceUrl].<br>
     * Can be null if the portal does not have an ClosestFacility service.
     */
    val closestFacility: String?
        get() = closestFacilityServiceUrl?.url

    /**
     * Convenience method to return the Elevation service URL from the [elevationServiceUrl].<br>
     * Can be null if the portal does not have an Elevation service.
     */
    val elevation: String?
        get() = elevationServiceUrl?.url

    /**
     * Convenience method to return the ElevationSync service URL from the [elevationSyncServiceUrl].<br>
     * Can be null if the portal does not have an ElevationSync service.
     */
    val elevationSync: String?
        get() = elevationSyncServiceUrl?.url

    /**
     * Convenience method to return the Geocode service URLs from the [geocodeServiceUrls].<br>
     * Can be empty if the portal does not have a geocode service.
     */
    val geocode: List<String>
        get() = geocodeServiceUrls.map { it.url }

    /**
     * Convenience method to return the Geoenrichment service URL from the [geoenrichmentServiceUrl].<br>
     * Can be null if the portal does not have an Geoenrichment service.
     */
    val geoenrichment: String?
        get() = geoenrichmentServiceUrl?.url

    /**
     * Convenience method to return the Geometry service URL from the [geometryServiceUrl].<br>
     * Can be null if the portal does not have an Geometry service.
     */
    val geometry: String?
        get() = geometryServiceUrl?.url

    /**
     * Convenience method to return the Hydrology service URL from the [hydrologyServiceUrl].<br>
     * Can be null if the portal does not have an Hydrology service.
     */
    val hydrology: String?
        get() = hydrologyServiceUrl?.url

    /**
     * Convenience method to return the LocationTracking service URL from the [locationTrackingServiceUrl].<br>
     * Can be null if the portal does not have an LocationTracking service.
     */
    val locationTracking: String?
        get() = locationTrackingServiceUrl?.url

    /**
     * Convenience method to return the PrintTask service URL from the [printTaskUrl].<br>
     * Can be null if the portal does not have an PrintTask service.
     */
    val printTask: String?
        get() = printTaskUrl?.url

    /**
     * Convenience method to return the Route service URL from the [routeServiceUrl].<br>
     * Can be null if the portal does not have an Route service.
     */
    val route: String?
        get() = routeServiceUrl?.url

    /**
     * Convenience method to return the ServiceArea service URL from the [serviceAreaServiceUrl].<br>
     * Can be null if the portal does not have an ServiceArea service.
     */
    val serviceArea: String?
        get() = serviceAreaServiceUrl?.url

    /**
     * Convenience method to return the SyncVRP service URL from the [syncVrpServiceUrl].<br>
     * Can be null if the portal does not have an SyncVRP service.
     */
    val syncVrp: String?
        get() = syncVrpServiceUrl?.url

    /**
     * Convenience method to return the Traffic service URL from the [trafficServiceUrl].<br>
     * Can be null if the portal does not have an Traffic service.
     */
    val traffic: String?
        get() = trafficServiceUrl?.url

    /**
     * Converts this [PortalHelperServices] instance to a JSON formatted string.
     * Can be used to persist the [PortalHelperServices] instance locally.
     * @return a JSON-formatted string representing the resource.
     */
    override fun toJson(): String {
        // Uses the default Json instance, not the companion's [json]. Its encodeDefaults is false,
        // so any service left null and either list left empty is omitted from the output.
        // fromJsonOrNull restores those omitted fields from the constructor defaults, so a round
        // trip gives an equal instance. The internal property names are not written; each value
        // goes under its @SerialName key, such as "asyncODCostMatrix" or "printTask".
        return Json.encodeToString(this)
    }

    // Encoding and decoding use different Json configurations on purpose. Output from toJson only
    // ever holds the @SerialName keys declared above, so the stricter default encoder and this
    // lenient decoder always agree on it.
    companion object {
        /**
         * The json instance used to deserialize json strings to [PortalHelperServices] instances.
         */
        private val json = Json {
            // Any key not declared by a @SerialName above is skipped. Without this, a single
            // unmodelled key would throw during decoding, and fromJsonOrNull would return null for
            // the whole object instead of the services it does know.
            ignoreUnknownKeys = true
        }

        /**
         * Creates a new instance of [PortalHelperServices] from the provided [jsonString].
         * This can be useful when loading JSON from a file or other local storage to restore the [PortalHelperServices] instance.
         * Returns null if the string cannot be decoded.
         */
        public fun fromJsonOrNull(jsonString: String): PortalHelperServices? {
            // Only decoding failures become null. Any exception that is not an
            // IllegalArgumentException still propagates to the caller.
            return try {
                // The generated serializer maps each JSON key back through @SerialName. A key that
                // is absent takes its constructor default, so "{}" decodes to an instance with
                // every service null and both lists empty.
                json.decodeFromString(serializer(), jsonString)
            } catch (e: IllegalArgumentException) {
                // kotlinx.serialization's SerializationException extends IllegalArgumentException.
                // Malformed JSON, a value of the wrong type, and a decoding error inside a nested
                // HelperServiceUrl or ElevationServiceInfo therefore all end up here.
                null
            }
        }
    }
}
