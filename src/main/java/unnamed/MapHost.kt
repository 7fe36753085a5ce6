package unnamed

import android.content.Context
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** The map the result drawer serves: its controller, the drawer, and their context. */
class MapHost(val controller: MapNavigationPanel, val drawer: ResultDrawer) {

    @JvmField
    val context: Context? = drawer.context
}
