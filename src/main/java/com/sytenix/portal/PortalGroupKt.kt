/*
 * Turns loaded group data into a thumbnail image addressed under the portal's group info path, or
 * into a PortalGroup bound to that portal.
 */
package com.sytenix.portal

import com.sytenix.LoadableImplWithData

/**
 * Gets the thumbnail image of the portal group.
 */
internal fun PortalGroupLoadableData.getThumbnailImage(
    portal: Portal
): LoadableImage? {
    // Without a thumbnail value the function returns null and builds no image.
    val resource =  thumbnailUri ?: return null
    return LoadableImage("${portal.url}/sharing/rest/community/groups/${id}/info/$resource")
}

internal fun PortalGroupLoadableData.toPortalGroup(portal: Portal): PortalGroup {
    return PortalGroup(
        portal,
        id,
        LoadableImplWithData.createWithPortalGroupLoadableData(this, portal)
    )
}
