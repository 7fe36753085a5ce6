package unnamed

import android.app.ActivityManager
import android.app.ApplicationExitInfo

import androidx.annotation.RequiresApi

/** Platform calls made only on the API levels that have them. */
object RuntimeApi {

    /** Why this app's recent processes ended, most recent first (API 30+). */
    @JvmStatic
    @RequiresApi(30)
    fun getExitReasons(am: ActivityManager): List<ApplicationExitInfo> =
        am.getHistoricalProcessExitReasons(null, 0, 0)
}
