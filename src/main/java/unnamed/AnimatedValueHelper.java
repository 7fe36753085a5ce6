/*
 * Keeps an AnimatedValue for a TransitionState in the fl0 composer and pushes new targets into it.
 * rememberAnimatedValue builds the value when g returns true for the transition or L yields
 * ComposerEmpty.EMPTY, and stores it with f0. It then runs updateAnimatedValue on that value and
 * hands a ValueCleanup for the pair to MiscUtils.rememberEffect. updateAnimatedValue restarts the
 * value in one of two ways: directly when transition.immediate is true, or through the fraction
 * and finished state the value carries.
 */
package unnamed;

public abstract class AnimatedValueHelper {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        LazyFactory.create(SyncMode.NONE, AnimatedValueDefaults.initializer);
    }

    public static final void updateAnimatedValue(TransitionState transition, AnimatedValue animatedValue, Object initialValue, Object targetValue, ValueResolver spec, ComposerHost composer, int changed) {
        fl0 composerImpl = (fl0) composer;
        composerImpl.X(867041821);
        // Each argument adds one of two bits chosen by the result of g, e.g. 4 or 2 for transition
        // and 32 or 16 for animatedValue, and changed is merged in. Masked with 9363 (bit 0 plus
        // the five lower choices), the value equals 9362 only when bit 0 is clear and all five
        // lower bits are set, and O then receives false.
        int invalid = (composerImpl.g(transition) ? 4 : 2) | changed | (composerImpl.g(animatedValue) ? 32 : 16) | (composerImpl.g(initialValue) ? 256 : 128) | (composerImpl.g(targetValue) ? 2048 : 1024) | (composerImpl.g(spec) ? 16384 : 8192);
        if (composerImpl.O(invalid & 1, (invalid & 9363) != 9362)) {
            // On the immediate path, target and spec are written at once. reset runs with
            // initialValue and false only when uj2.b rejects the animation's stored initial or
            // target value against the new one.
            if (((Boolean) transition.immediate.getValue()).booleanValue()) {
                animatedValue.target.setValue(targetValue);
                animatedValue.spec.setValue(spec);
                if (!uj2.b(animatedValue.animation().initialValue, initialValue) || !uj2.b(animatedValue.animation().targetValue, targetValue)) {
                    animatedValue.reset(initialValue, false);
                }
            } else {
                FloatHolder fraction = animatedValue.fraction;
                ValueHolder finished = animatedValue.finished;
                ValueHolder value = animatedValue.target;
                ValueHolder playfulValue = animatedValue.current;
                if (!(animatedValue.resetPending && targetValue.equals(null))) {
                    if (!uj2.b(value.getValue(), targetValue) || fraction.get() != -1.0f) {
                        value.setValue(targetValue);
                        animatedValue.spec.setValue(spec);
                        // With fraction at -3, the restart begins from targetValue and finished
                        // becomes true. Otherwise it begins from current, and the second reset
                        // argument is the negation of finished.
                        animatedValue.reset(fraction.get() == -3.0f ? targetValue : playfulValue.getValue(), !((Boolean) finished.getValue()).booleanValue());
                        finished.setValue(Boolean.valueOf(fraction.get() == -3.0f));
                        if (fraction.get() >= 0.0f) {
                            // A non-negative fraction seeks current to that share of the duration,
                            // e.g. 0.25 with a 2,000,000,000 ns animation reads
                            // valueAt(500,000,000).
                            playfulValue.setValue(animatedValue.animation().valueAt((long) (fraction.get() * animatedValue.animation().durationNanos())));
                        } else if (fraction.get() == -3.0f) {
                            playfulValue.setValue(targetValue);
                        }
                        animatedValue.resetPending = false;
                        // Setting fraction back to -1 leaves the stored-target comparison above as
                        // the only trigger on later calls.
                        animatedValue.fraction.set(-1.0f);
                    }
                }
            }
        } else {
            composerImpl.R();
        }
        ScopeUpdate scope = composerImpl.s();
        if (scope != null) {
            scope.block = new ScopeUpdater(transition, animatedValue, initialValue, targetValue, spec, changed, (byte) 1);
        }
    }

    public static final AnimatedValue rememberAnimatedValue(TransitionState transition, Object initialValue, Object targetValue, ValueResolver spec, ResolveContext resolveContext, ComposerHost composer) {
        Object emptyValue;
        boolean needsReset = ((fl0) composer).g(transition);
        fl0 composerImpl = (fl0) composer;
        Object cacheLoadResult = composerImpl.L();
        if (needsReset || cacheLoadResult == ComposerEmpty.EMPTY) {
            // resolveContext must be a SourcePair. Its first function maps targetValue to a
            // LockHolder, which is initialized before the AnimatedValue is built.
            LockHolder initialValueProvider = (LockHolder) ((SourcePair) resolveContext).first.invoke(targetValue);
            initialValueProvider.initialize();
            emptyValue = new AnimatedValue(transition, initialValue, initialValueProvider, resolveContext);
            composerImpl.f0(emptyValue);
        } else {
            emptyValue = cacheLoadResult;
        }
        AnimatedValue animatedValue = (AnimatedValue) emptyValue;
        updateAnimatedValue(transition, animatedValue, initialValue, targetValue, spec, composer, 0);
        boolean needsLaunch = composerImpl.g(transition) | composerImpl.g(animatedValue);
        Object launchEffectProvider = composerImpl.L();
        if (needsLaunch || launchEffectProvider == ComposerEmpty.EMPTY) {
            launchEffectProvider = new ValueCleanup(transition, animatedValue, (byte) 5);
            composerImpl.f0(launchEffectProvider);
        }
        MiscUtils.rememberEffect(animatedValue, (DeltaFunction) launchEffectProvider, composer);
        return animatedValue;
    }
}
