package com.sytenix.http.internal.ntlm

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.isAuthenticationSchemeBasic
import com.sytenix.http.internal.isAuthenticationSchemeNtlm
import com.sytenix.http.internal.isAuthenticationSchemeSupported
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.httpcore.authentication.PasswordCredential
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.toIOException
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.encode

/**
 * Interceptor which handles authentication challenges from servers that use NTLM
 * (IWA, Integrated Windows Authentication) or Basic authentication.
 * It adds the necessary headers to the HTTP request to negotiate the NTLM handshake.
 */
@Suppress("KDocUnresolvedReference")
internal class NetworkAuthenticationInterceptor(
  private val authenticationDispatcher: AuthenticationDispatcher,
) : Interceptor {

  /**
   * Built lazily, so an engine exists only once an NTLM challenge has actually been answered.
   */
  private val engine: NTLMEngineImpl by lazy {
    NTLMEngineImpl()
  }

  /**
   * The type-1 message is generated once, with no domain or workstation, and reused for every NTLM
   * attempt made by this interceptor.
   */
  private val ntlmMsg1: String by lazy {
    engine.generateType1Msg(null, null)
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    // throw an exception if the developer attempts to make a request on the main thread
    if (Looper.myLooper() === Looper.getMainLooper()) {
      // The request and the credential lookup below both block the calling thread, so they must
      // not run on the UI thread.
      throw NetworkOnMainThreadException()
    }
    val originalRequest = chain.request()
    var response = chain.proceed(originalRequest)
      // Both schemes are read from the first response and stay fixed for every retry, even though
      // `response` is reassigned in the loop.
      val isNtlm = response.isAuthenticationSchemeNtlm
      val isBasic = response.isAuthenticationSchemeBasic

    return try {
      // if the recent response is not an Unauthorized response or the authentication scheme is
      // not supported then just return the response
      if (response.code != 401 || !response.isAuthenticationSchemeSupported) {
        // Returned as-is and left open; the caller owns and closes it.
        return response
      }
        // A single challenge is shared by all attempts, so `failureCount` accumulates until it
        // reaches `maxRequestRetryCount`. If that limit is 0, the loop never runs and the original
        // 401 is thrown below.
        val challenge = NetworkAuthenticationChallenge(
          hostname = originalRequest.url.host,
          networkAuthenticationType = NetworkAuthenticationType.UsernamePassword,
          cause = NetworkAuthenticationException.UnauthorizedException(response.message)
        )
        // retry the authentication  by resending the request after recreating the credential
        while (challenge.failureCount < ArcGISEnvironment.authenticationManager.maxRequestRetryCount) {
          // use a stored credential matching the challenge if there is one, otherwise let the
          // dispatcher handle the challenge
          val challengeResponse = runBlocking {
            // A stored credential matching the challenge takes precedence, so the dispatcher is
            // only asked when none is stored.
            val storedCredential = authenticationDispatcher.networkCredentialStore.getCredential(challenge)
            if (storedCredential != null) {
              NetworkAuthenticationChallengeResponse.ContinueWithCredential(storedCredential)
            } else {
              authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
            }
          }
          // Anything thrown here reaches the catch below, which closes the current 401 response.
          val credential = challengeResponse.getCredentialOrThrow(challenge)
          if (credential is PasswordCredential) {
            // The previous 401 must be closed before `response` is replaced, or its connection is
            // never released.
            response.close()
            // re create the request and add custom headers( if needed)
            // depending on the type of the challenge schemes.
            response = when {
              isNtlm -> {
                    executeNtlmAuthentication(chain, originalRequest, credential)
              }
              isBasic -> {
                executeBasicAuthentication(chain, originalRequest, credential)
              }
              else -> {
                // Not reached while the check above passes, but it keeps the `when` exhaustive.
                throw IOException("Unsupported authentication scheme.")
              }
            }
            // check if the response is an authentication error
            if (response.isAuthenticationError()) {
              // Marked Invalid on every failed attempt; the next iteration obtains a credential
              // again.
              credential.validationStatus.value = NetworkCredential.ValidationStatus.Invalid
              // update the failure count of the challenge.
              // This will allow retrying the request until the maxRequestRetryCount is reached
              challenge.failureCount++
            } else {
              // if the retried request is successful, update the validation status of the credential
              credential.validationStatus.value = NetworkCredential.ValidationStatus.Valid
              // The successful response becomes the result; no further attempts are made.
              break
            }
          } else {
            // only a password credential can answer this challenge
            break
          }
        }
        // if the response is still an authentication error, then throw an exception
        if (response.isAuthenticationError()) {
          // Thrown inside the try, so the catch closes this response and rethrows as IOException,
          // the only checked exception an OkHttp interceptor declares.
          throw NetworkAuthenticationException.UnauthorizedException(response.message)
        } else {
          response
        }
    } catch (e: Throwable) {
      // Releases whichever response is current when anything fails, including the open 401 left
      // after a non-password credential.
      response.close()
      throw e.toIOException()
    }
  }

  /**
   * Handles the authentication challenge response to authenticate the client and server
   * following a basic authentication handshake protocol. On basic authentication, the client
   * sends the credentials Base64 encoded.
   */
  private fun executeBasicAuthentication(
    chain: Interceptor.Chain,
    originalRequest: Request,
    credential: PasswordCredential
  ): Response {
    // create the auth string
    val username = credential.username
    val password = credential.password
    // Encoded as ISO-8859-1, where characters outside Latin-1 become '?'. For example, "a:b" gives
    // the bytes 61 3A 62, which base64 to "YTpi", so the header value is "Basic YTpi".
    val authString = "$username:$password"
    // 1. Use credentials to create a Basic auth string per HTTP Basic Auth
    val customFieldValue =
      "Basic " + (authString.encode(StandardCharsets.ISO_8859_1).base64())
    // 2. Add a field to the header for specifying the custom auth header
    val request =
      originalRequest.newBuilder().header(AUTHORIZATION_HEADER, customFieldValue).build()
    // 3. Proceed to execute the authenticated request
    return chain.proceed(request)
  }

  /**
   * Handles the authentication challenge response to authenticate the client and server
   * following a NTLM authentication handshake protocol.
   */
  private fun executeNtlmAuthentication(
    chain: Interceptor.Chain,
    originalRequest: Request,
    credential: PasswordCredential
  ): Response {
    // type-1 negotiation message to send to the server
    // 4. Use the NTLM engine to create the NTLM type-1 message
    // 5. Add field to request for negotiation
    val request = originalRequest.newBuilder()
      .header(AUTHORIZATION_HEADER, "NTLM $ntlmMsg1").build()
    // 6. execute negotiated request
    // NTLM response message (type-2) from the server
    // 7. Inspect the WWW-Authenticate header for the type-2 message data
    val ntlmMsg2 = chain.proceed(request).use {
      // Only the challenge header is kept; `use` closes the type-2 response so its connection can
      // be reused for the type-3 request.
      it.header("WWW-Authenticate")
    }
    // A missing or empty WWW-Authenticate header leaves no type-2 data to answer.
    if (ntlmMsg2.isNullOrEmpty()) {
      throw IOException("NTLM message2 server response was invalid")
    }
    val username = credential.username
    // `substring(5)` drops the 5 characters of "NTLM " so that only the base64 type-2 data reaches
    // the engine.
    val password = credential.password
    // 8. Use the NTLM engine to create the NTLM type-3 message, skipping the "NTLM " prefix
    val ntlmMsg3 = engine.generateType3Msg(
      username,
      password.toCharArray(),
      null,
      null,
      ntlmMsg2.substring(5)
    )
    // 9. Add the type-3 message to the Authorization header and execute the request
    val authenticatedRequest = originalRequest.newBuilder()
      .header(AUTHORIZATION_HEADER, "NTLM $ntlmMsg3")
      .build()
    // This response is what the retry loop tests for another 401.
    return chain.proceed(authenticatedRequest)
  }
}
