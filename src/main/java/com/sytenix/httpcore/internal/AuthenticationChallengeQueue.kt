package com.sytenix.httpcore.internal

import android.util.Log
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import com.sytenix.mapping.UrlUtils
import java.io.Closeable
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.actor

/**
 * Enqueues and resolves network and ArcGIS authentication challenges.
 */
internal class AuthenticationChallengeQueue(
    private val scope: CoroutineScope
) : Closeable {
    /**
     * Handles [ArcGISAuthenticationChallenge]s.
     */
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler? = null

    /**
     * Handles [NetworkAuthenticationChallenge]s.
     */
    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler? = null

    /**
     * Callback function invoked when the network credential store is cleared of all credentials.
     */
    var onCredentialStoreCleared by Delegates.observable<() -> Unit>({}) { _, _, newValue ->
        networkCredentialStore.onStoreCleared = newValue
    }

    /**
     * A credential store for network credentials.
     */
    var networkCredentialStore: NetworkCredentialStore by Delegates.observable(
        NetworkCredentialStore().apply {
            // onCredentialStoreCleared is declared above, so its no-op default is already set
            // here; later assignments reach the store through its observer.
            onStoreCleared = onCredentialStoreCleared
        }
    ) { _, old, new ->
        onCredentialStoreCleared()
        // The callback is moved to the new store, so clearing the old one no longer reports.
        old.onStoreCleared = {}
        new.onStoreCleared = onCredentialStoreCleared
    }

    /**
     * A message sent to the queue actor.
     */
    private sealed class QueueMsg {
        // A request to enqueue a queue item.
        data class EnqueueChallenge(val challenge: QueueItem) : QueueMsg()

        // A request to remove any superseded or matching requests and proceed with the next queued item.
        data class SanitizeQueueAndProceed(val challenge: QueueItem) : QueueMsg()
    }

    /**
     * An item in the authentication request queue.
     */
    interface QueueItem {
        // A function to invoke this item's challenge.
        suspend fun invoke()

        // A function to complete this item with another item's response, effectively marking both
        //    requests as having been completed. This handles superseded requests.
        fun complete(challenge: QueueItem)

        // A function to return whether this QueueItem matches another QueueItem request. A match
        //    is found when challenge fields that were used to create a challenge request are
        //    the same. The values of fields that has been processed, such as mutable fields or
        //    fields whose values may be set after the challenge is created, should not be checked.
        //    When no match is found, false is returned.
        fun matches(other: QueueItem): Boolean
    }

    /**
     * Removes from [queue] every item that matches the [completed] one and completes it with that
     * item's response, so a challenge answered once is not asked again.
     */
    private fun sanitizeChallenges(queue: MutableList<QueueItem>, completed: QueueItem) {
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.matches(completed)) {
                iterator.remove()
                item.complete(completed)
            }
        }
    }

    /**
     * Channel based actor responsible for managing authentication challenge requests.
     */
    private val queueActor = scope.actor<QueueMsg> {
        // The list of queued items.
        val queue = mutableListOf<QueueItem>()
        // The currently executing challenge.
        var currentItem: QueueItem? = null

        // The actor handles one message at a time, so queue and currentItem are only touched here
        // and need no lock.
        for (msg in this) {
            when (msg) {
                is QueueMsg.EnqueueChallenge -> {
                    // Only one challenge runs at a time. The actor cannot await it here, because
                    // invokeChallenge sends back to this same loop and would wait forever.
                    if (currentItem == null) {
                        currentItem = msg.challenge
                        // challenge is invoked here without awaiting using the launch scope coroutine
                        launch { invokeChallenge(msg.challenge) }
                    } else {
                        // New items go in at index 0 and the next one is taken from the end, so
                        // waiting challenges run oldest first.
                        queue.add(0, msg.challenge)
                    }
                }

                is QueueMsg.SanitizeQueueAndProceed -> {
                    // removing any superseded or matching requests
                    // if the authentication challenge completed, but the queue has a non-matching challenge
                    // that means the non-matching challenge was a superseded challenge where a new challenge with a different hostname
                    // has been added to the top of the queue
                    // this action could leave other requests in the queue whose challenge is a match to the completed challenge
                    // these requests are also completed with the completed challenge
                    currentItem = null
                    // search the remaining queued items for requests matching the completed challenge and complete them
                    sanitizeChallenges(queue, msg.challenge)
                    // get the next item in the queue (there may have been an item added while the completed item was awaiting)
                    queue.lastOrNull()?.let { nextItem ->
                        queue.remove(nextItem)
                        // Setting currentItem makes later enqueues wait in the queue instead of
                        // launching alongside this one.
                        currentItem = nextItem
                        // immediately handle the challenge without awaiting an invoke call
                        launch { invokeChallenge(nextItem) }
                    }
                }
            }
        }
    }

    private suspend fun invokeChallenge(challenge: QueueItem) {
        challenge.invoke()
        // The actor only clears currentItem and starts the next item once this message arrives.
        queueActor.send(QueueMsg.SanitizeQueueAndProceed(challenge))
    }

    override fun close() {
        // close credential store and actor channel
        networkCredentialStore.close()
        // After this, later enqueue calls fail when they send to the closed channel.
        queueActor.close()
    }

    /**
     * Queues a [NetworkAuthenticationChallenge] request to handle the authentication challenge.
     */
    suspend fun enqueue(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
        // The handler and store are read now, so later changes to them do not affect this request.
        val request = NetworkAuthenticationChallengeQueueItem(
            networkAuthenticationChallengeHandler,
            challenge,
            networkCredentialStore
        )
        queueActor.send(QueueMsg.EnqueueChallenge(request))
        // Resumes when this item runs, or when a matching item finishes first and completes it.
        return request.awaitResponse()
    }

    class NetworkAuthenticationChallengeQueueItem(
        private val handler: NetworkAuthenticationChallengeHandler?,
        internal val challenge: NetworkAuthenticationChallenge,
        private val networkCredentialStore: NetworkCredentialStore
    ) : QueueItem {
        /**
         * Current [NetworkAuthenticationChallenge] Response.
         */
        var response: NetworkAuthenticationChallengeResponse =
            NetworkAuthenticationChallengeResponse.Cancel
            /**
             * Stays Cancel until invoke() or complete() replaces it.
             */
            private set

        // Completed when the response is fulfilled from the authentication challenge.
        private val deferred = CompletableDeferred<NetworkAuthenticationChallengeResponse>()

        suspend fun awaitResponse() = deferred.await()

        /**
         * Handle credential proposal based on the response result.
         */
        private suspend fun proposeCredential(response: NetworkAuthenticationChallengeResponse) {
            when (response) {
                is NetworkAuthenticationChallengeResponse.ContinueWithCredential -> {
                    networkCredentialStore.propose(challenge.hostname, response.credential)
                }
                else -> {
                    // no credential to propose
                }
            }
        }

        override fun complete(challenge: QueueItem) {
            // matches() is false across item types, so only another network item is expected here;
            // anything else throws IllegalStateException.
            check(challenge is NetworkAuthenticationChallengeQueueItem)
            // The superseded item takes the finished item's response, so both callers get the same
            // result.
            this.response = challenge.response
            // A CompletableDeferred completes only once; any later complete call is ignored.
            deferred.complete(response)
        }

        override suspend fun invoke() {
            // A stored credential is tried first, then a proposed one, so the handler is only
            // asked when neither exists.
            val storedCredential = networkCredentialStore.getCredential(challenge)
                ?: networkCredentialStore.getProposedCredential(challenge)
            response = if (storedCredential != null) {
                NetworkAuthenticationChallengeResponse.ContinueWithCredential(storedCredential)
            } else {
                // Failures from the handler or from proposing become ContinueAndFailWithError, so
                // the deferred is still completed and the caller is not left waiting.
                try {
                    (handler?.handleNetworkAuthenticationChallenge(challenge) ?: run {
                        // Inform the developer that we were not able to handle
                        // the network authentication challenge.
                        Log.i(
                            "ArcGIS Maps SDK",
                            "A network authentication error occurred when accessing " + "${challenge.hostname.ifEmpty { "unknown" }}. A credential may be required. For more information see https://developers.arcgis.com/kotlin/security-and-authentication/."
                        )
                        NetworkAuthenticationChallengeResponse.ContinueAndFail
                    }).also {
                        // Only ContinueWithCredential proposes a credential, keyed by hostname, so
                        // later challenges can find it without the handler.
                        proposeCredential(it)
                    }
                } catch (throwable: Throwable) {
                    // If any exceptions were thrown while handling the challenge,
                    // wrap them up in a ContinueAndFailWithError response.
                    NetworkAuthenticationChallengeResponse.ContinueAndFailWithError(throwable)
                }
            }
            // response is set before completing because complete() on matching items copies it
            // from this item.
            deferred.complete(response)
        }

        override fun matches(other: QueueItem): Boolean {
            when (other) {
                is NetworkAuthenticationChallengeQueueItem -> {
                    // The authentication type must match as well as the host.
                    if (other.challenge.networkAuthenticationType != challenge.networkAuthenticationType) {
                        return false
                    }
                    // Hostnames compare case-insensitively, so "Example.com" matches
                    // "example.com".
                    return challenge.hostname.equals(other.challenge.hostname, ignoreCase = true)
                }

                else -> {
                    return false
                }
            }
        }

    }

    /**
     * Queues an [ArcGISAuthenticationChallenge] request to handle the authentication challenge.
     */
    suspend fun enqueue(challenge: ArcGISAuthenticationChallenge): ArcGISAuthenticationChallengeResponse {
        val request = ArcGISAuthenticationChallengeQueueItem(
            arcGISAuthenticationChallengeHandler,
            challenge
        )

        queueActor.send(QueueMsg.EnqueueChallenge(request))
        return request.awaitResponse()
    }

    class ArcGISAuthenticationChallengeQueueItem(
        private val handler: ArcGISAuthenticationChallengeHandler?,
        internal val challenge: ArcGISAuthenticationChallenge,
    ) : QueueItem {
        /**
         * Current [ArcGISAuthenticationChallenge] Response.
         */
        var response: ArcGISAuthenticationChallengeResponse = ArcGISAuthenticationChallengeResponse.Cancel
            private set

        // Completed when the response is fulfilled from the authentication challenge.
        private val deferred = CompletableDeferred<ArcGISAuthenticationChallengeResponse>()

        suspend fun awaitResponse() = deferred.await()

        override fun complete(challenge: QueueItem) {
            // Same rule as for network items: only an ArcGIS item can supply this response.
            check(challenge is ArcGISAuthenticationChallengeQueueItem)
            response = challenge.response
            deferred.complete(response)
        }

        override suspend fun invoke() {
            response = try {
                // ArcGIS challenges have no credential store, so each one goes to the handler
                // unless a matching item completes it first.
                handler?.handleArcGISAuthenticationChallenge(challenge) ?: run {
                    // Inform the developer that we were not able to handle the ArcGIS authentication challenge.
                    Log.i(
                        "ArcGIS Maps SDK",
                        "An ArcGIS authentication error occurred when accessing ${UrlUtils.getServerContext(challenge.requestUrl)}. An API key or credential may be required. For more information see https://developers.arcgis.com/kotlin/security-and-authentication/."
                    )
                    // With no handler the request fails instead of waiting for credentials.
                    ArcGISAuthenticationChallengeResponse.ContinueAndFail
                }
            } catch (throwable: Throwable) {
                // If any exceptions were thrown while handling the challenge,
                // wrap them up in a ContinueAndFailWithError response.
                ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError(throwable)
            }
            deferred.complete(response)
        }

        override fun matches(other: QueueItem): Boolean {
            when (other) {
                is ArcGISAuthenticationChallengeQueueItem -> {
                    // Matching is left to the challenge's isMatch.
                    return challenge.isMatch(other.challenge)
                }

                else -> {
                    return false
                }
            }
        }
    }

}
