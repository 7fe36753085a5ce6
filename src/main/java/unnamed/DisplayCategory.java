/*
 * Immutable value holding a facility type string, a name resource id and a display-up flag,
 * returned through the CategoryBase getters. Equality and hashing both use all three fields.
 */
package unnamed;

public final class DisplayCategory extends CategoryBase {
    public final String facilityType;
    public final int nameResId;
    public final boolean displayUp;

    public DisplayCategory(String faciType, boolean isDisplayUp, int nameResId) {
        this.facilityType = faciType;
        this.nameResId = nameResId;
        this.displayUp = isDisplayUp;
    }

    @Override
    public final String getFaciType() {
        return facilityType;
    }

    @Override
    public final int getNameResId() {
        return nameResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayCategory)) {
            return false;
        }
        DisplayCategory that = (DisplayCategory) other;
        if (!java.util.Objects.equals(facilityType, that.facilityType)) {
            return false;
        }
        if (nameResId != that.nameResId) {
            return false;
        }
        return displayUp == that.displayUp;
    }

    @Override
    public final int hashCode() {
        // For example, a type hash of 1 and nameResId 2 give (31 + 2) * 31 = 1023; adding
        // Boolean.hashCode(true), which is 1231, gives 2254.
        int result = (facilityType.hashCode() * 31 + nameResId) * 31;
        return result + Boolean.hashCode(displayUp);
    }

    @Override
    public final String toString() {
        return "DisplayCategory(faciType=" + facilityType + ", nameResId=" + nameResId + ", isDisplayUp=" + displayUp + ')';
    }
}
