package unnamed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import kotlinx.coroutines.flow.collectLatest

// Once the map has loaded, runs the action requested by the launching widget.
internal suspend fun GihMapActivity.runOnStartup() {
    // Without a map nothing runs, so the widget extra is ignored.
    val map = mMapView.map ?: return
    map.load().onSuccess {
        val widget = intent.getStringExtra("WIDGET")
        when {
            "SEARCH" == widget -> {
                // The map stops following the location, so the search can move it.
                mvController.setAutoPan(false)
                val menuItem = searchMenuItem
                // The search menu item may not exist yet; that case is logged and reported instead
                // of expanded.
                if (menuItem != null) {
                    menuItem.expandActionView()
                    // The expansion runs the search view's search-click listener (ClickAction 12), which drops the
                    // focus it gave the field; the widget's search keeps it, so a query can be typed at once.
                    searchView?.requestFocus()
                } else {
                    CrashLogHolder.logger.tag("GihMapActivity_LOG")
                    Assertions.logError()
                }
            }
            "MYLOCATION" == widget -> {
                clearSearch()
                // Starts the location display (asking for the permission first) and follows it.
                mvController.startLocation()
            }
            "BOOKMARK" == widget -> {
                mvController.showBookmarkList()
            }
        }
    }
}

internal suspend fun GihMapActivity.collectViewModelChannel() {
    // collectLatest cancels handling of a result still in progress once a newer one arrives.
    viewModel.events.collectLatest { handleUpdateAction(it) }
}

/**
 * The update check's event (AppUpdateCheckCoroutine): the prompt is queued with the other start-up
 * dialogs and the prompt's flag is stored. A required update can't be put off: its dialog can't be
 * cancelled and "later" closes the screen (GihMapAction 14).
 */
internal fun GihMapActivity.handleUpdateAction(action: UpdateAction) {
    if (action != UpdateAction.SHOW_UPDATE_DIALOG) return
    prefsWrapper.prefs.edit().putBoolean("update-dialog-shown", true).apply()
    val required = updateChecker.isUpdateRequired()
    LocationPermissionHelper.show(this) {
        val builder = AlertDialogBuilder(this)
        builder.params.cancelable = !required
        builder.setTitle(R.string.version_title)
        builder.setMessage(if (required) R.string.version_force_update_summary else R.string.version_update_summary)
        builder.setPositiveButton(R.string.version_update_now) { _, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        builder.setNegativeButton(R.string.version_update_later) { _, _ ->
            if (required) GihMapAction(this, 14).invoke()
        }
        builder.create()
    }
}

internal suspend fun GihMapActivity.runRepeatedWhenStarted() {
    // Collection stops when the activity falls below STARTED and restarts when it is started
    // again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectViewModelChannel()
    }
}
