package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The delete actions of the previous tracks sheet, SwitchLambda's cases 24 and 25 taken out of the
 * merged class: 24 deletes the selected tracks (first the list, second the sheet), 25 one track
 * (first the sheet, second the track; any other kind). Each track leaves the selection and goes to the sheet's
 * tracksViewModel (TrackDeleteFunction), which deletes it from the database.
 */
public final class TrackDeleteAction implements NoArgAction {
    public final byte switchingField;
    public final Object first;
    public final Object second;

    public TrackDeleteAction(Object first, Object second,
            byte switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 24: {
                Iterable fids = (ArrayList) this.first;
                PreviousTracksBottomSheet previousTracksBottomSheet = (PreviousTracksBottomSheet) this.second;
                for (AlarmEvent fid : (Iterable<AlarmEvent>) fids) {
                    // Each event is removed from the selection and sent to the listener if one is
                    // set. The menu and adapter refresh once, after the whole list.
                    previousTracksBottomSheet.selectedTrackIds.remove(fid.getId());
                    OneArgFunction listener = previousTracksBottomSheet.tracksViewModel;
                    if (listener != null) {
                        listener.invoke(fid);
                    }
                }
                previousTracksBottomSheet.updateMenu();
                previousTracksBottomSheet.adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            default: {
                PreviousTracksBottomSheet prev = (PreviousTracksBottomSheet) this.first;
                AlarmEvent event = (AlarmEvent) this.second;
                // This is the single-event version of case 24, and it does not refresh the menu or
                // adapter.
                prev.selectedTrackIds.remove(event.getId());
                OneArgFunction listener = prev.tracksViewModel;
                if (listener != null) {
                    listener.invoke(event);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
