package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormElementType
import unnamed.ErrorReporter

/**
 * Enumerates the types of FormElement.
 * Each FormElementType is linked to a FormElement subclass.
 */
public sealed class FormElementType(
  internal val coreFormElementType: CoreFormElementType
) {

  /**
   * Defines the factory for generating FormElementType.
   */
  internal object Factory {
    /**
     * Converts from the internal core type [CoreFormElementType] to
     * the public API type [FormElementType].
     */
    fun convertToPublic(coreFormElementType: CoreFormElementType): FormElementType? {
      // Each core value maps to one singleton, so the results can be compared by identity.
      return when (coreFormElementType) {
        CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement
        CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement
        CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement
        CoreFormElementType.TEXTFORMELEMENT -> TextFormElement
        CoreFormElementType.UTILITYASSOCIATIONSFORMELEMENT -> UtilityAssociationsFormElement
        CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement
        else -> {
          // Unrecognized core values are reported and yield null rather than throwing. Callers
          // must handle null. The explicit return leaves the function from inside the when branch.
          ErrorReporter.report("Could not convert internal CoreFormElementType enum value to public type.")
          return null
        }
      }
    }
  }

  /**
   * Represents a field within a [FeatureForm].
   */
  public object FieldFormElement : FormElementType(CoreFormElementType.FIELDFORMELEMENT)

  /**
   * Represents a group within a [FeatureForm].
   */
  public object GroupFormElement : FormElementType(CoreFormElementType.GROUPFORMELEMENT)

  /**
   * Represents an attachments element within a [FeatureForm].
   */
  public object AttachmentsFormElement : FormElementType(CoreFormElementType.ATTACHMENTSFORMELEMENT)

  /**
   * Represents a text element within a [FeatureForm].
   */
  public object TextFormElement : FormElementType(CoreFormElementType.TEXTFORMELEMENT)

  /**
   * Represents a utility associations element within a [FeatureForm].
   */
  public object UtilityAssociationsFormElement : FormElementType(CoreFormElementType.UTILITYASSOCIATIONSFORMELEMENT)

  /**
   * Represents an element type that is not currently supported.
   */
  public object UnsupportedFormElement : FormElementType(CoreFormElementType.UNSUPPORTEDFORMELEMENT)
}
