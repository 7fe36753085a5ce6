package unnamed

import hk.gov.teldavia.sos.core.model.Recipient

/** Receives the recipient confirmed in the P5Me recipient dialog. */
fun interface AddressCallback {
    fun onAddress(recipient: Recipient)
}
