package com.sytenix.data

import com.sytenix.internal.jni.CoreSortOrder
import unnamed.ErrorReporter

/**
 * How the query results are sorted based on the field specified in [OrderBy].
 */
public sealed class SortOrder(
  internal val coreSortOrder: CoreSortOrder,
) {

  /**
   * Ascending order from smallest to largest.
   */
  public object Ascending : SortOrder(
    coreSortOrder = CoreSortOrder.ASCENDING
  )

  /**
   * Descending order from largest to smallest.
   */
  public object Descending : SortOrder(
    coreSortOrder = CoreSortOrder.DESCENDING
  )

  internal object Factory {
    /**
     * Each object declared above needs a branch here. Unmapped values are reported and give null.
     */
    fun convertToPublic(coreSortOrder: CoreSortOrder): SortOrder? {
      return when (coreSortOrder) {
        CoreSortOrder.ASCENDING -> Ascending
        CoreSortOrder.DESCENDING -> Descending
        else -> {
          ErrorReporter.reportError("Could not convert internal CoreSortOrder enum value to " +
            "public type.")
          // Explicit return of null, same result as the other converters' else branches.
          return null
        }
      }
    }
  }
}
