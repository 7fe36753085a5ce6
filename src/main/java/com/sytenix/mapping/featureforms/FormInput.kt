package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreFormInput
import unnamed.RawJsonApi
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic

/**
 * Defines an interface for Form UX component inputs.
 */
public sealed class FormInput(
  internal val coreFormInput: CoreFormInput
) {

  /**
   * Both maps are built on first read and then cached. Later reads return the same instance rather
   * than converting the core JSON again.
   */
  private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>
  private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

  /**
   * Defines the factory for generating FormInput objects.
   */
  internal object Factory : FormInputFactory()

  /**
   * The object type of this FormInput.
   */
  internal val objectType: com.sytenix.mapping.featureforms.FormInputType
    get() = com.sytenix.mapping.featureforms.FormInputType.Factory.convertToPublic(coreFormInput.objectType)!!

  /**
   * A serialization for any fields in this type that were not directly recognized.
   */
  @RawJsonApi
  public val unknownJson: kotlin.collections.Map<String, kotlin.Any>
    get() {
      if (::_unknownJson.isInitialized) return _unknownJson
      // The cached dictionary is a mutable implementation even though the property exposes a
      // read-only Map.
      _unknownJson = coreFormInput.unknownJSON.convertToPublic(JsonNullElementConverter())
      return _unknownJson
    }

  /**
   * A serialization for any fields in this type that appeared to be recognized,
   *  but were not exactly as expected.
   */
  @RawJsonApi
  public val unsupportedJson: kotlin.collections.Map<String, kotlin.Any>
    get() {
      // Cached separately from unknownJson, so reading one map never triggers conversion of the
      // other.
      if (::_unsupportedJson.isInitialized) return _unsupportedJson
      _unsupportedJson = coreFormInput.unsupportedJSON.convertToPublic(JsonNullElementConverter())
      return _unsupportedJson
    }

  /**
   * Creates a JSON [String](https://kotlinlang.org/docs/reference/basic-types.html#strings) representation
   * of the [FormInput].
   */
  public fun toJson(): String = coreFormInput.toJSON()
}
