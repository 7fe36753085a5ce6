package com.sytenix.httpcore.authentication

/**
 * Represents an interface which customers must implement for handling network authentication challenges.
 *
 * The implementation must be capable of handling the handleNetworkAuthenticationChallenge call and return the credential
 * or cancel the authentication challenge appropriately.
 */
public interface NetworkAuthenticationChallengeHandler {

    /**
     * Performs authentication based on the network challenge type.
     */
    public suspend fun handleNetworkAuthenticationChallenge(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse
}
