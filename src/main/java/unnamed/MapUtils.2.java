package unnamed;

import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The rest of MapUtils: the analytics field, the packed-rectangle union, the code-character
 * decode, the scope flattening, interleave, the card elevation and
 * the descriptor lookup. They wait on missing types (FirebaseAnalytics, the td.emapi responses,
 * RectF2, StringUtils, SubpackageScope, ...); the grid-code group is in MapUtils.java. Each moves
 * back into MapUtils.java when what it needs is in the build.
 */
public abstract class MapUtils {
    public static volatile FirebaseAnalytics analytics;
    public static final Object LOCK = new Object();

    // Both arguments pack two floats: the first an offset, the second a size added to it.
    public static final RectF2 unionOf(long start, long other) {
        // The high 32 bits hold x and the low 32 bits hold y. For example, start (10, 20) with
        // other (5, 8) gives the rectangle 10, 20, 15, 28.
        int xBits = (int) (start >> 32);
        float left = Float.intBitsToFloat(xBits);
        int yBits = (int) (start & 0xffffffffL);
        float top = Float.intBitsToFloat(yBits);
        float startX = Float.intBitsToFloat(xBits);
        float right = Float.intBitsToFloat((int) (other >> 32)) + startX;
        float startY = Float.intBitsToFloat(yBits);
        float bottom = Float.intBitsToFloat((int) (other & 0xffffffffL)) + startY;
        return new RectF2(left, top, right, bottom);
    }

    /**
     * Lower case is accepted. The letters I, L, O and U are not in the alphabet and are reported
     * as invalid.
     */
    public static int decodeChar(char c) {
        int index = StringUtils.indexOf("0123456789ABCDEFGHJKMNPQRSTVWXYZ", Character.toUpperCase(c), 0, 6);
        if (index != -1) {
            return index;
        }
        // If charError returns, 0 comes back, which is the same value as the character '0'.
        Errors.charError(c, "Invalid character: ");
        return 0;
    }

    /**
     * Duplicate elements collapse into one, and an empty iterable gives an empty set. If any scope
     * has null elements, the result is null and everything collected so far is dropped.
     */
    public static final HashSet flattenToSet(Iterable iterable) {
        HashSet set = new HashSet();
        for (SubpackageScope subpackageScope : (Iterable<SubpackageScope>) iterable) {
            Iterable elements = (Iterable) subpackageScope.elements();
            if (elements == null) {
                return null;
            }
            CollectionHelpers.addAll(set, elements);
        }
        return set;
    }


    /**
     * x must be exactly as long as y or one character longer. The result alternates characters
     * starting with x, so "ace" and "bd" give "abcde".
     */
    public static String interleave(String x, String y) {
        if (x.length() - y.length() < 0 || x.length() - y.length() > 1) {
            ErrorReporter.argumentError("Invalid input received");
            return null;
        }
        StringBuilder sb = new StringBuilder(x.length() + y.length());
        for (int i = 0; i < x.length(); i++) {
            sb.append(x.charAt(i));
            if (y.length() > i) {
                sb.append(y.charAt(i));
            }
        }
        return sb.toString();
    }

    public static void applyElevation(CardViewDelegate delegate, float elevation) {
        RoundRectBackground background = (RoundRectBackground) delegate.background;
        CardView cardView = (CardView) delegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is updated and redrawn only when elevation or either flag actually
        // changed.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding the card reserves no room for the shadow.
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundRectBackground current = (RoundRectBackground) delegate.background;
        float padding = current.padding;
        float radius = current.radius;
        boolean overlap = cardView.getPreventCornerOverlap();
        int shadowFlag = ShadowMath.flag;
        // 0.2928932188134524 is 1 - cos(45 degrees): the part of a rounded corner outside its inner square
        int horizontal = (int) Math.ceil(overlap ? (float) (0.2928932188134524 * radius + padding) : padding);
        int vertical = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * On a cache miss the descriptor is built by DescriptorFactory.create. This method does not
     * store it in the cache.
     */
    public static final Descriptor resolveDescriptor(NamedNode node) {
        Descriptor descriptor = (Descriptor) DescriptorRegistry.cache.get(node);
        if (descriptor == null) {
            return DescriptorFactory.create(node);
        }
        return descriptor;
    }
}
