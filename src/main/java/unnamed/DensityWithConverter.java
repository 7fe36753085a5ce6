/*
 * Density info holding a density, a font scale and a converter. The converter handles conversion
 * between the two packed units. Equality and hashing cover all three fields, and toPx accepts only
 * values tagged with the same unit constant that toSp writes.
 */
package unnamed;

public final class DensityWithConverter implements DensityInfo {
    public final float density;
    public final float fontScale;
    public final ScaleConverter converter;

    public DensityWithConverter(float density, float fontScale, ScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DensityWithConverter)) return false;
        DensityWithConverter densityOther = (DensityWithConverter) other;
        // Float.compare keeps equals consistent with Float.hashCode, which matters for NaN and for
        // 0.0f versus -0.0f.
        return (Float.compare(this.density, densityOther.density) == 0)
                && (Float.compare(this.fontScale, densityOther.fontScale) == 0)
                && this.converter.equals(densityOther.converter);
    }

    @Override
    public int hashCode() {
        // The density hash times 31 is combined with the font scale, and the converter's hash is
        // added on top, so two equal instances hash alike.
        return this.converter.hashCode()
                + CoreUtils.hashCombineFloat(Float.hashCode(this.density) * 31, this.fontScale, 31);
    }

    @Override
    public final long toSp(float sp) {
        // The scaled value is packed with the same unit constant that toPx checks for.
        return DensityUtils.pack(4294967296L, this.converter.toScaled(sp));
    }

    @Override
    public final float toPx(long sp) {
        long spUnit = Flags.unitOf(sp);
        // Only values carrying that unit are converted back; any other unit goes to stateError,
        // and 0 is returned if that call returns.
        if (FlagDesc.sameUnit(spUnit, 4294967296L)) {
            return this.converter.fromScaled(Flags.valueOf(sp));
        }
        ErrorReporter.stateError("Only Sp can convert to Px");
        return 0.0f;
    }

    @Override
    public String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ')';
    }

}
