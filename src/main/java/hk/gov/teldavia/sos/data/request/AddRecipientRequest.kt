/*
 * Bundles what is needed to register a recipient for a device: message id, recipient id, device
 * id, name, channel and destination address. Only the message id and channel may be null.
 */
package hk.gov.teldavia.sos.data.request

class AddRecipientRequest(
    msgId: String?,
    recipientId: String,
    deviceId: String,
    name: String,
    channel: String?,
    toAddress: String
) {
    private val msgId: String? = msgId
    private val recipientId: String = recipientId
    private val deviceId: String = deviceId
    private val name: String = name
    private val channel: String? = channel
    private val toAddress: String = toAddress
}
