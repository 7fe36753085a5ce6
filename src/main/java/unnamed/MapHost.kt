package unnamed

import android.content.Context
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * The map the result drawer serves: its controller, the drawer, and their context. It is the
 * drawer's callback for the main map (ResultDrawer.addCallback); it keeps the callback's defaults.
 */
class MapHost(val controller: MapNavigationPanel, val drawer: ResultDrawer) : DrawerCallback {

    @JvmField
    val context: Context? = drawer.context
}
