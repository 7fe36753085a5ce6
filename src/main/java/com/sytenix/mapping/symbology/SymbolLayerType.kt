package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayerType

/**
 * A SymbolLayer type enumeration.
 */
public sealed class SymbolLayerType(internal val coreSymbolLayerType: CoreSymbolLayerType) {

    /**
     * Default value for an unidentified SymbolLayer type.
     */
    public object Unknown : SymbolLayerType(CoreSymbolLayerType.UNKNOWN)

    /**
     * Base-class type for all symbol layer types.
     */
    public object SymbolLayer : SymbolLayerType(CoreSymbolLayerType.SYMBOLLAYER)

    /**
     * Used for describing how points are displayed.
     */
    public object MarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.MARKERSYMBOLLAYER)

    /**
     * Used for point symbols consisting only of vector drawing primitives.
     */
    public object VectorMarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER)

    /**
     * Used for describing how lines are displayed.
     */
    public object StrokeSymbolLayer : SymbolLayerType(CoreSymbolLayerType.STROKESYMBOLLAYER)

    /**
     * Used for describing lines as a solid color.
     */
    public object SolidStrokeSymbolLayer : SymbolLayerType(CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER)

    /**
     * Used for point symbols represented by bitmaps.
     */
    public object PictureMarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER)

    /**
     * Used for describing how polygons are displayed.
     */
    public object FillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.FILLSYMBOLLAYER)

    /**
     * Used for filling polygons as a solid color.
     */
    public object SolidFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER)

    /**
     * Used for filling polygons with another symbol.
     */
    public object HatchFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.HATCHFILLSYMBOLLAYER)

    /**
     * Used for filling polygons with a texture specified by a bitmap.
     */
    public object PictureFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER)

    /**
     * Used for filling polygons as a single color.
     */
    public object MaterialFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER)

    /**
     * Maps core values back to the shared singleton objects, so callers can compare results by
     * identity or use them in exhaustive `when` checks.
     */
    public object Factory {
        /**
         * Converts the internal Core SymbolLayerType to an equivalent public SymbolLayerType.
         *
         * @param coreSymbolLayerType represents the Core SymbolLayerType to convert
         * @return the corresponding SymbolLayerType.
         */
        public fun convertToPublic(coreSymbolLayerType: CoreSymbolLayerType): SymbolLayerType {
            // Each core value needs its own branch here. A core value without a branch falls to
            // the else branch and throws, even though an Unknown object exists.
            return when (coreSymbolLayerType) {
                CoreSymbolLayerType.UNKNOWN -> Unknown
                CoreSymbolLayerType.SYMBOLLAYER -> SymbolLayer
                CoreSymbolLayerType.MARKERSYMBOLLAYER -> MarkerSymbolLayer
                CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> VectorMarkerSymbolLayer
                CoreSymbolLayerType.STROKESYMBOLLAYER -> StrokeSymbolLayer
                CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> SolidStrokeSymbolLayer
                CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> PictureMarkerSymbolLayer
                CoreSymbolLayerType.FILLSYMBOLLAYER -> FillSymbolLayer
                CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer
                CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer
                CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer
                CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER -> MaterialFillSymbolLayer
                else -> {
                    // This throws IllegalStateException rather than returning Unknown, so an
                    // unmapped core value is never silently treated as UNKNOWN.
                    error("Could not convert internal CoreSymbolLayerType enum value to public type.")
                }
            }
        }
    }
}
