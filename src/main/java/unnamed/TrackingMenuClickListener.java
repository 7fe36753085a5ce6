/*
 * Handles clicks for the tracking screen, with each instance tied at construction to one fragment
 * and one byte id. The branches read and change the fragment's view model, its routeTracking
 * controller and the bound tracking service. Some launch coroutines on a lifecycle scope. Others
 * open dialogs and sheets whose buttons lead into the same GPX export, save and import paths.
 * Several branches end with updateButtonVisibility so the buttons reflect the new state.
 * routeTracking, trackingDataOwner and analyticsTracker are late-initialised, so reading one
 * before it is set throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.tracking.TrackingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * One listener class serves many buttons, and classId picks the action. Any id not listed below
 * falls through to the default branch. Case 2 (the shown tracks' list) waits in
 * TrackingMenuClickListener.2.java.
 */
public final class TrackingMenuClickListener implements View.OnClickListener {
    public final byte classId;
    public final TrackingFragment fragment;

    public TrackingMenuClickListener(final TrackingFragment trackingFragment, final byte classId) {
        this.classId = classId;
        this.fragment = trackingFragment;
    }

    // classId selects which tracking menu action this listener performs.
    @Override
    public final void onClick(final View view) {
        final TrackingFragment fragment = this.fragment;
        switch (this.classId) {
            default: {
                // Launches GpxExportCoroutine kind 11, the same job that the stop dialog's Share
                // runs, on the fragment's lifecycle scope.
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new GpxExportCoroutine(fragment, null, (byte)11), 3);
                fragment.updateButtonVisibility();
                break;
            }
            case 10: {
                // Kind 0 is the same job that the stop dialog's Download runs.
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new GpxExportCoroutine(fragment, null, (byte)0), 3);
                fragment.updateButtonVisibility();
                break;
            }
            // Resets tracking: the service, if any, goes back to INIT, the tracking info and both
            // session lists are cleared, and the map overlay is cleared and redrawn with the same
            // empty list.
            case 9: {
                final TrackingViewModel viewModel = fragment.getViewModel();
                final TrackingService service = viewModel.getService();
                if (service != null) {
                    service.setTrackingState(TrackRecordingStatus.INIT);
                }
                viewModel.setTrackingInfo(null);
                final List emptyList = CollectionsKt.emptyList();
                viewModel.setRecentSessions(emptyList);
                viewModel.setSessions(emptyList);
                final TrackingController routeTracking = fragment.routeTracking;
                // routeTracking is late-initialised, so a null here raises Kotlin's
                // uninitialized-property exception. The throw null after it is never reached.
                if (routeTracking == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                routeTracking.clearOverlay();
                final TrackingController redrawTracking = fragment.routeTracking;
                if (redrawTracking == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                redrawTracking.startDisplay(emptyList, false);
                break;
            }
            case 8: {
                // Saving asks first: only OK launches DispatchCoroutine kind 8, and Cancel has no
                // listener, so it just closes the dialog.
                final Context context = fragment.requireContext();
                // TrackingFragmentAction 1 in place: the imported track is saved (DispatchCoroutine 8).
                final Function0<Unit> action = () -> {
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new DispatchCoroutine(fragment, null, (byte)8), 3);
                    return Unit.INSTANCE;
                };
                final DialogBuilder builder = new DialogBuilder(context, 0);
                final AlertParams params = (AlertParams)builder.params;
                params.cancelable = true;
                builder.setTitle(R.string.title_error);
                params.icon = null;
                builder.setMessage(R.string.tracking_save_track_to_previous);
                // DialogActionListener 3 in place: the button runs the action.
                builder.setPositiveButton(R.string.dialog_btn_ok, (d, which) -> action.invoke());
                builder.setNegativeButton(R.string.dialog_btn_cancel, null);
                builder.show();
                break;
            }
            case 7: {
                // Without location permissions the click does nothing.
                if (!fragment.hasLocationPermissions()) {
                    break;
                }
                final List<AlarmEvent> recentSessions = (List<AlarmEvent>)fragment.getViewModel().getRecentSessions();
                String continueFromName = "";
                // With two or more recent sessions, the name is the formatted shown-tracks string;
                // for example, three sessions format it with 3. Otherwise it is the current
                // track's name, or an empty string when there is no track or it has no name.
                if (recentSessions.size() >= 2) {
                    continueFromName = fragment.getString(R.string.tracking_shown_tracks, Integer.valueOf(recentSessions.size()));
                }
                else {
                    final AlarmEvent trackingInfo = fragment.getViewModel().getTrackingInfo();
                    if (trackingInfo != null) {
                        final String name = trackingInfo.getName();
                        if (name != null) {
                            continueFromName = name;
                        }
                    }
                }
                final TrackingStartDialogFragment startTrackDialogFragment = new TrackingStartDialogFragment();
                final Bundle bundle;
                // The two argument shapes differ. Two or more sessions give a long array under
                // originalTrackIds; for example, sessions 5 and 9 give [5, 9]. Otherwise a single
                // Long goes under originalTrackId, and it is 0 when there is no tracking info.
                if (recentSessions.size() >= 2) {
                    final Pair pair = new Pair("continueFromName", continueFromName);
                    // The list is sized up front to the session count.
                    final ArrayList<Long> trackIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentSessions, 10));
                    for (final AlarmEvent session : recentSessions) {
                        trackIds.add(Long.valueOf(session.getId()));
                    }
                    // The boxed ids are copied into a primitive long array so the bundle stores a
                    // long array.
                    final long[] trackIdArray = new long[trackIds.size()];
                    int index = 0;
                    final Iterator<Long> iterator = trackIds.iterator();
                    while (iterator.hasNext()) {
                        trackIdArray[index] = iterator.next().longValue();
                        index++;
                    }
                    bundle = BundleKt.bundleOf(pair, new Pair("originalTrackIds", trackIdArray));
                }
                else {
                    final Pair pair = new Pair("continueFromName", continueFromName);
                    final AlarmEvent trackingInfo = fragment.getViewModel().getTrackingInfo();
                    final long trackId = trackingInfo != null ? trackingInfo.getId() : 0L;
                    final Pair[] pairs = new Pair[2];
                    pairs[0] = pair;
                    pairs[1] = new Pair("originalTrackId", Long.valueOf(trackId));
                    bundle = BundleKt.bundleOf(pairs);
                }
                startTrackDialogFragment.setArguments(bundle);
                startTrackDialogFragment.show(fragment.getParentFragmentManager(), "TackingStartDialog");
                break;
            }
            case 6: {
                fragment.updateButtonVisibility();
                break;
            }
            case 5: {
                // Pauses when the status is RUNNING; any other status takes the resume path.
                final Object value = fragment.getViewModel().getTrackingStatus().getValue();
                final TrackRecordingStatus running = TrackRecordingStatus.RUNNING;
                if (value == running) {
                    final TrackingService service = fragment.getViewModel().getService();
                    // With no service bound, the click does nothing.
                    if (service == null) {
                        break;
                    }
                    final TrackingDataOwner trackingDataOwner = service.trackingDataOwner;
                    if (trackingDataOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackingDataOwner");
                        throw null;
                    }
                    // The update job is cancelled first, then the location feed stops, and only
                    // then is the status set to PAUSED.
                    final Job updateJob = trackingDataOwner.getUpdateJob();
                    if (updateJob != null) {
                        updateJob.cancel((java.util.concurrent.CancellationException)null);
                    }
                    // The location feed's state is the lifecycle state: paused, no location is
                    // delivered.
                    trackingDataOwner.getLocationSource().setState(SourceState.STOPPED);
                    service.setTrackingState(TrackRecordingStatus.PAUSED);
                    final Object[] array = new Object[0];
                    AppLog.info(array);
                    break;
                }
                else {
                    final TrackingController routeTracking = fragment.routeTracking;
                    if (routeTracking == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                        throw null;
                    }
                    final RouteDisplay routeDisplay = routeTracking.getRouteDisplay();
                    if (routeDisplay != null) {
                        // The route display, when present, is marked resumed before the service is
                        // checked.
                        routeDisplay.setResumed(true);
                    }
                    final TrackingService service = fragment.getViewModel().getService();
                    if (service == null) {
                        break;
                    }
                    final TrackingDataOwner trackingDataOwner = service.trackingDataOwner;
                    if (trackingDataOwner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trackingDataOwner");
                        throw null;
                    }
                    // The session's running segment (start) and earlier segments (end) are the
                    // current and accumulated totals.
                    final TrackingSession durationTracker = trackingDataOwner.getSession();
                    // The segment start time is reset to the current time, and the current point
                    // is cleared so the new segment does not continue from the point recorded
                    // before the pause.
                    final long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    durationTracker.setStartTimeMillis(timeInMillis);
                    durationTracker.setCurrentPoint(null);
                    final TrackingPoint current = durationTracker.getStart();
                    final TrackingPoint accumulated = durationTracker.getEnd();
                    // Fold the running segment into the totals and start a fresh segment.
                    durationTracker.setEnd(new TrackingPoint(current.getDuration() + accumulated.getDuration(), current.getDistance() + accumulated.getDistance()));
                    // Example: start (30000 ms, 120.0) and end (60000 ms, 400.0) give an end of
                    // (90000 ms, 520.0), and start restarts at zero.
                    durationTracker.setStart(new TrackingPoint(0L, 0.0f));
                    // Updates restart, the manager is activated and the feed starts before the
                    // status returns to RUNNING, which is the same value compared above.
                    trackingDataOwner.startUpdates();
                    trackingDataOwner.getManager().setActive(true);
                    trackingDataOwner.getLocationSource().setState(SourceState.STARTED);
                    service.setTrackingState(running);
                    final Object[] array = new Object[0];
                    AppLog.info(array);
                    break;
                }
            }
            // The current track is read before stopTracking so that its id and name are captured.
            // A missing name becomes track.
            case 4: {
                final AlarmEvent alarmEvent = fragment.getViewModel().getTrackingData().getValue();
                fragment.getViewModel().stopTracking();
                final TrackingController exportTracking = fragment.routeTracking;
                if (exportTracking == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                final long trackId = alarmEvent.getId();
                String trackName;
                if ((trackName = alarmEvent.getName()) == null) {
                    trackName = "track";
                }
                // The controller's map view is the fragment's (TrackingLauncher hands it to both).
                final MapView mapView = fragment.getMapView();
                if (mapView != null) {
                    final LifecycleOwner owner = ViewTreeLifecycleOwner.get(mapView);
                    if (owner != null) {
                        // The export runs on the map view's own lifecycle scope and is skipped
                        // when there is no map view or no lifecycle owner.
                        CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new TrackExportTask(exportTracking, trackId, trackName, null), 3);
                    }
                }
                // The stop-dialog callback is optional and runs only when set.
                final TrackingDialogLauncher stopDialogCallback = fragment.stopDialogLauncher;
                if (stopDialogCallback != null) {
                    stopDialogCallback.invoke();
                }
                final Context context = fragment.requireContext();
                final TrackingController routeTracking = fragment.routeTracking;
                if (routeTracking == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeTracking");
                    throw null;
                }
                // Altitude availability is read before the dialog is built; when it is missing,
                // the tv_no_z notice is made visible.
                final boolean hasAltitude = routeTracking.getHasAltitude();
                // TrackingFragmentAction 2 and 3 in place: Download exports the GPX file
                // (GpxExportCoroutine 0), Share shares it (GpxExportCoroutine 11).
                final Function0<Unit> downloadAction = () -> {
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new GpxExportCoroutine(fragment, null, (byte)0), 3);
                    return Unit.INSTANCE;
                };
                final Function0<Unit> shareAction = () -> {
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new GpxExportCoroutine(fragment, null, (byte)11), 3);
                    return Unit.INSTANCE;
                };
                final DialogBuilder builder = new DialogBuilder(context, 0);
                final AlertParams alertParams = (AlertParams)builder.params;
                alertParams.cancelable = true;
                builder.setTitle(R.string.title_error);
                alertParams.icon = null;
                // The only dialog button is negative. Download and Share are views in the custom
                // layout.
                builder.setNegativeButton(R.string.tracking_stopped_later, null);
                final Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = ((LayoutInflater)systemService).inflate(R.layout.dialog_tracking_stop_option, null);
                builder.setView(dialogView);
                // The dialog is created before the click listeners are attached, because each
                // listener dismisses it after running its action.
                final Dialog dialog = builder.create();
                // DismissingClickListener 0 and 1 in place: each runs its action, then dismisses.
                ((TextView)dialogView.findViewById(R.id.tv_download)).setOnClickListener(v -> {
                    downloadAction.invoke();
                    dialog.dismiss();
                });
                ((TextView)dialogView.findViewById(R.id.tv_share)).setOnClickListener(v -> {
                    shareAction.invoke();
                    dialog.dismiss();
                });
                if (!hasAltitude) {
                    ((TextView)dialogView.findViewById(R.id.tv_no_z)).setVisibility(View.VISIBLE);
                }
                dialog.show();
                break;
            }
            case 3: {
                // analyticsTracker must be initialised even though the call below is static.
                if (fragment.analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                    throw null;
                }
                AnalyticsTracker.track("Track Route > GPX Import (#TRACKING_GPX_IMPORT)");
                // When the status is INIT, the picker opens at once. Otherwise the user must
                // confirm overwriting before it opens. Both paths request
                // application/octet-stream.
                if (fragment.getViewModel().getTrackingStatus().getValue() == TrackRecordingStatus.INIT) {
                    fragment.getImportLauncher().launch("application/octet-stream");
                }
                else {
                    final Context context = fragment.requireContext();
                    // TrackingFragmentAction 4 in place: the file picker opens.
                    final Function0<Unit> action = () -> {
                        fragment.getImportLauncher().launch("application/octet-stream");
                        return Unit.INSTANCE;
                    };
                    final DialogBuilder builder = new DialogBuilder(context, 0);
                    builder.setMessage(R.string.tracking_exception_import_overwrite);
                    // ConfirmClickListener 1 in place: Continue runs the action.
                    builder.setPositiveButton(R.string.btn_continue, (d, which) -> action.invoke());
                    builder.setNegativeButton(R.string.dialog_btn_cancel, null);
                    builder.show();
                }
                // This refresh runs right away, before any file is picked or any dialog choice is
                // made.
                fragment.updateButtonVisibility();
                break;
            }
            case 1: {
                // The sheet is given both PreviousTrackAction kinds (0 and 1) and a
                // TrackDeleteFunction before it is shown.
                final PreviousTracksBottomSheet previousTracksBottomSheet = new PreviousTracksBottomSheet();
                previousTracksBottomSheet.firstList = new PreviousTrackAction(fragment, previousTracksBottomSheet, (byte)0);
                previousTracksBottomSheet.secondList = new PreviousTrackAction(fragment, previousTracksBottomSheet, (byte)1);
                previousTracksBottomSheet.tracksViewModel = new TrackDeleteFunction(previousTracksBottomSheet);
                previousTracksBottomSheet.show(fragment.getParentFragmentManager(), "PreviousTracksBottomSheet");
                fragment.updateButtonVisibility();
                break;
            }
            case 0: {
                // Only the start dialog is shown; button visibility is not refreshed here.
                fragment.showStartDialog();
                break;
            }
        }
    }
}
