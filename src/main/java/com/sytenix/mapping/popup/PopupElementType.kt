package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupElementType
import unnamed.ErrorReporter

/** The type of [PopupElement]. */
public sealed class PopupElementType(
    internal val corePopupElementType: CorePopupElementType
) {

    /** The popup element represents related attachments to the main element. */
    public object AttachmentsPopupElement :
        PopupElementType(CorePopupElementType.ATTACHMENTSPOPUPELEMENT)

    /**
     * This popup element represents the evaluation of a custom Arcade expression
     * written to form a data model end-users may want to interact with.
     */
    public object ExpressionPopupElement :
        PopupElementType(CorePopupElementType.EXPRESSIONPOPUPELEMENT)

    /**
     * The popup element represents a subset or all of the fields contained in the
     * main popup source object.
     */
    public object FieldsPopupElement : PopupElementType(CorePopupElementType.FIELDSPOPUPELEMENT)

    /**
     * The popup element represents top level media information and can be a
     * collection of one or more media elements.
     */
    public object MediaPopupElement : PopupElementType(CorePopupElementType.MEDIAPOPUPELEMENT)

    /**
     * This popup element represents related features to the main popup element.
     */
    public object RelationshipPopupElement :
        PopupElementType(CorePopupElementType.RELATIONSHIPPOPUPELEMENT)

    /** The popup element hosts text information. */
    public object TextPopupElement : PopupElementType(CorePopupElementType.TEXTPOPUPELEMENT)

    /** This popup element is of an unknown type. */
    public object Unknown : PopupElementType(CorePopupElementType.UNKNOWN)

    /**
     * This popup element is of unsupported type, generally this occurs when a
     * configuration stored which is not supported by this version of the API.
     */
    public object UnsupportedPopupElement :
        PopupElementType(CorePopupElementType.UNSUPPORTEDPOPUPELEMENT)

    /**
     * This popup element represents related utility network features to the main
     * popup element.
     */
    public object UtilityAssociationsPopupElement :
        PopupElementType(CorePopupElementType.UTILITYASSOCIATIONSPOPUPELEMENT)

    /**
     * Maps each core value to its singleton; each object keeps the reverse mapping in
     * corePopupElementType.
     */
    public object Factory {

        /** Converts to public [PopupElementType] or null if failed. */
        public fun convertToPublic(corePopupElementType: CorePopupElementType): PopupElementType? {
            return when (corePopupElementType) {
                CorePopupElementType.TEXTPOPUPELEMENT -> TextPopupElement
                CorePopupElementType.FIELDSPOPUPELEMENT -> FieldsPopupElement
                CorePopupElementType.MEDIAPOPUPELEMENT -> MediaPopupElement
                CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> AttachmentsPopupElement
                CorePopupElementType.EXPRESSIONPOPUPELEMENT -> ExpressionPopupElement
                CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> RelationshipPopupElement
                CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> UnsupportedPopupElement
                CorePopupElementType.UTILITYASSOCIATIONSPOPUPELEMENT -> UtilityAssociationsPopupElement
                // UNKNOWN maps to the Unknown object here, while PopupElementFactory produces no
                // element for it.
                CorePopupElementType.UNKNOWN -> Unknown
                else -> {
                    // Values outside this list are reported and yield null instead of throwing, so
                    // PopupElement.objectType can be null.
                    ErrorReporter.reportError("Could not convert internal CorePopupElementType enum value to public type.")
                    null
                }
            }
        }
    }
}
