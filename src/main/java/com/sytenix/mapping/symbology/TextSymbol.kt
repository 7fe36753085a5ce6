package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Creates a Text Symbol.
 *
 * A TextSymbol provides a graphical representation of a string of text.
 */
public class TextSymbol(internal val coreTextSymbol: CoreTextSymbol, addToCache: Boolean) : MarkerSymbol(coreTextSymbol) {

    init {
        // Register this wrapper so later lookups of the same core object return it.
        if (addToCache) {
            // Both public constructors pass true, so a symbol created by user code is registered
            // at once; the flag lets a wrapper be built without registering it.
            Factory.cache(coreTextSymbol, this)
        }
    }

    /**
     * Creates an instance of a text symbol with default values.
     *
     * Use setText() to display text.
     */
    public constructor() : this(CoreTextSymbol(), addToCache = true)

    /**
     * Creates an instance of a text symbol given text, color, size, and horizontal and
     * vertical alignment.
     *
     * @param text The text to be displayed.
     * @param color The default color.
     * @param size The default size.
     * @param horizontalAlignment The default horizontal alignment.
     * @param verticalAlignment The default vertical alignment.
     */
    public constructor(
        text: String,
        color: Color,
        size: Float,
        horizontalAlignment: HorizontalAlignment,
        verticalAlignment: VerticalAlignment
    ) : this(
        CoreTextSymbol(
            text,
            color.coreColor,
            size,
            horizontalAlignment.coreHorizontalAlignment,
            verticalAlignment.coreVerticalAlignment
        ),
        addToCache = true
    )

    /**
     * The background color of the text symbol.
     */
    public var backgroundColor: Color
        get() = Color.Factory.convertToPublic(coreTextSymbol.backgroundColor)!!
        set(value) = coreTextSymbol.setBackgroundColor(value.coreColor)

    /**
     * The color of the text symbol.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreTextSymbol.color)!!
        set(value) = coreTextSymbol.setColor(value.coreColor)

    /**
     * A decoration for displaying the text.
     */
    public var fontDecoration: FontDecoration
        get() {
            // The value is read from the core symbol and converted on every access, so changes
            // made through the core object are always visible here. No null assertion is applied,
            // unlike the color getters.
            val coreConverted = coreTextSymbol.fontDecoration
            return FontDecoration.Factory.convertToPublic(coreConverted)!!
        }
        set(value) = coreTextSymbol.setFontDecoration(value.coreFontDecoration)

    /**
     * Gets or sets the font family of the text symbol.
     */
    public var fontFamily: String
        get() = coreTextSymbol.fontFamily
        set(value) { coreTextSymbol.setFontFamily(value) }

    /**
     * Font styles for displaying the text.
     */
    public var fontStyle: FontStyle
        get() {
            val coreConverted = coreTextSymbol.fontStyle
            return FontStyle.Factory.convertToPublic(coreConverted)!!
        }
        set(value) = coreTextSymbol.setFontStyle(value.coreFontStyle)

    /**
     * Thickness of the font.
     */
    public var fontWeight: FontWeight
        get() {
            val coreConverted = coreTextSymbol.fontWeight
            return FontWeight.Factory.convertToPublic(coreConverted)!!
        }
        set(value) = coreTextSymbol.setFontWeight(value.coreFontWeight)

    /**
     * The color of the text symbol halo.
     */
    public var haloColor: Color?
        get() = Color.Factory.convertToPublic(coreTextSymbol.haloColor)
        set(value) = coreTextSymbol.setHaloColor(if (value != null) value.coreColor else null)

    /**
     * The halo width.
     */
    public var haloWidth: Float
        get() = coreTextSymbol.haloWidth
        set(value) = coreTextSymbol.setHaloWidth(value)

    /**
     * The horizontal alignment of the symbol.
     */
    public var horizontalAlignment: HorizontalAlignment
        get() {
            // The value is read and converted on each access, with no copy kept in the wrapper.
            val coreConverted = coreTextSymbol.horizontalAlignment
            return HorizontalAlignment.Factory.convertToPublic(coreConverted)!!
        }
        set(value) = coreTextSymbol.setHorizontalAlignment(value.coreHorizontalAlignment)


    /**
     * Whether kerning is enabled.
     */
    public var kerningEnabled: Boolean
        get() = coreTextSymbol.kerningEnabled
        set(value) = coreTextSymbol.setKerningEnabled(value)

    /**
     * The color of the text symbol outline.
     */
    public var outlineColor: Color?
        get() = Color.Factory.convertToPublic(coreTextSymbol.outlineColor)
        set(value) = coreTextSymbol.setOutlineColor(if (value != null) value.coreColor else null)

    /**
     * The line width of the text symbol outline.
     */
    public var outlineWidth: Float
        get() = coreTextSymbol.outlineWidth
        set(value) = coreTextSymbol.setOutlineWidth(value)

    /**
     * The text symbol size.
     */
    public var size: Float
        get() = coreTextSymbol.size
        set(value) = coreTextSymbol.setSize(value)

    /**
     * The text to be displayed.
     */
    public var text: String
        get() = coreTextSymbol.text
        set(value) = coreTextSymbol.setText(value)

    /**
     * The vertical alignment of the symbol.
     */
    public var verticalAlignment: VerticalAlignment
        get() {
            // The value is read and converted on each access, with no copy kept in the wrapper.
            val coreConverted = coreTextSymbol.verticalAlignment
            return VerticalAlignment.Factory.convertToPublic(coreConverted)!!
        }
        set(value) = coreTextSymbol.setVerticalAlignment(value.coreVerticalAlignment)

    /**
     * The core object is cloned first, and the factory then builds a new wrapper for the copy; the
     * !! throws if the factory gives back null.
     */
    public override fun clone(): TextSymbol = Factory.convertToPublic(coreTextSymbol.clone() as CoreTextSymbol)!!

    public override fun equals(other: Any?): Boolean {
        if (other == null || other !is TextSymbol) return false

        // Two wrappers are equal when their core symbols compare equal, even if they are distinct
        // TextSymbol instances.
        return this.coreTextSymbol == other.coreTextSymbol
    }

    /**
     * The factory calls the primary constructor, which takes the addToCache flag, so the factory
     * itself decides whether a wrapper it builds gets registered by the init block.
     */
    public object Factory : WrapperCachingFactory<CoreTextSymbol, TextSymbol>(::TextSymbol)
}
