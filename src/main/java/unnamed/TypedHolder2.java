package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One holder type serves unrelated roles. The kind is fixed at construction and decides what
 * primary, secondary and tertiary hold. Methods cast the slots without checking, so calling one on
 * an instance of another kind throws ClassCastException.
 */
public final class TypedHolder2 {

    // Selects which of the roles below this instance plays; the meaning of the slots depends on it.
    public final byte kind;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public TypedHolder2(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    /**
     * Leaves all three slots null.
     */
    public TypedHolder2(byte kind, boolean marker) {
        this.kind = kind;
    }

    public TypedHolder2(LinearLayout root, TextView label, LinearLayout firstContainer, LinearLayout secondContainer) {
        kind = 3;
        // LotViewHolder reads the info group from primary, the name group from secondary and
        // the name from tertiary.
        primary = firstContainer;
        secondary = secondContainer;
        tertiary = label;
    }

    public TypedHolder2(String name, double first, double second) {
        kind = 9;
        name.getClass();
        tertiary = secondary = 0.0;
        primary = name;
        secondary = first;
        tertiary = second;
    }

}
