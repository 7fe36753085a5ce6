/*
 * Pointer-input handler whose variant byte picks one of five suspending routines run on target: 0
 * a BaseInteractiveNode's own handler, 1 an overscroll block, 2 gesture detection, 3 a
 * PointerTarget block, and any other value a text flow reader. A routine's result is returned as
 * COROUTINE_SUSPENDED when it suspends, so the caller suspends too, and as Unit otherwise.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final byte variant;
    /**
     * Cast to the type the variant names on every call; a mismatch throws ClassCastException.
     */
    public final Object target;

    public PointerInputHandler(Object obj, byte b) {
        this.variant = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        byte variant = this.variant;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object target = this.target;
        Object unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                Object pointerInputSuspend = ((BaseInteractiveNode) target).pointerInputSuspend(scope, continuation);
                return pointerInputSuspend == coroutineSingletons ? pointerInputSuspend : unit;
            case 1:
                Object executeBlock = MiscUtils2.executeBlock(scope, new OverscrollPointerLambda((OverscrollEffect) target, null, (byte) 0), continuation);
                return executeBlock == coroutineSingletons ? executeBlock : unit;
            case 2:
                // One GestureState object is shared by the switched lambda, the task callback and
                // the scope updater, so all three work on the same state.
                GestureState gestureState = new GestureState((byte) 3);
                GestureHost gestureHost = (GestureHost) target;
                SwitchedComposeLambda switchedComposeLambda = new SwitchedComposeLambda(gestureHost, gestureState, (byte) 3);
                Object g = DispatcherProvider.runScoped(new GestureDetectorLambda(gestureHost, scope, switchedComposeLambda, new TaskCallback(gestureState, scope, gestureHost, (byte) 7), new GestureHostCallback(gestureHost, (byte) 0), new GestureHostCallback(gestureHost, (byte) 1), new ScopeUpdater(gestureState, gestureHost, (byte) 7), null), continuation);
                return g == coroutineSingletons ? g : unit;
            case 3:
                Object executeBlock2 = MiscUtils2.executeBlock(scope, new PointerBlockLambda((PointerTarget) target, null, (byte) 2), continuation);
                return executeBlock2 == coroutineSingletons ? executeBlock2 : unit;
            default:
                TextTarget textTarget = (TextTarget) target;
                Object g2 = DispatcherProvider.runScoped(new ReadTextFlow(scope, textTarget, null, (byte) 2), continuation);
                if (g2 != coroutineSingletons) {
                    g2 = unit;
                }
                return g2 == coroutineSingletons ? g2 : unit;
        }
    }
}
