/*
 * Checks the facility menu's list model: a pinned-types preference is written first, the menu gets
 * the category list built from the repository, and the list is read only after refresh and a
 * main-looper idle. Opening a category and then tapping its heading is expected to restore the
 * top-level list exactly.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay

import android.os.Looper
import android.preference.PreferenceManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import unnamed.CategoryBase
import unnamed.FacilityItem
import unnamed.FacilityRepository
import unnamed.FacilityTypes
import unnamed.OutageResult

/** The facility menus' list: pinned types first, a category opened and closed again. */
@RunWith(RobolectricTestRunner::class)
class FacilityMenuModelTest {

    @Test
    fun pinnedFirstThenCategoriesOpenAndClose() {
        val context = RuntimeEnvironment.getApplication()
        // The value is comma-separated, and its second entry matches no type, so it is expected to
        // be dropped from the pinned group.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("pinned_facilities", "CARPARK_NEW,NO_SUCH_TYPE").commit()
        val menu = OutageResult(context, { _, _ -> }, "MAIN")
        @Suppress("UNCHECKED_CAST")
        menu.data = FacilityTypes.buildCategoryList(FacilityRepository(context).loadAll()) as List<CategoryBase>
        menu.refresh()
        // Idling runs whatever refresh left queued on the main looper, so items is read only after
        // that work.
        shadowOf(Looper.getMainLooper()).idle()

        // An unknown pinned type is left out; the pinned one is flagged.
        assertEquals(listOf("FACI_CAT_PIN", "CARPARK_NEW", "FACI_CAT_HEAD", "FACI_CAT_MED"), menu.items.take(4).map { it.faciType })
        assertTrue((menu.items[1] as FacilityItem).pinned)
        // This is a copy, because items changes when the category opens and is later compared with
        // this snapshot.
        val top = ArrayList(menu.items)

        val transport = menu.items.first { it.faciType == "FACI_CAT_TRANSPORT" }
        menu.updateCategorySelection(transport)
        assertEquals("FACI_CAT_TRANSPORT", menu.items[0].faciType)
        assertEquals(listOf("BUS", "CARPARK_NEW", "FERRY", "GMB", "TRAM"), menu.items.drop(1).take(5).map { it.faciType })

        // Its heading goes back to the top-level list.
        menu.updateCategorySelection(menu.items[0])
        assertEquals(top, menu.items)
        assertEquals(listOf("FACI_CAT_PIN"), menu.dataQueue)
    }
}
