/*
 * Reacts to each AlertStatus delivered to the alert screen by updating the fragment's views, the
 * monitoring service and analytics. invoke builds a fresh instance holding the value and runs
 * invokeSuspend at once. invokeSuspend logs the state and switches on its ordinal: 1 and 3 start
 * alerting, 2 resets the timer display, 0 and 4 stop monitoring and restore the start controls,
 * and 5 restarts the monitoring cycle. After every handled state the fixed mode switch is resynced
 * with the view model. The fragment's binding, analytics and view model must be initialized before
 * a state arrives, or an uninitialized-property exception is thrown.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import gis.android.map.R;

import hk.gov.teldavia.sos.MyIntentService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimerStateCoroutine {

    /**
     * Set by create on the new instance, not on the instance whose invoke was called;
     * invokeSuspend casts it to AlertStatus.
     */
    public Object receivedValue;
    public final AlertFragment fragment;

    /**
     * The continuation argument is accepted but not stored.
     */
    public TimerStateCoroutine(AlertFragment alertfragment, Object continuation) {
        fragment = alertfragment;
    }

    public final TimerStateCoroutine create(Object value, Object continuation) {
        TimerStateCoroutine coroutine = new TimerStateCoroutine(fragment, continuation);
        coroutine.receivedValue = value;
        return coroutine;
    }

    /**
     * Runs the whole handler synchronously and returns Unit; the result of invokeSuspend is
     * discarded.
     */
    public final Object invoke(Object value, Object continuation) {
        TimerStateCoroutine coroutine = create(value, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        Object logArgs[] = new Object[1];
        AlertStatus state = (AlertStatus)receivedValue;
        logArgs[0] = state;
        // invoke always passes Unit, which is not a failure, so on that path this does not throw.
        ResultKt.throwOnFailure(result);
        // The state is logged before it is handled, so an unmatched ordinal is still recorded
        // before the throw below.
        CrashLogHolder.logger.log(logArgs);
        // The switch uses ordinals rather than constants, so reordering AlertStatus would change
        // which branch runs.
        switch (state.ordinal()) {
            default:
                // Any ordinal outside 0 to 5 throws NoWhenBranchMatchedException and skips the
                // switch sync after the switch.
                throw new NoWhenBranchMatchedException();

            case 1:
                // Alerting starts only when checkRecipients(false) passes; if it fails, this
                // branch changes nothing, though the switch sync after the switch still runs.
                if (fragment.checkRecipients(false)) {
                    fragment.startAlerting();
                    fragment.showStoppedState();
                    FragmentMainBinding binding = fragment.binding;
                    if (binding == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it never runs; the same pattern guards every lateinit read
                        // below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.alertDescText.setText(fragment.getString(R.string.timer_waiting));
                    Analytics analyticUtil = fragment.sosUser;
                    if (analyticUtil == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                        throw null;
                    }
                    ((FirebaseAnalytics) analyticUtil.getFirebaseAnalytics()).logEvent("p5me_start", null);
                    FragmentMainBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Button button = binding2.startButton;
                    // The start button stays enabled as a restart control with the secondary tint,
                    // unlike state 3, which disables it.
                    button.setEnabled(true);
                    button.setText(fragment.getString(R.string.btn_restart));
                    // The cast assumes the layout's start button is a MaterialButton; any other
                    // type throws ClassCastException.
                    MaterialButton materialButton = (MaterialButton) button;
                    materialButton.setIconResource(R.drawable.ic_baseline_refresh_24);
                    materialButton.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.design_default_color_secondary));
                    FragmentMainBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.alertTimeSlider.setEnabled(false);
                    binding3.fixedModeSwitch.setEnabled(false);
                    // The settings are locked and only check-in stays usable
                    // while active.
                    binding3.statusIcon.setVisibility(View.VISIBLE);
                    binding3.stopButton.setEnabled(true);
                    binding3.fixedModeButton.setEnabled(false);
                    binding3.fixedModeButton.setEnabled(false);
                }
                break;

            case 2: {
                FragmentMainBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Resets the countdown text, description and progress without touching the
                // service.
                binding.timerText.setText(R.string.timer_waiting);
                FragmentMainBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.alertDescText.setText(R.string.alert_desc_alert);
                FragmentMainBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The second argument animates the bar back to zero.
                binding3.progressBar.setProgress(0, true);
                break;
            }

            case 3: {
                // Same start sequence as state 1, but without the recipient check and with a
                // different description text.
                fragment.startAlerting();
                fragment.showStoppedState();
                FragmentMainBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.alertDescText.setText(R.string.alert_desc_alert_30mins);
                Analytics analyticUtil = fragment.sosUser;
                if (analyticUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                ((FirebaseAnalytics) analyticUtil.getFirebaseAnalytics()).logEvent("p5me_start", null);
                FragmentMainBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button button = binding2.startButton;
                // The start button is disabled and tinted grey, so restart is not offered in this
                // state.
                button.setEnabled(false);
                button.setText(fragment.getString(R.string.btn_restart));
                ((MaterialButton) button).setIconResource(R.drawable.ic_baseline_refresh_24);
                FragmentMainBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.startButton.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.grey_200));
                FragmentMainBinding binding4 = fragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.alertTimeSlider.setEnabled(false);
                binding4.fixedModeSwitch.setEnabled(false);
                binding4.statusIcon.setVisibility(View.VISIBLE);
                binding4.stopButton.setEnabled(true);
                binding4.fixedModeButton.setEnabled(false);
                binding4.fixedModeButton.setEnabled(false);
                break;
            }

            // States 0 and 4 both stop monitoring and reset the controls
            case 0:
            case 4: {
                CrashLogHolder.logger.log();
                MyIntentService service = fragment.service;
                // With no bound service, only the views and analytics are reset.
                if (service != null) {
                    // A nonzero suspendCount sends a false alarm before monitoring stops; the
                    // count is zeroed only afterwards, so this check must come first.
                    if (service.getSosLogic().suspendCount != 0)
                        service.sendFalseAlarm();
                    service.stopMonitoring();
                    service.getSosLogic().suspendCount = 0;
                }
                FragmentMainBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.locationText.setText(R.string.location_test_waiting);
                fragment.showStoppedState();
                Analytics analyticUtil = fragment.sosUser;
                if (analyticUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                ((FirebaseAnalytics) analyticUtil.getFirebaseAnalytics()).logEvent("p5me_stop", null);
                FragmentMainBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button button = binding2.startButton;
                button.setEnabled(true);
                button.setText(fragment.getString(R.string.btn_start));
                MaterialButton materialButton = (MaterialButton) button;
                materialButton.setIconResource(R.drawable.ic_baseline_play_arrow_24);
                materialButton.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.design_default_color_primary));
                FragmentMainBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Re-enables the settings that states 1 and 3 lock.
                binding3.alertTimeSlider.setEnabled(true);
                binding3.fixedModeSwitch.setEnabled(true);
                // GONE hides the active indicator and frees its layout space.
                binding3.statusIcon.setVisibility(View.GONE);
                binding3.stopButton.setEnabled(false);
                binding3.fixedModeButton.setEnabled(true);
                binding3.fixedModeButton.setEnabled(true);
                break;
            }

            case 5: {
                // Restart runs only with a bound service; the analytics event and the view model
                // reset below happen either way.
                MyIntentService service = fragment.service;
                if (service != null) {
                    ActivityMonitor logic = service.getSosLogic();
                    MonitorTask pollTask = logic.pollTask;
                    Handler handler = logic.handler;
                    // Clears the monitor's counters and samples: interval back to its start value,
                    // state to EMPTY and last active time to Long.MAX_VALUE.
                    logic.suspendCount = 0;
                    logic.getAlertChecker().interval = logic.startValue;
                    logic.currentState = ActivitySample.EMPTY;
                    logic.getAlertChecker().lastActiveTime = Long.MAX_VALUE;
                    TypedHolder checker = logic.activityChecker;
                    if (checker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityChecker");
                        throw null;
                    }
                    // Activity updates are always requested again; activity types are requested
                    // only when the monitor had already started.
                    checker.requestActivityUpdates();
                    if (logic.started) {
                        TypedHolder checker2 = logic.activityChecker;
                        if (checker2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activityChecker");
                            throw null;
                        }
                        checker2.requestActivityTypes();
                    }
                    // Removing any pending post of the poll task before posting leaves a single
                    // scheduled poll, which first runs after 1000 ms.
                    handler.removeCallbacks(pollTask);
                    handler.postDelayed(pollTask, 1000L);
                    CrashLogHolder.logger.log();
                    service.tick();
                    MutableStateFlow<AlertState> stateFlow = service.getStateFlow();
                    // Both the service flow and the view model status move to STARTED_1ST, keeping
                    // the two in step.
                    stateFlow.setValue(AlertState.STARTED_1ST);
                }
                Analytics analyticUtil = fragment.sosUser;
                if (analyticUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                ((FirebaseAnalytics) analyticUtil.getFirebaseAnalytics()).logEvent("p5me_restart", null);
                MapSettingsViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Collapses the expanded state before the status change is published.
                viewModel.expanded = false;
                MutableStateFlow<AlertStatus> status = viewModel.status;
                status.setValue(AlertStatus.STARTED_1ST);
                break;
            }
        }
        FragmentMainBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompoundButton optionSwitch = binding.fixedModeSwitch;
        MapSettingsViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Runs after every handled state, so the switch's checked state mirrors whether the view
        // model's interval is enabled, even when a branch has just disabled the switch.
        optionSwitch.setChecked(viewModel.interval.getEnabled());
        return Unit.INSTANCE;
    }
}
