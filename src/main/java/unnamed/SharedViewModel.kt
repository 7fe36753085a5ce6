package unnamed

import androidx.lifecycle.ViewModel

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient

/**
 * The P5Me onboarding's state, shared by its slides through the activity: the recipient being
 * entered and the address type chosen for it (e-mail first).
 */
class SharedViewModel : ViewModel() {

    class State {
        var recipient: Recipient? = null
        var addressType: AddressType = AddressType.EMAIL
    }

    val state = State()
}
