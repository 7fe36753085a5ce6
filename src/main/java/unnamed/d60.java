/*
 * Static defaults set once in the initializer: defaultContentPadding is an i54 built from 12, 8,
 * 12, 8, and the minimum touch width and height are 58 and 40.
 */
package unnamed;

public abstract class d60 {

    public static final i54 defaultContentPadding;
    public static final float minTouchWidth;
    public static final float minTouchHeight;

    static {
        float horizontal = (float) 24.0;
        float vertical = (float) 8.0;
        new i54(horizontal, vertical, horizontal, vertical);

        defaultContentPadding = new i54(12f, 8f, 12f, 8f);
        if (!(vertical >= 0.0f & vertical >= 0.0f)) {
            ArgumentChecks.fail("Padding must be non-negative");
        }
        minTouchWidth = (float) 58.0;
        minTouchHeight = (float) 40.0;
    }
}
