/*
 * Presents a core part collection as a read-only List of Part. Size, indexing, lookup and
 * emptiness are passed to the core object, and each core part it returns is wrapped through
 * Part.Factory. The spatial reference is converted once and then cached.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePartCollection
import com.sytenix.internal.wrapping.WrappingFactory


/**
 * A read-only collection of parts.
 */
public class PartCollection internal constructor(
    internal val coreImmutablePartCollection: CoreImmutablePartCollection
) : AbstractList<Part>() {

    override val size: Int
        get() = coreImmutablePartCollection.size.toInt()

    override operator fun get(index: Int): Part =
        Part.Factory.convertToPublic(coreImmutablePartCollection.getPart(index.toLong()))!!

    /**
     * Matches on the element's wrapped core part, so the index comes from the core collection's
     * own lookup.
     */
    override fun indexOf(element: Part): Int =
        coreImmutablePartCollection.indexOf(element.coreImmutablePart).toInt()

    override fun isEmpty(): Boolean = coreImmutablePartCollection.isEmpty

    /**
     * The spatial reference.
     */
    public val spatialReference: SpatialReference?
        get() {
            var spatialReference = _spatialReference
            // A null conversion is never stored, so without a spatial reference every read asks
            // the core object again.
            if (spatialReference == null) {
                spatialReference = SpatialReference.Factory.convertToPublic(coreImmutablePartCollection.spatialReference)
                _spatialReference = spatialReference
            }
            return spatialReference
        }
    private var _spatialReference: SpatialReference? = null

    internal object Factory : WrappingFactory<CoreImmutablePartCollection, PartCollection>(::PartCollection)

}
