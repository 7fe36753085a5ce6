package unnamed

import android.content.Context
import com.sytenix.Color
import com.sytenix.mapping.symbology.SimpleMarkerSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSymbolStyle
import com.sytenix.mapping.symbology.Symbol

/**
 * The realtime overlays' two-colour marker (AeWaitTimeOverlay: the P50 and P95 waiting-time
 * colours; GraphicsLabelPresenter: the resident and visitor colours), as the symbols of one
 * CompositeSymbol: a circle in the first colour above one in the second, beside the labels the
 * callers add at offsets +17 and -17.
 */
object SymbolFactory {

    @JvmStatic
    fun createSymbols(context: Context, firstColor: Int, secondColor: Int): List<Symbol> =
        listOf(firstColor to 8f, secondColor to -8f).map { (argb, offsetY) ->
            SimpleMarkerSymbol(SimpleMarkerSymbolStyle.Circle, Color(argb), 14f).apply { this.offsetY = offsetY }
        }
}
