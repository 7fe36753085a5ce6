/*
 * Opens the code input screen with the ecso type and checks its ECSO hint. It then types a code
 * padded with spaces and presses submit, expecting RESULT_OK and the trimmed code under ps-code.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The polling-station code input returns the typed code, trimmed, as "ps-code"; ECSO gets its own hint. */
@RunWith(RobolectricTestRunner::class)
class PsSearchInputActivityTest {

    @Test
    fun submitReturnsTheTrimmedCode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PsSearchInputActivity::class.java).putExtra("type", "ecso")
        Robolectric.buildActivity(PsSearchInputActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val field = activity.findViewById<EditText>(R.id.search_input_ps_code)
            assertEquals(activity.getString(R.string.search_option_ps_hints_ecso), field.hint.toString())
            // Spaces on both sides, so the returned value shows the code was trimmed.
            field.setText("  E01 ")
            // The submit button is found by position: the second child of the field's parent is a
            // group whose second child is the button, so reordering the layout breaks this lookup.
            val submit = (field.parent as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup
            (submit.getChildAt(1) as Button).performClick()
            val result = shadowOf(activity)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals("E01", result.resultIntent.getStringExtra("ps-code"))
        }
    }
}
