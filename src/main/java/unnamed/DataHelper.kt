package unnamed

import android.content.Context
import android.preference.PreferenceManager

import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.GetRecipientResponse

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Each constructor stores a different kind of object in target, and each method casts target to
 * the one it needs. Calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
class DataHelper : Callback<Any?> {
    @JvmField
    val target: Any?

    constructor(context: Context) {
        target = PreferenceManager.getDefaultSharedPreferences(context)
    }

    constructor(value: Any?) {
        target = value
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Any?>
        // A non-successful HTTP status does not throw. It resumes the continuation with an
        // HttpException failure.
        if (successful) {
            continuation.resume(response.body())
            return
        }
        val error = HttpException(response)
        continuation.resumeWithException(error)
    }

    override fun onFailure(call: Call<Any?>, error: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as CancellableContinuation<Any?>).resumeWithException(error)
    }

    suspend fun updateRecipientStatus(lookupKey: String, recipients: List<Recipient>): List<Recipient> {
        @Suppress("UNCHECKED_CAST")
        val responses = (target as RecipientApiClient).runRequest(lookupKey) as List<GetRecipientResponse>
        for (recipient in recipients) {
            // The first response with the same id wins. Recipients with no response are marked
            // unverified. The given list is updated in place and returned.
            val response = responses.firstOrNull { it.id == recipient.id }
            recipient.verified = response?.accepted ?: false
        }
        return recipients
    }
}
