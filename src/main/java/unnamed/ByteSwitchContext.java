/*
 * Coroutine context element whose only state is a byte kind. Lookup, key removal and combining
 * with another context all hand this element to shared TypeUtilsKt helpers. fold calls the given
 * function with the accumulator and this element. Those four operations therefore act the same for
 * every kind. INSTANCE is a shared kind-0 element.
 */
package unnamed;

public final class ByteSwitchContext implements CoroutineElement {
    public static final ByteSwitchContext INSTANCE = new ByteSwitchContext((byte) 0);
    public final byte kind;

    public ByteSwitchContext(byte b) {
        this.kind = b;
    }

    @Override
    public final Object fold(Object obj, BinaryFunction binaryFunction) {
        switch (this.kind) {
            case 0:
                return binaryFunction.invoke(obj, this);
            default:
                return binaryFunction.invoke(obj, this);
        }
    }

    @Override
    public final MapEntry get(MapKey mapKey) {
        switch (this.kind) {
            case 0:
                return TypeUtilsKt.filterByKey(this, mapKey);
            default:
                return TypeUtilsKt.filterByKey(this, mapKey);
        }
    }

    @Override
    public final ut0 minusKey(MapKey mapKey) {
        switch (this.kind) {
            case 0:
                return TypeUtilsKt.dropKeyMatch(this, mapKey);
            default:
                return TypeUtilsKt.dropKeyMatch(this, mapKey);
        }
    }

    /**
     * The only method whose result depends on kind: kind 0, as in INSTANCE, gives 0.0f and every
     * other kind gives 1.0f.
     */
    @Override
    public final float getWeight() {
        switch (this.kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final ut0 plus(ut0 context) {
        switch (this.kind) {
            case 0:
                return TypeUtilsKt.foldContext(this, context);
            default:
                return TypeUtilsKt.foldContext(this, context);
        }
    }
}
