package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app process's coroutine scope (work that outlives any screen), on the IO dispatcher. */
object AppCoroutineScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun get(): CoroutineScope = scope
}
