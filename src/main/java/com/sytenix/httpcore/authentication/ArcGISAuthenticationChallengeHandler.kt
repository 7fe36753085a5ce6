package com.sytenix.httpcore.authentication

/**
 * A callback interface to receive and respond to authentication challenges.
 */
public interface ArcGISAuthenticationChallengeHandler {
    /**
     * Called when handling an authentication challenge.
     *
     * @see [ArcGISAuthenticationChallengeResponse.Cancel]
     * @see [ArcGISAuthenticationChallengeResponse.ContinueAndFail]
     * @see [ArcGISAuthenticationChallengeResponse.ContinueWithCredential]
     *
     * @param challenge the [ArcGISAuthenticationChallenge] to handle.
     * @return an [ArcGISAuthenticationChallengeResponse] which indicates how to respond to the challenge.
     */
    public suspend fun handleArcGISAuthenticationChallenge(
        challenge: ArcGISAuthenticationChallenge
    ): ArcGISAuthenticationChallengeResponse
}
