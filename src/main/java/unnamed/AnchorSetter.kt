package unnamed

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** Sets the drawer's anchor, and with animate opens the drawer to it. */
class AnchorSetter(val drawer: ResultDrawer, val animate: Boolean, val anchor: AnchorPoint) : () -> Unit {

    override fun invoke() {
        drawer.anchorPoint = anchor.value
        if (animate) {
            drawer.animateAnchor(anchor.value)
        }
    }
}
