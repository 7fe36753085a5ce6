/*
 * Holds two coroutine helpers. queryFeatures runs one query per FeatureLayer in parallel, waits
 * for all of them, and hands each returned feature to the collector's consumer with its table's
 * HTML-parsed display name and the given location, then reports completion. runMutation lets one
 * mutation at a time run on a MutationQueue. A new request replaces and cancels a pending one of
 * equal or lower priority, or is refused if the pending one ranks higher. The body then runs under
 * the queue's mutex.
 */
package unnamed

// The rest of OptionsLoadCoroutine.kt: the feature query (FeatureCollector) and
// the mutation queue wait on their missing types (FeatureCollector, ErrorLogger, labelList, MutationQueue ...).
// They move back into OptionsLoadCoroutine.kt when those compile.

import android.preference.ListPreference
import android.view.View
import android.widget.ListView
import androidx.core.text.parseAsHtml
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.Point
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.DcOptionActivity
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun queryFeatures(scope: CoroutineScope, layers: List<Layer>, collector: FeatureCollector, queryParameters: QueryParameters, location: Point?) {
    val consumer = collector.consumer
    // Layers of other types are dropped. With no FeatureLayer, the list is empty, awaitAll returns
    // at once and the consumer only gets onComplete.
    val deferreds = layers.filterIsInstance<FeatureLayer>().map {
        scope.async {
            it.featureTable!!.queryFeatures(queryParameters)
        }
    }
    // All queries have finished after this, so getCompleted below reads results instead of
    // throwing IllegalStateException.
    deferreds.awaitAll()

    try {
        // failed queries are skipped
        val results = deferreds.map {
            // A result of null contributes no features; the other queries still do.
            it.getCompleted().getOrNull()
        }

        results.forEach { result ->
            result?.forEach { feature ->
                consumer.addFeatureResult(feature, feature.featureTable!!.displayName.parseAsHtml(), location)
            }
        }
        consumer.onComplete()
    } catch (cause: Throwable) {
        ErrorLogger.log()
        // Completion is still reported after a failure, launched in uiScope(), so the consumer is
        // not left waiting.
        uiScope().launch {
            collector.consumer.onComplete()
        }
    }
}

suspend fun <T> MutationQueue.runMutation(
    priority: MutationPriority = MutationPriority.Default,
    mutation: suspend () -> T
): T = coroutineScope {

    // Pairs this call's priority with its coroutineScope Job, so a later caller can cancel this
    // mutation through it.
    val lockRequest = MutationJob(
        priority,
        coroutineContext[Job]!!
    )

    // take over the pending request unless it has a higher priority
    while (true) {
        val currentJob = pendingLockRequest.get()
        // Because the comparison is >=, an equal priority wins. Two Default requests in a row mean
        // the newer one replaces the older.
        if (currentJob == null || priority >= currentJob.priority) {
            // If another caller swapped the slot between get and this set, the loop reads it again
            // and decides afresh.
            if (pendingLockRequest.compareAndSet(currentJob, lockRequest)) {
                // The displaced request is cancelled whether it is still waiting for the mutex or
                // already running its body.
                currentJob?.job?.cancel(
                    MutationInterruptedException("Mutation interrupted")
                )
                break
            }
        } else {
            throw CancellationException("Current mutation had a higher priority")
        }
    }

    // The mutex keeps bodies from overlapping. A cancelled predecessor releases it only as its
    // withLock unwinds.
    mutatorMutex.withLock {
        try {
            mutation()
        } finally {
            // Clears the slot only while it still holds this request, so a newer request that
            // replaced it stays pending.
            pendingLockRequest.compareAndSet(lockRequest, null)
        }
    }
}
