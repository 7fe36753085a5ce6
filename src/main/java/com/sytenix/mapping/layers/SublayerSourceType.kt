/*
 * Maps core sublayer source type values to singleton type objects, each keeping the core value it
 * stands for. The private constructor limits instances to the nested objects, which callers reach
 * through Factory.convertToPublic.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSourceType
import unnamed.ErrorReporter

internal abstract class SublayerSourceType private constructor(
  internal val coreSublayerSourceType: CoreSublayerSourceType
) {

    object Factory {

        fun convertToPublic(coreSublayerSourceType: CoreSublayerSourceType): SublayerSourceType? =
            when (coreSublayerSourceType) {
                CoreSublayerSourceType.MAPSUBLAYERSOURCE -> MapSublayerSource
                CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE -> TableQuerySublayerSource
                CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE -> TableJoinSublayerSource
                CoreSublayerSourceType.TABLESUBLAYERSOURCE -> TableSublayerSource
                CoreSublayerSourceType.RASTERSUBLAYERSOURCE -> RasterSublayerSource
                // UNKNOWN has its own object, so it is not reported as a failure.
                CoreSublayerSourceType.UNKNOWN -> SublayerSourceType.Unknown
                else -> {
                    ErrorReporter.report("Could not convert internal CoreSublayerSourceType enum value to public type.")
                    null
                }
            }
    }

    /**
     * These nested objects, not the same-named layer classes, are what the branches above resolve
     * to.
     */
    object MapSublayerSource : SublayerSourceType(CoreSublayerSourceType.MAPSUBLAYERSOURCE)
    object TableQuerySublayerSource : SublayerSourceType(CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE)
    object TableJoinSublayerSource : SublayerSourceType(CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE)
    object TableSublayerSource : SublayerSourceType(CoreSublayerSourceType.TABLESUBLAYERSOURCE)
    object RasterSublayerSource : SublayerSourceType(CoreSublayerSourceType.RASTERSUBLAYERSOURCE)
    object Unknown: SublayerSourceType(CoreSublayerSourceType.UNKNOWN)
}
