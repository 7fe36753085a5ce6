package hk.gov.teldavia.sos.data.request

/**
 * Request to set a previous alert as a false alarm.
 */
class SendFalseAlarmRequest(
    msgId: String?,
    deviceId: String,
    recipientId: String,
    toAddress: String,
    channel: String?
) {
    /**
     * Carries no position, mode or time, and only msgId and channel may be null.
     */
    private val msgId: String? = msgId
    private val deviceId: String = deviceId
    private val recipientId: String = recipientId
    private val toAddress: String = toAddress
    private val channel: String? = channel
}
