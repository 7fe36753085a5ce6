/*
 * Drives the bookmark popup of a test map view through its add, edit and delete dialogs, then
 * checks both the list the popup holds and the JSON it writes to shared preferences. Each dialog
 * step shows one dialog, fills it through answer() and runs the main looper before the next step.
 * The mapView() helper at the end is shared with the other map tests in this package.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.androidca.AndroidCaStore

/**
 * The Robolectric runner supplies the activity, dialogs and main looper that the popup and map
 * view need.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    @Before
    fun installCaStore() {
        // Runs before each test, so the store is installed before mapView() builds a map view.
        AndroidCaStore.install()
    }

    /** Two bookmarks added at two views, listed, one renamed, the other deleted; the store follows. */
    @Test
    fun bookmarksAreAddedListedRenamedAndDeleted() {
        val mapView = mapView()
        val anchor = PopupAnchor(mapView)
        val hk80 = SpatialReference(2326)

        // The viewpoint is set before the add dialog opens; the last assertion expects the stored
        // bookmark to keep this centre, x 833000.
        mapView.setViewpoint(Viewpoint(Point(833000.0, 816000.0, hk80), 5000.0))
        anchor.showAddBookmarkDialog()
        answer("Harbour")
        mapView.setViewpoint(Viewpoint(Point(836000.0, 846000.0, hk80), 8000.0))
        anchor.showAddBookmarkDialog()
        answer("Tai Po")
        // Names come back in the order they were added.
        assertEquals(listOf("Harbour", "Tai Po"), names(anchor))

        // Row 0 is "Harbour". Renaming it keeps its place, so row 1 is still "Tai Po" when it is
        // deleted.
        anchor.listView.setItemChecked(0, true)
        anchor.editButton.performClick()
        answer("Victoria Harbour")
        anchor.listView.setItemChecked(1, true)
        anchor.deleteButton.performClick()
        // The delete confirmation has no name field, so only its OK is pressed.
        answer(null)

        assertEquals(listOf("Victoria Harbour"), names(anchor))
        // Reads the raw store, a JSON array of objects with a "name" and a "viewpoint" JSON
        // string.
        val stored = JSONArray(mapView.context.getSharedPreferences("BOOKMARKS_STORAGE", Context.MODE_PRIVATE).getString("BOOKMARKS", null))
        assertEquals(1, stored.length())
        assertEquals("Victoria Harbour", stored.getJSONObject(0).getString("name"))
        val kept = Viewpoint.fromJsonOrNull(stored.getJSONObject(0).getString("viewpoint"))!!.targetGeometry as Point
        // The renamed entry still has the first viewpoint's x, so the rename changed only the
        // name.
        assertEquals(833000.0, kept.x, 1e-6)
    }

    private fun names(anchor: PopupAnchor) = anchor.bookmarks.map { (it as Bookmark).name }

    /** Types the name (if any) into the latest dialog and presses its OK. */
    private fun answer(name: String?) {
        // Each step opens exactly one dialog, so the latest dialog is the one just shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        if (name != null) dialog.findViewById<EditText>(R.id.bookmark_name)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs work that the click posted, so the list and store are updated before the next step
        // or assertion.
        ShadowLooper.idleMainLooper()
    }
}

/** A map view (HK80, empty basemap) shown in a started activity with the map theme. */
internal fun mapView(): MapView {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    // The theme is set before setup() creates the activity's views.
    controller.get().setTheme(R.style.AppTheme_Map)
    val activity = controller.setup().get()
    val mapView = MapView(activity, Robolectric.buildAttributeSet().build())
    activity.setContentView(mapView)
    mapView.onCreate(activity)
    // A map in the same spatial reference, with an empty basemap.
    mapView.map = ArcGISMap(SpatialReference(2326)).apply { setBasemap(Basemap()) }
    return mapView
}
