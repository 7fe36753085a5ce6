package com.sytenix.http.internal.portal

import android.graphics.Bitmap
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem
import java.io.ByteArrayOutputStream

/**
 * Returns a list of parameters to be set as the form-data for a portal item update request.
 */
internal fun buildRequestParameters(portalItem: PortalItem, isUpdating: Boolean): List<Parameter> {
    // The first five fields are added unconditionally, both for a new item and for an update.
    val parameters = buildList<Parameter> {

        add(Parameter("title", portalItem.title))

        add(Parameter("accessInformation", portalItem.accessInformation))

        add(Parameter("description", portalItem.description))

        add(Parameter("snippet", portalItem.snippet))

        // The portal field is named licenseInfo and takes the item's termsOfUse.
        add(Parameter("licenseInfo", portalItem.termsOfUse))

        // The extent should be sent as json in the wgs84 spatial reference.
        portalItem.extent?.let { extent ->
            // if the extent spatial reference is not null
            extent.spatialReference?.let { spatialReference ->
                // if the extent's spatial reference is not wgs84, project the json to wgs84
                if (spatialReference != SpatialReference.wgs84()) {
                    // This is reached only when the extent has a spatial reference; an extent
                    // without one is not sent. A null projection result throws here.
                    val projectedExtent =
                        GeometryEngine.projectOrNull(extent, SpatialReference.wgs84())!!
                    add(Parameter("extent", projectedExtent.toJson()))
                } else {
                    // extent is already wgs84, send as json to the portal
                    add(Parameter("extent", extent.toJson()))
                }
            }
        }

        // When updating, tags are always sent, even if empty.
        // For a new item, empty tags are not sent.
        if (isUpdating || portalItem.tags.size > 0) {
            // Tags are joined with a comma and a space, e.g. [a, b] becomes "a, b".
            add(Parameter("tags", portalItem.tags.joinToString(", ")))
        }

        // Type keywords are handled the same way as tags.
        if (isUpdating || portalItem.typeKeywords.size > 0) {
            add(Parameter("typeKeywords", portalItem.typeKeywords.joinToString(", ")))
        }

    }
    return parameters
}

/**
 * Returns a [FilePart] containing the thumbnail image, keeping the file name (with the extension of
 * the PNG sent) if it is in the form thumbnail/name.ext, else using thumbnail/thumbnail.format.
 */
internal fun getThumbnailFilePart(portalItem: PortalItem): FilePart? {
    val outputStream = ByteArrayOutputStream()
    portalItem.thumbnail?.image?.let {
        // The image is always re-encoded as PNG, whatever its original format. PNG ignores the
        // quality value of 100.
        it.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        val thumbnailFileName = sanitizeThumbnailFileName(portalItem.thumbnailFileName)
        val thumbnailType: ThumbnailType
        val filename: String
        if (thumbnailFileName != null) {
            // The type is detected from the PNG bytes just written, not from the name's extension.
            thumbnailType = ThumbnailType.fromBytes(byteArray)
            // The kept name has its thumbnail/ prefix removed and its extension set to match the
            // bytes, e.g. thumbnail/logo.jpg becomes logo.png.
            filename = "${thumbnailFileName.substringBeforeLast('.')}.${thumbnailType.extension}"
        } else {
            // if the thumbnail file name is null or not sanitized, get the format and default filename from the byte array
            thumbnailType = ThumbnailType.fromBytes(byteArray)
            // The default name is thumbnail/thumbnail.<extension>, with the type detected from the
            // PNG bytes just written.
            filename = "thumbnail/${"thumbnail"}.${thumbnailType.extension}"
        }
        return FilePart("thumbnail", thumbnailType.mimeType, filename, byteArray)
    }
    // Reached when the item has no thumbnail image.
    return null
}

/**
 * Gets the file name from [folderAndFileName] of the thumbnail if it is in the form: thumbnail/name.ext
 * with a known thumbnail type. Otherwise returns null.
 */
private fun sanitizeThumbnailFileName(folderAndFileName: String?): String? {
    // A null name, or a name without the thumbnail/ prefix, makes the caller fall back to the
    // default name.
    if (folderAndFileName != null && folderAndFileName.startsWith("thumbnail/")) {
        // The value 10 is the length of "thumbnail/".
        val fileName = folderAndFileName.substring(10)
        // The stripped name must still map to a known type; otherwise null is returned.
        if (ThumbnailType.fromFileNameOrNull(fileName) != null) {
            return fileName
        }
    }
    return null
}
