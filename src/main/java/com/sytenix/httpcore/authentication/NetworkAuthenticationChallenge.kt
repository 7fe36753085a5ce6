package com.sytenix.httpcore.authentication

/**
 * Data about the network authentication challenge to be used in the [handleNetworkAuthenticationChallenge][NetworkAuthenticationChallengeHandler.handleNetworkAuthenticationChallenge] implementation.
 */
public data class NetworkAuthenticationChallenge(

    /**
     * The hostname of the server, without the protocol or port information.
     */
    public val hostname: String,

    /**
     * The type of the network authentication challenge.
     */
    public val networkAuthenticationType: NetworkAuthenticationType,

    /**
     * The native exception of this authentication challenge.
     */
    public val cause: Throwable

) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * again at 0. Callers read it only through previousFailureCount.
     */
    internal var failureCount: Int = 0

    /**
     * The number of times this authentication challenge has previously failed.
     */
    public val previousFailureCount: Int
        get() = failureCount
}
