package hk.gov.teldavia.mymaphk.tracking

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.androidca.AndroidCaStore
import unnamed.TrackingFragment
import unnamed.TrackingStatus2
import unnamed.waitFor

/** J03.8: the tracking panel's start button opens the start dialog, and its OK starts a recording of the named track. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class TrackingPanelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startDialogStartsARecordingOfTheNamedTrack() {
        AndroidCaStore.install() // the map SDK's environment reads the system CA store
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TrackingService::class.java), service.onBind(Intent(app, TrackingService::class.java)))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = TrackingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "GIH_TRACKING_FRAG").commitNow()

        fragment.requireView().findViewById<android.view.View>(R.id.start_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (fragment.parentFragmentManager.findFragmentByTag("TackingStartDialog") as DialogFragment).dialog as AlertDialog
        val name = findEditText(dialog.window!!.decorView)
        name.setText("Morning walk")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("recording") { TrackingService.sharedStateFlow.value.status == TrackingStatus2.RUNNING }
        assertEquals("Morning walk", service.trackingDataOwner.currentEntry.value.name)
        waitFor("panel status") { fragment.viewModel.trackingData.value.name == "Morning walk" }
    }

    private fun findEditText(view: android.view.View): android.widget.EditText = when (view) {
        is android.widget.EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { i ->
            runCatching { findEditText(view.getChildAt(i)) }.getOrNull()
        }
        else -> error("no EditText")
    }
}
