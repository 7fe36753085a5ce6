/*
 * Pairs each value of the native CoreSymbolType enum with one singleton public SymbolType object,
 * which keeps that native value in coreSymbolType. Conversion works both ways: public to native by
 * reading the field, and native to public through Factory.convertToPublic. Because the class is
 * sealed, a when over SymbolType can be exhaustive without an else branch. Adding a kind means
 * adding both a new object and a matching branch in the factory, or the new native value converts
 * to null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolType
import unnamed.ErrorReporter

/**
 * Type holder for the kinds of symbol.
 */
sealed class SymbolType(internal val coreSymbolType: CoreSymbolType) {

    /**
     * A SimpleFillSymbol.
     */
    object SimpleFillSymbol : SymbolType(CoreSymbolType.SIMPLEFILLSYMBOL)

    /**
     * A SimpleLineSymbol.
     */
    object SimpleLineSymbol : SymbolType(CoreSymbolType.SIMPLELINESYMBOL)

    /**
     * A SimpleMarkerSymbol.
     */
    object SimpleMarkerSymbol : SymbolType(CoreSymbolType.SIMPLEMARKERSYMBOL)

    /**
     * A PictureMarkerSymbol.
     */
    object PictureMarkerSymbol : SymbolType(CoreSymbolType.PICTUREMARKERSYMBOL)

    /**
     * A TextSymbol.
     */
    object TextSymbol : SymbolType(CoreSymbolType.TEXTSYMBOL)

    /**
     * A SimpleMarkerSceneSymbol.
     */
    object SimpleMarkerSceneSymbol : SymbolType(CoreSymbolType.SIMPLEMARKERSCENESYMBOL)

    /**
     * A ModelSceneSymbol.
     */
    object ModelSceneSymbol : SymbolType(CoreSymbolType.MODELSCENESYMBOL)

    /**
     * A DistanceCompositeSceneSymbol.
     */
    object DistanceCompositeSceneSymbol : SymbolType(CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL)

    /**
     * A symbol whose symbol type is not supported.
     */
    object UnsupportedSymbol : SymbolType(CoreSymbolType.UNSUPPORTEDSYMBOL)

    /**
     * A composite symbol.
     */
    object CompositeSymbol : SymbolType(CoreSymbolType.COMPOSITESYMBOL)

    /**
     * A picture fill symbol.
     */
    object PictureFillSymbol : SymbolType(CoreSymbolType.PICTUREFILLSYMBOL)

    /**
     * A multi-layer point symbol.
     */
    object MultilayerPointSymbol : SymbolType(CoreSymbolType.MULTILAYERPOINTSYMBOL)

    /**
     * A multi-layer polyline symbol.
     */
    object MultilayerPolylineSymbol : SymbolType(CoreSymbolType.MULTILAYERPOLYLINESYMBOL)

    /**
     * A multi-layer polygon symbol.
     */
    object MultilayerPolygonSymbol : SymbolType(CoreSymbolType.MULTILAYERPOLYGONSYMBOL)

    /**
     * A multi-layer mesh symbol.
     */
    object MultilayerMeshSymbol : SymbolType(CoreSymbolType.MULTILAYERMESHSYMBOL)

    /**
     * An unknown symbol type.
     */
    object Unknown : SymbolType(CoreSymbolType.UNKNOWN)

    /**
     * Stateless lookup from native values back to the shared singletons. Every call returns the
     * same object for the same input, so results can be compared by identity.
     */
    object Factory {
        fun convertToPublic(coreSymbolType: CoreSymbolType): SymbolType? =
            when (coreSymbolType) {
                // Inside SymbolType, names such as TextSymbol below resolve to the nested objects,
                // not to the wrapper classes of the same name in this package. For example,
                // TEXTSYMBOL gives SymbolType.TextSymbol.
                CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol
                CoreSymbolType.SIMPLELINESYMBOL -> SimpleLineSymbol
                CoreSymbolType.SIMPLEMARKERSYMBOL -> SimpleMarkerSymbol
                CoreSymbolType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol
                CoreSymbolType.TEXTSYMBOL -> TextSymbol
                CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> SimpleMarkerSceneSymbol
                CoreSymbolType.MODELSCENESYMBOL -> ModelSceneSymbol
                CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL -> DistanceCompositeSceneSymbol
                CoreSymbolType.UNSUPPORTEDSYMBOL -> UnsupportedSymbol
                CoreSymbolType.COMPOSITESYMBOL -> CompositeSymbol
                CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol
                CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol
                CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol
                CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol
                CoreSymbolType.MULTILAYERMESHSYMBOL -> MultilayerMeshSymbol
                // A native value that itself means unknown still maps to a non-null Unknown. Only
                // values missing from this list reach the else branch.
                CoreSymbolType.UNKNOWN -> Unknown
                else -> null.also {
                    // also runs the report as a side effect and still yields null, so an unmapped
                    // value does not throw here; callers must handle the null.
                    ErrorReporter.reportError("Could not convert internal CoreSymbolType enum value to public type.")
                }
            }
    }
}
