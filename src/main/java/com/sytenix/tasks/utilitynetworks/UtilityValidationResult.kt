package com.sytenix.tasks.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityValidationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A result of [UtilityNetworkValidationJob]. It tells whether the validation detected dirty areas
 * and whether it encountered any errors.
 */
public class UtilityValidationResult internal constructor(
    internal val coreUtilityValidationResult: CoreUtilityValidationResult
) {
    /**
     * True if the validation operation has detected dirty areas.
     */
    public val hasDirtyAreas: Boolean
        get() = coreUtilityValidationResult.hasDirtyAreas

    /**
     * True if the validation operation has encountered any errors.
     */
    public val hasErrors: Boolean
        get() = coreUtilityValidationResult.hasErrors

    /**
     * Uses a plain WrappingFactory rather than the caching factory the job uses. Both flags above
     * are read from the core result on every access rather than stored here.
     */
    public object Factory : WrappingFactory<CoreUtilityValidationResult, UtilityValidationResult>(
        ::UtilityValidationResult,
    )
}
