/*
 * Removes a recipient through SettingActivity's list and checks both stores.
 * savedUserWithTwoRecipients builds the user, and the second row's remove icon is clicked. The
 * test waits until the progress bar is no longer visible, then reads the recipients saved in
 * PrefsWrapper and those on the server. Both must hold only the first recipient.
 */
package hk.gov.teldavia.sos

import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import hk.gov.teldavia.sos.data.request.GetRecipientResponse
import hk.gov.teldavia.sos.main.SettingActivity

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule
import stubs.server.sos.SosEndpoints

import gis.android.map.R

import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient

/** P5Me settings: a recipient removed on the settings screen is gone from the store and the server. */
@RunWith(RobolectricTestRunner::class)
class P5MeSettingsTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun recipientRemovedInSettingsIsSavedAndGoneFromTheServer() {
        val context = RuntimeEnvironment.getApplication()
        // SosEndpoints keeps its state between tests, so it is cleared before the user is
        // registered.
        SosEndpoints.clear()
        val (deviceId, recipients) = savedUserWithTwoRecipients(context)
        val prefs = PrefsWrapper(context, 2)

        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recipientsRecycler)
        // The RecyclerView is measured and laid out by hand at 1080 by 1920 pixels, so its rows
        // have view holders to look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // the second row's remove icon
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.trailingIconView).performClick()

        val progress = activity.findViewById<View>(R.id.progressBar)
        val deadline = System.currentTimeMillis() + 10_000
        // Each turn idles the main looper so results posted back from the removal are applied. The
        // loop stops once the progress bar is no longer visible, or after 10 seconds.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < deadline)

        assertEquals(listOf(recipients[0].id), prefs.savedRecipients().map { it.id })
        @Suppress("UNCHECKED_CAST")
        val onServer = runBlocking { RecipientApiClient(PrefsHolder(0), 1).runRequest(deviceId) as List<GetRecipientResponse> }
        assertEquals(listOf(recipients[0].id), onServer.map { it.id })
    }
}
