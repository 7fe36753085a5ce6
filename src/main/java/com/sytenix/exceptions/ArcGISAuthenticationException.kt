package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Exception that identifies reasons for a failure related to authentication or authorization.
 */
public sealed class ArcGISAuthenticationException(
  coreError: CoreError
) : ArcGISException(coreError) {

  /**
   * Every nested type passes its CoreError straight to the base, so errorCode, message and
   * additionalInformation all come from that core error.
   */
  public class CredentialCannotBeSharedException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class ForbiddenException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class IapCredentialRequiredException(coreError: CoreError): ArcGISAuthenticationException(coreError)

  public class IapException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class InvalidApiKeyException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class InvalidCredentialException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class InvalidIapCredentialException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class InvalidTokenException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  public class OAuthException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * An operation attempted to access secure resources with an insecure channel.
   */
  public class SslRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /** The supplied authentication token has expired. */
  public class TokenExpiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /** The request requires an authentication token but none was supplied. */
  public class TokenRequiredException(coreError: CoreError) : ArcGISAuthenticationException(coreError)

  /**
   * ArcGIS Maps SDK was unable to determine the token URL of a service.
   */
  public class UnableToDetermineTokenUrlException(coreError: CoreError): ArcGISAuthenticationException(coreError)

  /**
   * create always builds the general implementation, never one of the nested types above. Code
   * that needs a specific subtype must construct it directly. A `when` over the nested types will
   * not match what create returns.
   */
  public companion object {
    // create an [ArcGISAuthenticationException] from a [CoreError].
    internal fun create(coreError: CoreError): ArcGISAuthenticationException =
      ArcGISAuthenticationExceptionImpl(coreError)
  }
}
