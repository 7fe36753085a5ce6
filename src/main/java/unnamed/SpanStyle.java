/*
 * Immutable bundle of text styling attributes used as a text annotation. The mask constructor
 * fills in defaults and passes a raw color to the color constructor, which wraps that color into a
 * ForegroundStyle; the full constructor stores every field. Equality is split between a, which
 * compares size, weight, font, spacing, baseline, transform, locale, background and platform
 * fields, and b, which compares foreground, decoration, shadow and draw style. hashCode folds
 * every field in a fixed order, and c merges another style over this one through
 * SpanStyles.combine.
 */
package unnamed;

public final class SpanStyle
    implements TextAnnotation
{

    /**
     * Foreground paint; hashCode, c and toString read its color, brush and alpha through getters.
     */
    public final ForegroundStyle a;
    /**
     * Packed long compared with Flags.isEqual and printed with Flags.toDisplayString; the mask
     * constructor defaults it to Flags.UNSPECIFIED.
     */
    public final long fontSize;
    public final FontWeightSpec fontWeight;
    public final cx1 fontStyle;
    public final FontAxisSelector fontSynthesis;
    public final FontFamilySpec fontFamily;
    public final String fontFeatureSettings;
    /**
     * Handled like fontSize: compared with Flags.isEqual and defaulted to Flags.UNSPECIFIED by the
     * mask constructor.
     */
    public final long letterSpacing;
    public final BaselineShiftSpec baselineShift;
    public final GeometricTransform textGeometricTransform;
    public final LocaleListSpec localeList;
    /**
     * Packed color long compared with ColorValues.isEqual; the mask constructor defaults it to
     * Color2.Unspecified.
     */
    public final long background;
    public final DecorationSpec textDecoration;
    public final ShadowSpec shadow;
    public final PlatformStyleSpec platformStyle;
    public final DrawStyleSpec drawStyle;

    /**
     * Default-argument form: each set bit of mask replaces the matching argument with a default,
     * from bit 0 for color up to bit 13 (0x2000) for shadow. For example, mask 0x3 swaps color for
     * Color2.Unspecified and fontSize for Flags.UNSPECIFIED and keeps the rest. Masked object
     * arguments become null, and platformStyle is always passed as null.
     */
    public SpanStyle(long color, long fontSize, FontWeightSpec fontWeight, cx1 fontStyle, FontAxisSelector fontSynthesis, FontFamilySpec fontFamily, String fontFeatureSettings, long letterSpacing, 
            BaselineShiftSpec baselineShift, GeometricTransform textGeometricTransform, LocaleListSpec localeList, long background, DecorationSpec textDecoration, 
            ShadowSpec shadow, int mask)
    {
        this(((mask & 1) == 0 ? color : Color2.Unspecified), ((mask & 2) == 0 ? fontSize : Flags.UNSPECIFIED), ((mask & 4) == 0 ? fontWeight : null), ((mask & 8) == 0 ? fontStyle : null), ((mask & 0x10) == 0 ? fontSynthesis : null), ((mask & 0x20) == 0 ? fontFamily : null), ((mask & 0x40) == 0 ? fontFeatureSettings : null), ((mask & 0x80) == 0 ? letterSpacing : Flags.UNSPECIFIED), ((mask & 0x100) == 0 ? baselineShift : null), ((mask & 0x200) == 0 ? textGeometricTransform : null), ((mask & 0x400) == 0 ? localeList : null), ((mask & 0x800) == 0 ? background : Color2.Unspecified), ((mask & 0x1000) == 0 ? textDecoration : null), ((mask & 0x2000) == 0 ? shadow : null), null);
    }

    /**
     * Stores every argument as given, with no checks or copies; style must be non-null because
     * hashCode and toString call its getters, and c calls them on the other style's field.
     */
    public SpanStyle(ForegroundStyle style, long fontSize, FontWeightSpec fontWeight, cx1 fontStyle, FontAxisSelector fontSynthesis, FontFamilySpec fontFamily, String fontFeatureSettings, long letterSpacing, 
            BaselineShiftSpec baselineShift, GeometricTransform textGeometricTransform, LocaleListSpec localeList, long background, DecorationSpec textDecoration, 
            ShadowSpec shadow, PlatformStyleSpec platformStyle, DrawStyleSpec drawStyle)
    {
        this.a = style;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.platformStyle = platformStyle;
        this.drawStyle = drawStyle;
    }

    /**
     * Wraps the raw color: a value of 16 maps to the shared UnspecifiedStyle instance and any
     * other value to a new SolidColorStyle. drawStyle is always null on this path.
     */
    public SpanStyle(long color, long fontSize, FontWeightSpec fontWeight, cx1 fontStyle, FontAxisSelector fontSynthesis, FontFamilySpec fontFamily, String fontFeatureSettings, long letterSpacing, 
            BaselineShiftSpec baselineShift, GeometricTransform textGeometricTransform, LocaleListSpec localeList, long background, DecorationSpec textDecoration, 
            ShadowSpec shadow, PlatformStyleSpec platformStyle)
    {
        this(color != 16L ? new SolidColorStyle(color) : UnspecifiedStyle.INSTANCE, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, null);
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Same instance short-circuits; otherwise both halves, a and b, must agree.
        if(this == obj)
            return true;
        if(!(obj instanceof SpanStyle))
            return false;
        SpanStyle other = (SpanStyle)obj;
        return a(other) && b(other);
    }

    @Override
    public final int hashCode()
    {
        // Folds fields with a multiplier of 31 in the order color, brush, alpha, size, weight,
        // font style, synthesis, family, feature settings, spacing, baseline shift, transform,
        // locales, background, decoration, shadow, platform style and draw style. A null field
        // adds 0.
        int i = 0;
        ForegroundStyle style = a;
        int j = Long.hashCode(style.getColor());
        BrushFill brush = style.getBrush();
        int k;
        int l;
        int i1;
        if(brush != null)
            k = brush.hashCode();
        else
            k = 0;
        i1 = Float.hashCode(style.getAlpha());
        // Long fields are folded through rt0.c, which takes the running value, 31 and the long.
        l = rt0.c((i1 + (k + j * 31) * 31) * 31, 31, fontSize);
        if(fontWeight != null)
            k = fontWeight.weight;
        else
            k = 0;
        l = (k + l) * 31;
        if(fontStyle != null)
            k = Integer.hashCode(fontStyle.a ? 1 : 0);
        else
            k = 0;
        l = (k + l) * 31;
        if(fontSynthesis != null)
            k = Integer.hashCode(fontSynthesis.value);
        else
            k = 0;
        l = (k + l) * 31;
        if(fontFamily != null)
            k = fontFamily.hashCode();
        else
            k = 0;
        l = (k + l) * 31;
        if(fontFeatureSettings != null)
            k = fontFeatureSettings.hashCode();
        else
            k = 0;
        l = rt0.c((k + l) * 31, 31, letterSpacing);
        if(baselineShift != null)
            k = Float.hashCode(baselineShift.amount);
        else
            k = 0;
        l = (k + l) * 31;
        if(textGeometricTransform != null)
            k = textGeometricTransform.hashCode();
        else
            k = 0;
        l = (k + l) * 31;
        if(localeList != null)
            k = localeList.locales.hashCode();
        else
            k = 0;
        l = rt0.c((l + k) * 31, 31, background);
        if(textDecoration != null)
            k = textDecoration.mask;
        else
            k = 0;
        l = (k + l) * 31;
        if(shadow != null)
            k = shadow.hashCode();
        else
            k = 0;
        // From here the roles swap: k holds the running value and l holds the platform style hash.
        k = (k + l) * 31;
        if(platformStyle != null)
            l = platformStyle.hashCode();
        else
            l = 0;
        if(drawStyle != null)
            i = drawStyle.hashCode();
        // drawStyle is added without a final multiply, so it is the last term.
        return (l + k) * 31 + i;
    }

    /**
     * Second half of equals: passes the foreground, textDecoration, shadow and drawStyle pairs to
     * uj2.b in turn and returns false at the first pair that fails.
     */
    public final boolean b(SpanStyle other)
    {
        if(uj2.b(a, other.a))
        {
            if(uj2.b(textDecoration, other.textDecoration))
            {
                if(uj2.b(shadow, other.shadow))
                    return uj2.b(drawStyle, other.drawStyle);
                else
                    return false;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * First half of equals: the same instance returns true at once. Otherwise size and spacing use
     * Flags.isEqual, background uses ColorValues.isEqual and the other fields here use uj2.b.
     * Foreground, decoration, shadow and draw style are left to b.
     */
    public final boolean a(SpanStyle other)
    {
        if(this != other)
        {
            if(Flags.isEqual(fontSize, other.fontSize) && uj2.b(fontWeight, other.fontWeight) && uj2.b(fontStyle, other.fontStyle) && uj2.b(fontSynthesis, other.fontSynthesis) && uj2.b(fontFamily, other.fontFamily) && uj2.b(fontFeatureSettings, other.fontFeatureSettings) && Flags.isEqual(letterSpacing, other.letterSpacing) && uj2.b(baselineShift, other.baselineShift) && uj2.b(textGeometricTransform, other.textGeometricTransform) && uj2.b(localeList, other.localeList))
            {
                if(ColorValues.isEqual(background, other.background) && uj2.b(platformStyle, other.platformStyle))
                    return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A null argument returns this unchanged. Otherwise the other style's foreground is unpacked
     * into color, brush and alpha and passed, with every other field of other and with this, to
     * SpanStyles.combine, where the merge rules live.
     */
    public final SpanStyle c(SpanStyle other)
    {
        if(other == null)
            return this;
        ForegroundStyle style = other.a;
        return SpanStyles.combine(this, style.getColor(), style.getBrush(), style.getAlpha(), other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("SpanStyle(color=");
        ForegroundStyle style = a;
        stringbuilder.append(Color2.colorToString(style.getColor()));
        stringbuilder.append(", brush=");
        stringbuilder.append(style.getBrush());
        stringbuilder.append(", alpha=");
        stringbuilder.append(style.getAlpha());
        stringbuilder.append(", fontSize=");
        stringbuilder.append(Flags.toDisplayString(fontSize));
        stringbuilder.append(", fontWeight=");
        stringbuilder.append(fontWeight);
        stringbuilder.append(", fontStyle=");
        stringbuilder.append(fontStyle);
        stringbuilder.append(", fontSynthesis=");
        stringbuilder.append(fontSynthesis);
        stringbuilder.append(", fontFamily=");
        stringbuilder.append(fontFamily);
        stringbuilder.append(", fontFeatureSettings=");
        stringbuilder.append(fontFeatureSettings);
        stringbuilder.append(", letterSpacing=");
        stringbuilder.append(Flags.toDisplayString(letterSpacing));
        stringbuilder.append(", baselineShift=");
        stringbuilder.append(baselineShift);
        stringbuilder.append(", textGeometricTransform=");
        stringbuilder.append(textGeometricTransform);
        stringbuilder.append(", localeList=");
        stringbuilder.append(localeList);
        stringbuilder.append(", background=");
        // The textDecoration label is passed to appendFormattedLong together with the background
        // value, so the next append writes only the decoration itself.
        SpecialEffectsUtils.appendFormattedLong(background, ", textDecoration=", stringbuilder);
        stringbuilder.append(textDecoration);
        stringbuilder.append(", shadow=");
        stringbuilder.append(shadow);
        stringbuilder.append(", platformStyle=");
        stringbuilder.append(platformStyle);
        stringbuilder.append(", drawStyle=");
        stringbuilder.append(drawStyle);
        stringbuilder.append(')');
        return stringbuilder.toString();
    }
}
