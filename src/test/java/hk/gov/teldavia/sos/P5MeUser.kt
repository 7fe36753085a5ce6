/*
 * Registers a device and two recipients on the local server, then marks both recipients verified.
 * It saves the id, name and recipients in PrefsWrapper, and returns the device id with the
 * recipient list for the tests to check against.
 */
package hk.gov.teldavia.sos

import android.content.Context

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient

import kotlinx.coroutines.runBlocking

import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient
import unnamed.RecipientSendApiClient

/** A P5Me user with two accepted recipients, registered on the local server and saved as the app saves them. */
fun savedUserWithTwoRecipients(context: Context): Pair<String, List<Recipient>> {
    val recipients = listOf(
        Recipient("Mum", "mum@example.com", AddressType.EMAIL),
        Recipient("Brother", "91234567", AddressType.SMS))
    // runBlocking waits for the suspending registration and add calls, so the server has both
    // recipients before anything is saved locally.
    val deviceId = runBlocking {
        val id = RecipientApiClient(PrefsHolder(0), 0).runRequest("Chan Tai Man") as String
        for (r in recipients) RecipientSendApiClient(PrefsHolder(0), 0).sendRecipient(r, id)
        id
    }
    // verified is set on the local objects only, after the server calls, so the saved recipients
    // count as verified.
    recipients.forEach { it.verified = true }
    val prefs = PrefsWrapper(context, 2)
    prefs.preferences().edit().putString("uuid", deviceId).putString("NAME", "Chan Tai Man").commit()
    prefs.saveRecipients(recipients)
    return deviceId to recipients
}
