package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLNonSchemaData
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * [KmlNonSchemaData] entities contain user-defined custom data as typed or untyped fields.
 */
public class KmlNonSchemaData internal constructor(internal val coreKmlNonSchemaData: CoreKMLNonSchemaData){

  /** The untyped entries of the [KmlNonSchemaData]. The dictionary maps names and values. */
  public val attributes: Map<String, Any> by lazy {
    // Converted once on first read; every later read returns that same map object.
    coreKmlNonSchemaData.attributes.convertToPublic()
  }

  /** Adds a typed [KmlSimpleField] to the [KmlNonSchemaData].
   *
   * @param field the [KmlSimpleField] to add to this [KmlNonSchemaData]
   * @param attributeValue the [Any] associated with [field]
   */
  public fun addField(field: KmlSimpleField, attributeValue: Any) {
    // The value is turned into a core element here, so it must be a type getCoreElement can
    // convert.
    coreKmlNonSchemaData.addTypedField(field.coreKmlSimpleField, attributeValue.coreElement)
  }

  /** The [KmlSimpleField] associated with [name].
   *
   * @param name the attribute associated with the desired [KmlSimpleField]
   */
  public fun getField(name: String): KmlSimpleField? {
    // The result is nullable because a core field may not convert to a wrapper.
    return KmlSimpleField.Factory.convertToPublic(coreKmlNonSchemaData.getField(name))
  }

  /** A list of fields currently held in the [KmlNonSchemaData].
   */
  public fun getFields(): List<KmlSimpleField> {
    return coreKmlNonSchemaData.fields.convertToPublic()
  }

  /** Removes a field with the specified [name] from the [KmlNonSchemaData].
   *
   * @param name the string name associated with the field to delete
   */
  public fun removeField(name: String) {
    coreKmlNonSchemaData.removeField(name);
  }

  /** Sets the [attributeName] to the specified [attributeValue].
   *
   * @param attributeName the name of the attribute to update
   * @param attributeValue the value to update the key [attributeName] with, or null
   */
  public fun setAttributeValue(attributeName: String, attributeValue: Any?) {
    // A null value is passed on as null rather than converted.
    coreKmlNonSchemaData.setAttributeValue(attributeName, attributeValue?.coreElement);
  }

  /** Adds a new field with the type string along with the specified [name] and [attributeValue] to the [KmlNonSchemaData].
   *
   * @param name the name of the field
   * @param attributeValue the string value of the field to assign
   */
  public fun addField(name: String, attributeValue: String){
    // Unlike the other addField overload, this stores an untyped string field with no
    // KmlSimpleField.
    coreKmlNonSchemaData.addUntypedField(name, attributeValue)
  }

  public companion object {

    /**
     * Creates a [KmlNonSchemaData] with a map of [KmlSimpleField] keys and values.
     *
     * @param typedAttributes the entries to be added to this dictionary
     */
    public fun createWithTypedAttributes(typedAttributes: Map<KmlSimpleField, Any>): KmlNonSchemaData {
      // The core dictionary uses KMLSIMPLEFIELD keys and VARIANT values; the !! throws
      // NullPointerException if no wrapper comes back.
      return Factory.convertToPublic(
        CoreKMLNonSchemaData.createWithTypedAttributes(
          typedAttributes.createCoreDictionary(
            CoreElementType.KMLSIMPLEFIELD,
            CoreElementType.VARIANT
          )
        )
      )!!
    }

    /**
     * Creates a [KmlNonSchemaData] with a map of string keys and values.
     *
     * @param untypedAttributes the entries of this dictionary
     */
    public fun createWithUntypedAttributes(untypedAttributes: Map<String, String>): KmlNonSchemaData {
      // Keys and values both go in as STRING; the !! throws NullPointerException if no wrapper
      // comes back.
      return Factory.convertToPublic(
        CoreKMLNonSchemaData.createWithUntypedAttributes(
          untypedAttributes.createCoreDictionary(
            CoreElementType.STRING,
            CoreElementType.STRING
          )
        )
      )!!
    }
  }

  /**
   * Wraps existing core objects through the internal constructor.
   */
  internal object Factory :
    WrappingFactory<CoreKMLNonSchemaData, KmlNonSchemaData>(::KmlNonSchemaData)
}
