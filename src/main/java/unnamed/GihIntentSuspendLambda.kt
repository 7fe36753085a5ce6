package unnamed

import android.app.SearchManager
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.os.Handler
import android.os.Looper
import android.provider.SearchRecentSuggestions
import android.util.Log
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched with an intent. Kind 4 (GihMapActivity, on start and on each new
 * intent that has an action): a SEARCH intent saves its query as a recent suggestion, collapses
 * the toolbar search and, once the result drawer has closed, runs the keyword search 500 ms
 * later; an NFC tag is only logged. Other actions are left alone.
 */
class GihIntentSuspendLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> {
                val activity = first as GihMapActivity
                val intent = second as Intent
                when (intent.action) {
                    Intent.ACTION_SEARCH -> {
                        val query = intent.getStringExtra(SearchManager.QUERY)
                        SearchRecentSuggestions(
                            activity,
                            "gis.android.map.keywordsearch.KeywordSearchRecentSuggestionsProvider",
                            SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
                        ).saveRecentQuery(query, null)
                        EventTracker.track("Map of Hong Kong > Search > Execute (#52A75B00)")
                        activity.clearSearch()
                        query!!
                        activity.resultDrawer.close {
                            // Needs the main looper; the search starts 500 ms after the drawer has closed.
                            Handler(Looper.getMainLooper()).postDelayed({
                                KeywordSearchTask(activity.locationController, query).execute(query)
                            }, 500L)
                        }
                    }
                    "android.nfc.action.NDEF_DISCOVERED" -> Log.d("GihMapActivity_LOG", "NDEF Discovered")
                }
            }
        }
    }
}
