package hk.gov.teldavia.mymaphk.map

/**
 * Part of GihMapActivity (once GihMapActivity.2.kt): onResume's reload of the realtime facility
 * overlays (FacilityLayerController's boundaryCtrlPoints and aeWaitingTime), called first in
 * onResume.
 */

/** onResume, first: the flagged realtime overlays are reloaded. */
internal fun GihMapActivity.reloadFacilityOverlays() {
		val menuView = mvController.facilityMenu
		if (menuView != null) {
			val facilityController = menuView.facilityDisplayController2
			if (facilityController != null) {
				val boundaryLabels = facilityController.boundaryCtrlPoints
				// Facility layers are reloaded only when flagged, for example after the settings
				// screen changes them.
				if (boundaryLabels.loaded) {
					boundaryLabels.scheduleRefresh()
				}
				val waitTimeOverlay = facilityController.aeWaitingTime
				if (waitTimeOverlay != null && waitTimeOverlay.attached) {
					waitTimeOverlay.startRefresh()
				}
			}
		}
}
