package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a server trust credential.
 *
 * @see [ArcGISAuthenticationChallenge]
 */
@Serializable
@SerialName("servertrust")
public object ServerTrust : NetworkCredential()
