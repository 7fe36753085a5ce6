/*
 * Carries an alert for one recipient without any position: ids, destination address, channel,
 * mode, optional time and timer. It has the same fields as SendAlertRequest minus the coordinates
 * and accuracies.
 */
package hk.gov.teldavia.sos.data.request

import java.util.Calendar

class SendNoLocationRequest(
    msgId: String?,
    deviceId: String,
    recipientId: String,
    toAddress: String,
    channel: String?,
    mode: String,
    time: Calendar?,
    timer: Int
) {
    private val msgId: String? = msgId
    private val deviceId: String = deviceId
    private val recipientId: String = recipientId
    private val toAddress: String = toAddress
    private val channel: String? = channel
    private val mode: String = mode
    private val time: Calendar? = time
    private val timer: Int = timer
}
