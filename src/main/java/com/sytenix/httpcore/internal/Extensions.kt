/*
 * Conversion helpers used around requests. One turns a network challenge response into a
 * credential, or into the exception that ends the request: cancel becomes an
 * OperationCancelledException caused by the challenge's cause, and the fail cases rethrow the
 * cause or the supplied error. The other copies a public request into the internal client request.
 */
package com.sytenix.httpcore.internal

import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.internal.UserAgent

/**
 * If this is a ContinueWithCredential response, returns the NetworkCredential;
 * if this is any other kind of response, throws an appropriate exception.
 */
internal fun NetworkAuthenticationChallengeResponse.getCredentialOrThrow(authenticationChallenge: NetworkAuthenticationChallenge): NetworkCredential = when (this) {
    is NetworkAuthenticationChallengeResponse.ContinueWithCredential -> credential
    is NetworkAuthenticationChallengeResponse.Cancel -> throw OperationCancelledException(
        "User cancelled authentication challenge"
    ).initCause(authenticationChallenge.cause)
    is NetworkAuthenticationChallengeResponse.ContinueAndFail -> throw authenticationChallenge.cause
    is NetworkAuthenticationChallengeResponse.ContinueAndFailWithError -> throw error
}

/**
 * Every field is copied from the request as is.
 */
internal fun BaseRequest.toHttpClientRequest(): HttpClientRequest {
    // The user agent is not taken from the request. It comes from UserAgent, read each time this
    // runs.
    return HttpClientRequest.Builder(url)
        .parameters(parameters)
        .httpOperation(httpOperation)
        .contentType(contentType)
        .rawData(rawData)
        .fileParts(fileParts)
        .headers(headers)
        .userAgent(UserAgent.toString())
        .build()
}
