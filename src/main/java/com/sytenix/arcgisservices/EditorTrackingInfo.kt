package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreEditorTrackingInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the attributes of a feature layer in a feature service that store editor information and
 * whether that information is populated by the server.
 *
 */
public class EditorTrackingInfo internal constructor(
    internal val coreEditorTrackingInfo: CoreEditorTrackingInfo
) {

    /**
     * Gets whether anonymous users can delete their own features.
     */
    public val allowAnonymousToDelete: Boolean get() = coreEditorTrackingInfo.allowAnonymousToDelete

    /**
     * Gets whether anonymous users can update their own features.
     */
    public val allowAnonymousToUpdate: Boolean get() = coreEditorTrackingInfo.allowAnonymousToUpdate

    /**
     * Gets whether non-anonymous users can delete each others features.
     */
    public val allowOthersToDelete: Boolean get() = coreEditorTrackingInfo.allowOthersToDelete

    /**
     * Gets whether [ArcGISFeature]s can be updated by users who do not own these features.
     */
    public val allowOthersToUpdate: Boolean get() = coreEditorTrackingInfo.allowOthersToUpdate

    /**
     * Gets whether the editor tracking capabilities in the [ArcGISFeatureLayer] are enabled.
     */
    public val editorTrackingEnabled: Boolean get() = coreEditorTrackingInfo.editorTrackingEnabled

    /**
     * Gets whether ownership-based access control is enabled on the service.
     */
    public val ownershipBasedAccessControlEnabled: Boolean get() = coreEditorTrackingInfo.ownershipBasedAccessControlEnabled

    /**
     * Wraps a CoreEditorTrackingInfo through the internal constructor. None of the six flags is
     * stored here; each read goes to the core object, so the ownership and anonymous-user flags
     * are only as current as that object.
     */
    public object Factory : WrappingFactory<CoreEditorTrackingInfo, EditorTrackingInfo>(::EditorTrackingInfo)
}
