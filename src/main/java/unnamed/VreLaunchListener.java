/*
 * Handles clicks in an election boundary theme dialog by opening VreMapActivity, with mode
 * selecting the year. Mode 0 sends VRE_YEAR "2023" and every other mode sends "2027". Both paths
 * set FROM_MAIN to true and record the same analytics label after starting the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import hk.gov.teldavia.mymaphk.theme.election.VreMapActivity;

public final class VreLaunchListener implements View.OnClickListener {
   public final ElectionBoundaryThemeDialog fragment;
   public final byte mode;

   public VreLaunchListener(ElectionBoundaryThemeDialog fragment, byte mode) {
      this.fragment = fragment;
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      ElectionBoundaryThemeDialog fragment;
      switch (this.mode) {
         case 0:
            fragment = this.fragment;
            Intent intent = new Intent(fragment.getActivity(), VreMapActivity.class);
            intent.putExtra("FROM_MAIN", true);
            intent.putExtra("VRE_YEAR", "2023");
            fragment.startActivity(intent);
            // Tracking runs only after startActivity returns, so a launch that throws is never
            // recorded.
            AnalyticsTracker.track("Theme Selection > Election > Boundary RRE 2023-2026 (#23E40813_2023)");
            break;
         default:
            fragment = this.fragment;
            Intent nextIntent = new Intent(fragment.getActivity(), VreMapActivity.class);
            nextIntent.putExtra("FROM_MAIN", true);
            nextIntent.putExtra("VRE_YEAR", "2027");
            fragment.startActivity(nextIntent);
            AnalyticsTracker.track("Theme Selection > Election > Boundary RRE 2023-2026 (#23E40813_2023)");
      }

   }
}
