/*
 * Filter with two modes. Mode 0 runs a search-suggestions query on a SuggestionsAdapter and hands
 * the resulting Cursor to its cursor adapter. Mode 1 filters the item maps of a MapListAdapter
 * against the constraint text. performFiltering builds FilterResults from the constraint,
 * publishResults applies them to the adapter, and convertResultToString uses the cursor adapter
 * only in mode 0.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SuggestionFilter extends Filter {
    public final byte mode;
    public BaseAdapter adapter;

    public SuggestionFilter(MapListAdapter mapListAdapter) {
        this.mode = (byte) 1;
        this.adapter = mapListAdapter;
    }

    /**
     * Mode 0 constructor; adapter is not assigned here and must be set before filtering runs.
     */
    public SuggestionFilter() {
        this.mode = (byte) 0;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        int i = this.mode;
        Object obj = this.adapter;
        switch (i) {
            case 0:
                // Mode 0 delegates to the cursor adapter's convertToString; mode 1 uses the
                // default conversion.
                return ((CursorAdapterBase) obj).convertToString((Cursor) resultValue);
            default:
                return super.convertResultToString(resultValue);
        }
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        int i = this.mode;
        Object obj = this.adapter;
        String text = "";
        switch (i) {
            case 0: {
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) ((CursorAdapterBase) obj);
                View itemView = suggestionsAdapter.view;
                if (constraint != null) {
                    text = constraint.toString();
                }
                Cursor cursor;
                // Queries only while the adapter's view and its window are both visible (0 is
                // View.VISIBLE); otherwise the results are empty.
                if (itemView.getVisibility() == 0 && itemView.getWindowVisibility() == 0) {
                    try {
                        cursor = suggestionsAdapter.runQuery(suggestionsAdapter.query, text);
                        if (cursor != null) {
                            // getCount runs inside the try, so a RuntimeException raised while
                            // counting is also caught and logged.
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        cursor = null;
                    }
                } else {
                    cursor = null;
                }
                FilterResults filterResults = new FilterResults();
                if (cursor != null) {
                    filterResults.count = cursor.getCount();
                    filterResults.values = cursor;
                } else {
                    filterResults.count = 0;
                    filterResults.values = null;
                }
                return filterResults;
            }
            default: {
                MapListAdapter mapListAdapter = (MapListAdapter) obj;
                FilterResults filterResults2 = new FilterResults();
                // A null constraint returns FilterResults with no values and a count of 0.
                if (constraint != null) {
                    ArrayList values = new ArrayList();
                    // The query is lower-cased with Locale.ROOT and has its spaces removed, so
                    // "New Ze" becomes "newze"; item fields get the same treatment before
                    // matching.
                    String query = StringReplaceKt.replace(constraint.toString().toLowerCase(Locale.ROOT), " ", "");
                    for (Map item : (List<Map>) mapListAdapter.allItems) {
                        String nation = (String) item.get("LA");
                        // An item matches if its "LA" text contains the query anywhere, or if its
                        // "LN" text starts with the query; each item is added at most once.
                        if (StringsKt.contains(StringReplaceKt.replace(nation.toLowerCase(Locale.ROOT), " ", ""), query, false)) {
                            values.add(item);
                            continue;
                        }
                        String nationName = (String) item.get("LN");
                        if (StringReplaceKt.startsWith(StringReplaceKt.replace(nationName.toLowerCase(Locale.ROOT), " ", ""), query, false)) {
                            values.add(item);
                        }
                    }
                    // Entries whose "LA" starts with the query are moved to the front.
                    ArrayList prefixMatches = new ArrayList();
                    // Walking backwards keeps indices valid during removal, so prefixMatches
                    // collects in reverse: prefix matches A then B in values end up as B, A at the
                    // front.
                    for (int index = values.size() - 1; -1 < index; index--) {
                        Map item = (Map) values.get(index);
                        String nation = ((String) item.get("LA")).toLowerCase(Locale.ROOT);
                        if (StringReplaceKt.startsWith(StringReplaceKt.replace(nation, " ", ""), query, false)) {
                            prefixMatches.add(item);
                            values.remove(index);
                        }
                    }
                    values.addAll(0, prefixMatches);
                    filterResults2.values = values;
                    filterResults2.count = values.size();
                }
                return filterResults2;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        int i = this.mode;
        Object obj = this.adapter;
        switch (i) {
            case 0:
                CursorAdapterBase cursorAdapterBase = (CursorAdapterBase) obj;
                Cursor cursor = cursorAdapterBase.cursor;
                Object obj2 = results.values;
                // The new cursor is swapped in only when it is non-null and differs from the
                // current one; a null result keeps the old cursor.
                if (obj2 != null && obj2 != cursor) {
                    cursorAdapterBase.swapCursor((Cursor) obj2);
                    return;
                }
                return;
            default:
                MapListAdapter mapListAdapter = (MapListAdapter) obj;
                // Null results or zero matches invalidate the list without changing visibleItems.
                if (results != null && results.count > 0) {
                    mapListAdapter.visibleItems = (List) results.values;
                    mapListAdapter.notifyDataSetChanged();
                    return;
                }
                mapListAdapter.notifyDataSetInvalidated();
                return;
        }
    }
}
