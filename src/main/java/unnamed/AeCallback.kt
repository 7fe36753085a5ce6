package unnamed

/**
 * What the realtime overlays (AeWaitTimeOverlay, GraphicsLabelPresenter) are handed by their
 * controller (FacilityLayerController.2.kt's ResultUtils kinds 0 and 1). Nothing in this version
 * calls it (its caller would be the overlays' tap identify, OverlayClickAction kinds 0 and 1,
 * written nowhere), so it has no members; FacilityLayerController.kt passes null.
 */
interface AeCallback
