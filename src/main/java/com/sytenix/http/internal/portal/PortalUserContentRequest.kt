package com.sytenix.http.internal.portal

/**
 * Represents a request for getting the contents of a user folder.
 */
internal class PortalUserContentRequest(
    baseUrl: String,
    private val userName: String,
    private val folderId: String? = "" // empty string for the root folder and folder Id for a given folder id
) : PortalRequest(baseUrl) {

    /**
     * content/users/<user name>/<folder id>
     */
    override val route: String
        get() {
            // A null or empty folder id lists the user's root folder. Otherwise the id is added as
            // the next path segment.
            return if (folderId.isNullOrEmpty()) {
                "content/users/$userName"
            } else {
                "content/users/$userName/$folderId"
            }
        }
}
