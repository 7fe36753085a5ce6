package unnamed

import androidx.appcompat.widget.SearchView
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The main map's listener: for the toolbar search view it lets a submitted query go on as the
 * searchable activity's SEARCH intent (GihIntentSuspendLambda runs the search), and for the
 * measurement tool it gives the activity whose panel shows the measured distance.
 */
class QueryListener(@JvmField val activity: GihMapActivity) : SearchView.OnQueryTextListener {

    // false: the search view sends the query as an ACTION_SEARCH intent to this activity.
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean = false
}
