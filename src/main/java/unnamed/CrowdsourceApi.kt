package unnamed

import hk.gov.teldavia.mymaphk.crowdsource.data.entity.AuthResponse
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadResponse
import okhttp3.MultipartBody
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The crowdsource service (base URL "crowdsource/"): checks a user id, and takes one photo or
 * data file per upload as the multipart part "file".
 */
interface CrowdsourceApi {

    @FormUrlEncoded
    @POST("auth")
    fun auth(@Field("userId") userId: String): Call<AuthResponse>

    @Multipart
    @POST("upload")
    fun upload(@Part file: MultipartBody.Part): Call<UploadResponse>

    companion object {
        /** The service under "crowdsource/" on the app's base URL, with 30 s timeouts. */
        fun create(): CrowdsourceApi = Retrofit.Builder()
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
    }
}
