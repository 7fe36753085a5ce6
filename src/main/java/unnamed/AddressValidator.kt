package unnamed

import hk.gov.teldavia.sos.core.model.AddressType

import java.util.regex.Pattern

/**
 * A recipient address check by kind: an e-mail address, or for SMS and WhatsApp a Hong Kong
 * number of 8 digits with no leading 0 (the same rules as the onboarding slide).
 */
object AddressValidator {

    @JvmStatic
    fun isValid(address: String, type: AddressType): Boolean = when (type) {
        AddressType.EMAIL -> Pattern.compile("^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$").matcher(address).matches()
        else -> Pattern.compile("[1-9]\\d{7}").matcher(address).matches()
    }
}
