package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A network credential comprised of a username and password.
 *
 * @property username The username represented by the credential.
 * @property password The password represented by the credential.
 */
@Serializable
@SerialName("password")
public data class PasswordCredential(public val username: String, public val password: String) : NetworkCredential()
