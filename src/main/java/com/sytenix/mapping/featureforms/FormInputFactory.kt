/*
 * Maps a core form input to the public FormInput subclass named by its objectType, casting the
 * core object and delegating to that subclass's Factory. Eight input kinds are covered, and a null
 * input or an unlisted type returns null. FormInput.Factory extends this class, so lookups made
 * through FormInput.Factory run this dispatch.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreBarcodeScannerFormInput
import com.sytenix.internal.jni.CoreComboBoxFormInput
import com.sytenix.internal.jni.CoreDateTimePickerFormInput
import com.sytenix.internal.jni.CoreFormInput
import com.sytenix.internal.jni.CoreFormInputType
import com.sytenix.internal.jni.CoreRadioButtonsFormInput
import com.sytenix.internal.jni.CoreSwitchFormInput
import com.sytenix.internal.jni.CoreTextAreaFormInput
import com.sytenix.internal.jni.CoreTextBoxFormInput
import com.sytenix.internal.jni.CoreUnsupportedFormInput
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Defines the factory and inner types for creating FormInputs.
 */
public open class FormInputFactory internal constructor() : ArcGISFactory<CoreFormInput, FormInput>() {

  /**
   * A null coreObject makes the safe call yield a null objectType, which falls through to else and
   * returns null.
   */
  override fun convertToPublic(coreObject: CoreFormInput?): FormInput? {
    return when (coreObject?.objectType) {
      // The cast follows the type check, so a core object whose objectType disagrees with its
      // class throws ClassCastException, and !! throws if the subclass factory yields null.
      CoreFormInputType.BARCODESCANNERFORMINPUT -> BarcodeScannerFormInput.Factory.convertToPublic(coreObject as CoreBarcodeScannerFormInput)!!
      CoreFormInputType.COMBOBOXFORMINPUT -> ComboBoxFormInput.Factory.convertToPublic(coreObject as CoreComboBoxFormInput)!!
      CoreFormInputType.DATETIMEPICKERFORMINPUT -> DateTimePickerFormInput.Factory.convertToPublic(coreObject as CoreDateTimePickerFormInput)!!
      CoreFormInputType.RADIOBUTTONSFORMINPUT -> RadioButtonsFormInput.Factory.convertToPublic(coreObject as CoreRadioButtonsFormInput)!!
      CoreFormInputType.SWITCHFORMINPUT -> SwitchFormInput.Factory.convertToPublic(coreObject as CoreSwitchFormInput)!!
      CoreFormInputType.TEXTAREAFORMINPUT -> TextAreaFormInput.Factory.convertToPublic(coreObject as CoreTextAreaFormInput)!!
      CoreFormInputType.TEXTBOXFORMINPUT -> TextBoxFormInput.Factory.convertToPublic(coreObject as CoreTextBoxFormInput)!!
      // Unsupported inputs still get a wrapper object here; only types outside these eight map to
      // null.
      CoreFormInputType.UNSUPPORTEDFORMINPUT -> UnsupportedFormInput.Factory.convertToPublic(coreObject as CoreUnsupportedFormInput)!!

      else -> null
    }
  }

}
