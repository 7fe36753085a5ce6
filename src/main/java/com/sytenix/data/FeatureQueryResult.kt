package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the results of a feature query.
 */
public class FeatureQueryResult internal constructor(
  internal val coreFeatureQueryResult: CoreFeatureQueryResult
) : FeatureSet by FeatureSetImpl(coreFeatureQueryResult) {

  /**
   * Indicates whether the number of resulting records exceeded the transfer limit.
   */
  public val isTransferLimitExceeded: Boolean
    get() = coreFeatureQueryResult.isTransferLimitExceeded

  /**
   * Query results are wrapped directly; nothing in this class registers them in a cache.
   */
  public object Factory : WrappingFactory<CoreFeatureQueryResult, FeatureQueryResult>(::FeatureQueryResult)
}
/**
 * Boxes the result as a generic core element for calls that take any element type.
 */
internal val FeatureQueryResult.coreElementForFeatureQueryResult: CoreElement
  get() = CoreElement.fromFeatureQueryResult(coreFeatureQueryResult)
