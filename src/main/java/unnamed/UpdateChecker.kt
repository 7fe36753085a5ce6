package unnamed

import android.app.Activity

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo

/**
 * The in-app update check over Play's AppUpdateManager: fetchLatestVersion asks the store for the
 * latest version; without an answer (no store) the latest stays 0 and no update is offered.
 */
class UpdateChecker(val activity: Activity) {

    // Made on first use: the checker is built with its activity, before the activity has a context.
    private val manager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    var latestVersionCode = 0
        private set

    private var available = false
    private var immediateAllowed = false
    private var flexibleAllowed = false

    suspend fun fetchLatestVersion() {
        try {
            val info = manager.requestAppUpdateInfo()
            latestVersionCode = info.availableVersionCode()
            available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            immediateAllowed = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            flexibleAllowed = info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        } catch (e: Exception) {
            Assertions.log(e.message)
        }
    }

    fun isUpdateAvailable(): Boolean = available

    /** An update the store lets only be taken at once (immediate) is a required one. */
    fun isUpdateRequired(): Boolean = available && immediateAllowed && !flexibleAllowed
}
