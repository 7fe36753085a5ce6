package com.sytenix.portal

import com.sytenix.LoadableImplWithData

/**
 * Creates a [LoadableImage] from a raw [thumbnailUri] in a [PortalUserLoadableData].
 */
internal fun PortalUserLoadableData.getThumbnailImage(portal: Portal): LoadableImage? {
    // Returns null when the user has no thumbnail; otherwise the thumbnail path is resolved under
    // this user's info endpoint on the portal.
    return thumbnailUri?.let { thumbnailUri ->
        val url = "${portal.url}/sharing/rest/community/users/$username/info/$thumbnailUri"
        LoadableImage(url)
    }
}

/**
 * Creates an [PortalUser] from a [PortalUserLoadableData]
 */
internal fun PortalUserLoadableData.toPortalUser(portal: Portal): PortalUser {
    return PortalUser(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username, this))
}
