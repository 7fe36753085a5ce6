package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** Shows the drawer and opens it to the anchor given (1: fully). */
class AnimateRunnable(val panel: View?, val anchor: Float, val drawer: ResultDrawer) : Runnable {

    override fun run() {
        drawer.visibility = View.VISIBLE
        if (anchor >= 1f) {
            drawer.panelState = PanelState.EXPANDED
        } else {
            drawer.anchorPoint = anchor
            drawer.panelState = PanelState.ANCHORED
        }
    }
}
