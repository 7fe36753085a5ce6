package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormInputType
import unnamed.Logger

/** Indicates the type of a data entry form input. */
public sealed class FormInputType private constructor(
    internal val coreFormInputType: CoreFormInputType
) {
    /** An input that enables data collection from a bar code scanner. */
    public object BarcodeScannerFormInput : FormInputType(
        CoreFormInputType.BARCODESCANNERFORMINPUT
    )

    /** An input with a drop down that enables selection from coded values. */
    public object ComboBoxFormInput : FormInputType(CoreFormInputType.COMBOBOXFORMINPUT)

    /** An input that enables selection from a date picker and optionally a time picker. */
    public object DateTimePickerFormInput : FormInputType(
        CoreFormInputType.DATETIMEPICKERFORMINPUT
    )

    /** An input with radio buttons that enables selection from coded values. */
    public object RadioButtonsFormInput : FormInputType(CoreFormInputType.RADIOBUTTONSFORMINPUT)

    /** An input with a switch on a domain value. */
    public object SwitchFormInput : FormInputType(CoreFormInputType.SWITCHFORMINPUT)

    /** A multi-line text input. */
    public object TextAreaFormInput : FormInputType(CoreFormInputType.TEXTAREAFORMINPUT)

    /** An input that enables the collection of text data. */
    public object TextBoxFormInput : FormInputType(CoreFormInputType.TEXTBOXFORMINPUT)

    /** Any data form input type not currently supported. */
    public object UnsupportedFormInput : FormInputType(
        CoreFormInputType.UNSUPPORTEDFORMINPUT
    )

    /**
     * Maps core input type values to the shared singleton objects. Use this factory instead of the
     * constructor, which is private.
     */
    internal object Factory {
        /**
         * Returns null instead of throwing. Callers must handle null for any core value that has
         * no case below.
         */
        fun convertToPublic(coreFormInputType: CoreFormInputType): FormInputType? =
            when (coreFormInputType) {
                // Inside this class, these unqualified names refer to the nested objects. They do
                // not refer to the package-level input classes that share the same names.
                CoreFormInputType.BARCODESCANNERFORMINPUT -> BarcodeScannerFormInput
                CoreFormInputType.COMBOBOXFORMINPUT -> ComboBoxFormInput
                CoreFormInputType.DATETIMEPICKERFORMINPUT -> DateTimePickerFormInput
                CoreFormInputType.RADIOBUTTONSFORMINPUT -> RadioButtonsFormInput
                CoreFormInputType.SWITCHFORMINPUT -> SwitchFormInput
                CoreFormInputType.TEXTAREAFORMINPUT -> TextAreaFormInput
                CoreFormInputType.TEXTBOXFORMINPUT -> TextBoxFormInput
                CoreFormInputType.UNSUPPORTEDFORMINPUT -> UnsupportedFormInput
                else -> {
                    // This is reached for any core value without a branch above. The error is
                    // logged and null is returned.
                    Logger.error("Could not convert internal CoreFormInputType enum value to public type.")
                    null
                }
            }
    }
}
