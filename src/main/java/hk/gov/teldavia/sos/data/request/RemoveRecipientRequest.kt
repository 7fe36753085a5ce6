/*
 * Identifies a recipient to remove from a device, with an optional deletion time.
 */
package hk.gov.teldavia.sos.data.request

import java.util.Calendar

data class RemoveRecipientRequest(val deviceId: String, val recipientId: String, val deletedAt: Calendar?)
