package hk.gov.teldavia.mymaphk.map

/**
 * The rest of GihMapActivity: what waits on missing pieces. onResume's reload of the realtime
 * facility overlays (boundaryCtrlPoints, aeWaitingTime: they stand in the excluded
 * FacilityLayerController.2.kt).
 */

/** onResume, first: the flagged realtime overlays are reloaded. */
internal fun GihMapActivity.reloadFacilityOverlays() {
		val menuView = mvController.facilityMenu
		if (menuView != null) {
			val facilityController = menuView.facilityDisplayController2
			if (facilityController != null) {
				val n = facilityController.boundaryCtrlPoints
				// Facility layers are reloaded only when flagged, for example after the settings
				// screen changes them.
				if (n.isShown) {
					n.refresh()
				}
				val o1 = facilityController.aeWaitingTime
				if (o1 != null && o1.isShown) {
					o1.refresh()
				}
			}
		}
}
