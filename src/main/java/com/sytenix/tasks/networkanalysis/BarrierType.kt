/*
 * Mirrors the two core barrier types, restriction and cost adjustment, as singleton objects of a
 * sealed class, each carrying its core value; Factory.convertToPublic maps a core value back to
 * its object.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreBarrierType
import unnamed.ErrorReporter

/**
 * Defines type of a barrier.
 */
public sealed class BarrierType(internal val coreBarrierType: CoreBarrierType) {

  /**
   * Barriers based on restrictions.
   */
  public object Restriction : BarrierType(coreBarrierType = CoreBarrierType.RESTRICTION)

  /**
   * Barriers based on cost adjustments.
   */
  public object CostAdjustment : BarrierType(coreBarrierType = CoreBarrierType.COSTADJUSTMENT)

  internal object Factory {
    fun convertToPublic(coreBarrierType: CoreBarrierType): BarrierType? {
      return when (coreBarrierType) {
        CoreBarrierType.RESTRICTION -> Restriction
        // Values other than these two fall through to ErrorReporter.reportError with a fixed
        // message.
        CoreBarrierType.COSTADJUSTMENT -> CostAdjustment
        else -> ErrorReporter.reportError("Could not convert internal CoreBarrierType enum value to public type.")
      }
    }
  }
}
