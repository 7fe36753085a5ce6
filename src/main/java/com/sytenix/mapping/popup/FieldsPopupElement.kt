package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that represents fields in a feature.
 */
public class FieldsPopupElement internal constructor(
    internal val coreFieldsPopupElement:
    CoreFieldsPopupElement
) : PopupElement(coreFieldsPopupElement) {
    /**
     * Built from the core fields on the first read of fields and returned on every later read.
     * Callers therefore share one list instance, while labels and formattedValues are converted
     * afresh on each read.
     */
    private var _fields: MutableListImpl<PopupField>? = null

    /**
     * The list of fields. Each field is displayed as a two column table with field
     * name & value.
     */
    public val fields: List<PopupField>
        get() = _fields ?: coreFieldsPopupElement.fields.convertToPublic<PopupField>().also { _fields = it }

    /**
     * The list of formatted string values for the fields defined on the fields
     * collection.
     */
    public val formattedValues: List<String>
        get() = coreFieldsPopupElement.formattedValues.convertToPublic()

    /**
     * Constructs a FieldsPopupElement with the given [fields], which are empty
     * if not specified.
     */
    public constructor(
        fields: Iterable<PopupField> = listOf()
    ) : this(
        CoreFieldsPopupElement(fields.createCoreArray(CoreElementType.POPUPFIELD))
    )

    /**
     * The list of string values of the labels for the fields defined on the
     * fields collection.
     */
    public val labels: List<String>
        get() = coreFieldsPopupElement.labels.convertToPublic()

    /**
     * The description for the fields element.
     */
    public var description: String
        get() = coreFieldsPopupElement.description
        set(value) {
            // Written straight to the core element. No copy is kept here.
            coreFieldsPopupElement.description = value
        }

    /**
     * The title for the fields element.
     */
    public var title: String
        get() = coreFieldsPopupElement.title
        set(value) {
            coreFieldsPopupElement.title = value
        }

    /**
     * Wrappers made through this factory start with an empty cache, so fields is built from the
     * core on first access.
     */
    internal object Factory :
        WrappingFactory<CoreFieldsPopupElement, FieldsPopupElement>(::FieldsPopupElement)
}
