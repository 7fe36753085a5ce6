package com.sytenix.data

import com.sytenix.internal.jni.CoreEditOperation
import unnamed.ErrorReporter

/**
 * An enumeration of edit operations.
 */
public sealed class EditOperation(internal val coreEditOperation: CoreEditOperation) {
  /**
   * The add edit operation.
   */
  public object Add : EditOperation(CoreEditOperation.ADD)

  /**
   * The delete edit operation.
   */
  public object Delete : EditOperation(CoreEditOperation.DELETE)

  /**
   * The unknown edit operation.
   */
  public object Unknown : EditOperation(CoreEditOperation.UNKNOWN)

  /**
   * The update edit operation.
   */
  public object Update : EditOperation(CoreEditOperation.UPDATE)

  /**
   * Maps each core value to its public singleton. A core value with no public counterpart is
   * reported through ErrorReporter and yields null instead of throwing, so callers must handle
   * null.
   */
  internal object Factory {
    fun convertToPublic(coreEditOperation: CoreEditOperation): EditOperation? {
      return when (coreEditOperation) {
        CoreEditOperation.ADD -> Add
        CoreEditOperation.DELETE -> Delete
        CoreEditOperation.UNKNOWN -> Unknown
        CoreEditOperation.UPDATE -> Update
        else -> {
          ErrorReporter.report("Could not convert internal CoreEditOperation enum value to public type.")
          null
        }
      }
    }
  }
}
