/*
 * Holds the arguments of one of two composable calls and replays them when invoked with a composer
 * and a change-flag value. The kind byte, fixed by which constructor was used, picks the call:
 * kind 0 renders a DeletedMarker, and kind 1 calls SceneViewKt.e for a SceneView. The subject,
 * state and holder fields are untyped, and what they hold depends on kind.
 */
package unnamed;

import com.sytenix.mapping.view.SceneView;
import com.sytenix.toolkit.geoviewcompose.SceneViewKt;

public final class ComposableLambda implements BinaryFunction {
    public final byte kind;
    public final Object subject;
    public final OneArgFunction content;
    public final Object state;
    public final Object holder;
    public final int changed;

    /**
     * Kind 0: the Boolean goes to subject, the modifier to state and the coroutine context holder
     * to holder.
     */
    public ComposableLambda(Boolean bool, ElementModifier modifier, CoroutineContextHolder coroutineContextHolder, OneArgFunction content, int changed) {
        this.kind = (byte) 0;
        this.subject = bool;
        this.state = modifier;
        this.holder = coroutineContextHolder;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Kind 1: state and holder hold two more callbacks alongside content.
     */
    public ComposableLambda(SceneView sceneView, OneArgFunction content, OneArgFunction state, OneArgFunction holder, int changed) {
        this.kind = (byte) 1;
        this.subject = sceneView;
        this.content = content;
        this.state = state;
        this.holder = holder;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores p2 and passes changed with bit 0 set through
                // IoUtils2.updateFlags. For example, changed 4 is handed over as 5 before the
                // update.
                int flags = IoUtils2.updateFlags(this.changed | 1);
                DeletedMarker.render((Boolean) this.subject, (ElementModifier) this.state, (CoroutineContextHolder) this.holder, this.content, (ComposerRef) p1, flags);
                return Unit.INSTANCE;
            default:
                OneArgFunction contentFunction = this.content;
                OneArgFunction stateFunction = (OneArgFunction) this.state;
                OneArgFunction holderFunction = (OneArgFunction) this.holder;
                // Kind 1 passes changed unaltered and forwards p2 as a separate int, so p2 must be
                // an Integer or the cast fails.
                int intValue = (Integer) p2;
                return SceneViewKt.e((SceneView) this.subject, contentFunction, stateFunction, holderFunction, this.changed, (ComposerRef) p1, intValue);
        }
    }
}
