/*
 * Picks the public sublayer subclass for a core sublayer by reading its objectType and handing the
 * object to that subclass's own Factory; a null core object or any type not listed yields null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISMapImageSublayer
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.jni.CoreArcGISSublayerType
import com.sytenix.internal.jni.CoreArcGISTiledSublayer
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for [ArcGISSublayer].
 */
public open class ArcGISSublayerFactory : ArcGISFactory<CoreArcGISSublayer, ArcGISSublayer>() {
    /**
     * Converts [coreObject] to a public [ArcGISSublayer].
     *
     * @param coreObject the CoreArcGISSublayer instance
     */
    override fun convertToPublic(coreObject: CoreArcGISSublayer?): ArcGISSublayer? =
        when (coreObject?.objectType) {
            // The cast relies on objectType agreeing with the core object's concrete class, and
            // the !! throws a NullPointerException if the subclass factory returns null.
            CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER ->
                ArcGISMapImageSublayer.Factory.convertToPublic(coreObject as CoreArcGISMapImageSublayer)!!
            CoreArcGISSublayerType.ARCGISTILEDSUBLAYER ->
                ArcGISTiledSublayer.Factory.convertToPublic(coreObject as CoreArcGISTiledSublayer)!!
            CoreArcGISSublayerType.SUBTYPESUBLAYER ->
                SubtypeSublayer.Factory.convertToPublic(coreObject as CoreSubtypeSublayer)!!
            else -> null
        }
}
