package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * The result drawer's bottom-sheet listener on the main map: while the drawer stands open (anchored
 * or expanded) the facility menu is slid out of the way, and it comes back once the drawer drops
 * to its handle or out of view.
 */
class LockHolder(val controller: MapNavigationPanel, val drawer: ResultDrawer) : PanelSlideListener {

    private var lastSettled: PanelState? = null

    override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
        val settled = if (previousState == PanelState.DRAGGING) lastSettled ?: previousState else previousState
        if (newState != PanelState.DRAGGING) lastSettled = newState
        val wasOpen = settled == PanelState.ANCHORED || settled == PanelState.EXPANDED
        when (newState) {
            PanelState.ANCHORED, PanelState.EXPANDED -> if (!wasOpen) controller.hideFacilityMenu()
            PanelState.COLLAPSED, PanelState.HIDDEN -> if (wasOpen) controller.showFacilityMenu()
            else -> {}
        }
    }
}
