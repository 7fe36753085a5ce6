/*
 * Holds a non-null device id and a new name, with version fixed at 1.
 */
package hk.gov.teldavia.sos.data.request

class UpdateDeviceRequest(deviceId: String, name: String) {
    private val deviceId: String = deviceId
    private val name: String = name
    private val version: Int = 1
}
