package com.sytenix.mapping

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection
import com.sytenix.tasks.offlinemaptask.ReturnLayerAttachmentOption

/**
 * The settings for performing offline map generation.
 */
public class OfflineSettings internal constructor(internal val coreOfflineSettings: CoreOfflineSettings) {

    /**
     * The attachment sync direction used to generate offline data in a geodatabase.
     */
    public val attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(coreOfflineSettings.attachmentSyncDirection)

    /**
     * The live online layers used to generate offline map.
     */
    public val onlineLayers: List<Layer>
        get() = coreOfflineSettings.onlineLayers.convertToPublic()

    /**
     * The live online tables used to generate offline map.
     */
    public val onlineTables: List<ServiceFeatureTable>
        get() = coreOfflineSettings.onlineTables.convertToPublic()

    /**
     * The name of the file to be used as a reference basemap in the package.
     */
    public val referenceBasemapFilename: String
        get() = coreOfflineSettings.referenceBasemapFilename

    /**
     * The data return options for attachments of exported data.
     */
    public val returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() = ReturnLayerAttachmentOption.Factory.convertToPublic(coreOfflineSettings.returnLayerAttachmentOption)!!

    /**
     * If true, only the schema for editable layers will be returned.
     */
    public val returnSchemaOnlyForEditableLayers: Boolean
        get() = coreOfflineSettings.returnSchemaOnlyForEditableLayers


    /**
     * The constructor is internal, so outside code gets instances only through this factory. No
     * getter keeps a cached value: each one reads and converts the core settings on every access,
     * so results follow the core object's current state.
     */
    internal object Factory : WrappingFactory<CoreOfflineSettings, OfflineSettings>(::OfflineSettings)
}
