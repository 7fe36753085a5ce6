/*
 * Countdown that drives an alert fragment's screen. Each tick shows the time left, a still status
 * and a progress bar that shrinks with the time left. When the fragment has a service, each tick
 * also shows the last known location. On finish it shows the waiting text and the alert
 * description and empties the bar. Every view is reached through the fragment's binding, which
 * must be set before the timer runs, or each callback throws.
 */
package unnamed;

import android.location.Location;
import android.os.CountDownTimer;
import android.widget.TextView;

import gis.android.map.R;

import hk.gov.teldavia.sos.MyIntentService;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCountdownTimer extends CountDownTimer {
    /**
     * Fragment whose binding and service every callback reads again, so a binding replaced after
     * the timer is created is picked up.
     */
    public final AlertFragment binding;
    /**
     * Full span of the countdown in seconds. It is the denominator of the progress ratio.
     */
    public final int durationSeconds;

    /**
     * millisInFuture is the total time in milliseconds, and durationSeconds must be the same span
     * in seconds for the progress ratio to hold. For example, 60000 with 60. durationSeconds must
     * be positive.
     */
    public LocationCountdownTimer(long millisInFuture, AlertFragment fragment, int durationSeconds) {
        // A 1000 ms interval, so the shown seconds step down by about one per tick.
        super(millisInFuture, 1000L);
        this.binding = fragment;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public final void onFinish() {
        CrashLogHolder.logger.log(new Object[0]);
        AlertFragment alertFragment = this.binding;
        FragmentMainBinding safeViewBindingProvider = alertFragment.binding;
        if (safeViewBindingProvider == null) {
            // A missing binding ends in an exception, and the throw null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        safeViewBindingProvider.timerText.setText(R.string.timer_waiting);
        FragmentMainBinding safeViewBindingProvider2 = alertFragment.binding;
        if (safeViewBindingProvider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        safeViewBindingProvider2.alertDescText.setText(R.string.alert_desc_alert);
        FragmentMainBinding safeViewBindingProvider3 = alertFragment.binding;
        if (safeViewBindingProvider3 != null) {
            // Progress 0 with animation, so the bar drains visibly instead of jumping.
            safeViewBindingProvider3.progressBar.setProgress(0, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds left, truncated. For example, 59999 ms shows as 59.
        String remainingText = TimeFormatter.formatSeconds((int) (millisUntilFinished / 1000));
        AlertFragment alertFragment = this.binding;
        FragmentMainBinding safeViewBindingProvider = alertFragment.binding;
        if (safeViewBindingProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        safeViewBindingProvider.timerText.setText(remainingText);
        FragmentMainBinding safeViewBindingProvider2 = alertFragment.binding;
        if (safeViewBindingProvider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView statusView = safeViewBindingProvider2.statusText;
        statusView.setText(R.string.current_status_still);
        statusView.setBackgroundResource(R.color.design_default_color_primary);
        // Share of the countdown still left, scaled to the progress bar.
        double remainingShare = (millisUntilFinished / 1000.0d) / this.durationSeconds;
        FragmentMainBinding safeViewBindingProvider3 = alertFragment.binding;
        if (safeViewBindingProvider3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Rounded up so the bar stays non-empty while any time is left. For example, 30500 ms of a
        // 60 s span on a max of 100 gives 0.508 × 100 = 50.8, shown as 51.
        int progress = (int) Math.ceil(remainingShare * safeViewBindingProvider3.progressBar.getMax());
        CrashLogHolder.logger.log(new Object[]{Integer.valueOf(progress)});
        FragmentMainBinding safeViewBindingProvider4 = alertFragment.binding;
        if (safeViewBindingProvider4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        safeViewBindingProvider4.progressBar.setProgress(progress, true);
        MyIntentService myIntentService = alertFragment.service;
        // Without a service, the location line keeps its previous text.
        if (myIntentService != null) {
            Location location = (Location) myIntentService.getLocationRequester().getLastLocation();
            FragmentMainBinding safeViewBindingProvider5 = alertFragment.binding;
            if (safeViewBindingProvider5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView locationView = safeViewBindingProvider5.locationText;
            String locationText;
            // A provider equal to "AAA" shows the not-available text. Any other provider shows the
            // fix time and the coordinates.
            if (!Intrinsics.areEqual(location.getProvider(), "AAA")) {
                long time = location.getTime();
                String formattedTime;
                // A time of Long.MAX_VALUE shows as a dash instead of a formatted time.
                if (time == Long.MAX_VALUE) {
                    formattedTime = "-";
                } else {
                    formattedTime = CommonUtils.formatTime(time);
                    formattedTime.getClass();
                }
                // Coordinates use six decimals in the default locale. For example, 22.3 and 114.17
                // become "22.300000,114.170000", passed after the time as the second format
                // argument.
                locationText = alertFragment.getString(R.string.location_test_format, formattedTime, String.format("%.6f,%.6f", location.getLatitude(), location.getLongitude()));
            } else {
                locationText = alertFragment.getString(R.string.dialog_location_test_location_na);
            }
            locationView.setText(locationText);
        }
    }
}
