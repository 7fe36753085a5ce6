package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeographicTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A basic geographic (datum) transformation step.
 *
 * This is an immutable class.
 */
public class GeographicTransformationStep internal constructor(
    internal val coreGeographicTransformationStep: CoreGeographicTransformationStep
) {
    /**
     * Creates a GeographicTransformationStep using the supplied WKText.
     *
     * @param wkText A string containing the WKText representation of the geographic transformation step.
     */
    public constructor(wkText: String) : this(CoreGeographicTransformationStep(wkText))

    /**
     * Wraps core steps handed back by the core layer, such as the inverse below, using the
     * internal constructor.
     */
    object Factory : WrappingFactory<CoreGeographicTransformationStep, GeographicTransformationStep>(
        ::GeographicTransformationStep
    )

    /**
     * Creates a GeographicTransformationStep using the supplied WKID.
     *
     * @param wkid Well-Known ID (WKID) of a geographic transformation step.
     */
    public constructor(wkid: Int) : this(CoreGeographicTransformationStep(wkid))


    /**
     * Equality is delegated to the wrapped core step, so two wrappers around equal core steps
     * compare equal. Keep this consistent with hashCode, which also goes through the core step.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GeographicTransformationStep) {
            return false
        }
        return coreGeographicTransformationStep == other.coreGeographicTransformationStep
    }

    /**
     * The inverse of the step, or `null` if it cannot be obtained.
     */
    public val inverseOrNull: GeographicTransformationStep?
        get() {
            // Any exception while reading or wrapping the inverse is caught and turned into null,
            // so this getter never throws.
            return runCatching { Factory.convertToPublic(coreGeographicTransformationStep.inverse) }.getOrNull()
        }

    /**
     * The list of projection engine filenames.
     */
    public val projectionEngineFilenames: List<String>
        get() = coreGeographicTransformationStep.projectionEngineFilenames.convertToPublic()

    /**
     * The Well-Known Text of the transformation step.
     */
    public val wkText: String
        get() = coreGeographicTransformationStep.wkText

    /**
     * The Well-Known ID of the Geographic Transformation Step.
     */
    public val wkid: Int
        get() = coreGeographicTransformationStep.wkid

    /**
     * Derived from the core hash, matching equals, which compares core steps.
     */
    override fun hashCode(): Int {
        return coreGeographicTransformationStep.hash.toInt()
    }

    /**
     * Indicates if your instance of the geographic transformation step is inverted compared to its base definition.
     */
    public val isInverse: Boolean
        get() = coreGeographicTransformationStep.isInverse

    /**
     * Indicates whether the supporting projection engine files are missing.
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreGeographicTransformationStep.isMissingProjectionEngineFiles
}

/**
 * Boxes the core step as a generic CoreElement for places where the core layer takes elements of
 * any type.
 */
internal val GeographicTransformationStep.coreElementForGeographicTransformationStep: CoreElement
    get() = CoreElement.fromGeographicTransformationStep(
        this.coreGeographicTransformationStep
    )
