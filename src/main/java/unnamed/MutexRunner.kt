/*
 * Runs suspend blocks behind one Mutex. withLock waits for it, while withConditionalLock only
 * tries it, passes the outcome to the block and unlocks only a lock it took.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

class MutexRunner(
    s: String
) {
    val _count = TypedHolder(8)
    val count: Int get() = (_count.value as AtomicInteger).get()

    val mutex = Mutex()
    val scope = FlowCollectorWrapper(ViewFlow(2, null, 1), 2)

    suspend fun withLock(block: suspend () -> Any?): Any? {
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }

    suspend fun withConditionalLock(block: suspend (Boolean) -> Any?): Any? {
        val locked = mutex.tryLock()
        try {
            // The block runs either way and must check the flag itself.
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }
}
