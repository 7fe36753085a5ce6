/*
 * Handles clicks for a location-test dialog fragment, with mode choosing the action. Mode 0 sends
 * a test location alert through LocationAlertHelper using the requester's location and its fix
 * time, shows a confirmation dialog with an empty title, then dismisses the fragment. Every other
 * mode only dismisses it.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.View;

import gis.android.map.R;

import hk.gov.teldavia.sos.data.request.SendLocationMode;

public final class LocationTestListener implements View.OnClickListener {
   public final LocationTestDialogFragment fragment;
   public final byte mode;

   public LocationTestListener(LocationTestDialogFragment fragment, byte mode) {
      this.fragment = fragment;
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      LocationTestDialogFragment fragment;
      switch (this.mode) {
         case 0:
            fragment = this.fragment;
            // locationRequester must be set before a mode 0 click; when it is null, the click
            // throws an uninitialized-property exception instead of sending.
            InputDelegate requester = fragment.locationRequester;
            if (requester != null) {
               Location location = (Location)requester.location;
               // requireContext throws unless the fragment is attached, so all context use happens
               // before dismissInternal at the end.
               Context context = fragment.requireContext();
               context.getClass();
               // The location's own timestamp, not the current time, is passed with the alert.
               LocationAlertHelper.sendLocationAlert(context, location, SendLocationMode.TEST, location.getTime(), 0);
               Context dialogContext = fragment.requireContext();
               dialogContext.getClass();
               String message = fragment.getString(R.string.location_test_sent);
               message.getClass();
               DialogBuilder builder = new ThemedDialogBuilder(dialogContext, 0);
               AlertParams params = (AlertParams)builder.params;
               // An empty title leaves only the sent-confirmation message in the dialog.
               params.mTitle = "";
               params.mMessage = message;
               builder.show();
               fragment.dismissInternal(false, false);
               return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("locationRequester");
            throw null;
         default:
            fragment = this.fragment;
            fragment.dismissInternal(false, false);
            return;
      }
   }
}
