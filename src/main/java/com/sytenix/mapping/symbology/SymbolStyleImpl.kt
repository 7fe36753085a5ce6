package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal

/**
 * Implementation of the public [SymbolStyle] class.
 */
internal class SymbolStyleImpl : SymbolStyle {
    /**
     * Constructs a SymbolStyle from a style name and an optional Portal. The optional Portal
     * specifies the portal of the Portal Item containing the symbol style.
     */
    constructor(
        styleName: String,
        portal: Portal? = null
    ) : super(CoreSymbolStyle(styleName, portal?.corePortal)) {
        // Storing the caller's Portal means the portal getter returns this exact object and never
        // creates a wrapper.
        _portal = portal
    }

    /**
     * Constructs a SymbolStyle from a PortalItem.
     */
    constructor(portalItem: PortalItem) : super(
        CoreSymbolStyle(portalItem.corePortalItem)
    ) {
        // Storing the caller's PortalItem means the portalItem getter returns this exact object
        // and never creates a new wrapper.
        _portalItem = portalItem
    }

    /**
     * Constructs a SymbolStyle instance around the supplied [coreSymbolStyle]. This constructor is accessible within
     * the module.
     */
    constructor(coreSymbolStyle: CoreSymbolStyle) : super(coreSymbolStyle)
}
