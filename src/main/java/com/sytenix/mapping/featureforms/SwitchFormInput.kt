package com.sytenix.mapping.featureforms

import com.sytenix.data.CodedValue
import com.sytenix.internal.jni.CoreSwitchFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A switch between two coded values of a field.
 */
public class SwitchFormInput internal constructor(
    internal val coreSwitchFormInput: CoreSwitchFormInput
) : FormInput(coreSwitchFormInput) {

    internal object Factory : WrappingFactory<
        CoreSwitchFormInput,
        SwitchFormInput
    >(::SwitchFormInput)

    /**
     * The coded value of the field when the switch is off.
     */
    public val offValue: CodedValue
        get() = CodedValue.Factory.convertToPublic(coreSwitchFormInput.offValue)!!

    /**
     * The coded value of the field when the switch is on.
     */
    public val onValue: CodedValue
        get() = CodedValue.Factory.convertToPublic(coreSwitchFormInput.onValue)!!
}
