/*
 * Flow collector that stores each emitted value into the target holder and then throws a
 * SuspendSignal carrying itself, so emit never returns normally. Both kind branches behave
 * identically.
 */
package unnamed;

public final class ValueEmitter implements FlowCollector2 {
    public final byte kind;
    public final ValueHolder target;

    public ValueEmitter(ValueHolder target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        switch (this.kind) {
            case 0:
                this.target.value = value;
                throw new SuspendSignal(this);
            default:
            this.target.value = value;
            throw new SuspendSignal(this);
        }
    }
}
