package com.sytenix.httpcore.authentication

/**
 * A representation of the response that an object of [ArcGISAuthenticationChallengeHandler] can provide
 * in response to an authentication challenge.
 *
 * @see [ArcGISAuthenticationChallengeHandler]
 */
public sealed class ArcGISAuthenticationChallengeResponse {
    /**
     * The continue and fail response.
     */
    public object ContinueAndFail : ArcGISAuthenticationChallengeResponse()

    /**
     * A response that continues and fails with the given [Throwable] error.
     *
     * @property error the error to fail with.
     */
    public data class ContinueAndFailWithError(val error: Throwable): ArcGISAuthenticationChallengeResponse()

    /**
     * The cancel response.
     */
    public object Cancel : ArcGISAuthenticationChallengeResponse()

    /**
     * The credential response.
     *
     * @property credential the credential to continue with.
     */
    public data class ContinueWithCredential(public val credential: ArcGISCredential) : ArcGISAuthenticationChallengeResponse()
}
