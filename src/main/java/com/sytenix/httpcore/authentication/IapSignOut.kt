package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * Target sign out URL and other information necessary to complete integrated authentication
 * request.
 */
public data class IapSignOut internal constructor(
    val signOutUrl: String,
    val iapConfiguration: IapConfiguration,
    private val prompt: IapLogoutPrompt
) {
    /**
     * Notifies the authentication manager of the completion of a IAP sign out request.
     *
     * @param result `true` if the sign out succeeded, `false` if the sign out request has failed.
     */
    public fun complete(result: Boolean) {
        // The value is passed on as given, so false reports a failed sign out instead of
        // cancelling it.
        prompt.respond(result)
    }

    /**
     * Notifies the authentication manager that the completion of sign out transaction has been
     * canceled, failing sign out.
     *
     * @param exception to respond with, or null to use OperationCancelledException.
     */
    public fun cancel(exception: Exception? = null) {
        // A null argument still fails the sign out with an exception, so a waiting caller always
        // gets a reason.
        prompt.respond(
            exception ?: OperationCancelledException("IAP sign out has been canceled.")
        )
    }

    /**
     * A bundle containing information on how to initiate an IAP sign out. It includes:
     * 1. The [IapConfiguration] of the IAP Identity Provider
     * 2. The method to start sign out.
     *
     * @property iapConfiguration The [IapConfiguration] of the IAP Identity Provider.
     * @property startSignOut A callback instructing the API consumer how to initiate an IAP sign out.
     */
    public data class Bundle(
        val iapConfiguration: IapConfiguration,
        val startSignOut: (IapSignOut) -> Unit
    )
}
