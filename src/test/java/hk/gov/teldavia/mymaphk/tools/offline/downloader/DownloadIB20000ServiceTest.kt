/*
 * Robolectric tests drive DownloadIB20000Service through start-command intents that carry a
 * "control_cmd" LifecycleState, against a LocalServer started over HTTPS. A local-broadcast
 * receiver registered in setUp collects each "ib20000_download_status" extra into statuses. The
 * tests read the outcome from that list, from the notification with id 1000001, from the database
 * file and from the server's request log. Progress arrives off the test thread, so await keeps
 * idling the main looper until a condition holds. OfflineMapEndpoints.hold keeps the server's
 * answer back, so a test can send commands while a download is still open.
 */
package hk.gov.teldavia.mymaphk.tools.offline.downloader

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import gis.android.map.R

import java.util.concurrent.CountDownLatch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

import stubs.server.LocalServer
import stubs.server.offline.OfflineMapEndpoints

import unnamed.ApiConstants
import unnamed.LifecycleState

/**
 * The offline IB20000 map download through DownloadIB20000Service against the local server,
 * over HTTPS: the server's certificate is signed by the app's asset CA hkpost-ca3.pem.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadIB20000ServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Statuses in arrival order, one per completion broadcast; a broadcast without the extra
     * records 0, and an empty list means no broadcast came.
     */
    private val statuses = mutableListOf<Int>()
    private lateinit var service: ServiceController<DownloadIB20000Service>
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        // The scheme swap turns the resource's http URL into https, so the service and the server
        // both use TLS. It is set before LocalServer.start because the server is given the same
        // value.
        ApiConstants.baseUrl = context.getString(R.string.local_server_base_url).replace("http:", "https:")
        server = LocalServer.start(ApiConstants.baseUrl)
        // Registered before the service exists, so no broadcast sent during the test can be
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                statuses.add(intent.getIntExtra("ib20000_download_status", 0))
            }
        }, IntentFilter("ib20000-download-completed"))
        // create() runs only onCreate; nothing downloads until send delivers a start command.
        service = Robolectric.buildService(DownloadIB20000Service::class.java).create()
    }

    @After
    fun stopServer() = server.stop()

    private fun send(cmd: LifecycleState) {
        // Each call goes to the same controller, so successive commands reach one service
        // instance, with flags 0 and start id 1.
        service.withIntent(Intent(context, DownloadIB20000Service::class.java).putExtra("control_cmd", cmd)).startCommand(0, 1)
    }

    private fun notificationText(): String? {
        val nm = context.getSystemService(NotificationManager::class.java)
        // Null until a notification with id 1000001 has been posted or if it has no text.
        return shadowOf(nm).getNotification(1000001)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    /** Runs the main looper until the condition holds (the download runs on the IO dispatcher). */
    private fun await(condition: () -> Boolean) {
        // A wall-clock limit of 20 s; once it passes, the assertion fails the test instead of
        // looping forever.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // Runs the main-looper work that background steps post, such as local-broadcast
            // delivery; the sleep gives the worker time between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadRunsToTheDatabaseAndBroadcastsCompletion() {
        // the server's answer waits until the running download has been seen
        val answer = CountDownLatch(1)
        // Set before START so the service's first request blocks until countDown.
        OfflineMapEndpoints.hold = answer
        send(LifecycleState.START)
        // Checked while the answer is still held, so the flag must already be set when the start
        // command returns.
        assertTrue(DownloadIB20000Service.downloadRunning)
        answer.countDown()
        // Status 1 is what a finished download broadcasts, and only one broadcast is expected.
        await { statuses.isNotEmpty() }

        assertEquals(listOf(1), statuses)
        assertFalse(DownloadIB20000Service.downloadRunning)
        assertEquals(context.getString(R.string.offline_map_download_finish), notificationText())
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("ib20000_offline_map.db").path, null, SQLiteDatabase.OPEN_READONLY)
        // The download must have written at least one map_tile row.
        db.rawQuery("SELECT count(*) FROM map_tile", null).use { it.moveToFirst(); assertTrue(it.getInt(0) > 0) }
        db.close()
        // The entry is matched exactly as the server logs it: method, path and status.
        assertTrue(server.requests().contains("GET //assets/android.db 200"))
    }

    @Test
    fun pausedDownloadStopsWithoutADatabase() {
        val answer = CountDownLatch(1)
        OfflineMapEndpoints.hold = answer
        send(LifecycleState.START)
        // PAUSE arrives while the first answer is still held back.
        send(LifecycleState.PAUSE)
        answer.countDown()
        val paused = context.getString(R.string.offline_map_download_running_paused)
        await { notificationText() == paused }

        // Pause alone broadcasts nothing; after STOP exactly one broadcast with status 2 is
        // expected.
        send(LifecycleState.STOP)
        val stopped = context.getString(R.string.offline_map_download_notification_stop_dialog_msg)
        await { notificationText() == stopped }
        assertEquals(listOf(2), statuses)
        assertFalse(DownloadIB20000Service.downloadRunning)
        assertFalse(context.getDatabasePath("ib20000_offline_map.db").exists())
        // No partial download may be left in the cache directory.
        assertTrue(context.cacheDir.listFiles().orEmpty().isEmpty())
    }

    @Test
    fun unreachableServerEndsWithTheStopNoticeWithoutADatabase() {
        // nothing listens there: the request fails, which the service reports as stopped
        ApiConstants.baseUrl = "https://127.0.0.1:1/"
        send(LifecycleState.START)
        val stopped = context.getString(R.string.offline_map_download_notification_stop_dialog_msg)
        await { notificationText() == stopped }
        assertFalse(DownloadIB20000Service.downloadRunning)
        assertFalse(context.getDatabasePath("ib20000_offline_map.db").exists())
        // Unlike a stop after pause, a failed request sends no completion broadcast.
        assertTrue(statuses.isEmpty())
    }
}
