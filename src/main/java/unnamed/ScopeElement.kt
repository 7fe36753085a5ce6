package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement

/** A coroutine context element that tags a scope with a kind number. */
class ScopeElement(key: ElementKey, val kind: Int) : AbstractCoroutineContextElement(key)
