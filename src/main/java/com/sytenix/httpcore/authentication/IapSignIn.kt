package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * Target authorization URL and other information necessary to complete integrated authentication
 * request.
 */
public data class IapSignIn internal constructor(
    val authorizeUrl: String,
    val iapConfiguration: IapConfiguration,
    private val prompt: IapLoginPrompt
) {
    /**
     * Notifies the authentication manager of the result of the sign in, completing it.
     *
     * @param redirectUri The full redirect URI obtained from the IAP sign in.
     */
    public fun complete(redirectUri: String) {
        // The redirect URI is passed on unchanged, so it must be the full URI received from the
        // sign in.
        prompt.respond(redirectUri)
    }

    /**
     * Notifies the authentication manager that the completion of sign in transaction has been
     * canceled, failing the sign in operation.
     *
     * @param exception to respond with, or null to use OperationCancelledException.
     */
    public fun cancel(exception: Exception? = null) {
        // A null argument still fails the sign in with an exception, so a waiting caller never
        // gets a missing result.
        prompt.respond(exception ?: OperationCancelledException("IAP Sign in has been canceled."))
    }

    /**
     * A bundle containing information on how to initiate an IAP sign in. It includes:
     * 1. The [IapConfiguration] of the OAuth Identity Provider
     * 2. The method to start sign in.
     *
     * @property iapConfiguration The [IapConfiguration] of the OAuth Identity Provider.
     * @property startSignIn A callback instructing the API consumer how to initiate an IAP sign in.
     */
    public data class Bundle(
        val iapConfiguration: IapConfiguration,
        val startSignIn: (IapSignIn) -> Unit
    )
}
