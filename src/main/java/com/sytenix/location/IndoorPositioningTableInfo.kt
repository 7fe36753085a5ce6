package com.sytenix.location

import com.sytenix.Guid
import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreIndoorPositioningTableInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A representation of a positioning table.
 *
 * Positioning tables may be specified as part of [IndoorPositioningDataOrigin].
 */
public class IndoorPositioningTableInfo internal constructor(
    internal val coreIndoorPositioningTableInfo: CoreIndoorPositioningTableInfo
) {

    /**
     * Holds the converted table, so later reads return the same FeatureTable instance.
     */
    private var _table: FeatureTable? = null

    /**
     * The feature table representing the positioning table feature class.
     */
    public val table: FeatureTable get() = _table ?: run {
        // The `!!` throws if the core table converts to null. The result is only cached after a
        // successful conversion.
        val featureTable = FeatureTable.Factory.convertToPublic(coreIndoorPositioningTableInfo.table)!!
        _table = featureTable
        featureTable
    }

    /**
     * The global ID of the positioning table.
     */
    public val globalId: Guid get() = Guid.Factory.convertToPublic(coreIndoorPositioningTableInfo.globalId)!!

    /**
     * Wraps core table infos with the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreIndoorPositioningTableInfo, IndoorPositioningTableInfo>(
        ::IndoorPositioningTableInfo
    )
}
