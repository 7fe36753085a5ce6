package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Collection of metadata contained in the capabilities document from a WMTS service. This class is read-only.
 *
 * @property coreWmtsServiceInfo The wrapped [CoreWMTSServiceInfo].
 */
public class WmtsServiceInfo internal constructor(
    internal val coreWmtsServiceInfo: CoreWMTSServiceInfo,
) {

    /**
     * The description of the WMTS service.
     */
    public val description: String
        get() = coreWmtsServiceInfo.description

    /**
     * The keywords describe the nature of the WMTS service.
     */
    public val keywords: List<String>
        get() = coreWmtsServiceInfo.keywords.convertToPublic()

    /**
     * The list of the WMTS service's layer infos.
     */
    public val layerInfos: List<WmtsLayerInfo>
        get() = coreWmtsServiceInfo.layerInfos.convertToPublic()

    /**
     * The list of the WMTS service's tile matrix sets.
     */
    public val tileMatrixSets: List<WmtsTileMatrixSet>
        get() = coreWmtsServiceInfo.tileMatrixSets.convertToPublic()

    /**
     * The WMTS service's title.
     */
    public val title: String
        get() = coreWmtsServiceInfo.title

    /**
     * The WMTS version.
     */
    public val version: String
        get() = coreWmtsServiceInfo.version

    /**
     * Builds a WmtsServiceInfo around a given CoreWMTSServiceInfo. The wrapper keeps no state of
     * its own. Every property reads the core object on each access, and each read of a list
     * property goes through convertToPublic again.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSServiceInfo, WmtsServiceInfo>({ WmtsServiceInfo(it) })
}
