package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePartCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A container for [MutablePart]s.
 */
public class MutablePartCollection internal constructor(
    internal val coreMutablePartCollection: CoreMutablePartCollection
) : AbstractMutableList<MutablePart>() {

    /**
     * Constructs a [MutablePartCollection] from a list of [MutablePart]s
     *
     * @param parts list of [MutablePart]s
     * @param spatialReference the spatial reference
     */
    public constructor(parts: Iterable<MutablePart>, spatialReference: SpatialReference? = null) : this(spatialReference) {
        // The spatial-reference constructor runs first. Each part is then appended through
        // add(index, element) at the current size.
        this.addAll(parts)
    }

    /**
     * This initializer runs with the primary constructor, before the secondary constructor body
     * assigns the caller's reference.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Constructs a [MutablePartCollection] with the given spatial reference
     *
     * @param spatialReference the spatial reference
     */
    public constructor(spatialReference: SpatialReference? = null) : this(
        CoreMutablePartCollection(spatialReference?.coreSpatialReference)
    ) {
        this._spatialReference = spatialReference
    }


    /**
     * Wraps existing core collections; those start with no cached reference.
     */
    internal object Factory : WrappingFactory<CoreMutablePartCollection, MutablePartCollection>(::MutablePartCollection)

    override val size: Int
        get() = coreMutablePartCollection.size.toInt()

    override fun get(index: Int): MutablePart {
        // Throws if the core part cannot be converted to a wrapper.
        return coreMutablePartCollection.getPart(index.toLong()).let { MutablePart.Factory.convertToPublic(it)!! }
    }

    override fun set(index: Int, element: MutablePart): MutablePart {
        // The old part is fetched before it is replaced so it can be returned.
        val old = this[index]
        coreMutablePartCollection.setPart(index.toLong(), element.coreMutablePart)
        return old
    }

    override fun add(index: Int, element: MutablePart) {
        coreMutablePartCollection.insertPart(index.toLong(), element.coreMutablePart)
    }

    override fun removeAt(index: Int): MutablePart {
        val part = this[index]
        coreMutablePartCollection.removePart(index.toLong())
        return  part
    }

    /**
     * Gets the spatial reference of the part collection.
     *
     * @return the spatial reference of the part collection.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: com.sytenix.geometry.SpatialReference.Factory.convertToPublic(
            coreMutablePartCollection.spatialReference
        ).also {
            // Cached after the first lookup; a null result is looked up again next time.
            this._spatialReference = it
        }

    override fun clear() {
        coreMutablePartCollection.removeAll()
    }

    override fun isEmpty(): Boolean {
        return coreMutablePartCollection.isEmpty
    }

    override fun indexOf(element: MutablePart): Int {
        // Matches by the wrapped core part, not by equals on the Kotlin wrapper.
        return coreMutablePartCollection.indexOf(element.coreMutablePart).toInt()
    }
}
