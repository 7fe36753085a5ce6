package com.sytenix.data

import com.sytenix.internal.jni.CoreContingencyConstraintViolation
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a contingency constraint violation, for example
 * if an attempt is made to apply an attribute that violates the
 * domain enforced by the contingency.
 */
public class ContingencyConstraintViolation internal constructor(
    internal val coreContingencyConstraintViolation: CoreContingencyConstraintViolation
) {
    /**
     * Caches the converted field group after its first read.
     */
    private var _fieldGroup: FieldGroup? = null

    /**
     * The field group of the field in which the constraint violation occurred.
     */
    public val fieldGroup: FieldGroup
        get() = _fieldGroup
            ?: FieldGroup.Factory.convertToPublic(coreContingencyConstraintViolation.fieldGroup)!!
                .also { _fieldGroup = it }

    /**
     * The contingency constraint violation type.
     */
    public val type: ContingencyConstraintViolationType
        get() = ContingencyConstraintViolationType.Factory.convertToPublic(coreContingencyConstraintViolation.type)!!

    internal object Factory : WrappingFactory<CoreContingencyConstraintViolation, ContingencyConstraintViolation>(
        ::ContingencyConstraintViolation
    )
}

/**
 * Creates a new element around the same core violation on each access.
 */
internal val ContingencyConstraintViolation.coreElementForContingencyConstraintViolation:
    CoreElement get() = CoreElement.fromContingencyConstraintViolation(coreContingencyConstraintViolation)
