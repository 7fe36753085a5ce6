package com.sytenix.http.internal.pki

import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.security.KeyChain
import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.SslUtils
import com.sytenix.httpcore.authentication.CertificateCredential
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.hostName
import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedKeyManager
import kotlinx.coroutines.runBlocking

/**
 * PkiKeyManager is an implementation of X509ExtendedKeyManager. It implements the
 * `chooseClientAlias`, `getCertificateChain` and `getPrivateKey` methods. `chooseClientAlias` asks the
 * authentication dispatcher for a certificate credential and returns its alias. The other methods
 * are simply delegated to the system default implementation.
 *
 * This implementation supports PKI (Public Key Infrastructure) authentication by asking for
 * a PKI certificate to use for authentication when a server requests it.
 */
@Suppress("KDocUnresolvedReference")
internal class PkiKeyManager(val authenticationDispatcher: AuthenticationDispatcher) : X509ExtendedKeyManager() {

    /**
     * Built on first use; every method except `chooseClientAlias` relies on it.
     */
    private val defaultKeyManager: X509ExtendedKeyManager by lazy {
        SslUtils.newKeyManager(null)
    }

    /**
     * Select the KeyStore certificate alias to use for client authentication.
     *
     * This method is called when the server requests client certificate authentication.
     * It asks the authentication dispatcher to handle the client certificate challenge.
     *
     * @param keyTypes the allowable types of the certificate
     * @param issuers the issuer's certificates
     * @param socket the socket to be used for the connection
     * @return the selected certificate alias, or null if no certificate is selected or available
     */
    override fun chooseClientAlias(
        keyTypes: Array<out String>?,
        issuers: Array<out Principal>?,
        socket: Socket?
    ): String? {
        // throw an exception if the function is called on the main thread
        if (Looper.myLooper() === Looper.getMainLooper()) {
            // The dispatcher may wait for a user choice inside runBlocking, which would freeze the
            // UI thread.
            throw NetworkOnMainThreadException()
        }
        // The hostname is empty when there is no socket or no name can be resolved from it.
        val challenge = NetworkAuthenticationChallenge(
            hostname = socket?.hostName ?: "",
            networkAuthenticationType = NetworkAuthenticationType.ClientCertificate,
            cause = NetworkAuthenticationException.ForbiddenException("Certificate Required")
        )
        // The key manager API is synchronous and is called during the TLS handshake, so the
        // suspending dispatcher call is run to completion here.
        val response = runBlocking {
            authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
        }
        // A credential that is not a CertificateCredential becomes null and falls through to the
        // default manager.
        val credential = response.getCredentialOrThrow(challenge) as? CertificateCredential

        // if a certificate credential with an alias was provided, return its alias
        credential?.apply {
            // An empty alias counts as no selection; the default manager then chooses.
            if (alias.isNotEmpty()) {
                return alias
            }
        }

        // Fall back to default implementation if no certificate alias was provided.
        return defaultKeyManager.chooseClientAlias(keyTypes, issuers, socket)
    }

    /** Delegate to the default implementation. */
    override fun chooseEngineClientAlias(
        keyTypes: Array<out String>?,
        issuers: Array<out Principal>?,
        engine: SSLEngine?
    ): String? {
        // Only the socket-based path asks the dispatcher; SSLEngine connections use the default
        // choice.
        return defaultKeyManager.chooseEngineClientAlias(keyTypes, issuers, engine)
    }

    /** Delegate to the default implementation. */
    override fun chooseEngineServerAlias(
        keyType: String?,
        issuers: Array<out Principal>?,
        engine: SSLEngine?
    ): String? {
        return defaultKeyManager.chooseEngineServerAlias(keyType, issuers, engine)
    }

    /** Delegate to the default implementation. */
    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? {
        return defaultKeyManager.chooseServerAlias(keyType, issuers, socket)
    }

    /**
     * Retrieve the certificate chain for the given alias from the Android KeyStore.
     * If no alias is provided, it delegates to the default key manager.
     *
     * @param alias the certificate alias
     * @return the array of valid certificates
     * @throws IllegalStateException if applicationContext is not initialized
     */
    override fun getCertificateChain(alias: String?): Array<X509Certificate>? {
        // Null or empty aliases can only come from the default manager, so they are resolved there
        // rather than in KeyChain.
        if (alias.isNullOrEmpty()) {
            return defaultKeyManager.getCertificateChain(alias)
        }

        // Aliases returned by `chooseClientAlias` are looked up through KeyChain, which needs an
        // application Context.
        ArcGISEnvironment.applicationContext?.let { context ->
            return KeyChain.getCertificateChain(context, alias)
        } ?: run {
            // `error` throws IllegalStateException.
            error("ArcGISEnvironment.applicationContext must be initialized")
        }
    }

    /** Delegate to the default implementation. */
    override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? {
        return defaultKeyManager.getClientAliases(keyType, issuers)
    }

    /**
     * Retrieve the Private Key for the given alias from the Android KeyStore.
     * If no alias is provided, it delegates to the default key manager.
     *
     * @param alias the certificate alias
     * @return the PrivateKey
     * @throws IllegalStateException if applicationContext is not initialized
     */
    override fun getPrivateKey(alias: String?): PrivateKey? {
        // Mirrors `getCertificateChain`, so the key and the chain for one alias come from the same
        // source.
        if (alias.isNullOrEmpty()) {
            return defaultKeyManager.getPrivateKey(alias)
        }

        ArcGISEnvironment.applicationContext?.let { context ->
            return KeyChain.getPrivateKey(context, alias)
        } ?: run {
            error("ArcGISEnvironment.applicationContext must be initialized")
        }
    }

    /** Delegate to the default implementation. */
    override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? {
        return defaultKeyManager.getServerAliases(keyType, issuers)
    }
}
