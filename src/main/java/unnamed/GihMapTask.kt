/*
 * Runs one of several UI actions on the map activity, chosen by the action byte. Action 0 posts a
 * new task with action 2 to the map view, so the panel resize runs later on the UI thread. Action
 * 1 copies the view model's title and text to the selector widget, and action 3 refreshes the
 * controller. Any other value clears the search.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import hk.gov.teldavia.mymaphk.map.GihMapActivity

class GihMapTask(val activity: GihMapActivity, val action: Byte) : Runnable {

    override fun run() {
        when (action) {
            0.toByte() -> {
                activity.mMapView.post(GihMapTask(activity, 2.toByte()))
            }
            1.toByte() -> {
                val title = activity.viewModel.title
                val message = activity.viewModel.text

                // Stored in the widget for a sheet made later, and set on the open sheet.
                activity.basemapSelectorWidget.setInfo(title, message)
            }
            2.toByte() -> {
                // Available height is the y of the first child of the sheet's first RelativeLayout
                // (2000 px if absent), minus the widget's y, 43 dp and 12 dp, with dp scaled by
                // densityDpi/160. At 480 dpi (factor 3), child y 1500 and widget y 300: 1500 - 300
                // - 129 - 36 = 1035.
                val size = (
                    (activity.mvController.sheetContainer?.getChildAt(0) as? RelativeLayout)?.getChildAt(0)?.y
                        ?: 2000f
                    ) - activity.basemapSelectorWidget.y - (activity.resources.displayMetrics.densityDpi / 160f) * 43 - (activity.resources.displayMetrics.densityDpi / 160f) * 12
                var newHeightInt = size.toInt()
                // Limit the panel to 30% of the screen height
                if (newHeightInt > (activity.resources.displayMetrics.heightPixels * 0.3).toInt()) {
                    newHeightInt = (activity.resources.displayMetrics.heightPixels * 0.3).toInt()
                }
                val view = activity.mvController.infoPanel?.parent as FrameLayout?

                view?.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.height = newHeightInt
                    layoutParams = params
                }

                activity.mvController.infoPanel?.apply {
                    val params = layoutParams as FrameLayout.LayoutParams
                    // The width is the capped height minus 20 dp, so 1035 at factor 3 gives 975.
                    params.width = newHeightInt - (activity.resources.displayMetrics.densityDpi / 160f * 20).toInt()
                    layoutParams = params
                }
            }
            3.toByte() -> {
                activity.mvController.refresh()
            }
            else -> {
                activity.clearSearch()
            }
        }
    }

}
