/*
 * Abstract node built either from a name and a flag or from an int flag. The kind byte records
 * which constructor ran and decides what toString prints. Subclasses transform inset bounds and
 * insets and may override onEnter and onExit, which do nothing here. Two nodes can be ordered by
 * their levels in a shared table.
 */
package unnamed;

import java.util.List;

public abstract class NamedNode {
    public final byte kind;
    public final boolean enabled;
    public Object value;

    public NamedNode(String str, boolean argument) {
        this.kind = (byte) 0;
        this.value = str;
        this.enabled = argument;
    }

    public abstract BoundsPair transformValue(InsetsAnimation insets, BoundsPair bounds);

    public abstract WindowInsetsCompat transformWith(WindowInsetsCompat insets, List selectedPermissions);

    public NamedNode(int argument) {
        this.kind = (byte) 1;
        // Any non-zero argument enables the node. The value stays null, so getName returns null
        // for such nodes.
        this.enabled = argument != 0;
    }

    // Only nodes built with a name print it; the others fall back to the default form.
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return getName();
            default:
                return super.toString();
        }
    }

    // Difference of the two levels, or null when either is unknown or both are the same level.
    public Integer compareIndex(NamedNode argument) {
        argument.getClass();
        ConfigMap levelByType = LevelTable.LEVEL_BY_TYPE;
        // A node compared with itself gives 0 before any table lookup.
        if ((argument == this) == true) {
            return 0;
        }
        Integer objectByTypeName = (Integer) levelByType.get(this);
        Integer objectByTypeName2 = (Integer) levelByType.get(argument);
        if (objectByTypeName != null && objectByTypeName2 != null && objectByTypeName.equals(objectByTypeName2) != true) {
            // For example, levels 3 and 1 give 2, and the reverse order gives -2.
            return objectByTypeName.intValue() - objectByTypeName2.intValue();
        }
        return null;
    }

    public String getName() {
        return (String) this.value;
    }

    public NamedNode unwrap() {
        return this;
    }

    public void onEnter(InsetsAnimation insets) {
    }

    public void onExit(InsetsAnimation insets) {
    }
}
