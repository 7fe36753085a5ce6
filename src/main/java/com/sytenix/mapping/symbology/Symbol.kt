package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * The base class for symbols. You cannot create a Symbol directly. Instead, create
 * one of the concrete subclasses, such as SimpleMarkerSymbol.
 *
 * SEE ALSO: SimpleMarkerSymbol, SimpleFillSymbol
 */
public sealed class Symbol(internal val coreSymbol: CoreSymbol) : JsonSerializable {

    /**
     * Built once over the same core symbol that this wrapper holds, so toJson always serializes
     * that core object.
     */
    private val jsonDelegate: JsonSerializable = JsonSerializableImpl(coreSymbol)

    /**
     * Symbol.Companion provides helper functions to get Symbol instance.
     */
    public companion object {

        /**
         * Create a symbol based on the contents of the passed in JSON representation of a [Symbol].
         * Returns `null` if [json] isn't well-formed JSON or isn't a valid
         * definition of a [Symbol].
         */
        public fun fromJsonOrNull(json: String): Symbol? {
            // Any Throwable from parsing or conversion becomes null. Callers cannot tell malformed
            // JSON apart from a definition that fails to convert.
            return try {
                Factory.convertToPublic(CoreSymbol.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Indicates if this symbol is equal to the symbol passed into [other].
     */
    override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped core symbols, so two distinct wrappers over equal core
        // symbols compare equal. hashCode also comes from the core symbol, which keeps it
        // consistent with this.
        return when (other) {
            is Symbol -> coreSymbol == other.coreSymbol
            else -> {
                false
            }
        }
    }

    /**
     * The symbol's type as defined by [SymbolType].
     */
    internal val objectType: SymbolType
        get() {
            // Converted on every read rather than stored, so it always reflects the core symbol's
            // current type.
            return SymbolType.Factory.convertToPublic(coreSymbol.objectType)!!
        }

    /**
     * Creates a clone of this [Symbol].
     */
    public abstract fun clone(): Symbol

    /**
     * Return unknown JSON that was currently not part of the
     * public interface, used for JSON round trips.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted from the core dictionary on first read; later reads return that same
            // instance without asking the core symbol again.
            if (::_unknownJson.isInitialized) return _unknownJson
            else {
                val coreDictionary = coreSymbol.unknownJSON
                _unknownJson = coreDictionary.convertToPublic(JsonNullElementConverter())
                return _unknownJson
            }
        }

    /**
     * Returns unsupported JSON that was not part of the public interface.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Same first-read conversion as unknownJson, returning the same instance afterwards.
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            else {
                val coreDictionary = coreSymbol.unsupportedJSON
                _unsupportedJson = coreDictionary.convertToPublic(JsonNullElementConverter())
                return _unsupportedJson
            }
        }

    /**
     * Creates a swatch image for this symbol.
     * [screenScale] is the screen scaling factor. The [screenScale]
     * parameter scales the geometry size that is supplied to the symbol.
     * For example, if a symbol is supplied with a geometry of size 100 x 100
     * and [screenScale] is 2, the size of the generated swatch will be 200 x 200.
     * To generate an image for use on the current screen, you should use the screen
     * scale (from DisplayMetrics). If you intend to generate an image for a printer,
     * the screen scale should be the printer resolution (DPI) divided by the current
     * screen resolution. If the symbol is supplied with a geometry whose coordinates
     * are specified in device-independent pixels (as is the case for graphics in a GraphicsOverlay),
     * you should supply the "density" attribute of a DisplayMetrics to this method as the screen scale.
     * You should note that the units for symbol properties may be device-independent, so a marker symbol
     * with size 12 is 12 device-independent pixels. Scaling this 12-pixel symbol by a factor of 2 will result
     * in a 24-pixel symbol being produced. The produced symbol is still approximately the same size
     * (physically) when supplied to the screen as the 12-pixel symbol.
     *
     * [width] and [height] are width and height in pixels of the image to be
     * generated.  The symbol is centered with the available width/height. By default, a transparent image is
     * returned, but you can specify a [backgroundColor] which will be used as the background color. If
     * [width] or [height] is not set then it will use the crafted size of the symbol.
     *
     * Returns a failed [Result] if the request fails; cancellation is rethrown.
     */
    public suspend fun createSwatch(
        screenScale: Float,
        width: Float? = null,
        height: Float? = null,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {
        // runCatching also traps CancellationException; it is rethrown below so cancelling the
        // calling coroutine still propagates.
        val result = runCatching {
            val task =
                if (width != null && height != null) {
                    // If convertToPublic returns null, the !! throws inside runCatching, so the
                    // caller gets a failed Result rather than a crash.
                    CoreTaskWrapper.Factory.convertToPublic(
                        coreSymbol.createSwatchWithImageSizeAsync(
                            width,
                            height,
                            screenScale,
                            backgroundColor.coreColor
                        )
                    )!!
                } else {
                    CoreTaskWrapper.Factory.convertToPublic(
                        coreSymbol.createSwatchAsync(backgroundColor.coreColor, screenScale)
                    )!!
                }
            // The finished task's element holds an image, which is converted to a BitmapDrawable
            // as the successful value.
            task.await { element: CoreElement -> element.valueAsImage.bitmapDrawable }
        }
        val exception = result.exceptionOrNull()
        // Cancellation must reach the coroutine machinery instead of being reported as an ordinary
        // failed Result.
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Creates a swatch image for this symbol.
     * [screenScale] is the screen scaling factor. The [screenScale]
     * parameter scales the geometry size that is supplied to the symbol.
     * For example, if a symbol is supplied with a geometry of size 100 x 100
     * and [screenScale] is 2, the size of the generated swatch will be 200 x 200.
     * To generate an image for use on the current screen, you should use the screen
     * scale (from DisplayMetrics). If you intend to generate an image for a printer,
     * the screen scale should be the printer resolution (DPI) divided by the current
     * screen resolution. If the symbol is supplied with a geometry whose coordinates
     * are specified in device-independent pixels (as is the case for graphics in a GraphicsOverlay),
     * you should supply the "density" attribute of a DisplayMetrics to this method as the screen scale.
     * You should note that the units for symbol properties may be device-independent, so a marker symbol
     * with size 12 is 12 device-independent pixels. Scaling this 12-pixel symbol by a factor of 2 will result
     * in a 24-pixel symbol being produced. The produced symbol is still approximately the same size
     * (physically) when supplied to the screen as the 12-pixel symbol.
     *
     * [geometry] is a Point, MultiPoint, or Polygon that will be the geometry to which the symbol
     * is applied when generating the swatch image. This geometry is used only to specify the size of the symbol.
     *
     * [width] and [height] are width and height in pixels of the image to be
     * generated.  The symbol is centered with the available width/height. By default, a transparent image is
     * returned, but you can specify a [backgroundColor] which will be used as the background color.
     *
     * Returns a failed [Result] if the request fails; cancellation is rethrown.
     */
    public suspend fun createSwatch(
        screenScale: Float,
        width: Float,
        height: Float,
        geometry: Geometry,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {
        val result = runCatching {
            // The geometry only sets the symbol's size; width and height here are required and
            // always fix the image size.
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreSymbol.createSwatchWithGeometryAsync(
                    width,
                    height,
                    screenScale,
                    backgroundColor.coreColor,
                    geometry.coreGeometry
                )
            )!!
            task.await { element: CoreElement -> element.valueAsImage.bitmapDrawable }
        }
        val exception = result.exceptionOrNull()
        // Rethrown so cancelling the caller is not reported as an ordinary failed Result.
        if (exception is CancellationException) throw exception
        return result
    }

    /**
     * Returns the hash code for this object.
     */
    override fun hashCode(): Int = coreSymbol.hash.toInt()

    /**
     * Serializes a [Symbol] to a JSON representation.
     *
     * @return a new JSON String that represents this [Symbol] object
     */
    override fun toJson(): String {
        // Delegates to the JSON helper built over coreSymbol.
        return jsonDelegate.toJson()
    }

    /**
     * The factory object for the [Symbol] class
     */
    public object Factory : SymbolFactory()
}
