package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines types of authentication supported by the HTTP service.
 */
@Serializable
@PublicPreviewArcGISServicesFeature
public sealed class NetworkAuthenticationType {

    /**
     * Client Certificate
     */
    @SerialName("certificate")
    @Serializable
    public object ClientCertificate : NetworkAuthenticationType()

    /**
     * Server Trust
     */
    @SerialName("servertrust")
    @Serializable
    public object ServerTrust : NetworkAuthenticationType()

    /**
     * Username and password
     */
    @SerialName("password")
    @Serializable
    public object UsernamePassword : NetworkAuthenticationType()
}
