package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

import java.util.ArrayList;

public final class ChoiceListAdapter extends ArrayAdapter {
   public final Object holder;
   public final byte mode;
   public final Object items;

   public ChoiceListAdapter(AlertParams params, ContextThemeWrapper contextThemeWrapper, int resource, CharSequence[] entries, AlertController$RecycleListView listView) {
      super(contextThemeWrapper, resource, 16908308, entries);
      this.mode = 0;
      this.items = params;
      this.holder = listView;
   }

   public ChoiceListAdapter(Context context, ArrayList arrayList) {
      super(context, 0, arrayList);
      this.mode = 1;
      this.items = arrayList;
      this.holder = LayoutInflater.from(context);
   }

   @Override
   public final int getItemViewType(int i) {
      switch (this.mode) {
         case 0:
            return super.getItemViewType(i);
         default:
            return ((ViewTypedItem)((ArrayList)this.items).get(i)).getViewType();
      }
   }

   @Override
   public final View getView(int i, View view, ViewGroup viewGroup) {
      switch (this.mode) {
         case 0:
            View item = super.getView(i, view, viewGroup);
            boolean[] checkedItems = ((AlertParams)this.items).mCheckedItems;
            if (checkedItems != null && checkedItems[i]) {
               ((AlertController$RecycleListView)this.holder).setItemChecked(i, true);
            }

            return item;
         default:
            return ((ViewTypedItem)((ArrayList)this.items).get(i)).getView((LayoutInflater)this.holder, view);
      }
   }

   @Override
   public final int getViewTypeCount() {
      switch (this.mode) {
         case 0:
            return super.getViewTypeCount();
         default:
            return CommonUtils.values(2).length;
      }
   }
}
