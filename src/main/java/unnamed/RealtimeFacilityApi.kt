/*
 * Declares two Retrofit GET calls that each send a fixed Referer header and return a GeoJSON
 * feature collection. Their paths resolve against the Retrofit base URL.
 */
package unnamed

import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeatureCollection
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface RealtimeFacilityApi {

    @Headers("Referer: https://www.map.gov.hk/")
    @GET("a_n_e")
    fun fetchAneFeatures(): Call<GeoJsonFeatureCollection>
    
    @Headers("Referer: https://www.map.gov.hk/")
    @GET("lbcpwt")
    fun fetchLbcpwtFeatures(): Call<GeoJsonFeatureCollection>
}
