package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreBarcodeScannerFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This form input describes the configuration associated with a barcode scanner form element.
 */
public class BarcodeScannerFormInput internal constructor(
    internal val coreBarcodeScannerFormInput: CoreBarcodeScannerFormInput
) : FormInput(coreBarcodeScannerFormInput) {

    /**
     * Builds wrappers through the internal constructor. maxLength and minLength hold no stored
     * state and read the core input on every access.
     */
    internal object Factory :
        WrappingFactory<CoreBarcodeScannerFormInput, BarcodeScannerFormInput>(::BarcodeScannerFormInput)

    /**
     * The maximum required string length of the barcode input that corresponds to a valid barcode value.
     */
    public val maxLength: Long
        get() = coreBarcodeScannerFormInput.maxLength

    /**
     * The minimum required string length of the barcode input that corresponds to a valid barcode value.
     */
    public val minLength: Long
        get() = coreBarcodeScannerFormInput.minLength
}
