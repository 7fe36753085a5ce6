/*
 * A placeable item whose packed size joins two ints into one long, with high in the upper 32 bits
 * and low in the lower 32, and which records a variant byte.
 */
package unnamed;

public final class PackedLongEntry extends PlaceableItem {
    public final byte variant;

    public PackedLongEntry(final int high, int low, byte variant) {

        switch (variant) {
            case 1: {

                // Masking low stops its sign from filling the upper half: high 1 and low -1 give
                // 0x1FFFFFFFF rather than -1.
                setPackedSize(((long) high << 32) | (low & 0xffffffffL));
                break;
            }
            case 2: {

                setPackedSize(((long) high << 32) | (low & 0xffffffffL));
                break;
            }
            default:
                setPackedSize(((long) high << 32) | (low & 0xffffffffL));
                break;
        }

        this.variant = variant;
    }

    @Override
    public final void placeAt(long l, float f, OneArgFunction s) {
        byte variant = this.variant;
    }

    private final void handleByteChange(long l, float f, OneArgFunction s) {
    }

    private final void handleShortChange(long l, float f, OneArgFunction s) {
    }

    private final void handleLongChange(long l, float f, OneArgFunction s) {
    }
}
