package unnamed;

import android.os.Handler;
import android.widget.Button;
import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import gis.android.map.R;

import hk.gov.teldavia.sos.MyIntentService;

/**
 * Reacts to each emitted AlertState by driving the monitoring service and updating the fragment's
 * controls. Each emission runs in its own instance.
 */
public final class TimerStateCoroutine extends pm5 implements BinaryFunction {

    public Object receivedValue;
    public final AlertFragment fragment;

    public TimerStateCoroutine(AlertFragment alertfragment, vq0 continuation) {
        super(2, continuation);
        fragment = alertfragment;
    }

    @Override
    public final vq0 create(Object value, vq0 continuation) {
        TimerStateCoroutine coroutine = new TimerStateCoroutine(fragment, continuation);
        coroutine.receivedValue = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A fresh coroutine is created for each value, so one emission's receivedValue is never
        // seen by another.
        TimerStateCoroutine coroutine = (TimerStateCoroutine)create(value, (vq0) continuation);
        z36 unit = z36.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object logArgs[] = new Object[1];
        AlertState state = (AlertState)receivedValue;
        logArgs[0] = state;
        ResultUtils.throwOnFailure(result);
        Assertions.log(logArgs);
        // Branches on the ordinal, so reordering the AlertState constants changes which branch
        // runs.
        switch (state.ordinal()) {
            // An ordinal outside 0–5 ends in o03.f() and returns null. That path skips the option
            // switch update at the end.
            default:
                o03.f();
                return null;

            case 1:
                // State 1 does nothing unless checkRecipients(false) passes. The option switch is
                // still updated afterwards.
                if (fragment.checkRecipients(false)) {
                    fragment.startAlerting();
                    fragment.showStoppedState();
                    AlertFragmentBinding binding = fragment.binding;
                    // binding is read again and null-checked before every use. A null value passes
                    // the field name to uj2.p and ends the branch in a throw.
                    if (binding == null) {
                        uj2.p("binding");
                        throw null;
                    }
                    binding.descriptionText.setText(fragment.getString(R.string.timer_waiting));
                    DismissAction analyticUtil = fragment.analyticUtil;
                    if (analyticUtil == null) {
                        uj2.p("analyticUtil");
                        throw null;
                    }
                    AnalyticsClient client = ((FirebaseAnalytics) analyticUtil.firebaseAnalytics).a;
                    client.enqueue(new LogEventTask(client, null, "p5me_start", null, false));
                    AlertFragmentBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        uj2.p("binding");
                        throw null;
                    }
                    Button button = binding2.startButton;
                    // In state 1 the start button stays enabled and turns into a restart button
                    // with the secondary tint.
                    button.setEnabled(true);
                    button.setText(fragment.getString(R.string.btn_restart));
                    MaterialButton materialButton = (MaterialButton) button;
                    materialButton.setIconResource(R.drawable.ic_baseline_refresh_24);
                    materialButton.setBackgroundTintList(StatusUtils.getColorStateList(fragment.requireContext(), R.color.design_default_color_secondary));
                    AlertFragmentBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        uj2.p("binding");
                        throw null;
                    }
                    binding3.timerSetting.setEnabled(false);
                    binding3.optionSwitch.setEnabled(false);
                    // 0 is View.VISIBLE. The settings are locked and only check-in stays usable
                    // while active.
                    binding3.activeIndicator.setVisibility(0);
                    binding3.checkInButton.setEnabled(true);
                    binding3.testButton.setEnabled(false);
                    binding3.contactsButton.setEnabled(false);
                }
                break;

