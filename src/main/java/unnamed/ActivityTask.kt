package unnamed

import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * A task on the map screen, by kind. Kind 23: the route panel opens the result drawer, so the
 * toolbar search is closed.
 */
class ActivityTask(val activity: GihMapActivity, val kind: Byte) : Runnable {

    override fun run() {
        when (kind.toInt()) {
            23 -> activity.clearSearch()
        }
    }
}
