package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** Finishes a close: once the drawer has collapsed while closing it hides and calls back. */
class PanelListener(val drawer: ResultDrawer) : PanelSlideListener {

    override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
        if (newState == PanelState.COLLAPSED && drawer.closing) {
            drawer.closing = false
            drawer.visibility = View.INVISIBLE
            drawer.invokeCloseCallbacks()
        }
    }
}
