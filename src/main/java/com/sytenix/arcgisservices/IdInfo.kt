package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfo

/**
 * IdInfo specifies the ID and the name of an object such as a sub layer.
 *
 */
public sealed class IdInfo(
    internal val coreIdInfo: CoreIdInfo
) {

    /**
     * Gets the ID.
     * Value is null if not set.
     */
    public val id: Long? get() = coreIdInfo.id.takeUnless { it == -1L }

    /**
     * Gets the name.
     */
    public val name: String get() = coreIdInfo.name

    /**
     * Gets the object type.
     */
    internal val objectType: IdInfoType get() = IdInfoType.Factory.convertToPublic(coreIdInfo.objectType)!!

    /**
     * Picks the concrete subclass from the core object type, so callers may receive
     * FeatureServiceLayerIdInfo or MapServiceLayerIdInfo.
     */
    public object Factory : IdInfoFactory()
}
