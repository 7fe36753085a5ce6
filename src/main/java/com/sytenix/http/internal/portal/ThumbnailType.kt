package com.sytenix.http.internal.portal

import java.util.Locale

/**
 * The image types a portal item thumbnail is uploaded as, with the file extension and MIME type
 * each is sent under.
 */
internal enum class ThumbnailType(val extension: String, val mimeType: String) {
    PNG("png", "image/png"),
    JPEG("jpeg", "image/jpeg"),
    JPG("jpg", "image/jpeg"),
    GIF("gif", "image/gif");

    companion object {
        /**
         * The type named by the extension of [fileName] (case ignored), or null for a name without
         * one of these extensions, e.g. "logo.PNG" gives PNG and "logo.bmp" null.
         */
        fun fromFileNameOrNull(fileName: String): ThumbnailType? {
            val extension = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
            return entries.firstOrNull { it.extension == extension }
        }

        /**
         * The type whose signature starts [bytes]: PNG (89 50 4E 47), JPEG (FF D8 FF) or GIF
         * ("GIF8"); any other content throws IllegalArgumentException.
         */
        fun fromBytes(bytes: ByteArray): ThumbnailType {
            fun startsWith(vararg signature: Int) =
                bytes.size >= signature.size && signature.indices.all { bytes[it] == signature[it].toByte() }
            return when {
                startsWith(0x89, 0x50, 0x4E, 0x47) -> PNG
                startsWith(0xFF, 0xD8, 0xFF) -> JPEG
                startsWith(0x47, 0x49, 0x46, 0x38) -> GIF
                else -> throw IllegalArgumentException("Thumbnail image is not a PNG, JPEG or GIF image.")
            }
        }
    }
}
