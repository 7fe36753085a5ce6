/*
 * Converts packed colors between two color spaces through XYZ. The first constructor replaces any
 * space that matches the flag constant with its convertToSrgb form, and for intent 3 only it
 * precomputes per-component white-point ratios. convert then unpacks the channels and maps them to
 * XYZ through destinationSpace. It applies the ratios if present and builds the result with
 * targetSpace, passing sourceSpace along.
 */
package unnamed;

public class ColorTransform {

    public final ColorSpace sourceSpace;
    public final ColorSpace destinationSpace;
    public final ColorSpace targetSpace;
    public final float[] scale;

    public ColorTransform(
            ColorSpace source,
            ColorSpace destination,
            int intent) {

        // The arguments land in a shifted order: destination becomes sourceSpace, the converted
        // source becomes destinationSpace, and the converted destination becomes targetSpace.
        this(
                destination,
                toSrgbIfNeeded(source),
                toSrgbIfNeeded(destination),
                computeScale(source, destination, intent));
    }

    /**
     * Spaces whose flags match this constant (the RGB model) are replaced by their convertToSrgb
     * form; all others pass through unchanged.
     */
    private static ColorSpace toSrgbIfNeeded(ColorSpace colorSpace) {
        return ColorModels.isSame(colorSpace.flags, 12884901888L)
                ? ColorMatrices.convertToSrgb(colorSpace)
                : colorSpace;
    }

    /**
     * Returns null unless intent is 3 and exactly one of the two spaces matches the flag constant;
     * that space is cast to WhitePointSpace. When it is the source, the ratio is its white point
     * over DispatcherFactory.referenceWhite; when it is the destination, the ratio is reversed.
     * For example, white (2, 1, 4) as source against reference (1, 1, 2) gives (2, 1, 2).
     */
    private static float[] computeScale(
            ColorSpace source,
            ColorSpace destination,
            int intent) {
        if (intent != 3) {
            return null;
        }

        boolean sourceIsSrgb = ColorModels.isSame(source.flags, 12884901888L);
        boolean destIsSrgb = ColorModels.isSame(destination.flags, 12884901888L);

        final ColorSpace srgb;
        if (sourceIsSrgb && !destIsSrgb) {
            srgb = source;
        } else if (!sourceIsSrgb && destIsSrgb) {
            srgb = destination;
        } else {
            return null;
        }

        WhitePoint srgbWhitePoint = ((WhitePointSpace) srgb).whitePoint;
        float[] srcWhitePoint =
                sourceIsSrgb ? srgbWhitePoint.toArray() : DispatcherFactory.referenceWhite;
        float[] dstWhitePoint = sourceIsSrgb ? DispatcherFactory.referenceWhite : srgbWhitePoint.toArray();
        return new float[] {
            srcWhitePoint[0] / dstWhitePoint[0],
            srcWhitePoint[1] / dstWhitePoint[1],
            srcWhitePoint[2] / dstWhitePoint[2]
        };
    }

    public ColorTransform(
            ColorSpace source,
            ColorSpace destination,
            ColorSpace target,
            float[] scale) {
        sourceSpace = source;
        destinationSpace = destination;
        targetSpace = target;
        this.scale = scale;
    }

    public long convert(long color) {
        float red = PackedColor.getRed(color);
        float green = PackedColor.getGreen(color);
        float blue = PackedColor.getBlue(color);
        float alpha = PackedColor.getAlpha(color);

        float x, y, z;

        // The x and y floats come packed in one long, with x in the high 32 bits and y in the low
        // 32.
        long xy = destinationSpace.toXyPacked(red, green, blue);
        x = Float.intBitsToFloat((int) (xy >> 32));
        y = Float.intBitsToFloat((int) (xy & 0xFFFFFFFFL));
        z = destinationSpace.toZ(red, green, blue);

        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }

        return targetSpace.fromXyz(x, y, z, alpha, sourceSpace);
    }
}
