@file:JvmName("ArgbSymbols")

package unnamed

import com.sytenix.Color
import com.sytenix.mapping.symbology.HorizontalAlignment
import com.sytenix.mapping.symbology.SimpleMarkerSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSymbolStyle
import com.sytenix.mapping.symbology.TextSymbol
import com.sytenix.mapping.symbology.VerticalAlignment

/*
 * Java-callable forms of the SDK's symbol constructors and colour setter that take the value class
 * Color (name-mangled, so Java can't call them): the colour is an ARGB Int. Used by the realtime
 * overlays (AeWaitTimeOverlay, GraphicsLabelPresenter).
 */

fun simpleMarkerSymbol(style: SimpleMarkerSymbolStyle, argb: Int, size: Float): SimpleMarkerSymbol =
    SimpleMarkerSymbol(style, Color(argb), size)

fun textSymbol(
    text: String,
    argb: Int,
    size: Float,
    horizontalAlignment: HorizontalAlignment,
    verticalAlignment: VerticalAlignment
): TextSymbol = TextSymbol(text, Color(argb), size, horizontalAlignment, verticalAlignment)

fun setHaloColor(symbol: TextSymbol, argb: Int) {
    symbol.haloColor = Color(argb)
}
