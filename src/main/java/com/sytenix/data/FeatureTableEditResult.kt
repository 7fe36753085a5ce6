package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTableEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the result of applying edits to a feature table including revision of edit results, attachment edit results,
 * and associated feature table.
 */
public class FeatureTableEditResult internal constructor(internal val coreFeatureTableEditResult: CoreFeatureTableEditResult) {

  /**
   * Feature edit results for the applied edits.
   */
  public val editResults: List<FeatureEditResult>
    get() = coreFeatureTableEditResult.editResults.convertToPublic()

  /**
   * The feature table associated with the result.
   */
  public val featureTable: FeatureTable
    get() = _featureTable ?: FeatureTable.Factory.convertToPublic(coreFeatureTableEditResult.featureTable)!!.also { _featureTable = it }

  /**
   * The first read caches the table. Because of the !!, a null core table makes featureTable throw
   * NullPointerException instead of returning null.
   */
  private var _featureTable: FeatureTable? = null

  /**
   * Internal factory for creating public [FeatureTableEditResult] objects backed by
   * corresponding [CoreFeatureTableEditResult] objects.
   */
  public object Factory : WrappingFactory<CoreFeatureTableEditResult, FeatureTableEditResult>(::FeatureTableEditResult)
}
