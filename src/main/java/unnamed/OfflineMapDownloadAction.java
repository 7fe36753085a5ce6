/*
 * Prompts for the iB20000 offline map download on the map screen and handles the user's answer,
 * with one class covering all three steps by type. Type 0 shows a dialog that the user cannot
 * dismiss. Its buttons run new copies of this action with type 1 (download) and type 2 (decline).
 * Type 1 starts the download service, logs an analytics event and shows a snackbar over the map.
 * Any other type shows a toast and switches the map to "topo". Every branch returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service;

public final class OfflineMapDownloadAction implements NoArgAction {

    public final byte type;
    public final GihMapActivity activity;
    public final GihMapActivity mapActivity;

    /**
     * Always builds the dialog action (type 0). The helper is not stored, and the two activities
     * are kept in the order given.
     */
    public OfflineMapDownloadAction(OfflineMapHelper helper, GihMapActivity mapActivity, GihMapActivity fragment) {
        this.type = 0;
        this.activity = mapActivity;
        this.mapActivity = fragment;
    }

    public OfflineMapDownloadAction(GihMapActivity activity, GihMapActivity mapActivity, byte type) {
        this.type = type;
        this.activity = activity;
        this.mapActivity = mapActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = null;
        GihMapActivity activity = this.activity;
        GihMapActivity mapActivity = this.mapActivity;
        switch (this.type) {
            case 0:
                // Both child actions share this action's activities, so the button callbacks act
                // on the same screen.
                OfflineMapDownloadAction actionOk = new OfflineMapDownloadAction(activity, mapActivity, (byte) 1);
                OfflineMapDownloadAction cancelAction = new OfflineMapDownloadAction(activity, mapActivity, (byte) 2);


                activity.getClass();
                MessageDialog dialog = new MessageDialog(activity);
                ((AlertParams) dialog.params).cancelable = false;
                dialog.setMessage(R.string.offline_map_no_offline_map_msg);
                dialog.setPositiveButton(R.string.offline_map_ib20000_download, new ActionClickListener(actionOk, (byte) 12));
                dialog.setNegativeButton(R.string.offline_map_download_confirm_cancel, new ActionClickListener(cancelAction, (byte) 13));
                dialog.show();
                unit = Unit.INSTANCE;
                break;
            case 1:
                // The service's static flag stops a second download from starting while one is
                // running.
                if (!DownloadIB20000Service.downloadRunning) {

                    if (Serializer.isNetworkAvailable(activity)) {
                        Intent downloadService = new Intent(activity, DownloadIB20000Service.class);
                        // The START control command in the intent tells the service to begin
                        // downloading.
                        downloadService.putExtra("control_cmd", LifecycleState.START);
                        activity.startService(downloadService);
                        if (mapActivity.analyticsLogger != null) {
                            AnalyticsTracker.trackEvent("Offline Map > Download Page > Download iB20000 (#4B13CAA2_IB20000)");
                        }

                        View markerContainer = mapActivity.getMapView();
                        int[] ignored = SnackbarHelper.STYLE_ATTRS;
                        // The snackbar is kept on the map activity rather than in a local
                        // variable.
                        mapActivity.snackbar = SnackbarHelper.make(markerContainer, markerContainer.getResources().getText(R.string.offline_map_startup_downloading_prompt), -2);
                        mapActivity.snackbar.show();
                    } else {
                        // Without a network, nothing starts and a long toast asks for a
                        // connection.
                        Toast.makeText(activity, R.string.offline_map_connection_required, 1).show();
                    }

                } else {
                    Toast.makeText(activity, R.string.offline_map_download_already, 1).show();
                }
                unit = Unit.INSTANCE;
                break;
            default:
                // Reached by the cancel button (type 2) and by any other type value.
                Toast.makeText(activity, R.string.offline_map_ib20000_download_no, 1).show();
                int mapTypeInt = GihMapActivity.DEFAULT_THEME_INDEX;
                mapActivity.setMapType("topo");

                unit = Unit.INSTANCE;
        }
        return unit;
    }
}
