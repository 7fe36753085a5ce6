package unnamed

import android.view.View

import gis.android.map.R

import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget

/**
 * The basemap widget's buttons, by kind: 0 the selector icon opens or closes the basemap sheet,
 * 1 the iB20000 legend button shows or hides the legend panel on the map screen.
 */
class BasemapClickListener(private val widget: BasemapSelectorWidget, private val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> BasemapSelectorWidget.toggleSheet(widget)
            else -> {
                val panel = widget.rootView.findViewById<View>(R.id.ib20k_legend_panel) ?: return
                val container = panel.parent as View
                container.visibility = if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
