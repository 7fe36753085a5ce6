/*
 * Lists the channels a recipient address can use: email, WhatsApp or SMS.
 */
package hk.gov.teldavia.sos.core.model

enum class AddressType {
    EMAIL,
    WHATSAPP,
    SMS,
}
