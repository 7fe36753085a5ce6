package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormInputNoValueOption
import unnamed.ErrorReporter

/**
 * The display options of an input that has no value.
 */
public sealed class FormInputNoValueOption(
  internal val coreFormInputNoValueOption: CoreFormInputNoValueOption
) {

  /**
   * Defines the factory for generating FormInputNoValueOption.
   */
  public object Factory {
    /**
     * Convert from the internal core type [CoreFormInputNoValueOption] to
     * the public API type [FormInputNoValueOption].
     */
    public fun convertToPublic(coreFormInputNoValueOption: CoreFormInputNoValueOption): FormInputNoValueOption? {
      // Only SHOW and HIDE are mapped. Any other core value is reported and returns null, so
      // callers of this public factory must handle a null result.
      return when (coreFormInputNoValueOption) {
        CoreFormInputNoValueOption.SHOW -> Show
        CoreFormInputNoValueOption.HIDE -> Hide
        else -> {
          ErrorReporter.report("Could not convert internal CoreFormInputNoValueOption enum value to public type.")
          return null
        }
      }
    }
  }

  /**
   * The option to hide an input with no value.
   */
  public object Hide : FormInputNoValueOption(CoreFormInputNoValueOption.HIDE)

  /**
   * The option to show an input with no value.
   */
  public object Show : FormInputNoValueOption(CoreFormInputNoValueOption.SHOW)
}
