package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Result of request 1009 on the main map: the returned extras are the search task's parameters
 * (SEARCH_TYPE and its value, e.g. LP and LP_NO), handed to the search-options panel.
 */
object SearchIntentHandler {

    @JvmStatic
    fun handleResult(data: Intent, panel: SearchOptionsPanel, activity: Activity) {
        val extras = data.extras ?: return
        val params = HashMap<String, Any?>()
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            params[key] = extras.get(key)
        }
        panel.onSearchTask(params)
    }
}
