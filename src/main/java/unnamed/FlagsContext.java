/*
 * Value object pairing a Context with HermeticOverrides, compared and hashed on both fields.
 * equals and hashCode dereference both fields, and toString dereferences context, so neither may
 * be null.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {

    public final Context context;
    public final HermeticOverrides flags;

    public FlagsContext(Context context, HermeticOverrides flags) {
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof FlagsContext)) {
            return false;
        }

        FlagsContext other = (FlagsContext) obj;
        return this.context.equals(other.context) && this.flags.equals(other.flags);
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes as ((1000003 ^ context) * 1000003) ^ flags, with int overflow
        // wrapping, so equal pairs hash equally.
        int h = 1000003;
        h ^= this.context.hashCode();
        h *= 1000003;
        h ^= this.flags.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return StringUtil.concat("FlagsContext{context=", this.context.toString(), ", hermeticFileOverrides=", String.valueOf(this.flags), "}");
    }
}
