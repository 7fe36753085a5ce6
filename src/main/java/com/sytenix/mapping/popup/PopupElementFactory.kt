/*
 * Maps a core popup element to its public subclass wrapper by switching on the type the core
 * object reports, casting it to the matching core class and delegating to that subclass's factory.
 * Null input, UNKNOWN and any type without a branch all yield null.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.internal.jni.CorePopupElementType
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.jni.CoreUtilityAssociationsPopupElement
import com.sytenix.internal.wrapping.ArcGISFactory

/** Factory for [PopupElement] */
public open class PopupElementFactory :
    ArcGISFactory<CorePopupElement, PopupElement>() {

    /**
     * The result's subclass depends only on objectType, so a core object whose runtime class does
     * not match its reported type fails the cast with ClassCastException.
     */
    override fun convertToPublic(coreObject: CorePopupElement?): PopupElement? {
        // The safe call turns a null coreObject into a null subject, which the first branch
        // catches.
        return when (coreObject?.objectType) {
            null -> null
            // The !! throws NullPointerException if a subclass factory returns null for this
            // non-null input, rather than passing null to the caller.
            CorePopupElementType.ATTACHMENTSPOPUPELEMENT ->
                AttachmentsPopupElement.Factory.convertToPublic(coreObject as CoreAttachmentsPopupElement)!!

            CorePopupElementType.EXPRESSIONPOPUPELEMENT ->
                ExpressionPopupElement.Factory.convertToPublic(coreObject as CoreExpressionPopupElement)!!

            CorePopupElementType.FIELDSPOPUPELEMENT ->
                FieldsPopupElement.Factory.convertToPublic(coreObject as CoreFieldsPopupElement)!!

            CorePopupElementType.MEDIAPOPUPELEMENT ->
                MediaPopupElement.Factory.convertToPublic(coreObject as CoreMediaPopupElement)!!

            CorePopupElementType.RELATIONSHIPPOPUPELEMENT ->
                RelationshipPopupElement.Factory.convertToPublic(coreObject as CoreRelationshipPopupElement)!!

            CorePopupElementType.TEXTPOPUPELEMENT ->
                TextPopupElement.Factory.convertToPublic(coreObject as CoreTextPopupElement)!!

            CorePopupElementType.UNSUPPORTEDPOPUPELEMENT ->
                UnsupportedPopupElement.Factory.convertToPublic(coreObject as CoreUnsupportedPopupElement)!!

            CorePopupElementType.UTILITYASSOCIATIONSPOPUPELEMENT ->
                UtilityAssociationsPopupElement.Factory.convertToPublic(coreObject as CoreUtilityAssociationsPopupElement)!!

            else -> null
        }
    }
}
