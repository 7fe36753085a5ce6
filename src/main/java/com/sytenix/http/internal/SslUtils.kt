package com.sytenix.http.internal

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.ServerTrust
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import kotlinx.coroutines.runBlocking
import java.security.KeyStore
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager

/** Utility functions for working with SSL certificates. */
internal object SslUtils {
    /**
     * Gets the hostname of a certificate. The hostname of a certificate is the name of the
     * server for which the certificate is valid, not the server that issued the certificate.
     */
    fun getServerURL(certificate: X509Certificate): String {
        // The name is in RFC 2253 form. "CN=host.example,O=Org" gives "host.example" and
        // "O=Org,CN=host" gives "host". With no "CN=", the whole name is cut at its first comma,
        // so "O=Org,C=US" gives "O=Org".
        val name = certificate.subjectX500Principal.name
        // Return the certificate subject after "CN=" and before the next comma
        return name.substringAfter("CN=", name).substringBefore(",")
    }

    internal fun newKeyManager(
        keyStore: KeyStore?,
        keyStorePassword: String? = null
    ): X509ExtendedKeyManager {
        val factory = KeyManagerFactory.getInstance(
            KeyManagerFactory.getDefaultAlgorithm()
        )
        factory.init(keyStore, keyStorePassword?.toCharArray())
        val keyManagers = factory.keyManagers
        // singleOrNull yields null for zero managers or for more than one, so both count as
        // unexpected.
        val keyManager = keyManagers.singleOrNull()
        if (keyManager == null || keyManager !is X509ExtendedKeyManager) {
            error("Unexpected key managers:${keyManagers.contentToString()}")
        }
        // The compiler accepts keyManager as an X509ExtendedKeyManager here only because the check
        // above sends every other case to error().
        return keyManager
    }

    internal fun newKeyStore(keyStoreType: String?): KeyStore {
        return (if (keyStoreType != null) {
            KeyStore.getInstance(keyStoreType)
        } else {
            KeyStore.getInstance(KeyStore.getDefaultType())
        }).also { it.load(null, null) }
    }

    internal fun newTrustManager(keyStore: KeyStore): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        factory.init(keyStore)
        val trustManagers = factory.trustManagers
        val trustManager = trustManagers.singleOrNull()
        if (trustManager == null || trustManager !is X509TrustManager) {
            error("Unexpected trust managers: ${trustManagers.contentToString()}")
        }
        return trustManager
    }

    /** An X509 Trust Manager that uses the runtime Trust Manager first, then falls back to the
     * authentication challenge handlers when the certificate path cannot be validated. */
    internal class ServerTrustManager(
        val authenticationDispatcher: AuthenticationDispatcher,
    ) : X509TrustManager {
        /** Android Store type. */
        private val androidCAStore = newKeyStore("AndroidCAStore")

        /**
         * Trust is decided only by the certificates that AndroidCAStore holds.
         */
        private val defaultTrustManager: X509TrustManager = newTrustManager(androidCAStore)

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        /**
         * This overload never falls back to a challenge. Only the three-argument overload does.
         */
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        fun checkServerTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?,
            host: String?
        ): List<X509Certificate>? {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType)
                // An expired or not-yet-valid leaf throws a CertificateException with no
                // CertPathValidatorException cause, so it is rethrown without a challenge. A null
                // chain returns null.
                chain?.get(0)?.checkValidity()
                // return the chain that was checked
                return chain?.toList()
            } catch (e: CertificateException) {
                // Only path validation failures can be overridden by a credential. Every other
                // CertificateException propagates.
                if (e.cause is CertPathValidatorException) {
                    val looper = Looper.myLooper()
                    // runBlocking below may wait on challenge handlers, so this path is refused on
                    // the main looper.
                    if (looper != null && looper == Looper.getMainLooper()) {
                        throw NetworkOnMainThreadException()
                    }
                    // The explicit host is preferred, then the leaf certificate's CN, then an
                    // empty name.
                    val hostName = host ?: chain?.get(0)?.let { getServerURL(it) } ?: ""
                    val challenge =
                        NetworkAuthenticationChallenge(
                            hostName, NetworkAuthenticationType.ServerTrust, e
                        )
                    // A stored credential answers the challenge first, so handlers are asked only
                    // when none is stored.
                    val response = runBlocking {
                        val credential = authenticationDispatcher.networkCredentialStore.getCredential(challenge)
                        if (credential != null)
                            NetworkAuthenticationChallengeResponse.ContinueWithCredential(credential)
                        else
                        // dispatch the challenge to the registered handlers
                            authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
                    }
                    // if the chain was trusted return the chain back
                    // else rethrow the exception
                    return if (response.getCredentialOrThrow(
                            challenge
                        ) is ServerTrust
                    ) chain?.toList() else throw e
                } else throw e
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            val acceptedIssuers = defaultTrustManager.acceptedIssuers
            return acceptedIssuers
        }
    }
}
