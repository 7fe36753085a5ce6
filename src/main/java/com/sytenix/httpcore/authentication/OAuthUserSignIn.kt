package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * Represents an interactive user sign-in process for an OAuth 2.0 authorization code grant flow.
 */
public data class OAuthUserSignIn internal constructor(
    val authorizeUrl: String,
    val oAuthUserConfiguration: OAuthUserConfiguration,
    private val prompt: OAuthUserLoginPrompt
) {
    /**
     * Cancels this OAuth user sign-in.
     *
     * @param exception the reason for cancellation. Defaults to an [OperationCancelledException].
     */
    public fun cancel(exception: Exception? = null) {
        // A null argument is replaced with an OperationCancelledException, so the prompt always
        // gets an exception on cancel and never a redirect URL.
        prompt.respond(exception ?: OperationCancelledException("OAuth user sign in has been canceled."))
    }

    /**
     * Completes this OAuth user sign-in, providing the final redirect URL.
     *
     * @param redirectUri The redirect URL to complete the OAuth flow.
     */
    public fun complete(redirectUri: String) {
        prompt.respond(redirectUri)
    }

    /**
     * Pairs a configuration with the callback that receives the OAuthUserSignIn to present for it.
     */
    internal data class Bundle(
        val oAuthUserConfiguration: OAuthUserConfiguration,
        val startSignIn: (OAuthUserSignIn) -> Unit
    )
}
