/*
 * Sends both kinds of authentication challenge through one lazily created queue tied to
 * ArcGISEnvironment.scope. The handler and credential-store properties have no state of their own.
 * They read and write the queue's properties, so touching any of them creates the queue.
 * Challenges of type ArcGISAuthenticationChallenge are handled without blocking the caller: a job
 * on Dispatchers.Default waits for the queue's response and turns it into the matching
 * continuation call on the challenge. Network challenges instead suspend the caller until the
 * queue returns a response.
 */
package com.sytenix.httpcore.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Dispatches authentication challenges to an [AuthenticationChallengeQueue].
 */
internal class AuthenticationDispatcher {

    /**
     * Built on first access by lazy, which locks by default, so concurrent first reads share one
     * queue. The first access can be a dispatch call or a property get or set.
     */
    private val challengeQueue: AuthenticationChallengeQueue by lazy {
        AuthenticationChallengeQueue(ArcGISEnvironment.scope)
    }

    /**
     *  Dispatches an [ArcGISAuthenticationChallenge] to [challengeQueue].
     */
    fun handleArcGISChallengeAsync(challenge: ArcGISAuthenticationChallenge): Job =
        ArcGISEnvironment.scope.launch(Dispatchers.Default) {
            // Suspends until the queue produces a response. The call sits outside the try, so the
            // catch only sees failures thrown by the continuation calls.
            val result = challengeQueue.enqueue(challenge)
            try {
                // The four branches cover each response kind. The error branch also reports
                // whether its error is an ArcGISAuthenticationException.
                when (result) {
                    is ArcGISAuthenticationChallengeResponse.ContinueWithCredential -> challenge.continueWithCredential(
                        result.credential
                    )
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError -> challenge.continueWithPlatformApiError(
                        result.error, result.error is ArcGISAuthenticationException
                    )
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFail -> challenge.continueAndFail()
                    is ArcGISAuthenticationChallengeResponse.Cancel -> challenge.cancel()
                }
            } catch (ex: Throwable) {
                // Catching Throwable means any failure while continuing, cancellation included, is
                // still reported back to the challenge, with the flag always false.
                challenge.continueWithPlatformApiError(ex, false)
            }
        }

    /**
     * Enqueues a [NetworkAuthenticationChallenge] on [challengeQueue] and returns its response.
     */
    suspend fun handleNetworkAuthenticationChallenge(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
        // The response is returned unchanged. The caller decides how to act on it, for example
        // with getCredentialOrThrow.
        return challengeQueue.enqueue(challenge)
    }

    /**
     * Each of these properties delegates to a property reference on the queue. Every get and set
     * goes straight to the queue.
     */
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler? by challengeQueue::arcGISAuthenticationChallengeHandler

    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler? by challengeQueue::networkAuthenticationChallengeHandler

    var networkCredentialStore: NetworkCredentialStore by challengeQueue::networkCredentialStore

    var onNetworkCredentialStoreCleared: () -> Unit by challengeQueue::onCredentialStoreCleared
}
