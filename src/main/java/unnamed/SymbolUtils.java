package unnamed;

import android.graphics.drawable.Drawable;

import com.sytenix.mapping.symbology.PictureMarkerSymbol;

/** Marker symbols drawn from the app's drawables. */
public final class SymbolUtils {
    private SymbolUtils() {
    }

    /** Sizes the symbol as the drawable it shows (its intrinsic size). */
    public static void applyDrawable(PictureMarkerSymbol symbol, Drawable drawable) {
        symbol.setWidth(drawable.getIntrinsicWidth());
        symbol.setHeight(drawable.getIntrinsicHeight());
    }
}
