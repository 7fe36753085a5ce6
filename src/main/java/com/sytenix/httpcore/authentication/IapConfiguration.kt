package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreIAPConfiguration
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

/**
 * Configuration used to authenticate requests to hosts behind an IAP proxy.
 */
public class IapConfiguration internal constructor(
    internal val coreIapConfiguration: CoreIAPConfiguration
) : JsonSerializable by JsonSerializableImpl(coreIapConfiguration) {

    /**
     * URL to web page used to login to Portal.
     */
    public val authorizeUrl: String
        get() = coreIapConfiguration.authorizeURL

    /**
     * Unique application ID assigned in Portal's registry for defined `redirectUrl`.
     */
    public val clientId: String
        get() = coreIapConfiguration.clientId

    /**
     * Unique application secret ID as defined in Portal's registry for defined `clientId`.
     */
    public val clientSecret: String
        get() = coreIapConfiguration.clientSecret

    /**
     * URL used as a logout callback to revoke the Portal OAuth token.
     */
    public val logoutUrl: String
        get() = coreIapConfiguration.logoutURL

    /**
     * Unique client application ID used for the IAP header.
     */
    public val iapClientId: String
        get() = coreIapConfiguration.iapClientId

    /**
     * URL used as a callback to receive the OAuth token from Portal.
     */
    public val redirectUrl: String
        get() = coreIapConfiguration.redirectURL

    /**
     * List of scopes to request access to.
     */
    public val scopes: List<String>
        get() = coreIapConfiguration.scopes.convertToPublic()

    /**
     * List of hosts protected by IAP.
     */
    public val hostsBehindProxy: List<String>
        get() = coreIapConfiguration.hostsBehindProxy.convertToPublic()

    /**
     * Defines how the authentication should occur.
     */
    public val authorizationPromptType: IapAuthorizationPromptType
        get() = IapAuthorizationPromptType.Factory
            .convertToPublic(coreIapConfiguration.authorizationPromptType)!!

    /**
     * URL to web service used to exchange the `code` received after web login,
     * `clientId` and `redirectUrl` for an OAuth token.
     */
    public val tokenUrl: String
        get() = coreIapConfiguration.tokenURL

    /**
     * Holds the wrapper built by unknownJson on its first read and stays uninitialized until then.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * Holds the wrapper built by unsupportedJson on its first read and stays uninitialized until
     * then.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    // Wrapped on first access and reused afterwards.
    internal val unknownJson: Map<String, Any>
        get() {
            // Only the first read wraps the core dictionary; later reads return the same wrapper
            // instance.
            if (!this::_unknownJson.isInitialized) {
                _unknownJson = MutableDictionaryImpl(coreIapConfiguration.unknownJSON)
            }
            return _unknownJson
        }

    // Wrapped on first access and reused afterwards.
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Only the first read wraps the core dictionary; later reads return the same wrapper
            // instance.
            if (!this::_unsupportedJson.isInitialized) {
                _unsupportedJson = MutableDictionaryImpl(coreIapConfiguration.unsupportedJSON)
            }
            return _unsupportedJson
        }

    /**
     * Determines if this configuration can be used for the given URL.
     *
     * @param url a url string that represents a remote resource to check
     * @return a boolean that represents if this configuration can be used for the given URL
     */
    public fun canBeUsedForUrl(url: String): Boolean = coreIapConfiguration.canBeUsedForURL(url)

    /**
     * Equality delegates entirely to the core object, so two wrappers around equal core
     * configurations are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is IapConfiguration &&
                coreIapConfiguration == other.coreIapConfiguration
    }

    /**
     * Uses the core hash so it stays consistent with equals; narrowed with toInt.
     */
    override fun hashCode(): Int = coreIapConfiguration.hash().toInt()

    /**
     * The constructor is internal, so these functions are the public ways to build a
     * configuration.
     */
    public companion object {
        /**
         * Creates an IAP configuration object from the given parameters.
         *
         * @param authorizeUrl URL to web page used to login to Portal.
         * @param tokenUrl URL to web service used to exchange the `code` received after web login,
         * `clientId` and `redirectUrl` for an OAuth token.
         * @param logoutUrl URL used as a logout callback to revoke the Portal OAuth token.
         * @param clientId Unique application ID assigned in Portal's registry for defined `redirectUrl`.
         * @param redirectUrl URL used as a callback to receive the OAuth token from Portal.
         * @param scopes List of scopes to request access to.
         * @param hostsBehindProxy List of hosts protected by IAP.
         * @param authorizationPromptType Defines how the authentication should occur.
         * @param clientSecret Unique application secret ID as defined in Portal's registry
         * for defined `clientId`.
         * @param iapClientId Unique client application ID used for the IAP header.
         */
        public fun create(
            authorizeUrl: String,
            tokenUrl: String,
            logoutUrl: String,
            clientId: String,
            redirectUrl: String,
            scopes: Iterable<String>,
            hostsBehindProxy: Iterable<String>,
            authorizationPromptType: IapAuthorizationPromptType = IapAuthorizationPromptType.Unspecified,
            clientSecret: String = "",
            iapClientId: String = ""
        ): IapConfiguration {
            // The core call takes its arguments in a different order from this function:
            // clientSecret comes after clientId, and iapClientId after redirectUrl. Keep that
            // order when editing, since the adjacent arguments are all Strings and a swap would
            // still compile. The `!!` throws NullPointerException to the caller if no wrapper is
            // returned.
            return Factory.convertToPublic(
                CoreIAPConfiguration.create(
                    authorizeUrl,
                    tokenUrl,
                    logoutUrl,
                    clientId,
                    clientSecret,
                    redirectUrl,
                    iapClientId,
                    scopes.createCoreArray(CoreElementType.STRING),
                    hostsBehindProxy.createCoreArray(CoreElementType.STRING),
                    authorizationPromptType.coreIapAuthorizationPromptType
                )
            )!!
        }

        /**
         * Creates an IapConfiguration object from the file at the given path.
         *
         * @param path path of the file
         */
        public suspend fun create(path: String): Result<IapConfiguration> {
            // Every Throwable from creating or awaiting the task is captured as a failure here.
            // CancellationException is then pulled back out and rethrown below, so cancelling the
            // coroutine still works.
            val result = try {
                // A null wrapper fails `!!` inside the try, so it becomes a failed Result rather
                // than escaping.
                val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(CoreIAPConfiguration.createAsync(path))!!
                // The task yields a CoreElement, which is wrapped into an IapConfiguration once
                // the task completes.
                Result.success(taskWrapper.await { element: CoreElement ->
                    Factory.convertToPublic(element.valueAsIAPConfiguration)!!
                } as IapConfiguration)
            } catch (ex: Throwable) {
                Result.failure(ex)
            }
            // Cancellation is propagated instead of being returned as a failure.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // Reached only for a success or a failure other than cancellation.
            return result
        }

        /**
         * Creates an IAP configuration for Microsoft from the supplied `tenantId`, `clientId`
         * and `redirectUrl`.
         *
         * @param tenantId Organization tenant.
         * @param clientId Unique application ID for defined `redirectUrl`.
         * @param redirectUrl URL used as a callback to receive the OAuth token.
         * @param hostsBehindProxy List of hosts protected by IAP.
         * @param authorizationPromptType Defines how the authentication should occur.
         */
        public fun createForMicrosoft(
            tenantId: String,
            clientId: String,
            redirectUrl: String,
            hostsBehindProxy: Iterable<String>,
            authorizationPromptType: IapAuthorizationPromptType = IapAuthorizationPromptType.Unspecified
        ): IapConfiguration {
            // Only tenant, client, redirect, hosts and prompt type are passed; the core builds the
            // remaining fields.
            return Factory.convertToPublic(
                CoreIAPConfiguration.createForMicrosoft(
                    tenantId,
                    clientId,
                    redirectUrl,
                    hostsBehindProxy.createCoreArray(CoreElementType.STRING),
                    authorizationPromptType.coreIapAuthorizationPromptType
                )
            )!!
        }

        /**
         * Returns a new instance of IapConfiguration created from the provided JSON,
         * or null if it cannot be created.
         * @param json any json string
         */
        public fun fromJsonOrNull(json: String): IapConfiguration? {
            // Any Throwable from parsing or wrapping gives null, so callers never see an
            // exception. A null from convertToPublic also passes through as null.
            return try {
                Factory.convertToPublic(CoreIAPConfiguration.fromJSON(json))
            } catch (ex: Throwable) {
                null
            }
        }
    }

    /**
     * Wraps core objects through the internal constructor; all the create functions and
     * fromJsonOrNull go through it.
     */
    internal object Factory : WrappingFactory<CoreIAPConfiguration, IapConfiguration>(::IapConfiguration)
}

/**
 * Extension to create CoreElement representing the given IAP configuration.
 */
internal val IapConfiguration.coreElementForIapConfiguration: CoreElement
    get() = CoreElement.fromIAPConfiguration(coreIapConfiguration)
