/*
 * Exposes a network attribute parameter's attribute name, parameter name and value over a wrapped
 * core object; the names pass straight through, while the value is cached as a public object
 * alongside its core form.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreAttributeParameterValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a parameter value for a network attribute.
 */
public class AttributeParameterValue(internal val coreAttributeParameterValue: CoreAttributeParameterValue = CoreAttributeParameterValue()) {

  /**
   * Public form of the value; null means not yet converted or unset, so a read falls back to the
   * core object.
   */
  private var _parameterValue: Any? = null

  /**
   * The name of the attribute.
   */
  public var attributeName: String
    get() = coreAttributeParameterValue.attributeName
    set(value) {
      coreAttributeParameterValue.attributeName = value
    }

  /**
   * The name of the parameter.
   */
  public var parameterName: String
    get() = coreAttributeParameterValue.parameterName
    set(value) {
      coreAttributeParameterValue.parameterName = value
    }

  /**
   * The parameter value.
   */
  public var parameterValue: Any?
    get() {
      return _parameterValue.let { existingValue ->
        if (existingValue != null) {
          // Once a value is cached, the getter returns it without reading the core value again.
          existingValue
        } else {
          val coreValue = coreAttributeParameterValue.parameterValue
          val newValue = coreValue?.convertToPublic<Any>()
          // A null core value leaves the cache null, so the next read converts again.
          _parameterValue = newValue
          newValue
        }
      }
    }
    set(value) {
      _parameterValue = value
      // Setting null clears both the cache and the core value.
      val coreValue = value?.coreElement
      coreAttributeParameterValue.parameterValue = coreValue
    }

  internal object Factory : WrappingFactory<CoreAttributeParameterValue, AttributeParameterValue>(
    ::AttributeParameterValue
  )
}
