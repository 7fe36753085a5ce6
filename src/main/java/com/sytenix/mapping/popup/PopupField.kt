package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupField
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a field within a popup.
 */
/* public */ class PopupField
/* public constructor */
constructor(
    /**
     * The internal core popup field.
     */
    /* public internal */
    internal val corePopupField: CorePopupField
) {

    /**
     * Create a [PopupField]
     */
    /* public constructor */
    constructor() : this(CorePopupField())

    /*
     * Cached public wrapper of the core field format.
     */
    private var _format: PopupFieldFormat? = null

    /**
     * Gets or sets the name of the field referenced by this popup field.
     */
    var fieldName: String
        /* public */ get() = corePopupField.fieldName
        /* public */ set(value) {
            // These setters pass the value straight to the core field. Nothing is cached here, so
            // reads always show the core value.
            corePopupField.fieldName = value
        }

    /**
     * Gets or sets the format of the field. The format determines how the value will be presented in the popup, such
     * as the number of decimal places or whether a thousands separator is used.
     */
    var format: PopupFieldFormat?
        /* public */ get() = _format ?: PopupFieldFormat.Factory.convertToPublic(corePopupField.format).also { _format = it }
        /* public */ set(value) {
            // The cache is set first so that the getter returns the same instance that was passed
            // in. Setting null clears the cache, so the next read asks the core field again.
            _format = value
            // The core field is changed only through this setter. The core format held by the
            // wrapper is what the core field receives.
            corePopupField.format = value?.corePopupFieldFormat
        }

    /**
     * Gets or sets the popup field label.
     */
    var label: String
        /* public */ get() = corePopupField.label
        /* public */ set(value) {
            corePopupField.label = value
        }

    /**
     * Gets or sets the display method for NullType or an empty string.
     */
    var stringFieldOption: PopupStringFieldOption
        /* public */ get() = PopupStringFieldOption.Factory.convertToPublic(corePopupField.stringFieldOption)!!
        /* public */ set(value) {
            // Only the core enum is stored, and the getter converts it back on every read without
            // caching.
            corePopupField.setStringFieldOption(value.corePopupStringFieldOption)
        }

    /**
     * Gets or sets the tooltip text of the field.
     */
    var tooltip: String
        /* public */ get() = corePopupField.tooltip
        /* public */ set(value) {
            corePopupField.tooltip = value
        }

    /**
     * Gets or sets a value indicating whether the popup field value is editable.
     */
    var isEditable: Boolean
        /* public */ get() = corePopupField.isEditable
        /* public */ set(value) {
            corePopupField.isEditable = value
        }

    /**
     * Gets or sets a value indicating whether the popup field is visible.
     */
    var isVisible: Boolean
        /* public */ get() = corePopupField.isVisible
        /* public */ set(value) {
            corePopupField.isVisible = value
        }

    /* public internal */
    object Factory : WrappingFactory<CorePopupField, PopupField>(
        ::PopupField
    )
}
