/*
 * Wraps the recipient API calls; each call runs on the prefs.provider context inside safeApiCall
 * and ends as ApiSuccess or ApiError. The kind value picks the call: in runRequest 0 adds a device
 * and any other value fetches recipients, while in runUpdate 2 deletes a recipient and any other
 * value updates the device. Every failure goes to ErrorReporter; runRequest and sendAlert then
 * throw, but runUpdate returns false.
 */
package unnamed

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.AddDeviceRequest
import hk.gov.teldavia.sos.data.request.GetRecipientResponse
import hk.gov.teldavia.sos.data.request.RemoveRecipientRequest
import hk.gov.teldavia.sos.data.request.SendAlertRequest
import hk.gov.teldavia.sos.data.request.UpdateDeviceRequest
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.UUID

/**
 * Client for Recipient-related API calls; [kind] selects which call
 * [runRequest] and [runUpdate] perform.
 */
class RecipientApiClient(private val prefs: PrefsHolder, private val kind: Byte) {

    /**
     * Returns the new device id for kind 0 and a recipient list for any other kind, so callers
     * must cast the result themselves.
     */
    suspend fun runRequest(key: String): Any? {
        when (kind.toInt()) {
            0 -> {
                val request = AddDeviceRequest(UUID.randomUUID().toString(), key)
                val result = withContext(prefs.provider) {
                    safeApiCall { prefs.recipientApi.addDevice(request) }
                }
                if (result !is ApiSuccess) {
                    // The cast assumes safeApiCall yields only ApiSuccess or ApiError; any other
                    // result would throw ClassCastException here.
                    val error = (result as ApiError).error
                    ErrorReporter.report(error.message)
                    throw error
                }
                // A success with no body throws NullPointerException rather than returning null.
                return result.data!!.deviceId
            }
            else -> {
                val result = withContext(prefs.provider) {
                    safeApiCall { prefs.recipientApi.getRecipients(key) }
                }
                if (result !is ApiSuccess) {
                    val error = (result as ApiError).error
                    ErrorReporter.report(error.message)
                    throw error
                }
                // A null body becomes an empty list, so this branch never returns null.
                return result.data ?: emptyList<GetRecipientResponse>()
            }
        }
    }

    suspend fun sendAlert(
        recipientId: String,
        recipient: Recipient,
        credential: String,
        lat: Double,
        lng: Double,
        alt: Double,
        hAccuracy: Double,
        vAccuracy: Double,
        time: Long,
        alertType: Int
    ): Boolean {
        // Turns the epoch-millisecond time into a Calendar for the request.
        val timestamp = Calendar.getInstance().apply { timeInMillis = time }
        val request = SendAlertRequest(
            UUID.randomUUID().toString(),
            recipientId,
            recipient.id,
            recipient.address,
            when (recipient.addressType) {
                // The when covers every AddressType, so a new constant won't compile until it is
                // mapped here.
                AddressType.EMAIL -> "EMAIL"
                AddressType.WHATSAPP -> "WHATSAPP"
                AddressType.SMS -> "SMS"
            },
            credential,
            lat,
            lng,
            alt,
            hAccuracy,
            vAccuracy,
            timestamp,
            alertType
        )
        val result = withContext(prefs.provider) {
            safeApiCall { prefs.recipientApi.sendAlert(request) }
        }
        if (result is ApiSuccess) {
            // A missing body counts as an unconfirmed alert, false.
            return result.data?.result ?: false
        }
        val error = (result as ApiError).error
        ErrorReporter.report(error.message)
        // Unlike runRequest, this throws a new Exception holding only the message, so the original
        // error type and stack trace are lost.
        throw Exception(error.message)
    }

    suspend fun runUpdate(recipientId: String, solution: String): Boolean {
        when (kind.toInt()) {
            2 -> {
                val request = RemoveRecipientRequest(recipientId, solution, Calendar.getInstance())
                val result = withContext(prefs.provider) {
                    // Only the request's deviceId and recipientId fields are sent; its timestamp
                    // is not.
                    safeApiCall { prefs.recipientApi.deleteRecipient(request.deviceId, request.recipientId) }
                }
                if (result is ApiSuccess) {
                    return result.data?.result ?: false
                }
                // Failures are reported, not thrown, so false means either a server refusal or a
                // failed call.
                ErrorReporter.report((result as ApiError).error.message)
                return false
            }
            else -> {
                val request = UpdateDeviceRequest(recipientId, solution)
                val result = withContext(prefs.provider) {
                    safeApiCall { prefs.recipientApi.updateDevice(request) }
                }
                if (result is ApiSuccess) {
                    return result.data?.result ?: false
                }
                ErrorReporter.report((result as ApiError).error.message)
                return false
            }
        }
    }
}
