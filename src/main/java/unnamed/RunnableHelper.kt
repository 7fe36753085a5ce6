package unnamed

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * A posted task on the result drawer, by kind. Kind 8: after a configuration change the open
 * drawer lays out again at its anchor for the new screen size.
 */
class RunnableHelper(val drawer: ResultDrawer, val controller: MapNavigationPanel, val kind: Byte) : Runnable {

    override fun run() {
        when (kind.toInt()) {
            8 -> if (drawer.isDrawerOpen()) {
                drawer.setAnchorPoint(drawer.getAnchorPoint())
                drawer.requestLayout()
            }
        }
    }
}
