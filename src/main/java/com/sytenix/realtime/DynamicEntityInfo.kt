package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityInfo
import com.sytenix.internal.wrapping.WrappingFactory

/** A description of the properties of a dynamic entity. Provides the dynamic entity that it refers to. */
public class DynamicEntityInfo
/**
 * The entity is converted on first read and cached, so later reads return the same wrapper.
 */
internal constructor(internal val coreDynamicEntityInfo: CoreDynamicEntityInfo) {

    /** The DynamicEntity. */
    public val dynamicEntity: DynamicEntity
        get() = _dynamicEntity ?: DynamicEntity.Factory.convertToPublic(coreDynamicEntityInfo.getDynamicEntity())!!
            .also {
                // Only reached after the non-null assertion above, which throws if the core info
                // has no convertible entity.
                _dynamicEntity = it
            }

    private var _dynamicEntity: DynamicEntity? = null

    /**
     * Factory to create [DynamicEntityInfo] objects from [CoreDynamicEntityInfo] objects.
     */
    internal object Factory :
        WrappingFactory<CoreDynamicEntityInfo, DynamicEntityInfo>(
            ::DynamicEntityInfo
        )
}
