package unnamed;

import android.view.View;

import gis.android.map.R;

import java.util.ArrayList;

/**
 * The rest of the merged TrackingMenuClickListener: the roles still waiting on missing types.
 * Case 2 (the track title's list of the shown tracks) waits on SortComparator's session order
 * (SortComparator is excluded); case 1 (the previous-tracks sheet) on PreviousTracksBottomSheet,
 * PreviousTrackAction and DispatchFunction 27 (the tracksheet part). The built roles are in
 * TrackingMenuClickListener.java.
 */
public final class TrackingMenuClickListener implements View.OnClickListener {
    public final byte classId;
    public final TrackingFragment fragment;

    public TrackingMenuClickListener(final TrackingFragment trackingFragment, final byte b) {
        this.classId = b;
        this.fragment = trackingFragment;
    }

    @Override
    public final void onClick(final View view) {
        final TrackingFragment fragment = this.fragment;
        switch (this.classId) {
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
        }
    }
}
