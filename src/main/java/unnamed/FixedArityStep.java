/*
 * Step that reads the element at position 0 of the source buffer as a CursorPosition, encodes it
 * with the writer and pushes the result; the other arguments are ignored.
 */
package unnamed;

public final class FixedArityStep extends RangeDecoder {

    /**
     * Shared instance.
     */
    public static final FixedArityStep DEFAULT = new FixedArityStep(0, 1, 1);

    public FixedArityStep(int srcAlpha, int dstAlphaStart, int dstAlphaEnd) {
        super(srcAlpha, dstAlphaStart, dstAlphaEnd);
    }

    @Override
    public final void writeTo(RingBuffer src, LeftOperand left, StepWriter right, Grader grader, GradeCache gradeCache) {
        final CursorPosition token = (CursorPosition) src.peek(0);
        right.push(right.encode(token));
    }
}
