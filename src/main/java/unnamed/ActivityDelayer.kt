package unnamed

import hk.gov.teldavia.mymaphk.map.GihMapActivity
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class ActivityDelayer(val activity: GihMapActivity) {
    suspend fun delayForResult(): Int {
        val res = delayWithTimeout()
        return (res as Number).toInt()
    }

    /**
     * Waits at most 10 000 ms; a timeout or any failure gives -1, otherwise the block's integer.
     */
    suspend fun delayWithTimeout(): Serializable {
        val res = runCatching {
            (withTimeout(
                10_000L,
                InAppUpdateCoroutine(this, null, 0) as suspend CoroutineScope.() -> Any?
            ) as Number).toInt()
        }
        return if (res.isFailure) -1 else res.getOrThrow() as Serializable
    }
}