            case 2: {
                AlertFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding.timerText.setText(R.string.timer_waiting);
                AlertFragmentBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding2.descriptionText.setText(R.string.alert_desc_alert);
                AlertFragmentBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    uj2.p("binding");
                    throw null;
                }
                // The second argument animates the progress reset to zero.
                binding3.timerProgress.setProgress(0, true);
                break;
            }

            case 3: {
                fragment.startAlerting();
                fragment.showStoppedState();
                AlertFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding.descriptionText.setText(R.string.alert_desc_alert_30mins);
                DismissAction analyticUtil = fragment.analyticUtil;
                if (analyticUtil == null) {
                    uj2.p("analyticUtil");
                    throw null;
                }
                AnalyticsClient client = ((FirebaseAnalytics) analyticUtil.firebaseAnalytics).a;
                client.enqueue(new LogEventTask(client, null, "p5me_start", null, false));
                AlertFragmentBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    uj2.p("binding");
                    throw null;
                }
                Button button = binding2.startButton;
                // Unlike state 1, state 3 disables the restart button and tints it grey_200. The
                // other controls are locked the same way.
                button.setEnabled(false);
                button.setText(fragment.getString(R.string.btn_restart));
                ((MaterialButton) button).setIconResource(R.drawable.ic_baseline_refresh_24);
                AlertFragmentBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding3.startButton.setBackgroundTintList(StatusUtils.getColorStateList(fragment.requireContext(), R.color.grey_200));
                AlertFragmentBinding binding4 = fragment.binding;
                if (binding4 == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding4.timerSetting.setEnabled(false);
                binding4.optionSwitch.setEnabled(false);
                binding4.activeIndicator.setVisibility(0);
                binding4.checkInButton.setEnabled(true);
                binding4.testButton.setEnabled(false);
                binding4.contactsButton.setEnabled(false);
                break;
            }

            // States 0 and 4 both stop monitoring and reset the controls
            case 0:
            case 4: {
                Assertions.log();
                MyIntentService service = fragment.service;
                // With no bound service, the UI is still reset and the stop event is still logged.
                if (service != null) {
                    // sendFalseAlarm runs only while suspendCount is non-zero. It must come before
                    // the reset to 0 below, or it would never fire.
                    if (service.getSosLogic().suspendCount != 0)
                        service.sendFalseAlarm();
                    service.stopMonitoring();
                    service.getSosLogic().suspendCount = 0;
                }
                AlertFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding.locationTestText.setText(R.string.location_test_waiting);
                fragment.showStoppedState();
                DismissAction analyticUtil = fragment.analyticUtil;
                if (analyticUtil == null) {
                    uj2.p("analyticUtil");
                    throw null;
                }
                AnalyticsClient client = ((FirebaseAnalytics) analyticUtil.firebaseAnalytics).a;
                client.enqueue(new LogEventTask(client, null, "p5me_stop", null, false));
                AlertFragmentBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    uj2.p("binding");
                    throw null;
                }
                Button button = binding2.startButton;
                button.setEnabled(true);
                button.setText(fragment.getString(R.string.btn_start));
                MaterialButton materialButton = (MaterialButton) button;
                materialButton.setIconResource(R.drawable.ic_baseline_play_arrow_24);
                materialButton.setBackgroundTintList(StatusUtils.getColorStateList(fragment.requireContext(), R.color.design_default_color_primary));
                AlertFragmentBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    uj2.p("binding");
                    throw null;
                }
                binding3.timerSetting.setEnabled(true);
                binding3.optionSwitch.setEnabled(true);
                // 8 is View.GONE, which hides the active indicator and frees its layout space.
                binding3.activeIndicator.setVisibility(8);
                binding3.checkInButton.setEnabled(false);
                binding3.testButton.setEnabled(true);
                binding3.contactsButton.setEnabled(true);
                break;
            }

            case 5: {
                MyIntentService service = fragment.service;
                if (service != null) {
                    TypedHolder logic = service.getSosLogic();
                    PollTask pollTask = logic.pollTask;
                    Handler handler = logic.handler;
                    // State 5 resets the existing logic in place: suspend count, baseline, mode,
                    // and a deadline of Long.MAX_VALUE.
                    logic.suspendCount = 0;
                    logic.getAlertChecker().baseline = logic.defaultBaseline;
                    logic.mode = SosMode.INITIAL;
                    logic.getAlertChecker().deadline = Long.MAX_VALUE;
                    ActivityChecker checker = logic.activityChecker;
                    if (checker == null) {
                        uj2.p("activityChecker");
                        throw null;
                    }
                    checker.startMonitoring();
                    // Activity types are requested again only if the logic has already been
                    // started.
                    if (logic.started) {
                        ActivityChecker checker2 = logic.activityChecker;
                        if (checker2 == null) {
                            uj2.p("activityChecker");
                            throw null;
                        }
                        checker2.requestActivityTypes();
                    }
                    // Removing before posting keeps a single pending pollTask. Otherwise repeated
                    // restarts would stack polls. The first poll runs after 1000 ms.
                    handler.removeCallbacks(pollTask);
                    handler.postDelayed(pollTask, 1000L);
                    Assertions.log();
                    service.tick();
                    ci5 stateFlow = service.stateFlow;
                    // The service and the view model are both moved to STARTED_1ST, so they agree
                    // after a restart.
                    stateFlow.i(null, ServiceState.STARTED_1ST);
                }
                DismissAction analyticUtil = fragment.analyticUtil;
                if (analyticUtil == null) {
                    uj2.p("analyticUtil");
                    throw null;
                }
                AnalyticsClient client = ((FirebaseAnalytics) analyticUtil.firebaseAnalytics).a;
                client.enqueue(new LogEventTask(client, null, "p5me_restart", null, false));
                MapSettingsViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    uj2.p("viewModel");
                    throw null;
                }
                viewModel.expanded = false;
                ci5 status = viewModel.status;
                status.i(null, AlertState.STARTED_1ST);
                break;
            }
        }
        // After every handled state, the option switch is set to match retryPolicy.enabled.
        AlertFragmentBinding binding = fragment.binding;
        if (binding == null) {
            uj2.p("binding");
            throw null;
        }
        CompoundButton optionSwitch = binding.optionSwitch;
        MapSettingsViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            uj2.p("viewModel");
            throw null;
        }
        optionSwitch.setChecked(viewModel.retryPolicy.enabled);
        return z36.a;
    }
}
