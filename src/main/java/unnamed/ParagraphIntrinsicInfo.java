/*
 * Immutable triple of a paragraph's intrinsics and its start and end index, with value-style
 * equality, hashing and printing. equals compares the intrinsics by reference and the two indices
 * by value.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {


    public final ParagraphIntrinsics intrinsics;
    public final int startIndex;
    public final int endIndex;

    public ParagraphIntrinsicInfo(ParagraphIntrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParagraphIntrinsicInfo) {
                // Reference comparison: two infos with equal but distinct intrinsics objects are
                // unequal.
                if (!(this.intrinsics == ((ParagraphIntrinsicInfo)other).intrinsics)) {
                    return false;
                } else if (this.startIndex != ((ParagraphIntrinsicInfo)other).startIndex) {
                    return false;
                } else {
                    return this.endIndex == ((ParagraphIntrinsicInfo)other).endIndex;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination. For an intrinsics hash h, startIndex 2 and endIndex
        // 5, the result is (h*31+2)*31+5 = 961h+67. A null intrinsics throws here.
        return ((this.intrinsics.hashCode() * 31 + this.startIndex) * 31) + this.endIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb = sb.append(this.intrinsics).append(", startIndex=").append(this.startIndex).append(", endIndex=").append(this.endIndex).append(')');
        return sb.toString();
    }
}
