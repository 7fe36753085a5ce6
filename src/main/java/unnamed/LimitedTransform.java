/*
 * Runs the TransformStep held in slot 0 of the node, with an optional read limit taken from the
 * LimitArgument in slot 1 and an optional completion adapter.
 */
package unnamed;

public final class LimitedTransform extends RangeDecoder {
    public static final LimitedTransform DEFAULT = new LimitedTransform(0, 2, 1);

    public LimitedTransform(int index1, int propIndex, int count) {
        super(index1, propIndex, count);
    }

    @Override
    public final void writeTo(RingBuffer node, DataSource targetCharset, Sink other, WriteOptions length, CompletionListener forwardOffset) {
        LimitArgument index = (LimitArgument) node.get(1);
        int limit;

        if (index != null) {
            limit = index.limit;
        } else {
            limit = 0;
        }

        // A missing argument or a limit of 0 or less leaves the source as it is; a limit of 5
        // wraps it as LimitedDataSource(source, 5).
        if (limit > 0) {
            targetCharset = new LimitedDataSource(targetCharset, limit);
        }

        ServiceHolder completion;
        // Without a listener, the step receives a null completion.
        if (forwardOffset != null) {
            completion = new ServiceHolder((byte) 21, forwardOffset, other, false);
        } else {
            completion = null;
        }

        ((TransformStep) node.get(0)).apply(targetCharset, other, length, completion);
    }

}
