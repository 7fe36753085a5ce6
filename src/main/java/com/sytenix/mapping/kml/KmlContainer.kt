/*
 * Wraps a core KML container as a sealed public node type, reading and writing its list item type,
 * open state, partial visibility and children directly on the core object.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLContainer

public sealed class KmlContainer(internal val coreKmlContainer: CoreKMLContainer) : KmlNode(coreKmlContainer) {
    private var _childNodes: MutableListImpl<KmlNode>? = null
    // Created lazily on first access and reused afterwards.
    public val childNodes: List<KmlNode>
        get() = _childNodes ?: coreKmlContainer.childNodes.convertToPublic<KmlNode>().also { result ->
            _childNodes = result
        }
    /**
     * The getter asserts non-null, so a core list item type the factory cannot convert throws a
     * NullPointerException.
     */
    public var listItemType: KmlListItemType
        get() = KmlListItemType.Factory.convertToPublic(coreKmlContainer.listItemType)!!
        set(listItemType) {
            coreKmlContainer.listItemType = listItemType.coreKmlListItemType
        }
    public var isOpen: Boolean
        get() = coreKmlContainer.isOpen
        set(isOpen) {
            coreKmlContainer.isOpen = isOpen
        }
    public val isPartiallyVisible: Boolean
        get() = coreKmlContainer.isPartiallyVisible
    public object Factory : KmlContainerFactory()
}
