package unnamed

import retrofit2.Call

/**
 * The outcome of one web-service call: ApiSuccess with the response body (null when the server
 * sent none), or ApiError with what went wrong.
 */
sealed class ApiResult<out T>

class ApiSuccess<out T>(val data: T?) : ApiResult<T>() {
    val value: T? get() = data
}

class ApiError(val error: Exception) : ApiResult<Nothing>()

/**
 * Runs the call: an HTTP success gives ApiSuccess with the body; an HTTP error status or a failure
 * to reach the server gives ApiError.
 */
suspend fun <T> safeApiCall(call: suspend () -> Call<T>): ApiResult<T> = try {
    val response = call().execute()
    if (response.isSuccessful) ApiSuccess(response.body())
    else ApiError(Exception("HTTP " + response.code() + " " + response.message()))
} catch (e: Exception) {
    ApiError(e)
}
