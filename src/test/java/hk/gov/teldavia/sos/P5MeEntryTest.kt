/*
 * Checks the P5Me entry when Google Play services are missing. SplashActivity is started with the
 * LANG extra "en". It must start no other activity and must show an AlertDialog whose message is
 * the no-Google-Play string. Clicking the dialog's positive button and draining the main looper
 * must then leave the activity finishing.
 */
package hk.gov.teldavia.sos

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import gis.android.map.R

/** P5Me entry: without Google Play services (the Robolectric host has none) the splash shows the error and its OK closes P5Me. */
@RunWith(RobolectricTestRunner::class)
class P5MeEntryTest {

    @Test
    fun withoutPlayServicesTheSplashShowsTheErrorAndOkClosesIt() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("LANG", "en")).setup().get()
        // Runs the tasks the splash posted during setup, so any dialog it shows exists before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.alert_no_google_play),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The click's effect may be posted, so the looper is drained again before isFinishing is
        // read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
