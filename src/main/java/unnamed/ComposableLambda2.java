/*
 * Wraps a stored block as a restartable function taking zero, one or two arguments plus a composer
 * handle and a changed bitmask. Each invoke unboxes changed and hands off to a compose method,
 * which opens a restart group keyed by key and records the current scope when tracked. It then
 * adds bits saying whether this wrapper changed, checks the block's arity, calls the block and
 * closes the group. When closing returns an update scope, that scope gets a restart block that
 * calls this wrapper again with the same arguments and the original changed value.
 */
package unnamed;

import java.util.ArrayList;

public final class ComposableLambda2 implements BinaryFunction, ValueConsumer, FourArgFunction, FiveArgFunction,
        SixArgFunction, SevenArgFunction, EightArgFunction, NineArgFunction, StateHolder2, ElevenArgFunction,
        ExpressionVisitor, ThirteenArgFunction, ScopeMarker, FifteenArgFunction, SixteenArgFunction,
        SeventeenArgFunction, EighteenArgFunction, NineteenArgFunction, TwentyArgFunction {
    /**
     * The latest scope recorded by recordScope; further scopes with other anchors go into scopes,
     * which is created on first need.
     */
    public ScopeUpdate scope;
    public ArrayList scopes;
    public final int key;
    public final boolean tracked;
    /**
     * The block's arity must match the variant called: 2 for composer only, 3 with one argument, 4
     * with two, and checkArity runs before each cast.
     */
    public Object block;

    public ComposableLambda2(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return composeWithArgs(p1, p2, (ComposerHandle) composer, ((Number) changed).intValue());
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return composeWith((ComposerHandle) composer, ((Number) changed).intValue());
    }

    @Override
    public final Object invoke(Object p1, Object composer, Object changed) {
        return composeWithArg(p1, (ComposerHandle) composer, ((Number) changed).intValue());
    }

    // Remembers the current scope; further live scopes with another anchor are kept in the list,
    // reusing slots that are empty, no longer valid or already hold the same scope.
    public final void recordScope(ComposerHandle composer) {
        if (this.tracked) {
            ScopeUpdate scope = ((ComposerEngine) composer).currentScope();
            if (scope != null) {
                scope.flags |= 1;
                ScopeUpdate prev = this.scope;
                // A new scope replaces the stored one unless the stored one is still valid, is a
                // different object and has another anchor; only then does the new scope go into
                // the list, and this.scope stays unchanged.
                if (prev != null && prev.isValid() && prev != scope && !EqualityUtils.areEqual(prev.anchor, scope.anchor)) {
                    ArrayList list = this.scopes;
                    if (list == null) {
                        list = new ArrayList();
                        this.scopes = list;
                        list.add(scope);
                        return;
                    }
                    int size = list.size();
                    // The first matching slot is overwritten and the scan stops, so each call
                    // changes at most one slot; with no match the list grows by one.
                    for (int i = 0; i < size; i++) {
                        ScopeUpdate element = (ScopeUpdate) list.get(i);
                        if (element == null || !element.isValid() || element == scope
                                || EqualityUtils.areEqual(element.anchor, scope.anchor)) {
                            list.set(i, scope);
                            return;
                        }
                    }
                    list.add(scope);
                    return;
                }
                this.scope = scope;
            }
        }
    }

    public final Object composeWithArgs(Object p1, Object p2, ComposerHandle composer, int changed) {
        ComposerEngine composerEngine = (ComposerEngine) composer;
        composerEngine.startRestartGroup(this.key);
        recordScope(composerEngine);
        // changedBits gets 2 or 1 depending on whether the composer reports this wrapper as
        // changed, plus a second value equal to the number of leading arguments (2 here, 0 and 1
        // in the sibling methods); the result is ORed with the caller's changed.
        int dirty = (composerEngine.changed(this) ? DensityUtils.changedBits(2, 2) : DensityUtils.changedBits(1, 2)) | changed;
        Object block = this.block;
        AttributeUtils.checkArity(4, block);
        Object result = ((FourArgFunction) block).invoke(p1, p2, composerEngine, dirty);
        ScopeUpdate endRestartGroup = composerEngine.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block gets the caller's raw changed, not dirty, so a restart works out
            // the change bits afresh.
            endRestartGroup.block = new DoubleArgRestart(this, p1, p2, changed, (byte) 0);
        }
        return result;
    }

    public final Object composeWith(ComposerHandle composer, int changed) {
        ComposerEngine composerEngine = (ComposerEngine) composer;
        composerEngine.startRestartGroup(this.key);
        recordScope(composerEngine);
        int dirty = changed | (composerEngine.changed(this) ? DensityUtils.changedBits(2, 0) : DensityUtils.changedBits(1, 0));
        Object block = this.block;
        AttributeUtils.checkArity(2, block);
        Object result = ((BinaryFunction) block).invoke(composerEngine, dirty);
        ScopeUpdate endRestartGroup = composerEngine.endRestartGroup();
        if (endRestartGroup != null) {
            // Here the restart is a method reference to this wrapper's invoke(composer, changed),
            // so it re-enters composeWith.
            endRestartGroup.block = new MethodReferenceLambda(2, this, ComposableLambda2.class, "invoke",
                    "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, (byte) 0);
        }
        return result;
    }

    public final Object composeWithArg(Object p1, ComposerHandle composer, int changed) {
        ComposerEngine composerEngine = (ComposerEngine) composer;
        composerEngine.startRestartGroup(this.key);
        recordScope(composerEngine);
        int dirty = (composerEngine.changed(this) ? DensityUtils.changedBits(2, 1) : DensityUtils.changedBits(1, 1)) | changed;
        Object block = this.block;
        AttributeUtils.checkArity(3, block);
        Object result = ((ValueConsumer) block).invoke(p1, composerEngine, dirty);
        ScopeUpdate endRestartGroup = composerEngine.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SingleArgRestart(this, p1, changed, (byte) 0);
        }
        return result;
    }
}
