package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * Represents a token based credential to a secured network resource such as an ArcGIS Portal or Service.
 * This class supports token authentication. You can create a token credential by providing a username and
 * password or authenticating against an [ArcGISAuthenticationChallenge].
 *
 * @see [ArcGISAuthenticationChallenge]
 */
public class TokenCredential internal constructor(
    coreTokenCredential: CoreTokenCredential,
    addToCache: Boolean
) : ArcGISCredential(coreTokenCredential) {

    /**
     * Kept as CoreTokenCredential so token-specific members such as tokenInfoAsync and
     * tokenExpirationInterval can be called.
     */
    internal val coreTokenCredential: CoreTokenCredential = coreTokenCredential

    /**
     * Registration runs during construction, so a cached instance is registered as soon as it
     * exists; with addToCache false, Factory is never given this instance.
     */
    init {
        if (addToCache)
            Factory.cache(coreTokenCredential, this)
    }

    /**
     * The token expiration interval, or null if it is not greater than 0.
     */
    public val tokenExpirationInterval: Int?
        get() {
            // Zero or negative intervals come back as null. For example, 0 gives null and 60 gives
            // 60.
            return takeIf { coreTokenCredential.tokenExpirationInterval > 0 }?.let {
                coreTokenCredential.tokenExpirationInterval
            }
        }

    /**
     * Fetches the token info for this Token Credential.
     */
    public suspend fun getTokenInfo(): Result<TokenInfo> {
        // runCatching turns every failure into a Result. CancellationException is rethrown so
        // coroutine cancellation still propagates instead of being returned as a failure value.
        return runCatching {
            // A null conversion fails the !! here; runCatching then returns the
            // NullPointerException as a failure.
            CoreTaskWrapper.Factory.convertToPublic(coreTokenCredential.tokenInfoAsync)!!
                .await { element ->
                    TokenInfo.Factory.convertToPublic(element.valueAsTokenInfo)!!
                }
        }.onFailure { if (it is CancellationException) throw it }
    }

    public companion object {
        /**
         * Creates a token based credential to access a secure network resource. Examples of secure
         * network resources include services and portal items.
         *
         * @param url the secured resource URL or the portal URL.
         * @param username the username to authenticate to the URL.
         * @param password the password to authenticate to the URL.
         * @param tokenExpirationInterval the token expiration interval (in minutes).
         * @return the token credential result
         */
        public suspend fun create(
            url: String,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> {
            return runCatching {
                // A null or negative interval is sent as 0. For example, null gives 0, -5 gives 0
                // and 30 gives 30.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreTokenCredential.createAsync(url, username, password, tokenExpirationInterval?.takeIf { it >= 0 } ?: 0)
                )!!
                    .await { element ->
                        Factory.convertToPublic(element.valueAsTokenCredential)!!
                    }
            }.onFailure { if (it is CancellationException) throw it }
        }

        /**
         * Creates a token based credential to access a secured network resource. Examples of secure
         * network resources include services and portal items.
         *
         * @param url the network resource URL.
         * @param username the username to authenticate to the URL.
         * @param tokenExpirationInterval the token expiration interval (in minutes).
         * @return the token credential result
         */
        public suspend fun createNetworkSecured(
            url: String,
            username: String,
            tokenExpirationInterval: Int? = null,
        ): Result<TokenCredential> {
            return runCatching {
                // The interval is adjusted the same way as in create. No password is passed here.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreTokenCredential.createNetworkSecuredAsync(url, username, tokenExpirationInterval?.takeIf { it >= 0 } ?: 0)
                )!!
                    .await { element ->
                        Factory.convertToPublic(element.valueAsTokenCredential)!!
                    }
            }.onFailure { if (it is CancellationException) throw it }
        }

        /**
         * Creates a token credential by using the given [ArcGISAuthenticationChallenge].
         *
         * @param challenge the authentication challenge
         * @param username the username to authenticate to the URL.
         * @param password the password to authenticate to the URL.
         * @param tokenExpirationInterval the token expiration interval (in minutes)
         * @return the token credential result
         */
        public suspend fun createWithChallenge
                (
                challenge: ArcGISAuthenticationChallenge,
                username: String,
                password: String,
                tokenExpirationInterval: Int? = null
            ): Result<TokenCredential> {
            return runCatching {
                // The interval is adjusted as in create: null or negative becomes 0.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreTokenCredential.createWithChallengeAsync(
                        challenge.coreArcGISAuthenticationChallenge,
                        username,
                        password,
                        tokenExpirationInterval?.takeIf { it >= 0 } ?: 0
                    )
                )!!
                    .await { element ->
                        Factory.convertToPublic(element.valueAsTokenCredential)!!
                    }
            }.onFailure { if (it is CancellationException) throw it }
        }
    }

    /**
     * Factory builds wrappers through the internal constructor, whose addToCache flag decides
     * whether init registers the instance.
     */
    internal object Factory : WrapperCachingFactory<CoreTokenCredential, TokenCredential>(::TokenCredential)
}

/**
 * Builds a new CoreElement from coreTokenCredential on every access.
 */
internal val TokenCredential.coreElementForTokenCredential: CoreElement
    get() = CoreElement.fromTokenCredential(coreTokenCredential)
