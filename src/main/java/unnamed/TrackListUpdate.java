/*
 * Shows a freshly read list of tracks in the previous tracks sheet, then brings the selection in
 * line with it. An empty list swaps the list view for the empty view; otherwise the adapter takes
 * the new list and redraws. Afterwards the selected ids are cut down to tracks still present, and
 * selection mode ends when fewer than two tracks remain.
 */
package unnamed;

import android.view.View;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * TaggedSuspendLambda's body 22, taken out of the merged class: a list of tracks read from the
 * database (PreviousTracksLoad) is shown in the previous tracks sheet, on the main thread.
 */
public final class TrackListUpdate {

    private TrackListUpdate() {
    }

    public static void show(PreviousTracksBottomSheet sheet, List list) {
        boolean isEmpty = list.isEmpty();
        PreviousTracksBottomSheet previousTracksBottomSheet = sheet;
        AbstractCollection abstractCollection = previousTracksBottomSheet.selectedTrackIds;
        PreviousTrackAdapter previousTrackAdapter = previousTracksBottomSheet.adapter;
        BaseBinding baseBinding = previousTracksBottomSheet.binding;
        // An empty list shows only the empty
        // view and leaves the adapter's items unchanged.
        if (isEmpty) {
            // The binding is looked up again before each use; a null binding throws the
            // uninitialized-property error for binding.
            if (baseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            baseBinding.emptyView.setVisibility(View.VISIBLE);
            BaseBinding baseBinding2 = previousTracksBottomSheet.binding;
            if (baseBinding2 != null) {
                baseBinding2.trackList.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            if (baseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            baseBinding.emptyView.setVisibility(View.GONE);
            BaseBinding baseBinding3 = previousTracksBottomSheet.binding;
            if (baseBinding3 != null) {
                baseBinding3.trackList.setVisibility(View.VISIBLE);
                previousTrackAdapter.getClass();
                previousTrackAdapter.items = list;
                previousTrackAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Iterable tracks = (Iterable) list;
        ArrayList trackIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(tracks, 10));
        for (AlarmEvent event : (Iterable<AlarmEvent>) tracks) {
            long id = event.getId();
            trackIds.add(new Long(id));
        }
        // Deleted tracks leave the selection: selected {3, 5} with a list holding ids 5 and 7
        // keeps only {5}.
        abstractCollection.retainAll((Collection) CollectionsKt.toSet(trackIds));
        // With zero or one track left, selection mode is switched off, the selection emptied and
        // the rows redrawn so no row stays marked; updateMenu runs on both paths to match the new
        // state.
        if (list.size() < 2 && previousTracksBottomSheet.selectionMode) {
            previousTracksBottomSheet.selectionMode = false;
            abstractCollection.clear();
            previousTrackAdapter.notifyDataSetChanged();
            previousTracksBottomSheet.updateMenu();
        } else {
            previousTracksBottomSheet.updateMenu();
        }
    }
}
