package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.request.DetailMultiRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.request.RouteSearchRequest
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.EmApiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse

/**
 * Service for the EMAPI endpoints
 */
interface EmApiService {
    
    /**
     * All three calls post JSON to the same EMAPI/ path. Here only the body type and the response
     * type set them apart.
     */
    @HttpPost("EMAPI/")
    fun searchRoutes(@JsonBody request: RouteSearchRequest): ApiCall<EmApiResponse<List<RouteSearchResponse>>>
    
    @HttpPost("EMAPI/")
    fun getPedestrianRoutes(@JsonBody request: PedestrianRequest): ApiCall<EmApiResponse<PedestrianResponse>>
    
    @HttpPost("EMAPI/")
    fun getDetails(@JsonBody request: DetailMultiRequest): ApiCall<EmApiResponse<DetailMultiResponse>>
}
