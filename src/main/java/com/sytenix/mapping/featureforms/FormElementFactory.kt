/*
 * Turns a core form element into the public FormElement subclass matching its objectType, passing
 * the cast core object to that subclass's own Factory. Six element kinds are handled, and a null
 * input or any other type gives null.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreFormElementType
import com.sytenix.internal.jni.CoreGroupFormElement
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.jni.CoreUtilityAssociationsFormElement
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Defines the factory and inner types for creating FormElements.
 */
public open class FormElementFactory internal constructor() : ArcGISFactory<CoreFormElement, FormElement>() {

  /**
   * The safe call makes objectType null when coreObject is null, so no branch matches and the else
   * branch returns null.
   */
  override fun convertToPublic(coreObject: CoreFormElement?): FormElement? {
    return when (coreObject?.objectType) {
      // Each cast assumes objectType agrees with the object's concrete core class; the !! makes a
      // null from the subclass factory throw instead of passing null on.
      CoreFormElementType.FIELDFORMELEMENT -> FieldFormElement.Factory.convertToPublic(coreObject as CoreFieldFormElement)!!
      CoreFormElementType.GROUPFORMELEMENT -> GroupFormElement.Factory.convertToPublic(coreObject as CoreGroupFormElement)!!
      CoreFormElementType.ATTACHMENTSFORMELEMENT -> AttachmentsFormElement.Factory.convertToPublic(coreObject as CoreAttachmentsFormElement)!!
      CoreFormElementType.TEXTFORMELEMENT -> TextFormElement.Factory.convertToPublic(coreObject as CoreTextFormElement)!!
      CoreFormElementType.UTILITYASSOCIATIONSFORMELEMENT -> UtilityAssociationsFormElement.Factory.convertToPublic(coreObject as CoreUtilityAssociationsFormElement)!!
      CoreFormElementType.UNSUPPORTEDFORMELEMENT -> UnsupportedFormElement.Factory.convertToPublic(coreObject as CoreUnsupportedFormElement)!!

      else -> null
    }
  }

}
