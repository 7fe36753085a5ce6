/*
 * Builds a datum transformation from horizontal-vertical steps by packing them into a typed core
 * array for the core transformation object. The steps property converts the core list back to
 * public steps on each read rather than storing them.
 */
package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A datum transformation made of horizontal and vertical transformation steps.
 */
public class HorizontalVerticalTransformation internal constructor(
  internal val coreHorizontalVerticalTransformation: CoreHorizontalVerticalTransformation
) : DatumTransformation(coreHorizontalVerticalTransformation) {

  /**
   * Initializes a HorizontalVerticalTransformation from a collection of
   * HorizontalVerticalTransformationStep.
   *
   * @param steps the transformation steps
   */
  public constructor(steps: Iterable<HorizontalVerticalTransformationStep>) : this(
    CoreHorizontalVerticalTransformation(
      steps.createCoreArray(
        CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP
      )
    )
  )

  /**
   * Handles a single step by passing that step's core object straight to the core constructor,
   * with no array built.
   */
  internal constructor(
    step: HorizontalVerticalTransformationStep
  ) : this(
    CoreHorizontalVerticalTransformation(step.coreHorizontalVerticalTransformationStep)
  )

  /**
   * A list of transformation steps.
   */
  public val steps: List<HorizontalVerticalTransformationStep>
    get() = coreHorizontalVerticalTransformation.steps.convertToPublic()

  /**
   * Builds the public object for a core transformation through the given lambda, which calls the
   * primary constructor.
   */
  internal object Factory : WrappingFactory<CoreHorizontalVerticalTransformation, HorizontalVerticalTransformation>(
    { HorizontalVerticalTransformation(it) }
  )
}
