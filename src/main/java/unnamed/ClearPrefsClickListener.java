/*
 * Dialog button handler whose mode byte picks the action. Mode 0 logs, records a cancel event and
 * cancels the dialog. Any other mode logs, records a clear event and wipes the stored
 * recent-search suggestions, using the owner's activity as the context.
 */
package unnamed;

import android.content.DialogInterface;
import android.provider.SearchRecentSuggestions;

import hk.gov.teldavia.mymaphk.activity.PrefsActivity;

public final class ClearPrefsClickListener implements DialogInterface.OnClickListener
{
    /**
     * Only 0 selects the cancel path; every other value falls through to the clearing branch.
     */
    public final byte mode;
    public final ClearSearchClickListener owner;

    public ClearPrefsClickListener(ClearSearchClickListener owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.mode) {
            case 0:
                AppLog.log("PrefsActivity", "clearPref NegativeButton onClick()");
                EventTracker.track("Map of Hong Kong > Preferences > Clear Recent Search History > Cancel (#C2F5A180)");
                dialog.cancel();
                break;
            default:
                AppLog.log("PrefsActivity", "clearPref PositiveButton onClick()");
                PrefsActivity activity = this.owner.activity;

                EventTracker.track("Map of Hong Kong > Preferences > Clear Recent Search History > Clear (#D6997B18)");
                // The authority string and mode 1 must match the ones the suggestions provider was
                // set up with, or clearHistory works on a different store.
                SearchRecentSuggestions clear = new SearchRecentSuggestions(activity, "gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider", 1);
                clear.clearHistory();
        }

    }
}
