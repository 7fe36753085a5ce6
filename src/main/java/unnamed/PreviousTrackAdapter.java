/*
 * RecyclerView adapter that shows the AlarmEvent tracks in items as rows of an inflated
 * ItemPreviousTrackBinding. Row state comes from the PreviousTracksBottomSheet handed to every
 * holder. Its selectionMode swaps the checkbox for the open button, and its selectedTrackIds set
 * decides which boxes are checked and what getSelectedItems returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PreviousTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   
   public List items;
   
   public final PreviousTracksBottomSheet state;
   
   public PreviousTrackAdapter(PreviousTracksBottomSheet state) {
      super();
      this.state = state;
      // Starts as an immutable empty list, so adding to it fails; new content must be assigned as
      // a whole list.
      this.items = Collections.emptyList();
   }
   
   @Override
   public final int getItemCount() {
      return this.items.size();
   }
   
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TrackingUnitItem item = (TrackingUnitItem)holder;
      AlarmEvent track = (AlarmEvent)this.items.get(position);
      track.getClass();
      ItemPreviousTrackBinding binding = item.unit;
      TextView titleView = binding.titleText;
      View rowView = binding.root;
      View openButton = binding.openButton;
      titleView.setText(track.getName());
      // The track's date is boxed and formatted through the holder's emptyLabel formatter.
      binding.timeText.setText(item.emptyLabel.formatValue(Long.valueOf(track.getDate())));
      MaterialCheckBox selectBox = binding.selectBox;
      selectBox.getClass();
      // This is the same sheet that was passed as state when the holder was created.
      PreviousTracksBottomSheet sheet = item.adapter;
      int visibility;
      if (sheet.selectionMode) {
         // The checkbox shows only in selection mode.
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }
   
      selectBox.setVisibility(visibility);
      selectBox.setChecked(sheet.selectedTrackIds.contains(track.getId()));
      openButton.getClass();
      // For any row, exactly one of the checkbox and the open button is visible.
      if (!sheet.selectionMode) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }
   
      openButton.setVisibility(visibility);
      // Row taps use handler mode 0 and the open button uses mode 1. Listeners are replaced on
      // every rebind, so a recycled row acts on its current track.
      rowView.setOnClickListener(new ClickHandler(sheet, track, (byte)0));
      rowView.setOnLongClickListener(new LongClickHandler(sheet, track));
      openButton.setOnClickListener(new ClickHandler(sheet, track, (byte)1));
   }
   
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ItemPreviousTrackBinding binding = ItemPreviousTrackBinding.inflate(inflater, parent, false);
      binding.getClass();
      return new TrackingUnitItem(this.state, binding);
   }
   
   /**
    * Keeps the order of items and matches by track id, so an id in the set with no track in items
    * adds nothing. Returns an empty list when nothing matches.
    */
   public final ArrayList getSelectedItems() {
      Iterable tracks = (Iterable)this.items;
      ArrayList selected = new ArrayList();
      
      for(Object entry : tracks) {
         AlarmEvent track = (AlarmEvent)entry;
         if (this.state.selectedTrackIds.contains(track.getId())) {
            selected.add(entry);
         }
      }
      
      return selected;
   }
}
