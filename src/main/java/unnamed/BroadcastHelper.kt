package unnamed

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * What the location source hands a route result to: the map host that draws it, the result drawer
 * that lists it and the map screen's location click listener.
 */
class BroadcastHelper(val host: TypedHolder2, val drawer: ResultDrawer, val listener: MyLocationClickListener)
