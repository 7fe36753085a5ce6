package unnamed

import android.view.Menu
import android.view.MenuItem

/**
 * The toolbar search item's expand listener on the map screens (GihMapActivity, MapActivity): while the search view is open the
 * other toolbar items make room for it, and they come back when it closes.
 */
class MenuExpandListener(val menu: Menu, val searchItem: MenuItem, val activity: ToolbarActivity) :
    MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        setOthersVisible(false)
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        setOthersVisible(true)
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
