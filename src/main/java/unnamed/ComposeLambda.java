/*
 * A two-argument function whose behaviour is fixed by kind at construction. Each case casts target
 * and both arguments to the types it expects, then renders composable content, builds or chains
 * modifiers, forwards gesture values, or computes a packed offset. Kinds 0 to 12 have their own
 * cases, and any other kind falls to the default offset calculation. Most cases return the shared
 * constant held in result, while 5, 6, 11 and the default return a modifier chain, a resolved
 * String, TRUE and a new IntPair. A target or argument of the wrong type for its kind fails with
 * ClassCastException.
 */
package unnamed;

public final class ComposeLambda extends LambdaBase implements BinaryFunction {
    /**
     * The object each case acts on; its expected type differs per kind.
     */
    public final Object target;
    public final byte kind;

    // the arity argument is ignored; this lambda always takes two arguments
    public ComposeLambda(byte kind, int arity, Object target){
        super(2);
        this.kind=kind;
        this.target=target;
    }
    /**
     * Same as the other constructor, but takes target first and has no arity argument.
     */
    public ComposeLambda(Object target, byte kind){
        super(2);
        this.kind=kind;
        this.target=target;
    }
    @Override
    public Object invoke(Object p0, Object p1) {
        final byte kind = this.kind;
        final ModifierCompanion companion_ = ModifierCompanion.INSTANCE;
        final z36 result = z36.a;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                wk0 composer = (wk0) p0;
                int changed = ((Number) p1).intValue();
                // changedArguments is false only when the low two bits of changed are binary 10.
                // For example, changed 2 gives false with forceFlag 0, and changed 3 gives true
                // with forceFlag 1.
                boolean changedArguments = (changed & 3) != 2;
                int forceFlag = changed & 1;
                fl0 composerImpl = (fl0) composer;
                // The content renders only when O returns true for these two flags; the same
                // result constant is returned on both paths.
                if (composerImpl.O(forceFlag, changedArguments)) {
                    ((ScreenContent) target).render(composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return result;
            }
            case 1: {
                // The integer index from p0 and the chain from p1 are passed on to target's j
                // unchanged.
                int index = ((Number) p0).intValue();
                ModifierChain chain = (ModifierChain) p1;
                ((me) target).j(index, chain);
                return result;
            }
            case 2: {
                Object rememberedValue_;
                wk0 composer = (wk0) p0;
                int changed = ((Number) p1).intValue();
                boolean changedArguments = (changed & 3) != 2;
                int forceFlag = changed & 1;
                fl0 composerImpl = (fl0) composer;
                if (composerImpl.O(forceFlag, changedArguments)) {
                    rememberedValue_ = composerImpl.L();
                    // remember the default action on first composition
                    if (rememberedValue_ == ComposerEmpty.EMPTY) {
                        rememberedValue_ = DefaultLambdas.EMPTY_ACTION;
                        composerImpl.f0(rememberedValue_);
                    }
                    // The content function is read from the state holder on each invocation rather
                    // than captured at construction.
                    ContentLayout.layout(ModifierBuilders.withBlock(companion_, (OneArgFunction) rememberedValue_), (BinaryFunction) ((MutableStateHolder) target).getValue(), composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return result;
            }
            case 3: {
                wk0 composer = (wk0) p0;
                ((Number) p1).intValue();
                // The changed flags in p1 are read but ignored; the render always receives
                // updateChangedFlags(1).
                ModifierContent.render(
                        (Modifier2) target,
                        composer,
                        IoUtils2.updateChangedFlags(1)
                );
                return result;
            }
            case 4: {
                wk0 composer = (wk0) p0;
                // The early return happens only when the low two bits of p1 are binary 10 and A
                // reports true; any other input rebuilds the node below.
                if ((((Number) p1).intValue() & 3) == 2) {
                    fl0 composerImpl = (fl0) composer;
                    if (composerImpl.A()) {
                        composerImpl.R();
                        return result;
                    }
                }
                ComposableLambda2 composableLambda2 = (ComposableLambda2) target;
                // The measure policy, key hash, local map and modifier are all computed before Y
                // is called, so they are ready to write into the node right after it is created or
                // reused.
                ColumnPolicy measurePolicy = ColumnPolicies.create(EmptyKey.DEFAULT, DefaultSpec.ALIGNMENT, composer, 0);
                int keyHash = DispatcherFactory.compositeKeyHash(composer);
                fl0 composerImpl = (fl0) composer;
                f94 localMap = composerImpl.m();
                Modifier2 modifier = LogCache.remember(composer, companion_);
                NodeFactory nodeFactory = ThemeKeys.CONSTRUCTOR;
                composerImpl.Y();
                // create the node while inserting, otherwise reuse the existing one
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.i0();
                }
                LocaleUtils.setNodeValue(composer, ThemeKeys.SET_MEASURE_POLICY, measurePolicy);
                LocaleUtils.setNodeValue(composer, ThemeKeys.SET_LOCAL_MAP, localMap);
                KeyHashSetter keyHashSetter = ThemeKeys.SET_KEY_HASH;
                // The key hash is written when S is set or when the value from L differs from
                // keyHash, so an unchanged hash on reuse is not rewritten.
                if (composerImpl.S || !uj2.b(composerImpl.L(), keyHash)) {
                    CoreUtils.writeEncodedPair(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                LocaleUtils.setNodeValue(composer, ThemeKeys.SET_MODIFIER, modifier);
                // Child content runs only after all four node values are set, and it receives
                // ScopeInstance and 6 as its changed flags.
                composableLambda2.invoke(ScopeInstance.INSTANCE, composer, (Object) 6);
                composerImpl.q(true);
                return result;
            }
            case 5: {
                // p0 is the chain built so far and p1 the next element; the result is p0 followed
                // by p1.
                Modifier2 a = (Modifier2) p0;
                Modifier2 pOE = (ModifierElement) p1;
                final wk0 composer = (wk0) target;

                // composed elements are materialized before being chained
                if (pOE instanceof ComposedElement) {
                    final ValueConsumer b = ((ComposedElement) pOE).consumer;
                    // The consumer must take three arguments. It is called with the modifier
                    // companion, the composer and 0, and its result is remembered against the
                    // composer before chaining.
                    AttributeUtils.checkFunctionArity(3, b);
                    pOE = LogCache.rememberModifier(composer, (Modifier2) b.invoke(companion_, composer, 0));
                }
                return a.then(pOE);
            }

            case 10: {
                // As in case 3, p1 is ignored and updateChangedFlags(1) is passed.
                wk0 composer = (wk0) p0;
                ((Number) p1).intValue();
                ((SheetContent) target).render(composer, IoUtils2.updateChangedFlags(1));
                return result;
            }
            case 12: {
                wk0 composer = (wk0) p0;
                ((Number) p1).intValue();
                ((ToolbarContent) target).render(composer, IoUtils2.updateChangedFlags(1));
                return result;
            }

            case 6: {
                wk0 composer = (wk0) p0;
                ((Number) p1).intValue();
                fl0 composerImpl = (fl0) composer;
                // The string lookup sits between W with a fixed key and q(false). This case
                // returns the resolved String rather than the shared result.
                composerImpl.W(-1744780674);
                String str = TextResolver.resolve(composerImpl, ((TextKey) target).value);
                composerImpl.q(false);
                return str;
            }
            case 7: {
                wk0 composer = (wk0) p0;
                ((Number) p1).intValue();
                IntListConverter.render((SearchController) target, composer, IoUtils2.updateChangedFlags(1));
                return result;
            }
            case 8: {
                wk0 composer = (wk0) p0;
                ((Number) p1).intValue();
                ((DialogContent) target).render(composer, IoUtils2.updateChangedFlags(1));
                return result;
            }
            case 9: {
                // receiver is unused; only the packed long inside p1 reaches applyDelta.
                GestureScope receiver = (GestureScope) p0;
                Object availableItems = p1;
                long j = ((PackedOffset) availableItems).value;
                ((ScrollTarget) target).applyDelta(j);
                return result;
            }

            case 11: {
                float firstValue = ((Number) p0).floatValue();
                float secondValue = ((Number) p1).floatValue();
                GestureHost host = (GestureHost) target;
                // The fling is launched on the host's coroutine scope with both float values, and
                // TRUE is returned at once without waiting for it.
                TypeUtilsKt.createStateHolderWithDefaults(
                        host.coroutineScope(),
                        null,
                        null,
                        new ScrollFlingSuspend(host, firstValue, secondValue, null),
                        3
                );

                return Boolean.TRUE;
            }

            default: {
                long j2 = ((SizeMath) p0).value;
                // constraints plays no part in the calculation.
                DirectionMode constraints = (DirectionMode) p1;

                // the low 32 bits hold the height; offset by half of it, scaled by the bias
                final long roundToLong = Math.round((1.0F + ((VerticalBias) target).scale)
                        * ((int) (j2 & 0xffffffffL) / 2.0F)) & 0xffffffffL;
                // For low bits of 100 and a scale of 0, the result is round(1.0 * 50.0) = 50; a
                // scale of 1 gives 100 and -1 gives 0. A negative product such as -50 keeps only
                // its low 32 bits, so the high half of the IntPair value is always zero.
                return new IntPair(roundToLong);
            }
        }
    }
}
