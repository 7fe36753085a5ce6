package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app runs its work on. */
object DispatcherHolder {
    /** CPU work (the default dispatcher). */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Blocking work: files, the database, the network. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
