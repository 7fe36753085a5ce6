/*
 * Walks the crowdsource upload flow end to end against a local server. The map's upload menu item
 * starts MainActivity. The test enters an unknown user id and dismisses the dialog that follows,
 * then enters the known id and waits for the photo-selection fragment. It picks a category and two
 * photos through a faked picker result, submits, and waits for DONE. Finally it checks the
 * uploaded file names and the photo count.
 */
package hk.gov.teldavia.mymaphk.crowdsource

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

import gis.android.map.R
import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import stubs.server.LocalServerRule
import stubs.server.feedback.CrowdsourceEndpoints

import unnamed.ConditionState
import unnamed.OnlineMapScreenRule
import unnamed.SelectDataFragment
import unnamed.waitOnMainLooper

/** From the map menu: an unknown user id is refused, the known one leads to the photo screen, two photos with a category are uploaded. */
@RunWith(RobolectricTestRunner::class)
class CrowdsourceScreenTest {

    @get:Rule val server = LocalServerRule()
    @get:Rule val screen = OnlineMapScreenRule()
    @get:Rule val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        // Clears the recorded uploads so that only this run's uploads are counted.
        CrowdsourceEndpoints.clear()
    }

    @Test
    fun knownUserUploadsTwoPhotosWithACategory() {
        val app = RuntimeEnvironment.getApplication()
        // The media and location permissions are granted before any screen starts.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.ACCESS_MEDIA_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION")
        // from the map's menu (menuUploadPhoto), online
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        map.onOptionsItemSelected(RoboMenuItem(R.id.menuUploadPhoto))
        // nextStartedActivity hands back the intent that the menu item started.
        val intent = shadowOf(map).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val userId = activity.findViewById<EditText>(R.id.user_id_input)
        userId.setText("CS999999")
        activity.toolbar.menu.performIdentifierAction(R.id.menu_next, 0)
        // The dialog for the refused id must be dismissed before the second attempt with the known
        // id.
        waitOnMainLooper { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        userId.setText(CrowdsourceEndpoints.KNOWN_USER_ID)
        activity.toolbar.menu.performIdentifierAction(R.id.menu_next, 0)
        // The fragment is looked up by this exact tag string, capitals included.
        waitOnMainLooper { activity.supportFragmentManager.findFragmentByTag("MAinFrag") is SelectDataFragment }

        // Position 1 of the category spinner; the names checked below carry _02_ for this choice.
        activity.findViewById<Spinner>(R.id.category_spinner).setSelection(1)
        activity.findViewById<Button>(R.id.photo_button).performClick()
        // Each file holds a single byte, 1 or 2, so there is something to read and upload.
        val photos = (1..2).map { Uri.fromFile(File(tmp.root, "p$it.jpg").apply { writeBytes(byteArrayOf(it.toByte())) }) }
        // Several picked photos arrive as ClipData: the first photo as the clip's first item, then
        // the second added to it.
        val picked = Intent().apply { clipData = ClipData.newRawUri(null, photos[0]).apply { addItem(ClipData.Item(photos[1])) } }
        // Answers the picker intent that the photo button started with RESULT_OK, as if the user
        // chose both photos.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        activity.toolbar.menu.performIdentifierAction(R.id.menu_submit, 0)
        waitOnMainLooper { activity.viewModel.state.value == ConditionState.DONE }

        val names = CrowdsourceEndpoints.uploads.map { it.filename }
        assertEquals(2, names.size)
        // The names start with CS000123_ rather than the text typed; the test expects this prefix
        // for the known user.
        assertTrue(names.all { it.startsWith("CS000123_") })
        // The last 9 characters, such as "_02_0.jpg", carry the category and the photo's index, 0
        // or 1.
        assertEquals(listOf("_02_0.jpg", "_02_1.jpg"), names.map { it.substring(it.length - 9) })
        assertEquals(2, activity.viewModel.photoTracker.value)
    }
}
