package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * DashGeometricEffect can be used to add dash segments to a line or a polygon symbol
 * as a geometric effect.
 *
 * @see GeometricEffect
 */
public class DashGeometricEffect internal constructor(
    internal val coreDashGeometricEffect: CoreDashGeometricEffect
) : GeometricEffect(coreDashGeometricEffect) {

    /**
     * Constructs a DashGeometricEffect with the given dash segment pattern.
     * For example, a dash array of [2, 3, 6, 3] will result in 2 unit dash, followed by
     * 3 unit gap, then a 6 unit dash and finally 3 unit gap.
     *
     * @param dashTemplate A list of dash segments and gaps. The default value is emptyList().
     */
    public constructor(dashTemplate: Iterable<Double> = emptyList()) : this(
        coreDashGeometricEffect = CoreDashGeometricEffect(
            dashTemplate.createCoreVector(CoreElementType.FLOAT64)
        )
    )

    /**
     * Filled on the first read of dashTemplate and returned on every later read, so callers keep
     * getting the same list object instead of a fresh conversion each time. Null only means not
     * yet read: an empty template is stored too, because the converted result is non-null.
     */
    private var _dashTemplate: MutableListImpl<Double>? = null

    /**
     * The list of dash segments and gaps. Each dash segment starts with a solid portion and ends with
     * a blank portion. For example, a dash array of [2, 3, 6, 3] will result in 2 unit dash,
     * followed by 3 unit gap, then a 6 unit dash and finally 3 unit gap. A pattern of [2, 2]
     * will result in 2 unit dash, followed by 2 unit gap. A pattern of [2, 2, 1, 3] will
     * first result in 2 unit dash followed by 2 unit gap, then 1 unit dash and 3 unit gap.
     */
    public val dashTemplate: List<Double>
        get()  = _dashTemplate ?: coreDashGeometricEffect.dashTemplate.convertToPublic<Double>()
            .also { _dashTemplate = it }

    /**
     * Creates a deep copy of this DashGeometricEffect and returns it as a DashGeometricEffect object.
     */
    public override fun clone(): DashGeometricEffect = Factory.convertToPublic(
        coreDashGeometricEffect.clone() as CoreDashGeometricEffect
    )!!

    /**
     * Holds creation functions for [DashGeometricEffect] objects.
     */
    internal object Factory : WrappingFactory<CoreDashGeometricEffect, DashGeometricEffect>(
        ::DashGeometricEffect,
    )
}
