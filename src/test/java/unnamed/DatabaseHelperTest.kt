package unnamed

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The election database is copied from the app's assets and the DC option list
 * (DistrictListLoader) reads a year's constituencies as "(code) name", ordered by code.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {

    @Test
    fun copiedAssetListsTheYearsConstituencies() {
        val helper = DatabaseHelper(RuntimeEnvironment.getApplication())
        helper.copyDatabaseFromAssets()
        val names = helper.searchCodeNames("2023", null, true)
        assertEquals("Central & Western East", names["(A01) Central & Western East"])
        assertEquals("(A01) Central & Western East", names.keys.first())
        helper.close()
    }

    /** Two searches on one helper: close() leaves the handle of the first one closed too. */
    @Test
    fun aSecondSearchLeavesNoHandleOpenAfterClose() {
        val helper = DatabaseHelper(RuntimeEnvironment.getApplication())
        helper.copyDatabaseFromAssets()
        helper.searchCodeNames("2023", null, true)
        val first = helper.database
        helper.searchCodeNames("2019", null, true)
        helper.close()
        assertFalse(first.isOpen)
    }
}
