/*
 * Identity display scale: the aspect ratio and the scale factor are both 1.
 */
package unnamed;

public final class UnitScale implements DisplayScale {
    @Override
    public final float getAspectRatio() {
        return 1;
    }

    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }
}
