/*
 * Instruction whose execute only ends the current group on the slot editor. INSTANCE is a shared
 * copy built with zero int and object arguments and mask 3.
 */
package unnamed;

public final class NoOpInstruction extends RangeDecoder {
    public static final NoOpInstruction INSTANCE = new NoOpInstruction(0, 0, 3);

    public NoOpInstruction(int intArgs, int objectArgs, int mask) {
        super(intArgs, objectArgs, mask);
    }

    @Override
    public final void execute(RingBuffer ringBuffer, OperationTarget target, SlotEditor slotEditor, LifecycleTracker lifecycleTracker, OperationContext context) {
        slotEditor.endGroup();
    }
}
