/*
 * Combines three ColorValues around a time stamp; mergeAll picks the stamp with selectTime and
 * then passes it, with the same three values, to computeLong.
 */
package unnamed;

public interface TernaryCombiner {
    default ColorValue mergeAll(ColorValue a, ColorValue b, ColorValue c) {
        return computeLong(selectTime(a, b, c), a, b, c);
    }

    boolean isEmpty();

    ColorValue computeLong(long stamp, ColorValue a, ColorValue b, ColorValue c);

    ColorValue computeDelta(long stamp, ColorValue a, ColorValue b, ColorValue c);

    long selectTime(ColorValue a, ColorValue b, ColorValue c);
}
