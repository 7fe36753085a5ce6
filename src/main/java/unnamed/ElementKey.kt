package unnamed

import kotlin.coroutines.CoroutineContext

/** The coroutine context key of ScopeElement. */
class ElementKey private constructor() : CoroutineContext.Key<ScopeElement> {
    companion object {
        @JvmField
        val instance = ElementKey()
    }
}
