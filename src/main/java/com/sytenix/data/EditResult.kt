package com.sytenix.data

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreEditResult

/**
 * An object that holds the edit result for a single edit operation (add, update, delete, etc.).
 */
public sealed class EditResult(internal val coreEditResult: CoreEditResult) {
  /**
   * True if the operation resulted in an error.
   */
  public val completedWithErrors: Boolean by coreEditResult::completedWithErrors

  /**
   * Describes the type of edit operation.
   */
  public val editOperation: EditOperation?
    get() = EditOperation.Factory.convertToPublic(coreEditResult.editOperation)

  /**
   * The type of the source CoreEditResult used to create this EditResult.
   */
  internal val objectType: EditResultType?
    get() = EditResultType.Factory.convertToPublic(coreEditResult.objectType)

  private var _error: Throwable? = null

  /**
   * The error for the operation if one occurred, or null on success.
   */
  public val error: Throwable?
    get() {
      // The converted error is cached after the first read. A null core error is never cached, so
      // on success every read queries the core object again.
      if (_error == null) {
        _error = coreEditResult.error?.convertToPublic()
      }
      return _error
    }

  /**
   * The feature's global ID.
   */
  public val globalId: String by coreEditResult::globalId

  /**
   * The object ID of the feature involved in the operation.
   */
  public val objectId: Long by coreEditResult::objectId

  /**
   * Conversion from core objects goes through EditResultFactory, which picks the concrete subclass
   * from the core object's type.
   */
  internal object Factory : EditResultFactory()
}
