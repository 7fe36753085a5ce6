package unnamed

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** Kind 6 (after a level is popped): fits the anchor to the lists now shown and opens to it. */
class DrawerTask(val drawer: ResultDrawer, val kind: Byte) : () -> Unit {

    override fun invoke() {
        ResultDrawer.fitAnchorToList(drawer) { drawer.animateAnchor(drawer.anchorPoint) }
    }
}
