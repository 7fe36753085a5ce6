package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import hk.gov.teldavia.mymaphk.td.emapi.data.api.EmApiResponseDeserializer
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.EmApiResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianResponse
import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holder of a web-service client; kind 11 is the route service: the Retrofit EmApiService on the
 * app's base URL (ApiConstants.baseUrl), its Gson reading each EMAPI envelope through an
 * EmApiResponseDeserializer for the three response types.
 */
class ApiProvider(val kind: Int) {

    val api: Any = Retrofit.Builder()
        .baseUrl(ApiConstants.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(envelope(TypeToken.getParameterized(List::class.java, RouteSearchResponse::class.java).type),
                EmApiResponseDeserializer<List<RouteSearchResponse>>(TypeToken.getParameterized(List::class.java, RouteSearchResponse::class.java).type))
            .registerTypeAdapter(envelope(DetailMultiResponse::class.java), EmApiResponseDeserializer<DetailMultiResponse>(DetailMultiResponse::class.java))
            .registerTypeAdapter(envelope(PedestrianResponse::class.java), EmApiResponseDeserializer<PedestrianResponse>(PedestrianResponse::class.java))
            .create()))
        .build()
        .create(EmApiService::class.java)

    val emApiService: EmApiService
        get() = api as EmApiService

    private fun envelope(type: java.lang.reflect.Type) = TypeToken.getParameterized(EmApiResponse::class.java, type).type
}
