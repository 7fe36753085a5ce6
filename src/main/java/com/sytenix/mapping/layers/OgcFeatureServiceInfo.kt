package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object containing metadata for an [OgcFeatureService] item.
 */
public class OgcFeatureServiceInfo internal constructor(
    internal val coreOgcFeatureServiceInfo: CoreOGCFeatureServiceInfo
) {

    /**
     * A detailed description of the OGC API web service.
     */
    public val description: String get() = coreOgcFeatureServiceInfo.description

    /**
     * A list of metadata specific to the supported layers of the OGC service, whether supported or not.
     */
    public val featureCollectionInfos: List<OgcFeatureCollectionInfo> get() = coreOgcFeatureServiceInfo.featureCollectionInfos.convertToPublic()

    /**
     * The title of the OGC API web service.
     */
    public val title: String get() = coreOgcFeatureServiceInfo.title

    /**
     * No value is stored on this wrapper, so each read goes back to the core object and
     * featureCollectionInfos calls convertToPublic again every time.
     */
    internal object Factory : WrappingFactory<CoreOGCFeatureServiceInfo, OgcFeatureServiceInfo>(::OgcFeatureServiceInfo)
}
