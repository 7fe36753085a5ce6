/*
 * Packs a color into one long and reads it back. The low six bits hold a color space id that
 * indexes ColorSpaces.BY_ID, and that id decides how the rest is laid out. With id 0 the four
 * components are 8-bit integers: alpha, red, green and blue from the top byte down. Otherwise red,
 * green and blue are 16-bit half floats and alpha is a 10-bit integer. The getters decode
 * components to floats, copyWithAlpha and colorToString are built on them, and convert applies a
 * cached ColorTransform between two color spaces.
 */
package unnamed;

public final class Color2 {
    public static final int Zero;
    public static final long Black;
    public static final long White;
    public static final long Blue;
    public static final long Red;
    public static final long Transparent;
    public static final long Unspecified;
    /**
     * The packed color this instance wraps; equals, hashCode and toString read only this value.
     */
    public final long packedValue;

    static  {
        Zero = 0;
        Black = ColorUtils.shiftToHighBits(4278190080L);
        ColorUtils.shiftToHighBits(4282664004L);
        ColorUtils.shiftToHighBits(4287137928L);
        ColorUtils.shiftToHighBits(4291611852L);
        White = ColorUtils.shiftToHighBits(4294967295L);
        Red = ColorUtils.shiftToHighBits(4294901760L);
        ColorUtils.shiftToHighBits(4278255360L);
        Blue = ColorUtils.shiftToHighBits(4278190335L);
        ColorUtils.shiftToHighBits(4294967040L);
        ColorUtils.shiftToHighBits(4278255615L);
        ColorUtils.shiftToHighBits(4294902015L);
        // Transparent is built from the int 0, while Unspecified packs zero components together
        // with ColorSpaces.UNSPECIFIED.
        Transparent = ColorUtils.toLongColor(0);
        Unspecified = ColorUtils.packFloatColor(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.UNSPECIFIED);
    }

    public Color2(final long packedValue) {
        super();
        this.packedValue = packedValue;
    }

