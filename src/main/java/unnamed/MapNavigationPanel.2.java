package unnamed;

/**
 * MapNavigationPanel's lines that wait on types this version lacks: the constructor's last call on
 * the compass (the helper tj2 exists nowhere), and saveMapState's clearing of the realtime overlays
 * (GraphicsLabelPresenter and AeWaitTimeOverlay of another version: labelsVisible, clearLabels,
 * attached and clearOverlay exist nowhere; FacilityLayerController's realtime part is in its .2 file).
 */
public final class MapNavigationPanel extends LocationLayerBase {

    public MapNavigationPanel(
            MapView mapView, ResultDrawer resultDrawer,
            Compass compassView, SeekBar seekBar,
            MapViewOptions mapNavigationListener
    ) {
        tj2.a(compassView);
    }

    public final void saveMapState() {
        if (this.facilityMenu != null) {
            FacilityLayerController layerController = this.facilityMenu.getFacilityDisplayController2();
            if (layerController != null) {
                GraphicsLabelPresenter labels = layerController.boundaryCtrlPoints;
                if (labels.labelsVisible) {
                    labels.clearLabels();
                }

                AeWaitTimeOverlay waitTimeOverlay = layerController.aeWaitingTime;
                if (waitTimeOverlay != null) {
                    if(waitTimeOverlay.attached) {
                        waitTimeOverlay.clearOverlay();
                    }
                }
            }
        }
    }
}
