package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * The result drawer's bottom-sheet listener on the main map: while the drawer stands open (anchored
 * or expanded) the facility menu is slid out of the way, and it comes back once the drawer drops
 * to its handle or out of view.
 */
class LockHolder(val controller: MapNavigationPanel, val drawer: ResultDrawer) : PanelSlideListener {

    override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
        val wasOpen = previousState == PanelState.ANCHORED || previousState == PanelState.EXPANDED
        when (newState) {
            PanelState.ANCHORED, PanelState.EXPANDED -> if (!wasOpen) controller.hideFacilityMenu()
            PanelState.COLLAPSED, PanelState.HIDDEN -> if (wasOpen) controller.showFacilityMenu()
            else -> {}
        }
    }
}
