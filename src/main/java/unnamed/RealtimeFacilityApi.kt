package unnamed

import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeatureCollection

/**
 * Both endpoints send the same fixed request header and return GeoJSON feature collections.
 */
interface RealtimeFacilityApi {

    @k92("Referer: https://www.map.gov.hk/")
    @p22("a_n_e")
    fun fetchAneFeatures(): z70<GeoJsonFeatureCollection>
    
    @k92("Referer: https://www.map.gov.hk/")
    @p22("lbcpwt")
    fun fetchLbcpwtFeatures(): z70<GeoJsonFeatureCollection>
}
