/*
 * Value object holding two floats and a key. Resolving it looks the key up through the context and
 * wraps scale, limit and the color found in a PlatformAdapter.
 */
package unnamed;

public final class ScaledKeyedValue implements ValueResolver {
    public final float scale;
    public final float limit;
    public final Object key;

    public ScaledKeyedValue(float f, float f2, Object obj) {
        this.scale = f;
        this.limit = f2;
        this.key = obj;
    }

    public ScaledKeyedValue(Object obj) {
        // Uses a scale of 1.0 and a limit of 1500.0.
        this(1.0f, 1500.0f, obj);
    }

    @Override
    public final TernaryCombiner resolve(ResolveContext vz) {
        ColorValue colorValue;
        Object obj = this.key;
        // A null key skips the lookup and gives a null color. Otherwise the context must be a
        // SourcePair, or the cast fails.
        if (obj == null) {
            colorValue = null;
        } else {
            colorValue = (ColorValue) ((SourcePair) vz).first.invoke(obj);
        }
        return new PlatformAdapter(this.scale, this.limit, colorValue);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ScaledKeyedValue) && ((ScaledKeyedValue) obj).scale == this.scale && ((ScaledKeyedValue) obj).limit == this.limit && Intrinsics.areEqual(((ScaledKeyedValue) obj).key, this.key);
    }

    @Override
    public final int hashCode() {
        // A null key adds 0 to the hash before it is combined with scale and then limit.
        return Float.hashCode(this.limit) + CoreUtils.hashCombineFloat((this.key != null ? this.key.hashCode() : 0) * 31, this.scale, 31);
    }
}
