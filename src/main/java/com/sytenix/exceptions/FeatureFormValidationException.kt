/*
 * Maps a CoreError to one of a closed set of feature form validation exceptions, each carrying the
 * CoreError's code and messages through ArcGISException. The companion's create switches on the
 * type returned by getErrorType: ten known types map to named subclasses. Any other type must have
 * a numeric value in the feature form range or create throws, and such errors become
 * UnknownFeatureFormException.
 */
package com.sytenix.exceptions

import com.sytenix.internal.getErrorType
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreErrorType

/**
 * This class represents the validation exceptions of a feature form:
 *   - [MaxDateTimeConstraintException]
 *   - [LessThanMinimumDateTimeException]
 *   - [OutOfDomainException]
 *   - [RequiredException]
 *   - [NullNotAllowedException]
 *   - [MinCharConstraintException]
 *   - [MaxCharConstraintException]
 *   - [MinNumericConstraintException]
 *   - [MaxNumericConstraintException]
 *   - [IncorrectValueTypeException]
 *   - [UnknownFeatureFormException]
 */
public sealed class FeatureFormValidationException protected constructor(
  coreError: CoreError
) : ArcGISException(coreError) {

  /**
   * Each subclass only tags the kind of validation failure; all data comes from the CoreError
   * passed up to ArcGISException.
   */
  public class IncorrectValueTypeException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class LessThanMinimumDateTimeException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class MaxCharConstraintException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class MaxDateTimeConstraintException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class MaxNumericConstraintException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class MinCharConstraintException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class MinNumericConstraintException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class NullNotAllowedException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class OutOfDomainException(coreError: CoreError): FeatureFormValidationException(coreError)

  public class RequiredException(coreError: CoreError): FeatureFormValidationException(coreError)

  /**
   * Fallback for in-range feature form error types that no named branch of create matches.
   */
  public class UnknownFeatureFormException(coreError: CoreError): FeatureFormValidationException(coreError)


  public companion object {
    /**
     * Creates a [FeatureFormValidationException] based on a [CoreError].
     */
    internal fun create(error: CoreError): FeatureFormValidationException? {
      // Each branch either yields an exception instance or throws; no branch returns null.
      return when (val errorType = error.getErrorType()) {
        CoreErrorType.FEATUREFORMNULLNOTALLOWEDERROR -> NullNotAllowedException(error)
        CoreErrorType.FEATUREFORMEXCEEDSMAXIMUMDATETIMEERROR -> MaxDateTimeConstraintException(error)
        CoreErrorType.FEATUREFORMLESSTHANMINIMUMDATETIMEERROR -> LessThanMinimumDateTimeException(error)
        CoreErrorType.FEATUREFORMNOTINCODEDVALUEDOMAINERROR -> OutOfDomainException(error)
        CoreErrorType.FEATUREFORMFIELDISREQUIREDERROR -> RequiredException(error)
        CoreErrorType.FEATUREFORMLESSTHANMINIMUMLENGTHERROR -> MinCharConstraintException(error)
        CoreErrorType.FEATUREFORMEXCEEDSMAXIMUMLENGTHERROR -> MaxCharConstraintException(error)
        CoreErrorType.FEATUREFORMLESSTHANNUMERICMINIMUMERROR -> MinNumericConstraintException(error)
        CoreErrorType.FEATUREFORMEXCEEDSNUMERICMAXIMUMERROR -> MaxNumericConstraintException(error)
        CoreErrorType.FEATUREFORMINCORRECTVALUETYPEERROR -> IncorrectValueTypeException(error)
        else -> {
          // The numeric value of the error type is what the range check below compares.
          val errorNumber = errorType.value
          // feature form error values lie in [20000, 21000)
          require(errorNumber >= 20000 && errorNumber < 21000)
          // Reached only for values in range; for example 20500 passes, while 19999 or 21000 makes
          // require throw IllegalArgumentException before this line.
          UnknownFeatureFormException(error)
        }
      }
    }
  }
}
