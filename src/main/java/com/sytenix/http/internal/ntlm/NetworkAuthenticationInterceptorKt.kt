package com.sytenix.http.internal.ntlm

import okhttp3.Response

/**
 * Used as the header name for both the Basic and the NTLM credentials.
 */
internal const val AUTHORIZATION_HEADER = "Authorization"

// true if response status code is 401 Unauthorized, otherwise false
internal fun Response.isAuthenticationError(): Boolean {
  // Only 401 counts; a 403 or any other code is treated as a completed request.
  return this.code == 401
}
