/*
 * Immutable value pairing a text offset with a direction. Equality and hashing use exactly these
 * two fields, and toString also prints a fixed selectableId of 1.
 */
package unnamed;

public final class AnchorInfo {
    public final TextDirection direction;
    public final int offset;

    public AnchorInfo(int offset, TextDirection direction) {
        this.direction = direction;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchor = (AnchorInfo) other;
        return (this.direction == anchor.direction) && (this.offset == anchor.offset);
    }

    @Override
    public final int hashCode() {
        // With offset 5 and a direction hash of 2, this gives (5 + 2 * 31) * 31 + 1 = 2078. Equal
        // anchors always hash alike because only the compared fields feed in.
        return (Integer.hashCode(this.offset) + this.direction.hashCode() * 31) * 31 + 1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AnchorInfo(direction=");
        builder.append(this.direction);
        builder.append(", offset=");
        return StringHelpers.appendIntAndString(builder, this.offset, ", selectableId=1)");
    }

}
