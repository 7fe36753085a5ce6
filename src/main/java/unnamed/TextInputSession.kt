package unnamed

val sessionKey = LocalKey(DefaultFactories.NULL_FACTORY, 1)

/**
 * An unattached node only reports an error. An attached one starts a session unless one is already
 * registered.
 */
suspend fun UiNode.establishTextInputSession(request: TextInputRequest) {
  if (node.isAttached) {
    val host = autofillNode()
    val locals = requireHostNode().locals as LocalMap
    // A new session is only started when none is registered for this node.
    if (locals.currentValueOf(sessionKey) == null) {
      runTextInputSession(host, request)
    } else {
      onSessionAlreadyActive()
    }
  } else {
    reportError("establishTextInputSession called from an unattached node")
  }
}

/**
 * The Nothing return means this never completes normally. It ends only by throwing, including
 * cancellation.
 */
suspend fun runTextInputSession(host: SessionHost, request: TextInputRequest): Nothing {
  host.attachSession(request)
}
