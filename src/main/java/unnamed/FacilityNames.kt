package unnamed

import android.content.Context

/**
 * Whether name is a facility type of the menus (a key of FacilityTypes.CONCURRENT_CACHE),
 * compared without case when ignoreCase is set.
 */
fun matchesName(context: Context, name: String?, ignoreCase: Boolean): Boolean {
    if (name.isNullOrEmpty()) {
        return false
    }
    return FacilityTypes.CONCURRENT_CACHE.keys.any { (it as String).equals(name, ignoreCase) }
}
