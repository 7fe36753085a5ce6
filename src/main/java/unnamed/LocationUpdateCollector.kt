/*
 * Stores each location update on the view and refreshes its GPS coordinates, waiting until one
 * second has passed since the view's last refresh time.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import com.sytenix.location.Location

class LocationUpdateCollector(
    private val owner: CoordinatePointerView,
) {
    suspend fun update(location: Location?) {
        owner.lastLocation = location
        // A null location or position still replaces the stored location but skips the refresh.
        if (location?.position == null) return
        val hiddenGpsLabel = owner.gpsStatusText
        if (hiddenGpsLabel != null && hiddenGpsLabel.visibility == View.VISIBLE) {
            owner.setGpsViewsVisible(true)
        }

        // Wait out the rest of the one-second interval since the last refresh
        val elapsedSinceRefresh = SystemClock.uptimeMillis() - owner.lastRefreshMillis
        // Example: 300 ms since the last refresh gives a 700 ms wait, while 1000 ms or more gives
        // none.
        val throttleDelay = 1000L - elapsedSinceRefresh
        if (throttleDelay > 0L) {
            Delays.delayMillis(throttleDelay)
        }
        owner.fetchGpsCoordinates(location)
    }
}
