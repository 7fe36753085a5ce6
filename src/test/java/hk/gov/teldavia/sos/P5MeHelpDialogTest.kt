/*
 * Checks the URL that HelpDialogFragment loads into its WebView. It must be the local-server base
 * URL, then "sos/faq?t=", then a stamp counting five-minute slots of wall-clock time.
 */
package hk.gov.teldavia.sos

import androidx.fragment.app.FragmentActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import unnamed.HelpDialogFragment

/** The alert screen's help dialog shows the FAQ page from the base-URL setting, stamped to five minutes. */
@RunWith(RobolectricTestRunner::class)
class P5MeHelpDialogTest {

    @Test
    fun faqPageLoadsFromTheLocalServerWithAFiveMinuteStamp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Dividing milliseconds by 300_000 gives the current five-minute slot. It is read before
        // the dialog is shown, so the page's stamp can only be this slot or a later one.
        val before = System.currentTimeMillis() / 300_000
        val dialog = HelpDialogFragment()
        dialog.showNow(activity.supportFragmentManager, "help")
        val url = shadowOf(dialog.binding.webView).lastLoadedUrl
        val stamp = url.substringAfter("sos/faq?t=").toLong()
        assertEquals(activity.getString(gis.android.map.R.string.local_server_base_url) + "sos/faq?t=$stamp", url)
        // The next slot is accepted too, in case a slot boundary passes between reading before and
        // loading the page.
        assertTrue(stamp == before || stamp == before + 1)
    }
}
