package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the metadata for a WFS service, including a list of layers (feature collections)
 * within the WFS service and service-level metadata, such as a title and description.
 */
public class WfsServiceInfo internal constructor(internal val coreWfsServiceInfo: CoreWFSServiceInfo) {

    /**
     * Unlike WfsService, nothing is stored here. Every property read goes to coreWfsServiceInfo,
     * and layerInfos is converted again on each access.
     */
    public object Factory : WrappingFactory<CoreWFSServiceInfo, WfsServiceInfo>(::WfsServiceInfo)

    /**
     * The description of the service.
     */
    public val description: String
        get() = coreWfsServiceInfo.description

    /**
     * The keywords of the service.
     */
    public val keywords: List<String>
        get() = coreWfsServiceInfo.keywords.convertToPublic()

    /**
     * The layers of the service.
     */
    public val layerInfos: List<WfsLayerInfo>
        get() = coreWfsServiceInfo.layerInfos.convertToPublic()

    /**
     * The title of the service.
     */
    public val title: String
        get() = coreWfsServiceInfo.title
}
