package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** When the first level's height changes while the drawer is open, the anchor is fitted again. */
class LayoutChangeListener(val drawer: ResultDrawer, val kind: Byte) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (bottom - top != oldBottom - oldTop && drawer.panelState == PanelState.ANCHORED) {
            drawer.post { ResultDrawer.fitAnchorToList(drawer) { drawer.animateAnchor(drawer.anchorPoint) } }
        }
    }
}
