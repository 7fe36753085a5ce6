package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A network credential that represents a certificate.
 *
 * @property alias The client certificate alias.
 */
@Serializable
@SerialName("certificate")
public data class CertificateCredential(val alias: String) : NetworkCredential()
