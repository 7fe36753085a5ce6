package com.sytenix.http.internal

import com.sytenix.http.internal.pki.PkiKeyManager
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response
import java.net.CookieManager
import javax.net.ssl.SSLContext
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager

/**
 * Scheme names are compared with ==, so a challenge matches only when its scheme has exactly this
 * casing.
 */
const val ANDROID_CA_STORE = "AndroidCAStore"
const val TLS = "TLS"
const val WWW_AUTHENTICATE_HEADER = "WWW-Authenticate"
const val BASIC = "Basic"
const val NTLM = "NTLM"

/**
 * Sets the specified [CookieManager] as the cookie store for the [OkHttpClient.Builder].
 */
internal fun OkHttpClient.Builder.configureCookieStore(cookieManager: CookieManager) = apply {
    cookieJar(JavaNetCookieJar(cookieManager))
}

/**
 * Configures the SSLSocketFactory and its trust manager.
 */
internal fun OkHttpClient.Builder.configureSslSocketFactory(authenticationDispatcher: AuthenticationDispatcher) =
    apply {
        // Passed to the SSL context below, so every client certificate request goes through the
        // dispatcher.
        val km: X509ExtendedKeyManager by lazy {
            PkiKeyManager(
                authenticationDispatcher
            )
        }
        val sslContext = SSLContext.getInstance(TLS)
        val trustManager = SslUtils.ServerTrustManager(authenticationDispatcher)
        // A null SecureRandom makes the context use its default randomness source.
        sslContext.init(arrayOf(km), arrayOf<X509TrustManager>(trustManager), null)
        // The same trust manager goes to the context and to the builder, so both check server
        // certificates the same way.
        sslSocketFactory(sslContext.socketFactory, trustManager)
    }

/**
 * Gets a value indicating whether the response that this response object represents is in the list
 * of authentication challenges for Basic authentication, with a Basic scheme.
 */
@Suppress("unused")
internal val Response.isAuthenticationSchemeBasic: Boolean
    get() = challenges().any { it.scheme == BASIC }

/**
 * Gets a value indicating whether the response that this response object represents is in the list
 * of authentication challenges for Windows NT LAN Manager (NTLM) authentication, with an NTLM
 * scheme.
 */
@Suppress("unused")
internal val Response.isAuthenticationSchemeNtlm: Boolean
    get() = challenges().any { it.scheme == NTLM }

/**
 * Gets a value indicating whether the response that this response object represents is in the list
 * of authentication challenges for either Basic or NTLM authentications.
 */
internal val Response.isAuthenticationSchemeSupported: Boolean
    get() = isAuthenticationSchemeNtlm || isAuthenticationSchemeBasic
