package unnamed

import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * The main map's actions on the map type. Kind 0 is the basemap selector's listener: the chosen
 * type goes to setMapType2 (online types need a connection; ib20k opens the offline map). Kind 1
 * is the what's-new dialog's "don't show again": it stores whats-news-dialog-shown.
 */
class MapTypeAction(private val activity: GihMapActivity, private val kind: Int) : OneArgFunction, NoArgAction {

    override fun invoke(mapType: Any?): Any? {
        activity.setMapType2(mapType as String)
        return Unit
    }

    override fun invoke(): Any? {
        activity.prefsWrapper.prefs.edit().putBoolean("whats-news-dialog-shown", true).apply()
        return Unit
    }
}
