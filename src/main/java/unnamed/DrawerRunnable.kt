package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** Kind 23 shows the view given as the drawer's new level; kind 24 runs the block given. */
class DrawerRunnable(val drawer: ResultDrawer, val value: Any, val kind: Byte) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind.toInt()) {
            23 -> {
                drawer.visibility = View.VISIBLE
                drawer.addLevel(value as View)
            }
            else -> (value as () -> Unit)()
        }
    }
}
