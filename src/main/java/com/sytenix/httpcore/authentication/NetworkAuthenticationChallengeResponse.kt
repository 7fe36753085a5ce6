package com.sytenix.httpcore.authentication

/**
 * Describes the ways to respond to an authentication challenge.
 *
 * @see [NetworkAuthenticationChallengeHandler.handleNetworkAuthenticationChallenge]
 * @see [NetworkCredentialStore]
 */
public sealed class NetworkAuthenticationChallengeResponse {

    /**
     * Passes the credential to the challenge. If the credential is valid, the request will proceed.
     * @property credential The credential to use for the challenge.
     */
    public data class ContinueWithCredential(val credential: NetworkCredential) : NetworkAuthenticationChallengeResponse()

    /**
     * Cancels the authentication challenge.
     */
    public object Cancel : NetworkAuthenticationChallengeResponse()

    /**
     * Continue the authentication challenge with no credential. The request will fail.
     */
    public object ContinueAndFail : NetworkAuthenticationChallengeResponse()

    /**
     * Continue the authentication challenge with the specified error. The request will fail.
     */
    public data class ContinueAndFailWithError(val error: Throwable) : NetworkAuthenticationChallengeResponse()
}
