package unnamed

import com.google.gson.GsonBuilder

import hk.gov.teldavia.sos.data.CalendarAdapter

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holder of a web-service client; kind 0 is the P5Me recipient API: the Retrofit SosApi on the
 * app's base URL (ApiConstants.baseUrl), with Gson writing Calendars through CalendarAdapter, and
 * the IO dispatcher its calls run on.
 */
class PrefsHolder(val kind: Byte) {

    val api: Any = Retrofit.Builder()
        .baseUrl(ApiConstants.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(
            GsonBuilder().registerTypeHierarchyAdapter(Calendar::class.java, CalendarAdapter()).create()))
        .build()
        .create(SosApi::class.java)

    val recipientApi: SosApi
        get() = api as SosApi

    val provider: CoroutineDispatcher = Dispatchers.IO
}
