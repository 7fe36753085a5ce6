/*
 * Holds the outcome of adding a recipient; result and update both default to false.
 */
package hk.gov.teldavia.sos.data.request

class AddRecipientResponse {
    var result: Boolean = false
        private set
    private var update: Boolean = false
}
