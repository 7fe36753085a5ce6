@file:JvmName("PortalInfoKt")

package com.sytenix.portal

/**
 * Returns the thumbnail image as LoadableImage that is used for identifying the portal. The thumbnail
 * image is returned by reference and must be loaded prior to accessing image pixels.
 *
 * @return the thumbnail image, or `null` if [thumbnailFilename] is `null`
 */
public fun PortalInfo.getThumbnailImage(thumbnailFilename: String?): LoadableImage? {
    // A null filename returns null without building a URL.
    return thumbnailFilename?.let {
        // For example, "thumb.png" is appended to portal.url after
        // /sharing/rest/portals/self/resources/.
        LoadableImage(portal.url + "/sharing/rest/portals/self/resources/$it")
    }
}
