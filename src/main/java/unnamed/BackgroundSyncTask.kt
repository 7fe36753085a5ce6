/*
 * Runs the controller's first job when mode is 0, and otherwise completes its second job.
 */
package unnamed

class BackgroundSyncTask(
    private val target: SyncCoordinator,
    private val mode: Byte
) {

    suspend fun run() {
        val obj = target.controller
        when (mode.toInt()) {
            0 -> obj.firstJob.execute()
            else -> obj.secondJob.complete()
        }
    }
}
