/*
 * Converts a core multilayer symbol to its public wrapper by reading the core object's type and
 * handing it to the factory of the matching subclass. Null input yields null, and so does any type
 * not listed.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMultilayerMeshSymbol
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.jni.CoreMultilayerSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class MultilayerSymbolFactory: ArcGISFactory<CoreMultilayerSymbol, MultilayerSymbol>() {

    /**
     * Tries to convert a core object into its public representation.
     */
    override fun convertToPublic(coreObject: CoreMultilayerSymbol?): MultilayerSymbol? {
        // Avoid converting null core objects.
        if (coreObject == null) return null

        // Each branch casts to the concrete core class named by objectType and passes it to that
        // subclass's factory; the !! throws if that factory returns null for a non-null core
        // object.
        return when (coreObject.objectType) {
            CoreSymbolType.MULTILAYERMESHSYMBOL -> MultilayerMeshSymbol.Factory.convertToPublic(coreObject as CoreMultilayerMeshSymbol)!!
            CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPointSymbol)!!
            CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolygonSymbol)!!
            CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolylineSymbol)!!
            // other multilayer symbol instances are not supported
            else -> null
        }
    }
}