    /**
     * Converts a packed color into the given color space; the source space comes from the color's
     * own low six bits.
     */
    public static final long convert(final long rgbValue, final ColorSpace colorSpace) {
        final ColorSpace colorSpace2 = getColorSpace(rgbValue);
        int sourceId = colorSpace2.id;
        int targetId = colorSpace.id;
        ColorTransform transform;
        // The OR of two ints is negative exactly when either one is, so a negative id on either
        // side builds a fresh transform on every call and never touches the cache.
        if ((sourceId | targetId) < 0) {
            transform = ColorMatrices.createColorTransform(colorSpace2, colorSpace);
        } else {
            // transforms are cached by the pair of color space ids
            IntKeyedCache cache = ColorTransformCache.TRANSFORMS;
            // Puts the target id above the source id, so source 2 and target 5 give 2 | 320 = 322;
            // each pair gets its own key as long as both ids fit in six bits.
            int key = sourceId | targetId << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = ColorMatrices.createColorTransform(colorSpace2, colorSpace);
                cache.put(key, cached);
            }
            transform = (ColorTransform) cached;
        }
        return transform.convert(rgbValue);
    }

    /**
     * Reads red, green and blue as floats and repacks them with the new alpha in the color's own
     * space.
     */
    public static long copyWithAlpha(final long n, float alpha) {
        float n2 = getRed(n);
        float n3 = getGreen(n);
        float n4 = getBlue(n);
        return ColorUtils.packFloatColor(n2, n3, n4, alpha, getColorSpace(n));
    }

    public static final float getAlpha(long color) {
        float n;
        float n2;
        // With space id 0, alpha is the top byte scaled by 255, so 255 gives 1.0 and 128 gives
        // about 0.502.
        if ((0x3FL & color) == 0L) {
            n = (float) MiscUtils4.toDouble((color >>> 56 & 0xFFL));
            n2 = 255.0f;
        }
        else {
            // In other spaces, alpha is the 10 bits just above the space id, scaled by 1023, so
            // 0x3FF gives 1.0.
            n = (float) MiscUtils4.toDouble((color >>> 6 & 0x3FFL));
            n2 = 1023.0f;
        }

        return n / n2;
    }

    public static final float getBlue(long color) {
        // Space id 0 stores blue as the byte at bits 32 to 39; other spaces store it as a half
        // float at bits 16 to 31.
        if ((0x3FL & color) == 0L) {
            return (float) MiscUtils4.toDouble((color >>> 32 & 0xFFL)) / 255.0f;
        }
        // the component is stored as a 16-bit half float
        short bits = (short)(int) ((color >>> 16 & 0xffffL));
        int sign = 0x8000 & bits;
        // A half float has one sign bit, five exponent bits and ten significand bits.
        int exponent = (0xFFFF & bits) >>> 10 & 0x1F;
        final int significand = bits & 0x3FF;
        int mantissa;
        if (exponent == 0) {
            if (significand != 0) {
                // subnormal value
                float n1 = Float.intBitsToFloat(significand + 1056964608) - 0.5f;
                if (sign == 0) {
                    return n1;
                }
                return -n1;
            }
            // Exponent 0 with a zero significand is plus or minus zero; the sign bit still carries
            // through the final shift.
            exponent = 0;
            mantissa = 0;
        } else {
            // Widens the 10-bit significand to the 23-bit float mantissa.
            mantissa = significand << 13;
            // Exponent 31 marks infinity or NaN; it maps to the float's all-ones exponent 255, and
            // a NaN also gets the quiet bit set.
            if (exponent == 31) {
                exponent = 255;
                if (mantissa != 0) {
                    mantissa |= 0x400000;
                }
            } else {
                // Rebiases from the half float bias of 15 to the float bias of 127, so half
                // exponent 15 (the value 1.0) becomes 127.
                exponent += 112;
            }
        }
        // Moves the half float sign from bit 15 up to the float sign bit 31.
        return Float.intBitsToFloat(sign << 16 | exponent << 23 | mantissa);
    }

    public static final ColorSpace getColorSpace(long colorSpaceId) {
        // Masking with 0x3F keeps the index in 0..63, so the table needs an entry for every id
        // that can occur.
        int decodedColorSpace = (int) (colorSpaceId & 0x3FL);
        float[] primaries = ColorSpaces.DEFAULT_PRIMARIES;

        ColorSpace colorSpace = ColorSpaces.BY_ID[decodedColorSpace];

        return colorSpace;
    }

    public static final float getGreen(long color) {
        // Space id 0 keeps green at bits 40 to 47; other spaces use a half float at bits 32 to 47,
        // decoded the same way as in getBlue.
        if ((0x3FL & color) == 0L) {
            return (float) MiscUtils4.toDouble((color >>> 40 & 0xFFL)) / 255.0f;
        }
        // the component is stored as a 16-bit half float
        short bits = (short)(int) ((color >>> 32 & 0xffffL));
        int sign = 0x8000 & bits;
        int exponent = (0xFFFF & bits) >>> 10 & 0x1F;
        final int significand = bits & 0x3FF;
        int mantissa;
        if (exponent == 0) {
            if (significand != 0) {
                // subnormal value
                float n1 = Float.intBitsToFloat(significand + 1056964608) - 0.5f;
                if (sign == 0) {
                    return n1;
                }
                return -n1;
            }
            exponent = 0;
            mantissa = 0;
        } else {
            mantissa = significand << 13;
            if (exponent == 31) {
                exponent = 255;
                if (mantissa != 0) {
                    mantissa |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(sign << 16 | exponent << 23 | mantissa);
    }

    public static final float getRed(long color) {
        // Red is the topmost field in both layouts: bits 48 to 55 for space id 0, and bits 48 to
        // 63 as a half float otherwise.
        long shifted = color >>> 48;
        if ((0x3FL & color) == 0L) {
            return (float) MiscUtils4.toDouble((shifted & 0xFFL)) / 255.0f;
        }
        // the component is stored as a 16-bit half float
        short bits = (short)(int) ((shifted & 0xffffL));
        int sign = 0x8000 & bits;
        int exponent = (0xFFFF & bits) >>> 10 & 0x1F;
        final int significand = bits & 0x3FF;
        int mantissa;
        if (exponent == 0) {
            if (significand != 0) {
                // subnormal value
                float n1 = Float.intBitsToFloat(significand + 1056964608) - 0.5f;
                if (sign == 0) {
                    return n1;
                }
                return -n1;
            }
            exponent = 0;
            mantissa = 0;
        } else {
            mantissa = significand << 13;
            if (exponent == 31) {
                exponent = 255;
                if (mantissa != 0) {
                    mantissa |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(sign << 16 | exponent << 23 | mantissa);
    }

    /**
     * Renders Color(r, g, b, a, then the space name), with each component as its decoded float;
     * appendStringAndChar receives the builder, the space name and the closing parenthesis and
     * returns the final string.
     */
    public static String colorToString(final long l) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Color(");
        sb.append(getRed(l));
        sb.append(", ");
        sb.append(getGreen(l));
        sb.append(", ");
        sb.append(getBlue(l));
        sb.append(", ");
        sb.append(getAlpha(l));
        sb.append(", ");
        return SpecialEffectsUtils.appendStringAndChar(sb, getColorSpace(l).name, ')');
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof Color2 && this.packedValue == ((Color2)o).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return colorToString(this.packedValue);
    }
}
