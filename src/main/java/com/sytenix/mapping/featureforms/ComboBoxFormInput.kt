package com.sytenix.mapping.featureforms

import com.sytenix.data.CodedValue
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreComboBoxFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This form input describes the configuration associated with a combo box form element.
 */
public class ComboBoxFormInput internal constructor(
    internal val coreComboBoxFormInput: CoreComboBoxFormInput
) : FormInput(coreComboBoxFormInput) {

    /**
     * Builds wrappers through the internal constructor. Every property reads the core input on
     * each access, so codedValues is converted again on every call. noValueLabel and noValueOption
     * relate to setting the value to null.
     */
    internal object Factory : WrappingFactory<CoreComboBoxFormInput, ComboBoxFormInput>(::ComboBoxFormInput)

    /**
     * The list of [CodedValue] objects defined for the field.
     */
    public val codedValues: List<CodedValue>
        get() = coreComboBoxFormInput.codedValues.convertToPublic()

    /**
     * The label for the option to set the value to null.
     */
    public val noValueLabel: String
        get() = coreComboBoxFormInput.noValueLabel

    /**
     * An option to set the value to null.
     */
    public val noValueOption: FormInputNoValueOption
        get() = FormInputNoValueOption.Factory.convertToPublic(coreComboBoxFormInput.noValueOption)!!
}
