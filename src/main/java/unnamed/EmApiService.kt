/*
 * A Retrofit interface whose three calls all POST their request body to the same relative path
 * EMAPI/. Only the request type and the payload type inside EmApiResponse tell them apart. Each
 * method returns an unexecuted Call that the caller must execute or enqueue.
 */
package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.EmApiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Service for the EMAPI endpoints
 */
interface EmApiService {
    
    /**
     * Only this call expects a list as its payload.
     */
    @POST("EMAPI/")
    fun searchRoutes(@Body request: RouteSearchRequest): Call<EmApiResponse<List<RouteSearchResponse>>>
    
    @POST("EMAPI/")
    fun getPedestrianRoutes(@Body request: PedestrianRequest): Call<EmApiResponse<PedestrianResponse>>
    
    @POST("EMAPI/")
    fun getDetails(@Body request: DetailMultiRequest): Call<EmApiResponse<DetailMultiResponse>>
}
