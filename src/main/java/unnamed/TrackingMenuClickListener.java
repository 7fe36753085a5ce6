package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.tracking.TrackingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * One listener class serves many buttons, and classId picks the action. Any id not listed below
 * falls through to the default branch.
 */
public final class TrackingMenuClickListener implements View.OnClickListener {
    public final byte classId;
    public final TrackingFragment fragment;

    public TrackingMenuClickListener(final TrackingFragment trackingFragment, final byte b) {
        this.classId = b;
        this.fragment = trackingFragment;
    }

    // classId selects which tracking menu action this listener performs.
    @Override
    public final void onClick(final View view) {
        final TrackingFragment fragment = this.fragment;
        switch (this.classId) {
            default: {
                // Starts GpxExportCoroutine in variant 11 on the fragment's lifecycle scope, then
                // refreshes the button state.
                CoroutineUtils.launch(AttributeUtils.getLifecycleScope(fragment), null, null, new GpxExportCoroutine(fragment, null, (byte)11), 3);
                fragment.updateButtonVisibility();
                break;
            }
            case 10: {
                // Same as the default branch, but with coroutine variant 0.
                CoroutineUtils.launch(AttributeUtils.getLifecycleScope(fragment), null, null, new GpxExportCoroutine(fragment, null, (byte)0), 3);
                fragment.updateButtonVisibility();
                break;
            }
            case 9: {
                // Full reset. A bound service goes to INIT, the current track and both session
                // lists are cleared, then the map overlay is cleared and redrawn empty.
                final TrackingViewModel viewModel = fragment.getViewModel();
                final TrackingService service = viewModel.service;
                if (service != null) {
                    service.setTrackingState(TrackingStatus2.INIT);
                }
                viewModel.trackingInfo = null;
                final EmptyList emptyList = EmptyList.INSTANCE;
                viewModel.recentSessions = emptyList;
                viewModel.sessions = emptyList;
                final TrackingController routeTracking = fragment.routeTracking;
                // routeTracking is set late. Reading it before it is set throws an
                // uninitialized-property error rather than a null pointer error.
                if (routeTracking == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                routeTracking.clearOverlay();
                final TrackingController routeTracking2 = fragment.routeTracking;
                if (routeTracking2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                // Redraws with the same empty list the view model now holds, so the map and the
                // model agree.
                routeTracking2.startDisplay(emptyList, false);
                break;
            }
            case 8: {
                // OK runs fragment action 1 and Cancel only closes the dialog. The dialog reuses
                // the title_error string as its title.
                final Context context = fragment.requireContext();
                final TrackingFragmentAction action = new TrackingFragmentAction(fragment, (byte)1);
                final DialogBuilder builder = new DialogBuilder(context);
                final AlertParams params = (AlertParams)builder.params;
                params.cancelable = true;
                builder.setTitle(R.string.title_error);
                params.icon = null;
                builder.setMessage(R.string.tracking_save_track_to_previous);
                builder.setPositiveButton(R.string.dialog_btn_ok, new DialogActionListener(action, (byte)3));
                builder.setNegativeButton(R.string.dialog_btn_cancel, null);
                builder.show();
                break;
            }
            case 7: {
                // Without location permissions the click does nothing.
                if (!fragment.hasLocationPermissions()) {
                    break;
                }
                final List<AlarmEvent> recentSessions = (List<AlarmEvent>)fragment.getViewModel().recentSessions;
                String continueFromName = "";
                // With two or more recent sessions the label is a count of shown tracks. Otherwise
                // it is the current track's name, or "" when there is no track or no name.
                if (recentSessions.size() >= 2) {
                    continueFromName = fragment.getString(R.string.tracking_shown_tracks, Integer.valueOf(recentSessions.size()));
                }
                else {
                    final AlarmEvent trackingInfo = fragment.getViewModel().trackingInfo;
                    if (trackingInfo != null) {
                        final String name = trackingInfo.name;
                        if (name != null) {
                            continueFromName = name;
                        }
                    }
                }
                final StartTrackDialogFragment startTrackDialogFragment = new StartTrackDialogFragment();
                final Bundle bundle;
                // Two or more sessions pass every id as a long array under "originalTrackIds".
                // Otherwise a single id goes under "originalTrackId", and 0 is used when no track
                // is set. Example: sessions with ids 5 and 9 give long[]{5, 9}.
                if (recentSessions.size() >= 2) {
                    final Pair pair = new Pair("continueFromName", continueFromName);
                    final ArrayList<Long> trackIds = new ArrayList<>(RouteUtils.collectionSizeOrDefault(10, recentSessions));
                    for (final AlarmEvent session : recentSessions) {
                        trackIds.add(Long.valueOf(session.id));
                    }
                    final long[] trackIdArray = new long[trackIds.size()];
                    int index = 0;
                    final Iterator<Long> iterator = trackIds.iterator();
                    while (iterator.hasNext()) {
                        trackIdArray[index] = iterator.next().longValue();
                        index++;
                    }
                    bundle = AttributeUtils.bundleOf(pair, new Pair("originalTrackIds", trackIdArray));
                }
                else {
                    final Pair pair3 = new Pair("continueFromName", continueFromName);
                    final AlarmEvent trackingInfo2 = fragment.getViewModel().trackingInfo;
                    final long trackId = trackingInfo2 != null ? trackingInfo2.id : 0L;
                    final Pair[] pairs = new Pair[2];
                    pairs[0] = pair3;
                    pairs[1] = new Pair("originalTrackId", Long.valueOf(trackId));
                    bundle = AttributeUtils.bundleOf(pairs);
                }
                startTrackDialogFragment.setArguments(bundle);
                // The tag "TackingStartDialog" is spelled as shown, so any lookup by tag must use
                // this exact string.
                startTrackDialogFragment.show(fragment.getParentFragmentManager(), "TackingStartDialog");
                break;
            }
            case 6: {
                fragment.updateButtonVisibility();
                break;
            }
            case 5: {
                // Toggles on the current status: RUNNING pauses, and any other status resumes.
                final Object value = ((StateFlowImpl)fragment.getViewModel().status.flow).getValue();
                final TrackingStatus2 running = TrackingStatus2.RUNNING;
                // Pause cancels the pending update job, marks the lifecycle PAUSED and publishes
                // PAUSED. With no bound service nothing changes.
                if (value == running) {
                    final TrackingService service2 = fragment.getViewModel().service;
                    if (service2 == null) {
                        break;
                    }
                    final TrackingDataOwner trackingDataOwner = service2.trackingDataOwner;
                    if (trackingDataOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackingDataOwner");
                        throw null;
                    }
                    final CancellableTask updateJob = trackingDataOwner.updateJob;
                    if (updateJob != null) {
                        updateJob.cancel(null);
                    }
                    trackingDataOwner.lifecycle.state = LifecycleState2.PAUSED;
                    service2.setTrackingState(TrackingStatus2.PAUSED);
                    final Assertions logger = CrashLogHolder.logger;
                    final Object[] array = new Object[0];
                    logger.getClass();
                    Assertions.info(array);
                    break;
                }
                else {
                    // The route display is marked resumed even when no service is bound, because
                    // that check comes later.
                    final TrackingController routeTracking3 = fragment.routeTracking;
                    if (routeTracking3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                        throw null;
                    }
                    final RouteDisplay routeDisplay = routeTracking3.routeDisplay;
                    if (routeDisplay != null) {
                        routeDisplay.resumed = true;
                    }
                    final TrackingService service3 = fragment.getViewModel().service;
                    if (service3 == null) {
                        break;
                    }
                    final TrackingDataOwner trackingDataOwner2 = service3.trackingDataOwner;
                    if (trackingDataOwner2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackingDataOwner");
                        throw null;
                    }
                    final LifecycleConnection durationTracker = trackingDataOwner2.durationTracker;
                    // The resume time is wall-clock time, and clearing pausedAt ends the pause.
                    final long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    durationTracker.resumedAt = timeInMillis;
                    durationTracker.pausedAt = null;
                    // Example: a current segment of 60000 ms and 120.0 plus accumulated totals of
                    // 300000 ms and 800.0 give accumulated totals of 360000 ms and 920.0, and the
                    // current segment restarts at 0.
                    final TrackTotals current = (TrackTotals)durationTracker.current;
                    final TrackTotals accumulated = (TrackTotals)durationTracker.accumulated;
                    // Fold the running segment into the totals and start a fresh segment.
                    durationTracker.accumulated = new TrackTotals(current.durationMillis + accumulated.durationMillis, current.distance + accumulated.distance);
                    durationTracker.current = new TrackTotals(0L, 0.0f);
                    // Totals are reset before updates restart, so new updates count toward an
                    // empty current segment.
                    trackingDataOwner2.startUpdates();
                    final LifecycleHost lifecycle = trackingDataOwner2.lifecycle;
                    lifecycle.active = true;
                    lifecycle.state = LifecycleState2.STARTED;
                    // RUNNING is published only after the lifecycle is active and STARTED.
                    service3.setTrackingState(running);
                    final Assertions logger2 = CrashLogHolder.logger;
                    final Object[] array2 = new Object[0];
                    logger2.getClass();
                    Assertions.info(array2);
                    break;
                }
            }
            case 4: {
                // The track is read before stopTracking is called. The value must be non-null,
                // because its id and name are read straight after.
                final AlarmEvent alarmEvent = (AlarmEvent)((StateFlowImpl)fragment.getViewModel().trackingDataFlow.flow).getValue();
                fragment.getViewModel().stopTracking();
                final TrackingController routeTracking4 = fragment.routeTracking;
                if (routeTracking4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                final long trackId = alarmEvent.id;
                String s;
                // A track with no name is exported under the name "track".
                if ((s = alarmEvent.name) == null) {
                    s = "track";
                }
                final boolean exportFlag = alarmEvent.exportFlag;
                final MapView mapView = routeTracking4.mapView;
                // Export starts only when a map view exists and has a lifecycle owner; otherwise
                // it is skipped without notice.
                if (mapView != null) {
                    final CoroutineContextHolder owner = ViewTreeUtils.findLifecycleOwner(mapView);
                    if (owner != null) {
                        CoroutineUtils.launch(AttributeUtils.getLifecycleScope(owner), null, null, new TrackExportTask(routeTracking4, trackId, s, exportFlag, null), 3);
                    }
                }
                final OnDismissCallback stopDialogCallback = fragment.stopDialogLauncher;
                if (stopDialogCallback != null) {
                    stopDialogCallback.invoke();
                }
                final Context context2 = fragment.requireContext();
                final TrackingController routeTracking5 = fragment.routeTracking;
                if (routeTracking5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                final boolean hasAltitude = routeTracking5.hasAltitude;
                final TrackingFragmentAction downloadAction = new TrackingFragmentAction(fragment, (byte)2);
                final TrackingFragmentAction shareAction = new TrackingFragmentAction(fragment, (byte)3);
                final DialogBuilder builder = new DialogBuilder(context2);
                final AlertParams alertParams = (AlertParams)builder.params;
                alertParams.cancelable = true;
                builder.setTitle(R.string.title_error);
                alertParams.icon = null;
                builder.setNegativeButton(R.string.tracking_stopped_later, null);
                final Object systemService = context2.getSystemService("layout_inflater");
                // In the custom view, Download and Share each run their action and dismiss the
                // dialog. The "later" button only closes it.
                final View inflate = ((LayoutInflater)systemService).inflate(R.layout.dialog_tracking_stop_option, null);
                builder.setView(inflate);
                final Dialog dialog = builder.create();
                ((TextView)inflate.findViewById(R.id.tv_download)).setOnClickListener(new DismissingClickListener(downloadAction, dialog, (byte)0));
                ((TextView)inflate.findViewById(R.id.tv_share)).setOnClickListener(new DismissingClickListener(shareAction, dialog, (byte)1));
                // The no-altitude notice is made visible only for tracks that have no altitude
                // data.
                if (!hasAltitude) {
                    ((TextView)inflate.findViewById(R.id.tv_no_z)).setVisibility(0);
                }
                dialog.show();
                break;
            }
            case 3: {
                // mymapTracker must be initialized, or this throws before anything else happens.
                if (fragment.mymapTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                    throw null;
                }
                AnalyticsTracker.trackEvent("Track Route > GPX Import (#TRACKING_GPX_IMPORT)");
                // Import opens the file picker directly only from INIT. From any other status the
                // user must first confirm the overwrite, and Continue then runs action 4.
                if (((StateFlowImpl)fragment.getViewModel().status.flow).getValue() == TrackingStatus2.INIT) {
                    fragment.settingsLauncher.launch("application/octet-stream");
                }
                else {
                    final Context context3 = fragment.requireContext();
                    final TrackingFragmentAction action = new TrackingFragmentAction(fragment, (byte)4);
                    final DialogBuilder builder = new DialogBuilder(context3);
                    builder.setMessage(R.string.tracking_exception_import_overwrite);
                    builder.setPositiveButton(R.string.btn_continue, new ConfirmClickListener(action, (byte)1));
                    builder.setNegativeButton(R.string.dialog_btn_cancel, null);
                    builder.show();
                }
                fragment.updateButtonVisibility();
                break;
            }
            case 2: {
                // Sorted sessions are listed one bullet per line, and null or blank names become
                // an empty entry. Example: names "A" and null give "• A\n• ".
                final Iterable iterable = (Iterable)CollectionUtils.sortedWith((Iterable)fragment.getViewModel().recentSessions, new SortComparator((byte)3));
                final ArrayList<String> collection = new ArrayList<>(RouteUtils.collectionSizeOrDefault(10, iterable));
                for (final AlarmEvent session : (Iterable<AlarmEvent>)iterable) {
                    String name = session.name;
                    if (name != null) {
                        if (StringUtils.isBlank(name)) {
                            name = null;
                        }
                        if (name == null) {
                            name = "";
                        }
                    }
                    else {
                        name = "";
                    }
                    collection.add("\u2022 ".concat(name));
                }
                final String message = CollectionUtils.joinToString(collection, "\n", null, null, null, 62);
                final DialogBuilder builder = new DialogBuilder(fragment.requireContext());
                builder.setTitle(R.string.tracking_shown_tracks_dialog_title);
                ((AlertParams)builder.params).message = message;
                builder.setPositiveButton(R.string.tracking_close, null);
                builder.show();
                break;
            }
            case 1: {
                // All three callbacks are assigned before show, so the sheet has them when it
                // opens.
                final PreviousTracksBottomSheet previousTracksBottomSheet = new PreviousTracksBottomSheet();
                previousTracksBottomSheet.firstList = new PreviousTrackAction(fragment, previousTracksBottomSheet, (byte)0);
                previousTracksBottomSheet.secondList = new PreviousTrackAction(fragment, previousTracksBottomSheet, (byte)1);
                previousTracksBottomSheet.tracksViewModel = new DispatchFunction(previousTracksBottomSheet, (byte)27);
                previousTracksBottomSheet.show(fragment.getParentFragmentManager(), "PreviousTracksBottomSheet");
                fragment.updateButtonVisibility();
                break;
            }
            case 0: {
                // Opens the start-tracking dialog directly, with no permission check here.
                fragment.showStartDialog();
                break;
            }
        }
    }
}
