package unnamed

import android.view.View

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/** The drawer handle's buttons: kind 0 closes the drawer, kind 1 goes back one level. */
class HandleClickListener(val drawer: ResultDrawer, val kind: Byte) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind.toInt() == 0) {
            drawer.close(null)
        } else {
            drawer.popLevel()
        }
    }
}
