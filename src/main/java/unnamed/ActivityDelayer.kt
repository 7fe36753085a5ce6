/*
 * Asks the Play in-app update service for the update-availability code, giving up after ten
 * seconds; delayForResult returns that code as an Int, or -1 when the request times out or throws.
 */
package unnamed

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.requestAppUpdateInfo
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import java.io.Serializable
import kotlinx.coroutines.withTimeout

class ActivityDelayer(val activity: GihMapActivity) {
    suspend fun delayForResult(): Int {
        val res = delayWithTimeout()
        // Both branches of delayWithTimeout produce an Int, so this Number cast cannot fail.
        return (res as Number).toInt()
    }

    suspend fun delayWithTimeout(): Serializable {
        val res = runCatching {
            // The Play in-app update library's own request (app-update-ktx) for the update state.
            (withTimeout(10_000L) {
                AppUpdateManagerFactory.create(activity).requestAppUpdateInfo().updateAvailability()
            } as Number).toInt()
        }
        return if (res.isFailure) -1 else res.getOrThrow() as Serializable
    }
}
