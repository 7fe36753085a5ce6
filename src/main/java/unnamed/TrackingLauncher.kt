package unnamed

import androidx.fragment.app.FragmentManager
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity

/**
 * Opens and closes the route tracking panel (TrackingFragment, tag GIH_TRACKING_FRAG) over the
 * main map, with the map view it draws on. While the panel is open the map is in coordinate mode
 * and the my-location button switches following the location on and off; the callbacks are the
 * activity's (GihMapAction 4 to 8, setMyLocationButtonFollowing, bindMyLocationClick).
 */
class TrackingLauncher(
    @JvmField val activity: GihMapActivity,
    @JvmField val mapView: MapView,
    private val enterCoordinateMode: () -> Any?,
    private val leaveCoordinateMode: () -> Any?,
    private val startFollowing: () -> Any?,
    private val stopFollowing: () -> Any?,
    private val stopLocationTracking: () -> Any?,
    private val setFollowing: (Boolean) -> Unit,
    private val bindMyLocationClick: (() -> Unit) -> Unit
) {
    private var following = false

    /** Shows the panel (or takes the one restored with the activity) and enters tracking mode. */
    fun open(follow: Boolean) {
        val manager: FragmentManager = activity.supportFragmentManager
        var fragment = manager.findFragmentByTag(TAG) as TrackingFragment?
        if (fragment == null) {
            fragment = TrackingFragment()
            fragment.mapView = mapView
            manager.beginTransaction().add(R.id.tracking_fragment_container, fragment, TAG).commitNow()
        } else {
            fragment.mapView = mapView
        }
        enterCoordinateMode()
        bindMyLocationClick { setFollow(!following) }
        setFollow(follow)
    }

    /** Removes the panel and leaves tracking mode; the map follows the location again if it did before. */
    fun close(follow: Boolean) {
        val manager: FragmentManager = activity.supportFragmentManager
        manager.findFragmentByTag(TAG)?.let {
            manager.beginTransaction().remove(it).commitNow()
        }
        stopFollowing()
        stopLocationTracking()
        setFollowing(false)
        leaveCoordinateMode()
        activity.myLocationButton.setOnClickListener(activity.myLocationClickListener)
        activity.mvController.setAutoPan(follow)
    }

    private fun setFollow(follow: Boolean) {
        following = follow
        if (follow) {
            startFollowing()
        } else {
            stopFollowing()
            stopLocationTracking()
        }
        setFollowing(follow)
    }

    companion object {
        const val TAG = "GIH_TRACKING_FRAG"
    }
}
