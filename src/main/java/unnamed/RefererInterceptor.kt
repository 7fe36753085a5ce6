package unnamed

import com.sytenix.httpcore.Chain
import com.sytenix.httpcore.Interceptor
import com.sytenix.httpcore.Response

/**
 * The interceptor the app adds to the map SDK's HTTP client: each request goes out with the same
 * Referer header the app's own map-service calls send (RealtimeFacilityApi).
 */
class RefererInterceptor : Interceptor {
    override fun intercept(chain: Chain): Response =
        chain.proceed(chain.request().newBuilder().setHeader("Referer", "https://www.map.gov.hk/").build())
}
