// The rest of VrePreferenceCoroutine.kt: decompiled snapshot-observer and animator-scale leftovers
// (PreferenceRepository, ObserverFlow, FlowCollector2 ...) that nothing calls. updateVrePreference is in
// VrePreferenceCoroutine.kt.
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.database.ContentObserver
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Emits the value provided by [action], then computes it again whenever objects read while
 * computing it are changed, and emits the new value when it differs from the last one.
 */
@Suppress("UNCHECKED_CAST")
suspend fun FlowCollector2<Any?>.collectPreferenceValues(action: NoArgAction) {
    val tracker = CollectionSet()
    val pointer: DispatchFunction = DispatchFunction(tracker, 24)
    val notificationChannel = MiscUtils3.createChannel(Int.MAX_VALUE, 6, null)
    val dataChangeListener = MultiCaseFunction(notificationChannel, 8)
    PreferenceRepository.advance(PreferenceRepository.emptyAction)
    synchronized(PreferenceRepository.lock) {
        // A new collection is assigned under the lock rather than changing the existing one.
        PreferenceRepository.observers = PreferenceRepository.observers + dataChangeListener
    }
    val invalidationJob = CountDownAction(dataChangeListener, 20)
    try {
        var lastValue = readTracked(action, pointer)
        emit(lastValue)
        while (true) {
            var found = false
            var changed = notificationChannel.receive() as Set<Any?>
            // Drain every pending change set before deciding whether to recompute
            while (true) {
                found = found || intersects(tracker, changed)
                // A null result means no change set is pending, which ends the drain.
                changed = ReceiveResult.valueOrNull(notificationChannel.tryReceive()) as Set<Any?>? ?: break
            }
            if (found) {
                // Cleared first so that only objects read by the next run decide later recomputes.
                tracker.clear()
                val newValue = readTracked(action, pointer)
                // A recomputed value equal to the last one is not emitted again.
                if (newValue != lastValue) {
                    lastValue = newValue
                    emit(newValue)
                }
            }
        }
    } finally {
        // Runs on cancellation too, so the listener does not outlive the collector.
        invalidationJob.unregister()
    }
}

/**
 * Runs [action] in a nested state that reports every read object to [readObserver].
 */
private fun readTracked(action: NoArgAction, readObserver: DispatchFunction): Any? {
    val snapshot = PreferenceRepository.currentSnapshot().takeNested(readObserver)
    try {
        val previous = snapshot.makeCurrent()
        try {
            return action.invoke()
        } finally {
            // The previous state is restored before the nested snapshot is disposed in the outer
            // finally.
            Mutex2.restoreCurrent(previous)
        }
    } finally {
        snapshot.dispose()
    }
}

/**
 * Tells whether any element held in [readSet] is contained in [changed].
 */
private fun intersects(readSet: CollectionSet, changed: Set<Any?>): Boolean {
    val elements = readSet.elements
    val metadata = readSet.metadata
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var i = 0
        while (true) {
            var slot = metadata[i]
            // A group of eight slots is skipped when all of them are empty
            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                // Count is 8 for every group but the final one, which gets 7: for i < lastIndex,
                // (i - lastIndex).inv() is non-negative, so ushr 31 gives 0; at i == lastIndex it
                // is -1, giving 1.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                    // A slot byte below 128 (top bit clear) marks a filled slot, whose element
                    // sits at group * 8 + j.
                    if ((slot and 0xFFL) < 128L && changed.contains(elements[(i shl 3) + j])) {
                        return true
                    }
                    // Shifts the next slot's byte into the low eight bits.
                    slot = slot shr 8
                }
                // Only the final group has fewer than 8 slots, so the scan ends after it.
                if (count != 8) {
                    break
                }
            }
            if (i == lastIndex) {
                break
            }
            i++
        }
    }
    return false
}


/**
 * Observe animator duration scale changes.
 *
 */
suspend fun FlowCollector2<Float>.observeAnimatorScale(
    contentResolver: ContentResolver,
    uri: Uri,
    contentObserver: ContentObserver,
    pre: ResourceHolder,
    context: Context
) {
    // Registered before the loop and removed in finally, so a cancelled collector leaves no
    // observer behind.
    contentResolver.registerContentObserver(uri, false, contentObserver)
    try {
        val iterator = ObserverFlow(pre)
        while (iterator.hasNext()) {
            iterator.next()
            // Falls back to 1f when the setting is absent. Every signal emits the value read at
            // that moment, even if it has not changed.
            val newScale = Settings.Global.getFloat(
                context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            emit(newScale)
        }
    } finally {
        contentResolver.unregisterContentObserver(contentObserver)
    }
}
