/*
 * Handles clicks for a second set of kinds on the same kind-and-target pattern. The kinds cover
 * picking a contact's email or phone number, opening election option or polling-station search
 * screens once the map has loaded, showing or hiding a facility detail row, and clearing search
 * focus. Kind 0 breaks out to the shared tail that views an image. Every other kind throws
 * IllegalArgumentException, so kinds served by the other ClickAction must not reach this one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import java.util.Objects;

import com.sytenix.LoadStatus;
import com.sytenix.mapping.GeoModel;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.theme.election.EcsoMapActivity;
import hk.gov.teldavia.mymaphk.theme.election.LcMapActivity;
import hk.gov.teldavia.mymaphk.theme.election.LcOptionActivity;
import hk.gov.teldavia.mymaphk.theme.election.PsSearchInputActivity;
import hk.gov.teldavia.sos.core.model.AddressType;

/**
 * Click listener that runs one of several actions on {@code target}, selected by {@code kind}.
 * R8 merged many screens' click actions into this class; the ones waiting on missing types stand
 * in ClickAction.2.java.
 */
public final class ClickAction
implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 18: {
                Intent intent;
                RecipientOnboardingFragment recipientOnboardingFragment = (RecipientOnboardingFragment)this.target;
                AddressType addressType = recipientOnboardingFragment.getAddressType();
                // Only EMAIL opens the email picker; every other address type, null included,
                // opens the phone picker.
                if (addressType == AddressType.EMAIL) {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
                } else {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                }
                // The picked contact comes back through the fragment's result launcher, not
                // through this listener.
                recipientOnboardingFragment.getResultLauncher().launch(intent);
                return;
            }
            case 14: {
                LcMapActivity lcMapActivity = (LcMapActivity)this.target;
                GeoModel map = lcMapActivity.getMapView().getMap();
                // Clicks made before the map reports Loaded are ignored.
                if (Objects.equals(map.getLoadStatus().getValue(), LoadStatus.Loaded.INSTANCE)) {
                    lcMapActivity.collapseSearch();
                    AnalyticsTracker.track("LC > LC (#04060100)");
                    Intent intent = new Intent(lcMapActivity, LcOptionActivity.class);
                    ActionType year = lcMapActivity.year;
                    intent.putExtra("LC_YEAR", year);
                    // Request code 6001 marks this result, and the option screen receives the
                    // current year value under LC_YEAR.
                    lcMapActivity.startActivityForResult(intent, 6001);
                }
                return;
            }
            case 6: {
                EcsoMapActivity ecsoMapActivity = (EcsoMapActivity)this.target;
                GeoModel map = ecsoMapActivity.getMapView().getMap();
                // Same guard as kind 14: nothing happens until the map has loaded.
                if (!Objects.equals(map.getLoadStatus().getValue(), LoadStatus.Loaded.INSTANCE)) return;
                ecsoMapActivity.collapseSearch();
                AnalyticsTracker.track("ECSO > Polling (#04120300)");
                Intent intent = new Intent(ecsoMapActivity, PsSearchInputActivity.class);
                intent.putExtra("type", "ecso");
                // Request code 6002 marks this result, and the search screen receives type ecso as
                // an extra.
                ecsoMapActivity.startActivityForResult(intent, 6002);
                return;
            }
            case 7: {
                // The target is the row view, and its detail child switches between VISIBLE and
                // GONE.
                View detailView = ((View)this.target).findViewById(R.id.faci_info_detail);
                ListView listView = null;
                // A detail view in any other state, such as INVISIBLE, is left as it is.
                if (detailView.getVisibility() == View.VISIBLE) {
                    detailView.setVisibility(View.GONE);
                    return;
                }
                if (detailView.getVisibility() != View.GONE) return;
                detailView.setVisibility(View.VISIBLE);
                // Find the enclosing ListView, if any
                for (ViewParent parent = detailView.getParent(); parent != null && listView == null; parent = parent.getParent()) {
                    if (parent instanceof ListView) {
                        listView = (ListView)parent;
                    }
                }
                if (listView != null) {
                    int n = listView.getPositionForView(detailView);
                    // Runs 500 ms later with the row's adapter position. Nothing is posted when
                    // the row is not inside a ListView.
                    // DispatchRunnable4's kind 0, inlined.
                    ListView rowList = listView;
                    detailView.postDelayed(() -> rowList.smoothScrollToPositionFromTop(n, 0), 500L);
                }
                return;
            }
            case 12: {
                // The main map's search view (GihMapActivity.onMenuReady): a click on its search
                // icon drops the focus.
                ((SearchView)this.target).clearFocus();
                return;
            }
            case 0:
                break;
            default:
                // Any kind without a case here throws instead of running the tail below.
                throw new IllegalArgumentException("no click action of kind " + this.kind);
        }
        // Reached only by kind 0, whose target must be a Context.
        Context context = (Context)this.target;
        Uri uri = Uri.parse("https://geodata.example/static/images/hkgcode/HK_GeoCode_Info.jpg");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
