/*
 * Holds a recipient lookup reply: an accepted flag, false by default, and an id, null by default.
 */
package hk.gov.teldavia.sos.data.request

class GetRecipientResponse {
    var accepted: Boolean = false
        private set

    var id: String? = null
        private set
}
