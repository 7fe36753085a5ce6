/*
 * Turns the native data-origin kind into one of three public variants, and each variant keeps its
 * native value. Factory reads the kind, then takes the variant's details from the native
 * positioning definition.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorPositioningDataOrigin
import com.sytenix.internal.jni.CoreIndoorPositioningDefinition

/**
 * The private constructor means the nested variants are the only subclasses.
 */
public sealed class IndoorPositioningDataOrigin private constructor(
    internal val coreIndoorPositioningDataOrigin: CoreIndoorPositioningDataOrigin
) {

    public object Geodatabase : IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.GEODATABASE)

    public data class PositioningTable(
        val tableInfo: IndoorPositioningTableInfo?
    ) : IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.POSITIONINGTABLE)

    public data class ServiceGeodatabase(
        val url: String
    ) : IndoorPositioningDataOrigin(CoreIndoorPositioningDataOrigin.SERVICEGEODATABASE)

    internal object Factory {
        /**
         * Converts an internal CoreIndoorPositioningDataOrigin into a public IndoorPositioningDataOrigin instance.
         */
        fun convertToPublic(
            coreIndoorPositioningDataOrigin: CoreIndoorPositioningDataOrigin,
            coreIndoorPositioningDefinition: CoreIndoorPositioningDefinition
        ): IndoorPositioningDataOrigin = when(coreIndoorPositioningDataOrigin) {
            CoreIndoorPositioningDataOrigin.GEODATABASE -> Geodatabase
            // The converted table info is passed on as is, and the property accepts null.
            CoreIndoorPositioningDataOrigin.POSITIONINGTABLE -> PositioningTable(IndoorPositioningTableInfo.Factory.convertToPublic(coreIndoorPositioningDefinition.positioningTableInfo))
            // `!!` throws NullPointerException when the definition has no service URL for this
            // origin.
            CoreIndoorPositioningDataOrigin.SERVICEGEODATABASE -> ServiceGeodatabase(coreIndoorPositioningDefinition.serviceGeodatabaseURL!!)
        }
    }
}
