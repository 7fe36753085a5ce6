/*
 * Sends a POST to content/users/<username>/createFolder that creates a folder, adding only the
 * caller's title to the base request's parameters.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter

internal class PortalUserCreateFolderRequest(
    baseUrl: String,
    private val username: String,
    private val title: String
) : PortalRequest(baseUrl) {

    /**
     * - Portal invokes POST at content/users/<username>/createFolder.
     */
    override val route: String = "content/users/${username}/createFolder"

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("title", title))
    }
}
