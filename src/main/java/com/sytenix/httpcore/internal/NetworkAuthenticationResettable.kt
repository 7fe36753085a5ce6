package com.sytenix.httpcore.internal

/**
 * An HTTP client that can drop what it learned from network authentication (open connections,
 * cookies), so the next requests authenticate again.
 */
internal interface NetworkAuthenticationResettable {
    fun resetNetworkAuthentication()
}
