package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.JsonArray
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Whether the device has a network connection now; and the client of the app's web services that
 * are read as plain JSON (the facility data sources).
 */
class NetworkUtils {

    /** The services under ApiConstants.baseUrl; create() gives their API. */
    fun getServiceResourceBuilder(): ServiceResourceBuilder =
        ServiceResourceBuilder(
            Retrofit.Builder()
                .baseUrl(ApiConstants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
        )

    class ServiceResourceBuilder(val builder: Retrofit.Builder) {
        fun create(): ServiceResource = builder.build().create(ServiceResource::class.java)
    }

    interface ServiceResource {
        /** GET of a facility type's data sources (ApiConstants.DATASOURCE_URL + slug). */
        @GET
        suspend fun requestDatasources(@Url url: String): Response<JsonArray>
    }

    companion object {

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        @JvmStatic
        fun isConnected(context: Context): Boolean = isNetworkAvailable(context)
    }
}
