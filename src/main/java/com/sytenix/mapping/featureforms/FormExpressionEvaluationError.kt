package com.sytenix.mapping.featureforms

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreFormExpressionEvaluationError
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents errors during expression evaluation.
 */
public class FormExpressionEvaluationError internal constructor(
  internal val coreFormExpressionEvaluationError: CoreFormExpressionEvaluationError) {

  /**
   * Defines the factory for generating FormExpressionEvaluationError objects.
   */
  internal object Factory : WrappingFactory<CoreFormExpressionEvaluationError, FormExpressionEvaluationError>(::FormExpressionEvaluationError)

  /**
   * Holds the converted error once it is first read. It stays uninitialized until then.
   */
  private lateinit var _error: kotlin.Throwable

  /**
   * The error that has occurred.
   */
  public val error: kotlin.Throwable
    get() {
      // Only the first read converts the core error. Later reads return the same cached Throwable
      // instance.
      if (::_error.isInitialized) return _error
      _error = coreFormExpressionEvaluationError.error.convertToPublic()
      return _error
    }

  /**
   * The expression name.
   */
  public val expressionName: String
    get() = coreFormExpressionEvaluationError.expressionName
}
