package unnamed

import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Model of the crowdsource user-id screen: checks an id with the crowdsource service
 * (CrowdsourceApi under "crowdsource/" on the app's base URL, 30 s timeouts) on the IO dispatcher.
 */
class UserAuthViewModel : ViewModel() {

    val api: CrowdsourceApi = Retrofit.Builder()
        .baseUrl(ApiConstants.baseUrl + "crowdsource/")
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
        )
        .build()
        .create(CrowdsourceApi::class.java)

    /** True when the service answers that userId is valid. */
    suspend fun updateUserData(userId: String): Boolean = withContext(Dispatchers.IO) {
        val response = api.auth(userId).execute()
        response.isSuccessful && response.body()?.valid == true
    }
}
