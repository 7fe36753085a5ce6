package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOAuthApplicationCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * An OAuth credential that uses a client ID and client secret to get access to secured resources
 * without needing a user to log in.
 */
public class OAuthApplicationCredential internal constructor(
    internal val coreOAuthApplicationCredential: CoreOAuthApplicationCredential,
    addToCache: Boolean
) : ArcGISCredential(coreOAuthApplicationCredential) {

    init {
        // adds the instance to the cache
        if (addToCache) {
            // Registering this wrapper lets Factory map this core instance back to this same
            // object.
            Factory.cache(coreOAuthApplicationCredential, this)
        }
    }

    /**
     * The client ID of the application.
     */
    public val clientId: String
        get() = coreOAuthApplicationCredential.clientId

    /**
     * The portal URL to be authenticated.
     */
    public val portalUrl: String
        get() = coreOAuthApplicationCredential.portalURL

    /**
     * The lifetime (in minutes) for which to request an access token, or null if none is set.
     */
    public val tokenExpirationInterval: Int?
        get() = if (coreOAuthApplicationCredential.tokenExpirationInterval > 0)
            /**
             * A core value of 0 or below is reported as null, matching create, which sends 0 when
             * no interval is given.
             */
            coreOAuthApplicationCredential.tokenExpirationInterval else null

    /**
     * Retrieves OAuth token information of the application.
     */
    public suspend fun getTokenInfo(): Result<OAuthApplicationTokenInfo> {
        // runCatching turns task errors and the null checks below into a failed Result. It also
        // catches CancellationException, hence the rethrow.
        val result = runCatching {
            // A null task throws inside runCatching and so becomes a failure rather than escaping.
            val coreTask: CoreTaskWrapper =
                CoreTaskWrapper.Factory.convertToPublic(coreOAuthApplicationCredential.getTokenInfoAsync())!!
            coreTask.await<OAuthApplicationTokenInfo> { element ->
                OAuthApplicationTokenInfo.Factory.convertToPublic(element.valueAsOAuthApplicationTokenInfo)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    public companion object {

        /**
         * Creates an [OAuthApplicationCredential] for the given portal URL, client ID and client secret.
         *
         * @param tokenExpirationInterval The lifetime (in minutes) for which to request an access token.
         *                                A null or negative value is sent as 0.
         */
        public suspend fun create(
            portalUrl: String,
            clientId: String,
            clientSecret: String,
            tokenExpirationInterval: Int? = null
        ): Result<OAuthApplicationCredential> {
            // Same pattern as getTokenInfo: failures become a failed Result, and cancellation is
            // rethrown after runCatching.
            val result = runCatching {
                // Null and negative intervals both become 0: -5 gives 0, null gives 0, 30 stays
                // 30.
                val interval = if ((tokenExpirationInterval ?: 0) < 0) 0 else tokenExpirationInterval ?: 0
                val coreTask: CoreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                    CoreOAuthApplicationCredential.createAsync(portalUrl, clientId, clientSecret, interval)
                )!!
                // The credential comes through Factory, so its cache decides whether an existing
                // wrapper is returned.
                coreTask.await<OAuthApplicationCredential> { element ->
                    Factory.convertToPublic(element.valueAsOAuthApplicationCredential)!!
                }
            }
            // cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            return result
        }
    }

    /**
     * The factory used to translate core [CoreOAuthApplicationCredential] instances to public [OAuthApplicationCredential] objects,
     * caching the created wrappers.
     */
    internal object Factory : WrapperCachingFactory<CoreOAuthApplicationCredential, OAuthApplicationCredential>(::OAuthApplicationCredential)

}

/**
 * The [CoreElement] wrapping this credential's core instance.
 */
internal val OAuthApplicationCredential.coreElementForOAuthApplicationCredential: CoreElement
    get() = CoreElement.fromOAuthApplicationCredential(coreOAuthApplicationCredential)
