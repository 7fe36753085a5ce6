package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRestrictionAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A restriction attribute used in network analysis tasks.
 */
class RestrictionAttribute internal constructor(internal val coreRestrictionAttribute: CoreRestrictionAttribute) {

  /**
   * The parameter values of this restriction attribute, keyed by parameter name.
   */
  val parameterValues: Map<String, Any?>
    get() {
      // The map is converted once, on first read. Every later read returns that same instance
      // instead of converting again.
      if (::_parameterValues.isInitialized) return _parameterValues
      _parameterValues = coreRestrictionAttribute.parameterValues.convertToPublic()
      return _parameterValues
    }

  /**
   * Backing field for [parameterValues].
   */
  private lateinit var _parameterValues: MutableDictionaryImpl<String, Any?>

  /**
   * The restriction usage parameter name of this restriction attribute.
   */
  val restrictionUsageParameterName: String
    get() = coreRestrictionAttribute.restrictionUsageParameterName

  /**
   * The constructor is internal, so outside code gets instances only from this factory, which
   * wraps a core restriction attribute.
   */
  object Factory : WrappingFactory<CoreRestrictionAttribute, RestrictionAttribute>(::RestrictionAttribute)
}

/**
 * Get the [CoreElement] for a [RestrictionAttribute].
 * @suppress
 */
internal val RestrictionAttribute.coreElementForRestrictionAttribute: CoreElement
  get() = CoreElement.fromRestrictionAttribute(coreRestrictionAttribute)
