package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An individual transformation step. A HorizontalVerticalTransformationStep defines a single
 * transformation to be used. An HorizontalVerticalTransformationStep could be used either
 * on its own, or as part of a [HorizontalVerticalTransformation] step.
 */
public class HorizontalVerticalTransformationStep internal constructor(internal val coreHorizontalVerticalTransformationStep: CoreHorizontalVerticalTransformationStep) {

    /**
     * Creates an HorizontalVerticalTransformationStep, using the provided textual definition.
     */
    public constructor(wkText: String) : this(
        CoreHorizontalVerticalTransformationStep(
            wkText
        )
    )

    /**
     * Creates an HorizontalVerticalTransformationStep, using the provided transformation step id.
     */
    public constructor(wkid: Int) : this(CoreHorizontalVerticalTransformationStep(wkid))

    /**
     * Determines whether two HorizontalVerticalTransformationStep are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is delegated to the wrapped core step, so two separately built wrappers are
        // equal when their core steps are equal. Null and any other type are never equal.
        return when {
            other is HorizontalVerticalTransformationStep -> coreHorizontalVerticalTransformationStep == other.coreHorizontalVerticalTransformationStep
            else -> false
        }
    }

    /**
     * Returns a HorizontalVerticalTransformationStep that represents the inverse of the given
     * HorizontalVerticalTransformationStep.
     */
    public fun getInverseOrNull(): HorizontalVerticalTransformationStep? {
        // Any Throwable from the core while building the inverse is caught and reported as null,
        // so callers cannot tell a step with no inverse from any other failure.
        return try {
            HorizontalVerticalTransformationStep.Factory.convertToPublic(
                coreHorizontalVerticalTransformationStep.getInverse()
            )
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * If known, a list of file names (typically in NTv2 format) that this
     * transformation step requires.
     */
    public val projectionEngineFilenames: List<String>
        get() = coreHorizontalVerticalTransformationStep.getProjectionEngineFilenames().convertToPublic()

    /**
     * Retrieves the identifying name of the HorizontalVerticalTransformationStep as a string.
     */
    public val wkText: String
        get() = coreHorizontalVerticalTransformationStep.getWKText()

    /***
     * The numerical identifier for the HorizontalVerticalTransformationStep
     */
    public val wkid: Int
        get() = coreHorizontalVerticalTransformationStep.getWKID()

    /**
     * Gets the hash code for the HorizontalVerticalTransformationStep.
     */
    override fun hashCode(): Int {
        // The hash comes from the core step and is narrowed to Int. It matches equals, which also
        // compares the core steps, as long as the core hash agrees with core equality.
        return coreHorizontalVerticalTransformationStep.getHash()
            .toInt()
    }

    /**
     * Returns true if the HorizontalVerticalTransformationStep is an inverse transformation step.
     */
    public val isInverse: Boolean
        get() = coreHorizontalVerticalTransformationStep.getIsInverse()

    /**
     * Returns true if some or all of this step's projection engine files are missing from the
     * system.
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreHorizontalVerticalTransformationStep.getIsMissingProjectionEngineFiles()

    /**
     * The [HorizontalVerticalTransformationStep.Factory] instance.
     */
    internal object Factory :
        WrappingFactory<CoreHorizontalVerticalTransformationStep, HorizontalVerticalTransformationStep>(
            ::HorizontalVerticalTransformationStep
        )
}
