/*
 * Click handler for the polling screen whose kind byte picks between two buttons. Kind 0 opens the
 * option screen for VRE polling, passing the distinct district records taken from the loaded
 * facilities. Any other kind opens it for KRE polling with no data. Both paths need the map to
 * have finished loading and use request code 4001, and each sets the activity's category field
 * just before launching.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.sytenix.LoadStatus;
import com.sytenix.mapping.GeoModel;

import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity;
import hk.gov.teldavia.mymaphk.theme.election.VrePollingActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import java.util.Collection;
import java.util.List;

public final class PollingClickListener implements View.OnClickListener {
    public final byte kind;

    public final VrePollingActivity activity;

    public PollingClickListener(VrePollingActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VrePollingActivity vrePollingActivity = this.activity;
                GeoModel map = vrePollingActivity.getMapView().getMap();
                // Launching needs a loaded map and at least one facility; with no facilities a
                // search runs instead whatever the map's state, and with facilities but an
                // unloaded map the click does nothing.
                if (java.util.Objects.equals(map.getLoadStatus().getValue(), LoadStatus.Loaded.INSTANCE) && !((Collection) vrePollingActivity.facilities).isEmpty()) {
                    vrePollingActivity.category = "VRE_POLLING";
                    Iterable<VrePollingStation> facilities = (Iterable) vrePollingActivity.facilities;
                    // The list is presized to the facility count when facilities is a Collection,
                    // and to 10 otherwise.
                    ArrayList options = new ArrayList(CollectionsKt.collectionSizeOrDefault(facilities, 10));
                    for (VrePollingStation facility : facilities) {
                        options.add(new DistrictRecord(facility.district, facility.ruralCommittee, facility.market));
                    }
                    // Passing through a set drops records that are equal as DistrictRecord values
                    // and keeps first-seen order, so three stations sharing district, committee
                    // and market yield one option.
                    List distinctOptions = CollectionsKt.toList(CollectionsKt.toSet(options));
                    Intent intent = new Intent(vrePollingActivity, VreOptionActivity.class);
                    intent.putExtra("RRE_TYPE", "VRE_POLLING");
                    intent.putExtra("RRE_YEAR", vrePollingActivity.year);
                    // The options are sent as a DistrictRecord array under the Parcelable[] extra
                    // type.
                    intent.putExtra("RRE_DATA", (Parcelable[]) ((Collection) distinctOptions).toArray(new DistrictRecord[0]));
                    vrePollingActivity.startActivityForResult(intent, 4001);
                } else if (vrePollingActivity.facilities.isEmpty()) {
                    vrePollingActivity.searchFacilities();
                }
                break;
            default:
                VrePollingActivity activity = this.activity;
                GeoModel kreMap = activity.getMapView().getMap();
                if (java.util.Objects.equals(kreMap.getLoadStatus().getValue(), LoadStatus.Loaded.INSTANCE)) {
                    activity.category = "KRE_POLLING";
                    Intent kreIntent = new Intent(activity, VreOptionActivity.class);
                    kreIntent.putExtra("RRE_TYPE", "KRE_POLLING");
                    kreIntent.putExtra("RRE_YEAR", activity.year);
                    activity.startActivityForResult(kreIntent, 4001);
                }
                break;
        }
    }
}
