package unnamed

import android.content.Intent
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import hk.gov.teldavia.mymaphk.td.pedestrian.navigation.PedestrianNavigationActivity

/**
 * The walk result's Navigate button (kind 1), once the fine location permission is granted: the
 * pedestrian navigation opens with the walk's destination (place_name, latitude, longitude).
 */
class NavigateAction(private val panel: PedestrianResultPanel, private val kind: Byte) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        val intent = Intent(panel.context, PedestrianNavigationActivity::class.java)
        intent.putExtra("place_name", panel.subtitle)
        intent.putExtra("latitude", panel.endLatitude)
        intent.putExtra("longitude", panel.endLongitude)
        panel.context.startActivity(intent)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
