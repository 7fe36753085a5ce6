/*
 * Points the inherited request at community/users/<user>, keeping the base class's operation and
 * parameters.
 */
package com.sytenix.http.internal.portal

internal class PortalUserRequest(
    baseUrl: String,
    private val user: String
) : PortalRequest(baseUrl) {
    /**
     * community/users/<user>
     */
    override val route: String = "community/users/${user}"
}
