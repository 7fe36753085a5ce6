/*
 * Gathers one alert for one recipient: ids, destination address, channel, and a mode string. It
 * also holds a position with altitude and horizontal and vertical accuracies, an optional time and
 * a timer value. All fields are fixed at construction.
 */
package hk.gov.teldavia.sos.data.request

import java.util.Calendar

/**
 * Request to send an alert.
 */
class SendAlertRequest(
    msgId: String?,
    deviceId: String,
    recipientId: String,
    toAddress: String,
    channel: String?,
    mode: String,
    lat: Double,
    lng: Double,
    alt: Double,
    hAccuracy: Double,
    vAccuracy: Double,
    time: Calendar?,
    timer: Int
) {
    private val msgId: String? = msgId
    private val deviceId: String = deviceId
    private val recipientId: String = recipientId
    private val toAddress: String = toAddress
    private val channel: String? = channel
    private val mode: String = mode
    /**
     * Coordinates and accuracies are stored as given, with no range check.
     */
    private val lat: Double = lat
    private val lng: Double = lng
    private val alt: Double = alt
    private val hAccuracy: Double = hAccuracy
    private val vAccuracy: Double = vAccuracy
    private val time: Calendar? = time
    private val timer: Int = timer
}
