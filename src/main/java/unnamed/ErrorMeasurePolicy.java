/*
 * Answers each of the four intrinsic size queries by throwing IllegalStateException with the
 * message given to the constructor. Any intrinsic width or height request made on a subclass
 * therefore fails with that message.
 */
package unnamed;

import java.util.List;

public abstract class ErrorMeasurePolicy implements MeasurePolicy {
    /**
     * Reported unchanged by every intrinsic query.
     */
    public final String message;

    public ErrorMeasurePolicy(String str) {
        this.message = str;
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicWidth(final LayoutDirectionHost measurables, final List list, int n) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicWidth(final LayoutDirectionHost measurables, final List list, int n) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override // unnamed.MeasurePolicy
    public final int minIntrinsicHeight(final LayoutDirectionHost measurables, final List list, int n) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override // unnamed.MeasurePolicy
    public final int maxIntrinsicHeight(final LayoutDirectionHost measurables, final List list, int n) {
        throw new IllegalStateException(this.message.toString());
    }
}
