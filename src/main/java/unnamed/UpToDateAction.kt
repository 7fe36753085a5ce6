package unnamed

import android.view.View
import android.widget.TextView

import gis.android.map.R

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/** The last-update dialog when the installed map is the newest (kind 3): it says so. */
class UpToDateAction(val view: View, completion: Continuation<Any?>?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.findViewById<TextView>(R.id.offline_map_update_status).setText(R.string.offline_map_ib20000_no_new_update)
    }
}
