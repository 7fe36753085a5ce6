package unnamed;

import android.content.DialogInterface;
import android.provider.SearchRecentSuggestions;

import androidx.fragment.app.Fragment;

/**
 * Buttons of the clear-recent-search dialog of the settings screen: mode 0 (clear) empties the
 * keyword search suggestions, any other mode (cancel) closes the dialog.
 */
public final class RecentSearchDialogListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final byte mode;

    public RecentSearchDialogListener(Fragment fragment, byte mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.mode == 0) {
            // The authority and mode are those KeywordSearchRecentSuggestionsProvider is set up with.
            new SearchRecentSuggestions(this.fragment.requireContext(), "gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider", 1).clearHistory();
        } else {
            dialog.cancel();
        }
    }
}
