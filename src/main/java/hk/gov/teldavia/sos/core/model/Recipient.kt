/*
 * Models one alert recipient: a name, an address and the channel that address belongs to. It also
 * carries mutable verified and enabled flags and an id drawn from a random UUID when the object is
 * built.
 */
package hk.gov.teldavia.sos.core.model

import java.util.UUID

class Recipient(val name: String, val address: String, val addressType: AddressType) {

    /**
     * Starts false for every new recipient, so it must be set explicitly once the address is
     * confirmed.
     */
    var verified: Boolean = false

    /**
     * Starts true, so a new recipient is active unless switched off.
     */
    var enabled: Boolean = true

    /**
     * Each constructor call makes a fresh id, even for identical name, address and type.
     */
    val id: String = UUID.randomUUID().toString()

    /**
     * Each of these three getters compares addressType with one constant, so exactly one of them
     * is true for any recipient.
     */
    val isEmail: Boolean
        get() = addressType == AddressType.EMAIL

    val isSms: Boolean
        get() = addressType == AddressType.SMS

    val isWhatsapp: Boolean
        get() = addressType == AddressType.WHATSAPP

    // Equality, hashing and text cover all fields, including the mutable flags and the generated id.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Recipient) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (address != other.address) {
            return false
        }
        if (addressType != other.addressType) {
            return false
        }
        // Changing either flag changes hashCode, so a recipient held in a hash set or as a map key
        // must be removed before the flag changes and added back after.
        if (verified != other.verified) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        // Because ids are generated per instance, two separately built recipients with the same
        // fields still compare unequal.
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + addressType.hashCode()
        result = 31 * result + verified.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "Recipient(name=$name, address=$address, addressType=$addressType, verified=$verified, enabled=$enabled, id=$id)"
}
