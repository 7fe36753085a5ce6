package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer

/** The field to sort groups by.
 *
 *
 * ## Subclasses
 * PortalGroupSortField.AverageRating, PortalGroupSortField.Created, PortalGroupSortField.Modified,
 * PortalGroupSortField.Owner, PortalGroupSortField.Title, PortalGroupSortField.ViewCount,
 * PortalGroupSortField.Unknown
 *
 */
public sealed class PortalGroupSortField(override val encoding: String) : UnknownStringEncodable {

    /** Sort by the average rating field.*/
    public object AverageRating : PortalGroupSortField("avgRating")

    /** Sort by the creation date and time. */
    public object Created : PortalGroupSortField("created")

    /** Sort by the last modification date and time. */
    public object Modified : PortalGroupSortField("modified")

    /** Sort by the owner. */
    public object Owner : PortalGroupSortField("owner")

    /** Sort by the title. */
    public object Title : PortalGroupSortField("title")

    /** Sort by the number of views.*/
    public object ViewCount : PortalGroupSortField("numViews")

    /** A sort field whose encoding is not one of the known cases. */
    public class Unknown internal constructor(unknownState: String) : PortalGroupSortField(unknownState)

    /**
     * Decoding maps a known encoding such as "numViews" to its object and any other string to
     * Unknown. The decoder is rebuilt by reflection on every access, and Unknown is left out
     * because it has no object instance.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalGroupSortField>() {

        // Maps the encoding of every object subclass to its instance.
        override val decoder: Map<String, PortalGroupSortField>
            get() = PortalGroupSortField::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { field -> field.encoding to field } }
                .toMap()

        /**
         * The raw string becomes the encoding, so an unrecognized value is written back unchanged.
         */
        override fun unknownCase(unknownEncoding: String): PortalGroupSortField = Unknown(unknownEncoding)

        /**
         * Serialization of this class goes through these string encodings.
         */
        public fun serializer(): KSerializer<PortalGroupSortField> = PortalGroupSortFieldSerializer
    }
}
