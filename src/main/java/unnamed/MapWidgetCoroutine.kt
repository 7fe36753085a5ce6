package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

// Once the map has loaded, runs the action requested by the launching widget.
internal suspend fun GihMapActivity.runOnStartup() {
    // Without a map nothing runs, so the widget extra is ignored.
    val map = mapView.map ?: return
    map.load().onSuccess {
        val widget = intent.getStringExtra("WIDGET")
        when {
            "SEARCH" == widget -> {
                mvController.setSearchVisible(false)
                val menuItem = searchMenuItem
                // The search menu item may not exist yet; that case is logged and reported instead
                // of expanded.
                if (menuItem != null) {
                    menuItem.expandActionView()
                } else {
                    ErrorReporterHolder.reporter.log("GihMapActivity_LOG")
                    ErrorReporter.report()
                }
            }
            "MYLOCATION" == widget -> {
                clearSearch()
                mvController.showMyLocation()
            }
            "BOOKMARK" == widget -> {
                mvController.openBookmarks()
            }
        }
    }
}

internal suspend fun GihMapActivity.collectViewModelChannel() {
    // collectLatest cancels handling of a result still in progress once a newer one arrives.
    viewModel.channel.consumeAsFlow().collectLatest { collectSearchResult(it) }
}

internal suspend fun GihMapActivity.runRepeatedWhenStarted() {
    // Collection stops when the activity falls below STARTED and restarts when it is started
    // again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectViewModelChannel()
    }
}
