package com.sytenix.httpcore.authentication

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreOAuthUserConfiguration
import com.sytenix.internal.jni.CoreUserInterfaceStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

import java.util.Locale


/**
 * Represents an OAuth user configuration include portal URL, client ID, redirect URL and others.
 */
public class OAuthUserConfiguration(
    internal val coreOAuthUserConfiguration: CoreOAuthUserConfiguration
) : JsonSerializable by JsonSerializableImpl(coreOAuthUserConfiguration) {

    /** Indicates the additional JSON representation */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /** Indicates the hidden JSON representation */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * Creates OAuthUserConfiguration with the given portal URL, client ID and redirect URL.
     * Optionally configure more parameters.
     *
     * @param portalUrl the URL of the portal
     * @param clientId the OAuth Client ID to use for OAuth authentication
     * @param redirectUrl the redirect URL to use for the OAuth authentication
     * @param culture the culture to use for the OAuth authentication, defaults to system locale
     * @param refreshTokenExpirationInterval the refresh token expiration interval to use for the OAuth authentication, defaults to Default
     * @param refreshTokenExchangeInterval the refresh token exchange interval to use for the OAuth authentication, defaults to Never
     * @param federatedTokenExpirationInterval the federated token expiration interval to use for the OAuth authentication, defaults to null
     * @param showCancelButton show the cancel button, defaults to true
     * @param userInterfaceStyle the user interface style to use for the OAuth authentication, defaults to Unspecified
     * @param preferPrivateWebBrowserSession to use a private web browser session, defaults to false
     */
    public constructor(
        portalUrl: String,
        clientId: String,
        redirectUrl: String,
        culture: Locale = Locale.getDefault(),
        refreshTokenExpirationInterval: RefreshTokenExpirationInterval = RefreshTokenExpirationInterval.Default,
        refreshTokenExchangeInterval: RefreshTokenExchangeInterval = RefreshTokenExchangeInterval.Never,
        federatedTokenExpirationInterval: Int? = null,
        showCancelButton: Boolean = true,
        userInterfaceStyle: UserInterfaceStyle = UserInterfaceStyle.Unspecified,
        preferPrivateWebBrowserSession: Boolean = false
    ) : this(
        CoreOAuthUserConfiguration(
            portalUrl,
            clientId,
            redirectUrl,
            culture.determineCultureWithNewIso(),
            refreshTokenExpirationInterval.minutes,
            refreshTokenExchangeInterval.minutes,
            federatedTokenExpirationInterval ?: 0,
            showCancelButton,
            userInterfaceStyle.coreUserInterfaceStyle,
            preferPrivateWebBrowserSession
        )
    )

    public companion object {

        /**
         * Creates an OAuthUserConfiguration from the given JSON String.
         *
         * @param json the JSON String to use to create the OAuthUserConfiguration
         * @return the created OAuthUserConfiguration or null if the JSON String is invalid
         */
        public fun fromJsonOrNull(json: String): OAuthUserConfiguration? = try {
            // Catches every Throwable, not only parse exceptions, so any failure while parsing or
            // wrapping returns null instead of propagating.
            Factory.convertToPublic(CoreOAuthUserConfiguration.fromJSON(json))
        } catch (e: Throwable) {
            null
        }

    }

    /**
     * Wraps a core configuration through the primary constructor. It is used by fromJsonOrNull to
     * turn parsed core objects into public ones.
     */
    internal object Factory :
        WrappingFactory<CoreOAuthUserConfiguration, OAuthUserConfiguration>(::OAuthUserConfiguration)

    /**
     * Describes which style the UI should be displayed in.
     */
    public sealed class UserInterfaceStyle(internal val coreUserInterfaceStyle: CoreUserInterfaceStyle) {
        /**
         * Unspecified user interface style.
         */
        public object Unspecified : UserInterfaceStyle(CoreUserInterfaceStyle.UNSPECIFIED)

        /**
         * Light user interface style.
         */
        public object Light : UserInterfaceStyle(CoreUserInterfaceStyle.LIGHT)

        /**
         * Dark user interface style.
         */
        public object Dark : UserInterfaceStyle(CoreUserInterfaceStyle.DARK)

        internal object Factory {
            fun convertToPublic(coreUserInterfaceStyle: CoreUserInterfaceStyle): UserInterfaceStyle {
                // This when has no else branch, so it must name every CoreUserInterfaceStyle
                // value. Adding a core value without a branch here stops compilation.
                return when (coreUserInterfaceStyle) {
                    CoreUserInterfaceStyle.UNSPECIFIED -> Unspecified
                    CoreUserInterfaceStyle.LIGHT -> Light
                    CoreUserInterfaceStyle.DARK -> Dark
                }
            }
        }
    }

    /**
     * The OAuth Client ID to use for OAuth authentication.
     */
    public val clientId: String
        get() = coreOAuthUserConfiguration.clientId

    /**
     * The culture to use for the OAuth authentication, built from the language and country
     * parts of the configured culture string, which are separated by a dash, for example "en-us".
     */
    public val culture: Locale
        get() {
            val culture = coreOAuthUserConfiguration.culture
            val list= culture.split("-")
            // Expects the culture string to be language and country joined by a dash, so "en-us"
            // gives Locale("en", "us"). A string with no dash gives a locale with an empty
            // country. Anything after a second dash is dropped.
            return Locale(list[0], list.getOrElse(1) { "" })
        }

    /**
     * The duration of time before a federated token expires, in minutes, or null if it is not set.
     */
    public val federatedTokenExpirationInterval: Int?
        get() = if (coreOAuthUserConfiguration.federatedTokenExpirationInterval == 0) null else coreOAuthUserConfiguration.federatedTokenExpirationInterval

    /**
     * The URL of the portal.
     */
    public val portalUrl: String
        get() = coreOAuthUserConfiguration.portalURL

    /**
     * Indicates whether to use a private web browser session.
     */
    public val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserConfiguration.preferPrivateWebBrowserSession

    /**
     * The redirect URL that the web browser will redirect to upon a user completing the OAuth credential challenge.
     */
    public val redirectUrl: String
        get() = coreOAuthUserConfiguration.redirectURL

    /**
     * The duration of time before expired access tokens are exchanged for new refresh tokens.
     */
    public val refreshTokenExchangeInterval: RefreshTokenExchangeInterval
        get() {
            // A stored 0 reads back as Never. Every other value, negatives included, is wrapped as
            // Minutes.
            return if (coreOAuthUserConfiguration.refreshTokenExchangeInterval == 0) {
                RefreshTokenExchangeInterval.Never
            } else {
                RefreshTokenExchangeInterval.Minutes(coreOAuthUserConfiguration.refreshTokenExchangeInterval)
            }
        }

    /**
     * The duration of time before refresh tokens expire.
     */
    public val refreshTokenExpirationInterval: RefreshTokenExpirationInterval
        get() {
            // The two sentinel values are matched before the else branch: -1 reads back as Maximum
            // and 0 as Default. Any other value, including other negatives, becomes Minutes with
            // that number.
            return when(val refreshTokenExpirationInterval = coreOAuthUserConfiguration.refreshTokenExpirationInterval) {
                -1 -> RefreshTokenExpirationInterval.Maximum
                0 -> RefreshTokenExpirationInterval.Default
                else -> RefreshTokenExpirationInterval.Minutes(refreshTokenExpirationInterval)
            }
        }

    /**
     * Indicates whether to display a Cancel button and let users cancel the authorization flow by their discretion.
     */
    public val showCancelButton: Boolean
        get() = coreOAuthUserConfiguration.showCancelButton

    internal val unknownJson: Map<String, Any>
        get() {
            // The converted map is built on first access and cached for the life of this object.
            // Later reads never ask the core object again.
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            val coreMap = coreOAuthUserConfiguration.unknownJSON
            _unknownJson = coreMap.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    internal val unsupportedJson: Map<String, Any>
        get() {
            // Cached the same way as unknownJson: converted once on first access, then reused.
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            val coreMap = coreOAuthUserConfiguration.unsupportedJSON
            _unsupportedJson = coreMap.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * Describes which style the UI should be displayed in. For available styles, see UserInterfaceStyle.
     */
    public val userInterfaceStyle: UserInterfaceStyle
        get() {
            return UserInterfaceStyle.Factory.convertToPublic(coreOAuthUserConfiguration.userInterfaceStyle)
        }
    /**
     * Returns true if this OAuth user configuration can be used for the given URL, false otherwise.
     *
     * @param url the URL to check
     * @return true if this OAuth user configuration can be used for the given URL, false otherwise
     */
    public fun canBeUsedForUrl(url: String): Boolean {
        // The URL check is done entirely by the core object. This class adds no matching of its
        // own.
        return coreOAuthUserConfiguration.canBeUsedForURL(url)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal only when their core configurations compare equal. Wrapper
        // identity plays no part.
        return if (other != null && other is OAuthUserConfiguration)
            coreOAuthUserConfiguration == other.coreOAuthUserConfiguration
        else
            false
    }

    override fun hashCode(): Int {
        // Hashes come from the core object, matching equals, which also compares core objects. The
        // core hash is narrowed with toInt() to fit the Int contract.
        return coreOAuthUserConfiguration.hash().toInt()
    }

}
