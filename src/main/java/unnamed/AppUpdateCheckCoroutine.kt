/*
 * Fetches the latest version, compares it with the installed version code and emits a dialog event
 * when an update is due.
 */
package unnamed

import hk.gov.teldavia.mymaphk.map.GihMapActivity

class AppUpdateCheckCoroutine(
    val updateChecker: UpdateChecker,
    val force: Boolean,
    val dialogHolder: UpdateEventHolder
) {
    suspend operator fun invoke() {
        updateChecker.fetchLatestVersion()
        val context = updateChecker.activity as GihMapActivity
        val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        // The dialog shows only when the latest code is above the installed one and, if force is
        // set, an update is also required.
        val shouldUpdate = !(updateChecker.latestVersionCode <= currentVersion || !updateChecker.isUpdateRequired() && force)
        if (!shouldUpdate) return
        dialogHolder.events.emit(UpdateAction.SHOW_UPDATE_DIALOG)
    }
}
