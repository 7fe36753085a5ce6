package unnamed

import android.widget.SeekBar
import hk.gov.teldavia.mymaphk.theme.oldmap.OldMapDetailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * OldMapDetailActivity's start, on the main thread: the map goes to the interest point, and the
 * transparency bar sets the old map's opacity, 0 to 100 percent (as FacilityLayerController's
 * slider does for the historic maps).
 */
class OldMapLoadBlock(private val activity: OldMapDetailActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val controller = activity.mOldMapMapController
        activity.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                controller.oldMapLayer.opacity = progress / 100f
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        activity.seekBar.progress = 100
        controller.mapView.setViewpointCenter(controller.point, controller.minScale)
    }
}
