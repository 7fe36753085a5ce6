/*
 * Converts a core sublayer source into its public subclass. It switches on the core source type
 * tag and hands the downcast object to that subclass's factory. A null input or an unhandled tag
 * gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapSublayerSource
import com.sytenix.internal.jni.CoreRasterSublayerSource
import com.sytenix.internal.jni.CoreSublayerSource
import com.sytenix.internal.jni.CoreSublayerSourceType
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class SublayerSourceFactory: ArcGISFactory<CoreSublayerSource, SublayerSource>() {

    override fun convertToPublic(coreObject: CoreSublayerSource?): SublayerSource? = coreObject?.let {
        // Five source kinds are handled here. UNKNOWN, which SublayerSourceType does map, falls to
        // else and returns null rather than a wrapper.
        when (it.objectType) {
            // Each cast assumes the core object's class matches its tag; a mismatch throws
            // ClassCastException.
            CoreSublayerSourceType.MAPSUBLAYERSOURCE -> MapSublayerSource.Factory.convertToPublic(coreObject as CoreMapSublayerSource)
            CoreSublayerSourceType.RASTERSUBLAYERSOURCE -> RasterSublayerSource.Factory.convertToPublic(coreObject as CoreRasterSublayerSource)
            CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE -> TableJoinSublayerSource.Factory.convertToPublic(coreObject as CoreTableJoinSublayerSource)
            CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE -> TableQuerySublayerSource.Factory.convertToPublic(coreObject as CoreTableQuerySublayerSource)
            CoreSublayerSourceType.TABLESUBLAYERSOURCE -> TableSublayerSource.Factory.convertToPublic(coreObject as CoreTableSublayerSource)
            else -> null
        }
    }
}
