/*
 * Runs a caller's transform on the held value under a mutex, and only before initialization
 * completes; a changed result goes to the writer and is then stored in the holder.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStoreUpdater<T>(
    private val lock: Mutex,
    private val initState: InitState,
    private val valueHolder: ValueHolder<T?>,
    private val writer: DataWriter<T>,
) {

    suspend fun updateData(transform: UpdateScope<T>): T? {
        lock.withLock {
            val curData = valueHolder.value
            if (initState.initialized) {
                error("InitializerApi.updateData should not be called after initialization is " +
                    "complete.")
            }

            val newData = transform(curData)

            // Only write when the transform produced a different value
            if (newData != valueHolder.value) {
                // Writing first means a write that throws leaves the holder at its old value.
                writer.write(newData, false)

                valueHolder.value = newData
            }

            return valueHolder.value
        }
    }
}
