/*
 * Turns on the location layer once the requested permission is granted. It is made visible first,
 * then location updates start.
 */
package unnamed

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/** Kind 0: once the location permission is granted, the location layer shows and follows the device location. */
class PermissionListenerImpl(private val layer: LocationCenterer, private val kind: Byte) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        layer.setVisible(true)
        layer.startLocation()
    }

    /**
     * A denial leaves the layer as it was.
     */
    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    /**
     * Goes on with the system request without showing any explanation first.
     */
    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
