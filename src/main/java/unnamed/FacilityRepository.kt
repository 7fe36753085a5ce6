package unnamed

import android.content.Context
import android.preference.PreferenceManager

/**
 * The pinned facility types, kept as one comma-joined preference ("pinned_facilities", as the
 * options screen saves it), in the order they were pinned.
 */
class FacilityRepository(val context: Context) {

    fun loadAll(): List<String> {
        val saved = PreferenceManager.getDefaultSharedPreferences(context).getString("pinned_facilities", "") ?: ""
        return saved.split(",").filter { it.isNotEmpty() }
    }
}
