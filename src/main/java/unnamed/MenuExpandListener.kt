package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The toolbar search item's expand listener on the map screens (GihMapActivity, MapActivity): while the search view is open the
 * other toolbar items make room for it, and they come back when it closes. On both the search options open
 * with the search view and close with it (the options panel's hiding collapses the search view in turn: its onDismiss).
 */
class MenuExpandListener(val menu: Menu, val searchItem: MenuItem, val activity: ToolbarActivity) :
    MenuItem.OnActionExpandListener {

    private val searchOptions get() = (activity as? GihMapActivity)?.advSearchController ?: (activity as? MapActivity)?.advSearchController

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        setOthersVisible(false)
        searchOptions?.show()
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        setOthersVisible(true)
        val options = searchOptions
        if (options?.container?.visibility == View.VISIBLE) {
            options.hide()
        }
        return true
    }

    private fun setOthersVisible(visible: Boolean) {
        for (i in 0 until menu.size()) {
            val other = menu.getItem(i)
            if (other !== searchItem) {
                other.isVisible = visible
            }
        }
    }
}
