package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureSubtype
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A feature type allows the user to define a coded value feature subtype. In the case of database engines that
 * don't support default values, the feature type provides prototype attributes.
 * A feature type is used to define groups of features that have the same prototype attributes.
 * Each Geodatabase Feature table has a feature type code field and a list of feature types
 * that specify the valid feature types and their prototype attributes.
 */
public class FeatureSubtype internal constructor(
  internal val coreFeatureSubtype: CoreFeatureSubtype
) {

  /**
   * The value specified for this feature type.
   */
  public val code: Any?
    get() = _code ?: coreFeatureSubtype.code?.convertToPublic<Any?>().also { _code = it }

  /**
   * This caches the converted code after the first non-null read. A null code is never stored, so
   * it is looked up and converted again on each access.
   */
  private var _code: Any? = null

  /**
   * A dictionary of the column domains assigned to this feature type.
   * Each pair in the dictionary has the format: <field name, Domain>.
   */
  @Deprecated(
    message = "Use GeodatabaseFeatureTable.getSubtypeFieldDomain(field, subtype) instead. " +
              "Will be removed for 200.7. See https://docs.example/versioning-policy for" +
              "details on ArcGIS Runtime Versioning ",
    ReplaceWith(
      expression = "com.sytenix.data.GeodatabaseFeatureTable.getSubtypeFieldDomain(field, " +
                   "subtype)",
      imports = ["com.sytenix.data.GeodatabaseFeatureTable.getSubtypeFieldDomain"]
    )
  )
  /**
   * This is converted once, and later reads return the same cached MutableDictionaryImpl. Changes
   * made later to the core domains are not reflected after the first read.
   */
  public val domains: Map<String, Domain>
    get() = _domains ?: coreFeatureSubtype.domains.convertToPublic<String, Domain>().also { _domains = it }

  /**
   * The cache is not synchronized. Two threads reading for the first time may each convert the
   * dictionary, and the later write is the one kept.
   */
  private var _domains: MutableDictionaryImpl<String, Domain>? = null

  /**
   * The list of field overrides for this sub-type
   */
  public val fieldOverrides: List<Field>
    get() = coreFeatureSubtype.fieldOverrides.convertToPublic()

  /**
   * The name of this feature sub-type
   */
  public val name: String
    get() = coreFeatureSubtype.name

  /**
   * A dictionary of prototype attributes for the attribute fields in a feature type.
   * Each attribute prototype is stored as a key-value pair in the dictionary in the format:
   * <field name, field value>. For example, the "CableThickness_cm" field may have a default
   * value of "5" and the "CableType" field may have a default value of "COAXIAL".
   * Therefore, the dictionary has the following entries: <"CableThickness_cm", 5>,
   *  <"CableType", "COAXIAL">.
   */
  public val prototypeAttributes: Map<String, Any?>
    get() = _prototypeAttributes
      ?: coreFeatureSubtype.prototypeAttributes.convertToPublic<String, Any?>()
        .also { _prototypeAttributes = it }

  /**
   * Prototype attributes are converted with isAttributeDictionary = true, unlike domains. The
   * first result is cached, so later reads return the same dictionary instance.
   */
  private var _prototypeAttributes: MutableDictionaryImpl<String, Any?>? = null

  /**
   * Internal factory for creating public [FeatureSubtype] objects backed by corresponding
   * [CoreFeatureSubtype] objects.
   *
   */
  public object Factory :
    WrappingFactory<CoreFeatureSubtype, FeatureSubtype>(::FeatureSubtype)
}

/** Returns the CoreElement for this FeatureSubtype. */
internal val FeatureSubtype.coreElementForFeatureSubtype: CoreElement
  get() = CoreElement.fromFeatureSubtype(coreFeatureSubtype)
