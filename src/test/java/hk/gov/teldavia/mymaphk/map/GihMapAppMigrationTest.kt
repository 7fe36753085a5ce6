/*
 * upgradeFrom writes a stored version code and three flags, reruns GihMapApp.onCreate and waits
 * for the app scope's child jobs. It then checks the shared outcome: version 192 stored and both
 * dialog flags reset. Each test checks which migration steps ran for its starting version, through
 * the SOS recipients and the coordinate-pointer flag.
 */
package hk.gov.teldavia.mymaphk.map

import android.preference.PreferenceManager

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient

import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.LocalServerRule
import stubs.server.sos.SosEndpoints

import unnamed.AppCoroutineScope
import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient
import unnamed.RecipientSendApiClient

/** GihMapApp.onCreate migrates an older install's preferences by its stored version code. */
@RunWith(RobolectricTestRunner::class)
class GihMapAppMigrationTest {

    @get:Rule val server = LocalServerRule()

    private val app = RuntimeEnvironment.getApplication() as GihMapApp
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val sos = PrefsWrapper(app, 2)

    private fun upgradeFrom(version: Int) {
        prefs.edit().putInt("Current-Version-code", version).putBoolean("coord_pointer_map_location_map", true)
            .putBoolean("whats-news-dialog-shown", true).putBoolean("update-dialog-shown", true).commit()
        app.onCreate()
        // Joining every child of the app scope's job makes the reads below come after any work
        // onCreate launched there.
        runBlocking { AppCoroutineScope.get().coroutineContext.job.children.forEach { it.join() } }
        assertEquals(192, prefs.getInt("Current-Version-code", 0))
        assertFalse(prefs.getBoolean("whats-news-dialog-shown", true))
        assertFalse(prefs.getBoolean("update-dialog-shown", true))
    }

    @Test
    fun before132TheRecipientsTakeTheirStateFromTheServerAndThe139StepFollowsIt() {
        SosEndpoints.clear()
        // This registers a device on the SOS stub and sends it one recipient; the returned id is
        // stored as uuid below.
        val deviceId = runBlocking { RecipientApiClient(PrefsHolder(0), 0).runRequest("Chan Tai Man") as String }
        val accepted = Recipient("Mum", "mum@example.com", AddressType.EMAIL)
        runBlocking { RecipientSendApiClient(PrefsHolder(0), 0).sendRecipient(accepted, deviceId) }
        sos.preferences().edit().putString("uuid", deviceId).commit()
        accepted.enabled = false
        // The second recipient is saved verified but was never sent, so it is expected to end up
        // unverified, and the sent one verified.
        sos.saveRecipients(listOf(accepted, Recipient("Brother", "85291234567", AddressType.SMS).apply { verified = true }))

        upgradeFrom(100)

        assertEquals(listOf(true, false), sos.savedRecipients().map { it.verified })
        // the 139 step follows the 132 step's answer
        assertEquals(listOf(true, false), sos.savedRecipients().map { it.enabled })
        assertFalse(prefs.getBoolean("coord_pointer_map_location_map", true))
    }

    @Test
    fun from135OnlyThe139And187StepsRun() {
        // no device on the server: the 132 step would mark both unverified
        SosEndpoints.clear()
        // With no device on the server, verified stays as saved (true, false) only if the 132 step
        // is skipped.
        sos.saveRecipients(listOf(
            Recipient("Mum", "mum@example.com", AddressType.EMAIL).apply { verified = true; enabled = false },
            Recipient("Brother", "85291234567", AddressType.SMS)))

        upgradeFrom(135)

        // The 139 step makes enabled follow verified, so the first recipient's saved false becomes
        // true.
        assertEquals(listOf(true, false), sos.savedRecipients().map { it.enabled })
        assertEquals(listOf(true, false), sos.savedRecipients().map { it.verified })
        assertFalse(prefs.getBoolean("coord_pointer_map_location_map", true))
    }

    @Test
    fun from187OnlyTheDialogFlagsAreReset() {
        upgradeFrom(187)
        // Starting at 187, the coordinate-pointer flag that upgradeFrom set stays true.
        assertTrue(prefs.getBoolean("coord_pointer_map_location_map", false))
    }
}
