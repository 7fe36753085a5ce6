package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of an edit on a feature, including the results for its attachments.
 */
public class FeatureEditResult internal constructor(
  internal val coreFeatureEditResult: CoreFeatureEditResult
) : EditResult(coreFeatureEditResult) {

  /**
   * The edit results for the attachments of the feature.
   */
  public val attachmentResults: List<EditResult>
    get() = coreFeatureEditResult.attachmentResults.convertToPublic()

  /**
   * Built on a plain wrapping factory; this class does no cache registration.
   */
  public object Factory : WrappingFactory<CoreFeatureEditResult, FeatureEditResult>(::FeatureEditResult)
}
/**
 * Boxes the result as a generic core element.
 */
internal val FeatureEditResult.coreElementForFeatureEditResult: CoreElement
  get() = CoreElement.fromFeatureEditResult(coreFeatureEditResult)
