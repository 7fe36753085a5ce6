/*
 * Holds one success flag for an update reply, false by default.
 */
package hk.gov.teldavia.sos.data.request

class GeneralUpdateResponse {
    var result: Boolean = false
        private set
}
