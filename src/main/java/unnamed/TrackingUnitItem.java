/*
 * Holds one previous-track row, keeping the inflated ItemPreviousTrackBinding, the owning
 * PreviousTracksBottomSheet and a NumberFormatter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import gis.android.map.R;

public final class TrackingUnitItem extends RecyclerView.ViewHolder {
    public final NumberFormatter emptyLabel;

    public final PreviousTracksBottomSheet adapter;

    public final ItemPreviousTrackBinding unit;

    public TrackingUnitItem(PreviousTracksBottomSheet previousTracksBottomSheet, ItemPreviousTrackBinding binding) {
        super(binding.root);
        this.adapter = previousTracksBottomSheet;
        this.unit = binding;
        // Each holder makes its own NumberFormatter from R.string.tracking_empty_unit and the byte
        // 1.
        this.emptyLabel = new NumberFormatter(R.string.tracking_empty_unit, ((byte)1));
    }
}
