/*
 * Turns a native CoreSymbol handle into the public Symbol subclass that matches the type the
 * handle reports. The single convertToPublic override reads objectType once. It casts the handle
 * to the matching Core subtype and passes it to that subtype's own Factory. It then widens the
 * result back to Symbol. The class declares no fields of its own, so all of its work happens in
 * this one dispatch.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreDistanceCompositeSceneSymbol
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.jni.CoreMultilayerMeshSymbol
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A wrapping factory for converting CoreSymbol objects into Symbol objects.
 */
public open class SymbolFactory : ArcGISFactory<CoreSymbol, Symbol>() {

    /**
     * A null handle short-circuits through the safe call and yields null. A non-null handle always
     * reaches the when, and its else branch also yields null for any type not listed, so callers
     * must expect null in both cases. Example: a CoreSymbol reporting TEXTSYMBOL goes to
     * TextSymbol.Factory and comes back typed as Symbol.
     */
    override fun convertToPublic(coreObject: CoreSymbol?): Symbol? =
        coreObject?.let {
            // The branch is chosen from objectType alone, not from the runtime class. Each
            // downcast below therefore relies on the reported type matching the object; a mismatch
            // throws ClassCastException.
            when (it.objectType) {
                // Every branch has the same shape: downcast to the Core subtype, convert with that
                // subtype's Factory, then cast up to Symbol so all branches share one result type.
                CoreSymbolType.COMPOSITESYMBOL -> CompositeSymbol.Factory.convertToPublic(it as CoreCompositeSymbol) as Symbol
                CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL -> DistanceCompositeSceneSymbol.Factory.convertToPublic(it as CoreDistanceCompositeSceneSymbol) as Symbol
                CoreSymbolType.MULTILAYERMESHSYMBOL -> MultilayerMeshSymbol.Factory.convertToPublic(it as CoreMultilayerMeshSymbol) as Symbol
                CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol.Factory.convertToPublic(it as CoreMultilayerPointSymbol) as Symbol
                CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol.Factory.convertToPublic(
                    it as CoreMultilayerPolygonSymbol
                ) as Symbol

                CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol.Factory.convertToPublic(
                    it as CoreMultilayerPolylineSymbol
                ) as Symbol

                CoreSymbolType.MODELSCENESYMBOL -> ModelSceneSymbol.Factory.convertToPublic(it as CoreModelSceneSymbol) as Symbol
                CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol.Factory.convertToPublic(it as CorePictureFillSymbol) as Symbol
                CoreSymbolType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol.Factory.convertToPublic(it as CorePictureMarkerSymbol) as Symbol
                CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol.Factory.convertToPublic(it as CoreSimpleFillSymbol) as Symbol
                CoreSymbolType.SIMPLELINESYMBOL -> SimpleLineSymbol.Factory.convertToPublic(it as CoreSimpleLineSymbol) as Symbol
                CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> SimpleMarkerSceneSymbol.Factory.convertToPublic(
                    it as CoreSimpleMarkerSceneSymbol
                ) as Symbol

                CoreSymbolType.SIMPLEMARKERSYMBOL -> SimpleMarkerSymbol.Factory.convertToPublic(it as CoreSimpleMarkerSymbol) as Symbol
                CoreSymbolType.TEXTSYMBOL -> TextSymbol.Factory.convertToPublic(it as CoreTextSymbol) as Symbol
                // Unsupported symbols still get a public wrapper here rather than null. Only types
                // absent from this list fall through to else.
                CoreSymbolType.UNSUPPORTEDSYMBOL -> UnsupportedSymbol.Factory.convertToPublic(
                    it as CoreUnsupportedSymbol
                ) as Symbol

                else -> null
            }
        }
}
