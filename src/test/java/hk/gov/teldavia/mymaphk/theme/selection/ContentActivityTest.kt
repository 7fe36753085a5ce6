/*
 * Follows the path from the About screen to the version content page. About reads last-update
 * dates from the stub server's metadata into default shared preferences. A click on the second
 * list row starts ContentActivity with a title resource extra. The built page's WebView data must
 * then hold the served dates and no leftover placeholder.
 */
package hk.gov.teldavia.mymaphk.theme.selection

import android.os.Looper
import android.webkit.WebView
import android.widget.ListView
import androidx.preference.PreferenceManager
import gis.android.map.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

/** About's version row opens the content page with its placeholders filled. */
@RunWith(RobolectricTestRunner::class)
class ContentActivityTest {

    @get:Rule val server = LocalServerRule()

    @Test
    fun versionRowOpensTheVersionPageWithItsValuesFilled() {
        // As the running map leaves them before its theme menu opens About.
        unnamed.ToolbarActivity.defaultTheme = R.style.AppTheme_Map
        // launchToken is also set before building, as in the other toolbar activity tests.
        unnamed.ToolbarActivity.launchToken = 1
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // About fetches the last-update dates from the server's metadata service
        val end = System.currentTimeMillis() + 10_000
        // Polls until the ortho.last.update preference is written, stopping after 10 seconds
        // without failing. If the preference never appears, the HTML assertion below fails
        // instead.
        while (PreferenceManager.getDefaultSharedPreferences(about).getString("ortho.last.update", null) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        val list = about.findViewById<ListView>(R.id.about_list)
        // Position 1 with id 1 is the version row. The intent it starts carries
        // R.string.about_version as its title.
        list.performItemClick(list, 1, 1L)
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(R.string.about_version, intent.getIntExtra("title", 0))
        val page = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's HTML is read from the shadow's record of the last loadDataWithBaseURL call,
        // not from a rendered page.
        val html = shadowOf(page.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("2026-01-02") && html.contains("2025-12-01"))
        // The bracketed tokens are the placeholders the page must have replaced with values.
        assertFalse(html, html.contains("[current_version]") || html.contains("[build_date]"))
    }
}
