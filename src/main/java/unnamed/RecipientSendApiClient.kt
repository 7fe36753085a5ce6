/*
 * Calls the SOS API for one recipient in one of two ways, chosen by mode. Each path builds a
 * request with a fresh random UUID and maps the address type to its string. It then runs the call
 * through safeApiCall in service.provider's context. An ApiSuccess becomes the return value, while
 * an error is logged and thrown. The return type is Any? because mode 0 returns a String and other
 * modes return a Boolean.
 */
package unnamed

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.AddRecipientRequest
import hk.gov.teldavia.sos.data.request.SendFalseAlarmRequest

import java.util.UUID

import kotlinx.coroutines.withContext

// mode 0 adds the recipient; any other mode sends it a false alarm notice
class RecipientSendApiClient(
    val service: PrefsHolder,
    val mode: Byte
) {

    /**
     * Must be called from a coroutine; it suspends while the request runs on service.provider.
     */
    suspend fun sendRecipient(
        recipient: Recipient,
        deviceId: String
    ): Any? {
        when (mode) {
            0.toByte() -> {
                val requestId = UUID.randomUUID().toString()
                val id = recipient.id
                val name = recipient.name
                // Any address type other than these three throws NoWhenBranchMatchedException
                // before a request is built.
                val addressType = when (recipient.addressType) {
                    AddressType.EMAIL -> "EMAIL"
                    AddressType.WHATSAPP -> "WHATSAPP"
                    AddressType.SMS -> "SMS"
                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
                val request = AddRecipientRequest(requestId, id, deviceId, name, addressType, recipient.address)
                // service.api must be a SosApi, or the cast throws ClassCastException.
                val result = withContext(service.provider) { safeApiCall { (service.api as SosApi).addRecipient(request) } }
                return when (result) {
                    is ApiSuccess -> {
                        val response = result.data
                        // Returns the recipient's id only when the body is present and reports
                        // result true. A null body or a false result gives "", so callers test for
                        // an empty string.
                        if (response != null && response.result) recipient.id else ""
                    }
                    else -> {
                        // Any non-success result must be an ApiError; another type throws
                        // ClassCastException.
                        val errorResult = result as ApiError
                        val errorMessage = errorResult.error.message
                        Assertions.log(errorResult.error.message)
                        // The error is logged and then rethrown as a plain Exception that carries
                        // the same message.
                        throw Exception(errorMessage)
                    }
                }
            }
            else -> {
                val requestId = UUID.randomUUID().toString()
                val id = recipient.id
                val address = recipient.address
                val type = recipient.addressType
                val addressType = when (type) {
                    AddressType.EMAIL -> "EMAIL"
                    AddressType.WHATSAPP -> "WHATSAPP"
                    AddressType.SMS -> "SMS"
                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
                // The argument order differs from AddRecipientRequest: deviceId comes before the
                // recipient id here.
                val request = SendFalseAlarmRequest(requestId, deviceId, id, address, addressType)
                val result = withContext(service.provider) { safeApiCall { (service.api as SosApi).sendFalseAlarm(request) } }
                return when (result) {
                    is ApiSuccess -> {
                        val response = result.data
                        // True only for a present body whose result is true; otherwise false.
                        response != null && response.result
                    }
                    else -> {
                        val errorResult = result as ApiError
                        val errorMessage = errorResult.error.message
                        Assertions.log(errorResult.error.message)
                        throw Exception(errorMessage)
                    }
                }
            }
        }
    }
}
