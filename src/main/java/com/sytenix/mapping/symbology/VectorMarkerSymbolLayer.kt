package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A symbol layer that allows for scalable and editable symbols. Each element has geometry and a multilayer symbol.
 *
 */
public class VectorMarkerSymbolLayer : MarkerSymbolLayer {
    /**
     * Construct a vector marker symbol layer from a list of vector marker symbol elements.
     *
     * @param vectorMarkerSymbolElements The vector marker symbol elements.
     */
    public constructor(vectorMarkerSymbolElements: Iterable<VectorMarkerSymbolElement> = mutableListOf()) : this(
        CoreVectorMarkerSymbolLayer(
            vectorMarkerSymbolElements.createCoreVector(CoreElementType.VECTORMARKERSYMBOLELEMENT)
        )
    )

    /**
     * Returns a clone of the vector marker symbol layer.
     *
     * @return Vector marker symbol layer
     */
    public override fun clone(): VectorMarkerSymbolLayer = Factory
        .convertToPublic(coreVectorMarkerSymbolLayer.clone() as CoreVectorMarkerSymbolLayer) as VectorMarkerSymbolLayer

    /**
     * Gets the vector marker symbol elements.
     */
    private lateinit var _vectorMarkerSymbolElements: MutableListImpl<VectorMarkerSymbolElement>
    /**
     * The list is built from the core vector on the first read only. Later reads return that same
     * instance. It is exposed as a read-only List even though the backing type is MutableListImpl.
     */
    public val vectorMarkerSymbolElements: List<VectorMarkerSymbolElement>
        get() {
            if (::_vectorMarkerSymbolElements.isInitialized) {
                return _vectorMarkerSymbolElements
            }
            _vectorMarkerSymbolElements = coreVectorMarkerSymbolLayer.vectorMarkerSymbolElements.convertToPublic<VectorMarkerSymbolElement>()
            return _vectorMarkerSymbolElements
        }

    /**
     * The same core object is passed to MarkerSymbolLayer, so the base class and this class always
     * refer to one core instance.
     */
    internal val coreVectorMarkerSymbolLayer: CoreVectorMarkerSymbolLayer

    /**
     * Creates wrappers through the internal constructor, for example when a cloned core layer
     * needs a public object.
     */
    internal object Factory : WrappingFactory<CoreVectorMarkerSymbolLayer, VectorMarkerSymbolLayer>(
        ::VectorMarkerSymbolLayer
    )

    /**
     * The element list cache starts uninitialized here, so an existing core layer is read lazily.
     */
    internal constructor(coreVectorMarkerSymbolLayer: CoreVectorMarkerSymbolLayer) :
        super(coreVectorMarkerSymbolLayer) {
        this.coreVectorMarkerSymbolLayer = coreVectorMarkerSymbolLayer
    }
}
