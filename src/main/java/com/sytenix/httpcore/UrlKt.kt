package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

// Exception types that are ok to ignore for the verification.
private val ignoredExceptions = listOf(
    NetworkAuthenticationException.UnauthorizedException::class,
    NetworkAuthenticationException.ForbiddenException::class
)

/**
 * Takes the URL, parses it, and checks if the host matches arcgis.com or its subdomain.
 * @return true if the host is arcgis.com or a subdomain of arcgis.com
 */
internal fun Url.isArcGISOrSubdomain(): Boolean {
    val host = host.lowercase()
    val domainParts = host.split('.')
    return domainParts.takeLast(2) == listOf("arcgis", "com")
}

/**
 * Checks if the URL is secured by a username/password or client certificate network
 * authentication challenge. Always false for arcgis.com and its subdomains.
 * @return true if the URL raised such a network authentication challenge.
 */
internal suspend fun Url.isNetworkSecured(): Boolean = withContext(Dispatchers.IO) {
    // Matching hosts return false without sending any request.
    if (isArcGISOrSubdomain()) {
        false
    } else {
        // The flag is written inside the challenge handler and read after the fetch completes, so
        // an atomic keeps the write visible across threads.
        val networkSecurityInvoked = AtomicBoolean(false)
        val networkAuthenticationHandler = object : NetworkAuthenticationChallengeHandler {
          override suspend fun handleNetworkAuthenticationChallenge(challenge: NetworkAuthenticationChallenge) =
            when (challenge.networkAuthenticationType) {
                is NetworkAuthenticationType.ServerTrust -> {
                    // Server trust is delegated to the default client's dispatcher, so certificate
                    // decisions match normal requests and do not mark the URL as secured.
                    ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
                }
                is NetworkAuthenticationType.UsernamePassword, is NetworkAuthenticationType.ClientCertificate -> {
                    // The challenge type is only recorded. ContinueAndFail makes the probe fail,
                    // and that failure is filtered out below.
                    networkSecurityInvoked.getAndSet(true)
                    NetworkAuthenticationChallengeResponse.ContinueAndFail
                }
            }
        }

        // A separate dispatcher keeps the probe's handler from replacing the one used by the
        // default client.
        AuthenticationDispatcher().apply {
            this.networkAuthenticationChallengeHandler = networkAuthenticationHandler
        }.run {
            // This configures the client to reuse the user defined interceptors and the
            // additional headers of the default ArcGISHttpClient.
            ArcGISHttpClient.Builder(authenticationDispatcher = this).apply {
                ArcGISEnvironment.arcGISHttpClient.userInterceptors.forEach {
                    interceptor(it)
                }
            }.build().use {
                ArcGISEnvironment.arcGISHttpClient.additionalHeaders.forEach { header ->
                    it.addAdditionalRequestHeader(header.name, header.value)
                }

                // A HEAD request is enough because only the challenge matters, not the body.
                val request = object : BaseRequest() {
                    override val httpOperation: HttpOperation.Head = HttpOperation.Head
                    override val url: String = this@isNetworkSecured.url
                }

                it.fetchResponse(request).onFailure { exception ->
                    // Unauthorized and forbidden errors, also as the cause, are ignored.
                    // Otherwise, propagate whatever exception was thrown.
                    if (ignoredExceptions.any { ignoredException ->
                            ignoredException.isInstance(exception) ||
                                    ignoredException.isInstance(exception.cause)
                        }.not()) {
                        // Any other failure, such as a connection error, reaches the caller
                        // instead of being reported as not secured.
                        throw exception
                    }
                }.onSuccess { response ->
                    response.close()
                }
            }
        }

        // This is true only if a username/password or client certificate challenge was raised
        // during the probe.
        networkSecurityInvoked.get()
    }
}
