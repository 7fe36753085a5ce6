/*
 * Holds a device id, which may be null, and a name for registration, with device type fixed to
 * Android and version fixed to 1.
 */
package hk.gov.teldavia.sos.data.request

class AddDeviceRequest(deviceId: String?, name: String) {
    private val deviceId: String? = deviceId
    private val name: String = name
    private val deviceType: String = "Android"
    private val version: Int = 1
}
