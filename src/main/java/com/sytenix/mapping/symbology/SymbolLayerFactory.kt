/*
 * Turns a native CoreSymbolLayer handle into the public SymbolLayer subclass that matches its
 * reported layer type. Concrete layer types are routed to their own subtype factories. The plain
 * base type is handed to the WrappingFactory superclass, which was built with the SymbolLayerImpl
 * constructor. SymbolLayer.Factory is an instance of this class, and SymbolLayer.clone passes its
 * cloned handle through it and asserts a non-null result with !!.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.jni.CoreMarkerSymbolLayer
import com.sytenix.internal.jni.CoreMaterialFillSymbolLayer
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A wrapping factory for converting CoreSymbolLayers to SymbolLayers.
 */
public open class SymbolLayerFactory : WrappingFactory<CoreSymbolLayer, SymbolLayer>(::SymbolLayerImpl) {

    /**
     * Null input, or a layer type with no branch below, returns null.
     */
    override fun convertToPublic(coreObject: CoreSymbolLayer?): SymbolLayer? =
        coreObject?.let {
            // Dispatch uses the reported objectType, so each downcast assumes it agrees with the
            // handle's real class; otherwise a ClassCastException is thrown.
            when (it.objectType) {
                CoreSymbolLayerType.FILLSYMBOLLAYER -> FillSymbolLayer.Factory.convertToPublic(it as CoreFillSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer.Factory.convertToPublic(it as CoreHatchFillSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.MARKERSYMBOLLAYER -> MarkerSymbolLayer.Factory.convertToPublic(it as CoreMarkerSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER -> MaterialFillSymbolLayer.Factory.convertToPublic(it as CoreMaterialFillSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer.Factory.convertToPublic(it as CorePictureFillSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> PictureMarkerSymbolLayer.Factory.convertToPublic(it as CorePictureMarkerSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer.Factory.convertToPublic(it as CoreSolidFillSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> SolidStrokeSymbolLayer.Factory.convertToPublic(it as CoreSolidStrokeSymbolLayer) as SymbolLayer
                CoreSymbolLayerType.STROKESYMBOLLAYER -> StrokeSymbolLayer.Factory.convertToPublic(it as CoreStrokeSymbolLayer) as SymbolLayer
                // The base SYMBOLLAYER type has no dedicated public subclass. It goes through the
                // superclass conversion set up with ::SymbolLayerImpl, so no downcast is needed on
                // this branch.
                CoreSymbolLayerType.SYMBOLLAYER -> super.convertToPublic(it)
                CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> VectorMarkerSymbolLayer.Factory.convertToPublic(it as CoreVectorMarkerSymbolLayer) as SymbolLayer
                else -> null
            }
        }
}
