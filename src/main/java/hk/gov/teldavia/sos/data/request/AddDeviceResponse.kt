/*
 * Holds a returned device id, null until populated, since its setter is private.
 */
package hk.gov.teldavia.sos.data.request

class AddDeviceResponse {
    var deviceId: String? = null
        private set
}
