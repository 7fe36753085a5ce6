/*
 * Array adapter that lets each list item render itself. Both the row type and the row view come
 * from the item, cast to ViewTypedItem, and one LayoutInflater created from the context is shared
 * by all rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class ChoiceListAdapter extends ArrayAdapter {
   public final Object holder;
   /**
    * The only constructor sets this to 1, and every switch below has just a default branch, so all
    * paths behave the same.
    */
   public final byte mode;
   public final Object items;

   public ChoiceListAdapter(Context context, ArrayList arrayList) {
      super(context, 0, arrayList);
      this.mode = 1;
      // This is the same list passed to ArrayAdapter, so positions here match the adapter's own
      // item count.
      this.items = arrayList;
      this.holder = LayoutInflater.from(context);
   }

   @Override
   public final int getItemViewType(int position) {
      switch (this.mode) {
         default:
            // Each item must be a ViewTypedItem whose type is 0 or 1, below getViewTypeCount, as
            // BaseAdapter requires.
            return ((ViewTypedItem)((ArrayList)this.items).get(position)).getViewType();
      }
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      switch (this.mode) {
         default:
            // The item receives the recycled convertView and the shared inflater and returns the
            // row view itself.
            return ((ViewTypedItem)((ArrayList)this.items).get(position)).getView((LayoutInflater)this.holder, convertView);
      }
   }

   @Override
   public final int getViewTypeCount() {
      switch (this.mode) {
         default:
            // Two row types: items (0) and section headers (1).
            return 2;
      }
   }
}
