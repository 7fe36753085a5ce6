package com.sytenix.mapping.featureforms

import com.sytenix.data.CodedValue
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRadioButtonsFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A radio buttons input enables selection from coded values.
 */
public class RadioButtonsFormInput internal constructor(
    internal val coreRadioButtonsFormInput: CoreRadioButtonsFormInput
) : FormInput(coreRadioButtonsFormInput) {

    /**
     * This uses a non-caching `WrappingFactory`, so there is no `init` block that registers
     * wrappers. The class is separate from the `FormInputType.RadioButtonsFormInput` object.
     */
    internal object Factory : WrappingFactory<
        CoreRadioButtonsFormInput,
        RadioButtonsFormInput
    >(::RadioButtonsFormInput)

    /** The coded values offered by the radio buttons input. */
    public val codedValues: List<CodedValue>
        get() = coreRadioButtonsFormInput.codedValues.convertToPublic()

    /** The label for the no value option set on the radio buttons input. */
    public val noValueLabel: String
        get() = coreRadioButtonsFormInput.noValueLabel

    /**
     * The no value option set on the radio buttons input.
     */
    public val noValueOption: FormInputNoValueOption
        get() = FormInputNoValueOption.Factory.convertToPublic(coreRadioButtonsFormInput.noValueOption)!!
}
