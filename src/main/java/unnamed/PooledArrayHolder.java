package unnamed;

public class PooledArrayHolder extends HolderBase {
    public final SparseColorStateArray buffer = new SparseColorStateArray(0);
    public static final ByteValue EMPTY_KEY = new ByteValue((byte) 1);

    @Override
    public final void clear() {
        SparseColorStateArray buf = buffer;
        int size = buf.size;
        if (size >= 0) {
            Object[] values = buf.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            buf.size = 0;
            return;
        }
        // Clearing completes for any non-negative size; a negative size reads the first value and
        // then ends in ErrorUtils.fail.
        buf.valueAt(0);
        ErrorUtils.fail();
    }
}
