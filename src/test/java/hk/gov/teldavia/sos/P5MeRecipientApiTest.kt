/*
 * Exercises the recipient API clients and the alert workers against the local server, reading what
 * it received through SosEndpoints. Setup registers a device, adds two recipients of different
 * address types and saves them in PrefsWrapper, as the app leaves them after onboarding. Each
 * worker is built with TestListenableWorkerBuilder and its doWork is called directly. The test
 * checks the Result, then counts or matches the messages of that kind against the recipients. With
 * the server stopped, the alert worker must return Retry.
 */
package hk.gov.teldavia.sos

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.GetRecipientResponse
import hk.gov.teldavia.sos.data.request.SendLocationMode
import hk.gov.teldavia.sos.job.SendAlertWorker
import hk.gov.teldavia.sos.job.SendFalseAlarmWorker
import hk.gov.teldavia.sos.job.SendNoLocationWorker

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.LocalServerRule
import stubs.server.sos.SosEndpoints

import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient
import unnamed.RecipientSendApiClient

/** P5Me recipient API: registration, alerts and false alarms to both recipients, removal. */
@RunWith(RobolectricTestRunner::class)
class P5MeRecipientApiTest {

    @get:Rule val server = LocalServerRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var deviceId: String
    private lateinit var recipients: List<Recipient>

    /** A user with two recipients, both registered on the server, as onboarding leaves them. */
    @Before
    fun registerUserAndRecipients() = runBlocking {
        SosEndpoints.clear()
        // Registration returns the new device id; the cast fails setup if anything else comes
        // back.
        deviceId = RecipientApiClient(PrefsHolder(0), 0).runRequest("Chan Tai Man") as String
        recipients = listOf(
            Recipient("Mum", "mum@example.com", AddressType.EMAIL),
            Recipient("Brother", "85291234567", AddressType.SMS))
        // the add path of onboarding and settings
        for (r in recipients) RecipientSendApiClient(PrefsHolder(0), 0).sendRecipient(r, deviceId)
        val prefs = PrefsWrapper(context, 2)
        // commit() writes before returning, so the values are stored before any test builds a
        // worker.
        prefs.preferences().edit().putString("uuid", deviceId).putString("NAME", "Chan Tai Man").commit()
        prefs.saveRecipients(recipients)
    }

    @Test
    fun recipientStatusComesBackAcceptedForBoth() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val status = RecipientApiClient(PrefsHolder(0), 1).runRequest(deviceId) as List<GetRecipientResponse>
        // Compares the ids of accepted entries with the saved ids, so a recipient that is missing
        // or not accepted breaks the set equality.
        assertEquals(recipients.map { it.id }.toSet(), status.filter { it.accepted }.map { it.id }.toSet())
    }

    @Test
    fun stationaryAlertReachesBothRecipientsWithTheLocation() {
        // the input LocationAlertHelper.sendLocationAlert gives the alert work
        val input = workDataOf(
            "location" to arrayOf(22.2819, 114.1589, 30.0, 12.0, -99999.0),
            "time" to 1_700_000_000_000L,
            "mode" to SendLocationMode.STATIONARY.code,
            "fixed_mode_timer" to 0)
        // The builder runs the worker outside WorkManager, so no constraints or scheduling apply;
        // runBlocking waits for the suspending doWork.
        val worker = TestListenableWorkerBuilder<SendAlertWorker>(context).setInputData(input).build()
        assertTrue(runBlocking { worker.doWork() } is ListenableWorker.Result.Success)

        val alerts = SosEndpoints.messages.filter { it.get("kind").asString == "alert" }
        // The alert messages must cover both addresses, compared as a set.
        assertEquals(recipients.map { it.address }.toSet(), alerts.map { it.get("toAddress").asString }.toSet())
        assertEquals(22.2819, alerts[0].get("lat").asDouble, 1e-9)
        // The STATIONARY mode code reaches the server as "S".
        assertEquals("S", alerts[0].get("mode").asString)
    }

    @Test
    fun alertWithoutLocationReachesBothRecipients() {
        // The same time and mode as the alert input, but with no location entry.
        val input = workDataOf("time" to 1_700_000_000_000L, "mode" to SendLocationMode.STATIONARY.code, "fixed_mode_timer" to 0)
        val worker = TestListenableWorkerBuilder<SendNoLocationWorker>(context).setInputData(input).build()
        assertTrue(runBlocking { worker.doWork() } is ListenableWorker.Result.Success)
        assertEquals(2, SosEndpoints.messages.count { it.get("kind").asString == "no-location" })
    }

    @Test
    fun falseAlarmReachesBothRecipients() {
        // No input data is given; the false alarm works from the saved device and recipients
        // alone.
        val worker = TestListenableWorkerBuilder<SendFalseAlarmWorker>(context).build()
        assertTrue(runBlocking { worker.doWork() } is ListenableWorker.Result.Success)
        assertEquals(2, SosEndpoints.messages.count { it.get("kind").asString == "false-alarm" })
    }

    @Test
    fun alertIsRetriedWhileTheServerCannotBeReached() {
        // Stopping the server makes every request from the worker fail.
        server.server().stop()
        val input = workDataOf("location" to arrayOf(22.28, 114.15, 0.0, 5.0, 0.0), "time" to 1L,
            "mode" to SendLocationMode.STATIONARY.code, "fixed_mode_timer" to 0)
        val worker = TestListenableWorkerBuilder<SendAlertWorker>(context).setInputData(input).build()
        // Retry rather than Failure, so WorkManager would run the alert again later.
        assertTrue(runBlocking { worker.doWork() } is ListenableWorker.Result.Retry)
    }

    @Test
    fun removedRecipientIsGoneFromTheServer() = runBlocking {
        val removed = recipients[1]
        // With 2 as its second argument, runUpdate removes the recipient by id and must report
        // success.
        assertTrue(RecipientApiClient(PrefsHolder(0), 2).runUpdate(deviceId, removed.id))
        @Suppress("UNCHECKED_CAST")
        val left = RecipientApiClient(PrefsHolder(0), 1).runRequest(deviceId) as List<GetRecipientResponse>
        // A one-element list is expected, so a leftover second entry or a wrong id both fail.
        assertEquals(listOf(recipients[0].id), left.map { it.id })
    }
}
