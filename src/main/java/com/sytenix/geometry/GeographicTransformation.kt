package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A concatenation of geographic (datum) transformation steps.
 *
 * This is an immutable class.
 */
public class GeographicTransformation internal constructor(
    internal val coreGeographicTransformation: CoreGeographicTransformation
) : DatumTransformation(coreGeographicTransformation) {

    /**
     * Creates a [GeographicTransformation] with the given [steps] collection.
     *
     * @param steps a collection of [GeographicTransformationStep]s
     */
    public constructor(
        steps: Iterable<GeographicTransformationStep>
    ) : this(CoreGeographicTransformation(steps.createCoreArray(CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP)))

    /**
     * Creates a [GeographicTransformation] with a single [step].
     *
     * @param step [GeographicTransformationStep]
     */
    public constructor(
        step: GeographicTransformationStep
    ) : this(CoreGeographicTransformation(step.coreGeographicTransformationStep))

    /**
     * Rewraps core transformations handed back by the core layer through the internal constructor.
     * The steps getter below is not cached, so each read converts the core collection again.
     */
    object Factory : WrappingFactory<CoreGeographicTransformation, GeographicTransformation>(
        ::GeographicTransformation
    )

    /**
     * The list of geographic transformation steps in the transformation.
     */
    public val steps: List<GeographicTransformationStep>
        get() = coreGeographicTransformation.steps.convertToPublic()
}
