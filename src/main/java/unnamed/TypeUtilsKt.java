/*
 * Static helpers of several kinds share this class: a Compose layout emitter, coroutine and
 * job-context builders, index checks that build their messages only on failure, walks over Kotlin
 * type arguments and upper bounds, and a signed piecewise-linear lookup. The type walks recurse
 * through type arguments and take an optional visited set of type parameters whose arguments are
 * skipped. The coroutine helpers combine a caller's context with a new one and choose how a block
 * is started from the result.
 */
package unnamed;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import sun.misc.Unsafe;

public abstract class TypeUtilsKt {

    public static PreferenceStore preferenceStore;

    public static final PreferenceKey SESSION_ID_KEY = new PreferenceKey("session_id");

    /**
     * Emits one layout node that uses ContentMeasurePolicy and the given modifier, with content as
     * its children. Between startReusableNode and end(true), the node is created when inserting
     * and reused otherwise. Its measure policy, composition locals, key hash and modifier are then
     * set before content runs. The restart scope obtained at the end gets a ScopeUpdater holding
     * the same modifier, content and changed.
     */
    public static final void renderContent(Modifier modifier, ContentSlot content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2105228848);
        // The bits from changed are merged with 4 when the composer reports the modifier changed,
        // and with 2 otherwise. Example: an unchanged modifier gives 2, and with changed = 16
        // dirty becomes 18; dirty & 0x13 is then 18, so shouldExecute receives false as its second
        // argument. A set bit 0 or a changed modifier makes that argument true.
        int dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ContentMeasurePolicy measurePolicy = ContentMeasurePolicy.INSTANCE;
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposerKt.materializeModifier(composerImpl, modifier);
            NodeFactory factory = UiNodeOps.CONSTRUCTOR;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, UiNodeOps.SET_MEASURE_POLICY, measurePolicy);
            NodeUpdater.set(composerImpl, UiNodeOps.SET_COMPOSITION_LOCALS, localMap);
            KeyHashSetter keyHashSetter = UiNodeOps.SET_COMPOSITE_KEY_HASH;
            // The key hash is written on insertion, or when the composer's remembered value
            // differs from the current hash. An unchanged reused node is not rewritten.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
                ComposeHelpers.updateCompositeKeyHash(hashCode, composerImpl, hashCode, keyHashSetter);
            }
            NodeUpdater.set(composerImpl, UiNodeOps.SET_MODIFIER, materialized);
            // content receives the composer and 6 as its changed flags.
            content.invoke(composerImpl, Integer.valueOf(6));
            composerImpl.end(true);
        } else {
            // A skipped group leaves its existing node and children untouched.
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScopeUpdater(modifier, content, changed, (byte) 10);
        }
    }

    /**
     * Default-argument form: bit 1 of mask replaces context with EmptyContext. The holder is
     * created with both flags true and started in DEFAULT mode, with itself as receiver.
     */
    public static SessionStore createSessionState$default(LaunchScope scope, LaunchContext context, SuspendBlock block, int mask) {
        JobContext newContext = MiscUtils2.withDefaultDispatcher(scope, (mask & 1) != 0 ? EmptyContext.INSTANCE : context);
        SessionStore sessionState = new SessionStore(newContext, true, true);
        sessionState.start(StartMode.DEFAULT, sessionState, block);
        return sessionState;
    }

    /**
     * Builds the message for an out-of-range position index but does not throw it. Example: index
     * 5, size 3, desc "end index" gives "end index (5) must not be greater than size (3)". A
     * negative index is reported before size is checked. A negative size with a non-negative index
     * throws IllegalArgumentException instead.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return StringFormat2.format("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return StringFormat2.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    /**
     * Valid element indexes are 0 through size - 1. Example: index 3 with size 3 fails with "index
     * (3) must be less than size (3)". Index -1 gives "index (-1) must not be negative" whatever
     * size is. A negative size with a non-negative index throws IllegalArgumentException, not
     * IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = new StringBuilder(26).append("negative size: ").append(size).toString();
                throw new IllegalArgumentException(sizeMessage);
            }
            message = StringFormat2.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = StringFormat2.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike element indexes, index == size passes, so 0..size inclusive is valid. On failure the
     * message goes to Errors.throwIndexOutOfBounds.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        Errors.throwIndexOutOfBounds(badPositionIndex(index, size, "index"));
    }

    /**
     * Valid when 0 <= start <= end <= size. The message names start if it lies outside 0..size,
     * else end if it does, else the ordering. Example: start 4, end 2, size 5 gives "end index (2)
     * must not be less than start index (4)". Start 2, end 7, size 5 gives "end index (7) must not
     * be greater than size (5)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? StringFormat2.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * True when the constructor of type is constructor itself, or when any type argument contains
     * it, searched depth-first. Star projections are skipped, and so are arguments whose declared
     * parameter is in visited. A type with no arguments, or whose arguments all fail, gives false.
     * Arguments past the declared parameter list, or on a classifier without type parameters, are
     * still searched, because their parameter is null.
     */
    public static final boolean containsTypeParameter(KotlinType type, TypeConstructor constructor, Set visited) {
        if (!Intrinsics.areEqual(type.getConstructor(), constructor)) {
            ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
            ClassifierWithTypeParameters classifier;
            if (descriptor instanceof ClassifierWithTypeParameters) {
                classifier = (ClassifierWithTypeParameters) descriptor;
            } else {
                classifier = null;
            }
            List parameters;
            if (classifier != null) {
                parameters = classifier.getDeclaredTypeParameters();
            } else {
                parameters = null;
            }
            IndexingIterable indexedArguments = CollectionsKt.withIndex((Iterable) type.getArguments());
            // The emptiness shortcut applies only when the indexed view is a Collection; otherwise
            // iteration alone finds the end.
            if (!((Object) indexedArguments instanceof Collection) || !((Collection) (Object) indexedArguments).isEmpty()) {
                Iterator iterator = indexedArguments.iterator();
                boolean found;
                do {
                    IndexingIterator indexingIterator = (IndexingIterator) iterator;
                    if (!indexingIterator.iterator.hasNext()) {
                        return false;
                    }
                    IndexedValue indexedValue = (IndexedValue) indexingIterator.next();
                    int index = indexedValue.index;
                    TypeProjection argument = (TypeProjection) indexedValue.value;
                    TypeParameter parameter;
                    if (parameters != null) {
                        parameter = (TypeParameter) CollectionsKt.getOrNull(index, parameters);
                    } else {
                        parameter = null;
                    }
                    if (parameter != null && visited != null && visited.contains(parameter) || argument.isStarProjection()) {
                        found = false;
                    } else {
                        found = containsTypeParameter(argument.getType(), constructor, visited);
                    }
                } while (!found);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Drops a variance that repeats the parameter's declared one. A parameter declared OUT with
     * variance OUT gives INVARIANT, while a parameter declared INVARIANT with variance IN keeps
     * IN. With no parameter the given variance is kept, unless that variance is null, which
     * becomes INVARIANT.
     */
    public static final TypeProjectionImpl createProjection(KotlinType type, Variance variance, TypeParameter parameter) {
        return new TypeProjectionImpl(type, (parameter != null ? parameter.getVariance() : null) == variance ? Variance.INVARIANT : variance);
    }

    /**
     * Adds to result each type parameter reachable from type through its arguments, in discovery
     * order; the LinkedHashSet ignores repeats. When type is baseType's own parameter, that
     * parameter is not added and its upper bounds are walked instead. An argument is skipped if
     * its parameter is in visited, if it is a star projection, if its classifier is already
     * collected, or if its constructor is baseType's.
     */
    public static final void collectTypeParameters(KotlinType type, SimpleType baseType, LinkedHashSet result, Set visited) {
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        if (descriptor instanceof TypeParameter) {
            if (!Intrinsics.areEqual(type.getConstructor(), baseType.getConstructor())) {
                result.add(descriptor);
                return;
            }
            for (KotlinType upperBound : (List<KotlinType>) ((TypeParameter) descriptor).getUpperBounds()) {
                collectTypeParameters(upperBound, baseType, result, visited);
            }
        } else {
            ClassifierDescriptor classifierDescriptor = type.getConstructor().getDeclarationDescriptor();
            ClassifierWithTypeParameters classifier;
            if (classifierDescriptor instanceof ClassifierWithTypeParameters) {
                classifier = (ClassifierWithTypeParameters) classifierDescriptor;
            } else {
                classifier = null;
            }
            List parameters;
            if (classifier != null) {
                parameters = classifier.getDeclaredTypeParameters();
            } else {
                parameters = null;
            }
            Iterator iterator = ((Iterable) type.getArguments()).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                // index tracks the argument position, so each argument is paired with the
                // parameter declared at the same place. getOrNull gives null past the end of that
                // list.
                int nextIndex = index + 1;
                TypeProjection argument = (TypeProjection) iterator.next();
                TypeParameter parameter;
                if (parameters != null) {
                    parameter = (TypeParameter) CollectionsKt.getOrNull(index, parameters);
                } else {
                    parameter = null;
                }
                if ((parameter == null || visited == null || !visited.contains(parameter)) && !argument.isStarProjection()
                        && !CollectionsKt.contains(result, argument.getType().getConstructor().getDeclarationDescriptor())
                        && !Intrinsics.areEqual(argument.getType().getConstructor(), baseType.getConstructor())) {
                    collectTypeParameters(argument.getType(), baseType, result, visited);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Returns element only when its key equals key, and null otherwise; a single element answers
     * lookups for its own key only.
     */
    public static ContextElement getElement(ContextElement element, ContextKey key) {
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    public static final MemberScope getMemberScope(KotlinType type) {
        return type.getConstructor().getMemberScope();
    }

    /**
     * Prefers the first upper bound whose classifier is a class that is neither an interface nor
     * an annotation class. When none qualifies, the first bound is returned. Example: bounds
     * (interface I, class C) give C, and bounds (I, J) with both interfaces give I.
     */
    public static final KotlinType findClassUpperBound(TypeParameter parameter) {
        List upperBounds = parameter.getUpperBounds();
        ((Collection) upperBounds).isEmpty();
        Iterator iterator = ((Iterable) parameter.getUpperBounds()).iterator();
        Object match;
        while (true) {
            boolean hasNext = iterator.hasNext();
            ClassDescriptor classDescriptor = null;
            // match is reset at the start of every pass, so a non-qualifying class descriptor from
            // an earlier bound never reaches the result.
            match = null;
            if (!hasNext) {
                break;
            }
            Object upperBound = iterator.next();
            ClassifierDescriptor descriptor = ((KotlinType) upperBound).getConstructor().getDeclarationDescriptor();
            if (descriptor instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) descriptor;
                match = classDescriptor;
            }
            if (match != null && classDescriptor.getKind() != ClassKind.INTERFACE && classDescriptor.getKind() != ClassKind.ANNOTATION_CLASS) {
                // A qualifying bound replaces the descriptor in match with the bound type itself
                // before the loop breaks.
                match = upperBound;
                break;
            }
        }
        KotlinType classBound = (KotlinType) match;
        if (classBound == null) {
            return (KotlinType) CollectionsKt.first(parameter.getUpperBounds());
        }
        return classBound;
    }

    /**
     * True when some upper bound refers to parameter itself, as in T : Comparable<T>, and, when
     * constructor is non-null, that bound's constructor equals constructor. visited is passed
     * through to the search so that listed parameters are skipped.
     */
    public static final boolean hasUpperBoundMatching(TypeParameter parameter, TypeConstructor constructor, Set visited) {
        Iterable upperBounds = (Iterable) parameter.getUpperBounds();
        if (!(upperBounds instanceof Collection) || !((Collection) upperBounds).isEmpty()) {
            for (KotlinType upperBound : (Iterable<KotlinType>) upperBounds) {
                if (containsTypeParameter(upperBound, parameter.getDefaultType().getConstructor(), visited)
                        && (constructor == null || Intrinsics.areEqual(upperBound.getConstructor(), constructor))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 2 of mask drops constructor, so any self-referring bound matches. visited is always null
     * here.
     */
    public static boolean hasUpperBound(TypeParameter parameter, TypeConstructor constructor, int mask) {
        return hasUpperBoundMatching(parameter, (mask & 2) != 0 ? null : constructor, null);
    }

    /**
     * A LAZY start creates a LazyStateHolder that keeps block; other modes create a plain holder
     * with both flags true. In both cases start is called at once with the holder as receiver, so
     * whether block runs now depends on start.
     */
    public static final StateHolderBase createStateHolder(LaunchScope scope, JobContext context, StartMode start, SuspendBlock block) {
        JobContext newContext = MiscUtils2.withDefaultDispatcher(scope, context);
        StateHolderBase holder;
        if (start == StartMode.LAZY) {
            holder = new LazyStateHolder(newContext, block);
        } else {
            holder = new StateHolderBase(newContext, true, true);
        }
        holder.start(start, holder, block);
        return holder;
    }

    /**
     * Bit 1 of mask uses EmptyContext for context, and bit 2 uses StartMode.DEFAULT for start; the
     * two bits act independently.
     */
    public static StateHolderBase createStateHolder$default(LaunchScope scope, JobContext context, StartMode start, SuspendBlock block, int mask) {
        return createStateHolder(scope, (mask & 1) != 0 ? EmptyContext.INSTANCE : context, (mask & 2) != 0 ? StartMode.DEFAULT : start, block);
    }

    // Piecewise-linear lookup on |value|; beyond the last point the last ratio is extrapolated.
    public static float interpolate(float value, float[] inputs, float[] outputs) {
        // inputs must be sorted ascending for binarySearch, and outputs must be at least as long;
        // an empty inputs array fails on the last-point read. Example with inputs {1, 2, 4} and
        // outputs {10, 20, 40}: value -3 gives magnitude 3 and sign -1. binarySearch returns -3,
        // so upper is 2, lower is 1 and the fraction is (3-2)/(4-2) = 0.5. The result is (20 +
        // 20*0.5) * -1 = -30.
        float magnitude = Math.abs(value);
        float sign = Math.signum(value);
        int index = Arrays.binarySearch(inputs, magnitude);
        if (index >= 0) {
            return sign * outputs[index];
        }
        // A miss returns -(insertion point) - 1, so upper indexes the first input larger than
        // magnitude and lower the one before it.
        int upper = -(index + 1);
        int lower = upper - 1;
        // Past the last input, value 8 in the example gives lower 2 and 40 / 4 * 8 = 80. The
        // signed value is multiplied directly, so no separate sign factor is needed. A last input
        // of 0 returns 0 instead of dividing by it.
        if (lower >= inputs.length - 1) {
            float lastInput = inputs[inputs.length - 1];
            float lastOutput = outputs[inputs.length - 1];
            if (lastInput == 0.0F) {
                return 0.0F;
            }
            return lastOutput / lastInput * value;
        }
        float endOutput;
        float endInput;
        float startInput;
        float startOutput;
        // Below the first input the segment starts at (0, 0): value 0.5 in the example gives 10 *
        // 0.5 = 5.
        if (lower == -1) {
            endInput = inputs[0];
            endOutput = outputs[0];
            startInput = 0.0F;
            startOutput = 0.0F;
        } else {
            startInput = inputs[lower];
            endInput = inputs[upper];
            startOutput = outputs[lower];
            endOutput = outputs[upper];
        }
        // The fraction is clamped to 0..1, and a zero-width segment uses fraction 0 instead of
        // dividing by zero.
        return ((endOutput - startOutput) * Math.max(0.0F, Math.min(1.0F, startInput == endInput ? 0.0F : (magnitude - startInput) / (endInput - startInput))) + startOutput) * sign;
    }

    public static final UnwrappedKotlinType asSimpleType(KotlinType type) {
        return NullabilityUtils.makeNullableAsSpecified(type, true);
    }

    /**
     * Removes element when it is the one keyed by key, which leaves an empty context; for any
     * other key, element is returned unchanged.
     */
    public static JobContext dropKeyMatch(ContextElement element, ContextKey key) {
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }

    /**
     * Adding element to an empty context yields element itself. Otherwise context is folded with
     * element as the initial value and ContextFolder kind 1.
     */
    public static JobContext foldContext(ContextElement element, JobContext context) {
        if (context == EmptyContext.INSTANCE) {
            return element;
        }
        return (JobContext) context.fold(element, new ContextFolder((byte) 1));
    }

    /**
     * Returns type itself when neither it nor annotations has any annotation. Otherwise the
     * unwrapped type gets the merge of its own annotation set and annotations.
     */
    public static final KotlinType substituteAnnotations(KotlinType type, Annotations annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.unwrap().replaceAnnotations(AnnotationMerger.merge(type.getAnnotationsSet(), annotations));
    }

    /**
     * Replaces every argument of a generic type with a projection of the constructor's own
     * declared parameter. This is applied to both bounds of a flexible type, or to a simple type.
     * Types whose constructor has no parameters or no declaration descriptor are kept as they are.
     * Any other unwrapped kind goes to ErrorHandler.throwWithCode. The result passes through
     * decorateWith together with the original unwrapped type.
     */
    public static final UnwrappedKotlinType approximateCapturedTypes(KotlinType type) {
        UnwrappedKotlinType unwrapped = type.unwrap();
        UnwrappedKotlinType replaced;
        if (unwrapped instanceof FlexibleTypePair) {
            FlexibleTypePair flexibleType = (FlexibleTypePair) unwrapped;
            SimpleType lowerBound = flexibleType.lowerBound;
            if (!lowerBound.getConstructor().getParameters().isEmpty() && lowerBound.getConstructor().getDeclarationDescriptor() != null) {
                Iterable parameters = (Iterable) lowerBound.getConstructor().getParameters();
                ArrayList projections = new ArrayList<>(IterableSizes.collectionSizeOrDefault(10, parameters));
                for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                    projections.add(new TypeProjectionImpl(parameter));
                }
                lowerBound = ConsentChecker.replaceArguments(lowerBound, projections, null, 2);
            }
            SimpleType upperBound = flexibleType.upperBound;
            if (!upperBound.getConstructor().getParameters().isEmpty() && upperBound.getConstructor().getDeclarationDescriptor() != null) {
                Iterable parameters = (Iterable) upperBound.getConstructor().getParameters();
                ArrayList projections = new ArrayList<>(IterableSizes.collectionSizeOrDefault(10, parameters));
                for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                    projections.add(new TypeProjectionImpl(parameter));
                }
                upperBound = ConsentChecker.replaceArguments(upperBound, projections, null, 2);
            }
            replaced = FlexibleTypes.create(lowerBound, upperBound);
        } else {
            if (!(unwrapped instanceof SimpleType)) {
                ErrorHandler.throwWithCode();
                return null;
            }
            SimpleType simpleType = (SimpleType) unwrapped;
            replaced = simpleType;
            if (!replaced.getConstructor().getParameters().isEmpty() && replaced.getConstructor().getDeclarationDescriptor() != null) {
                Iterable parameters = (Iterable) replaced.getConstructor().getParameters();
                ArrayList projections = new ArrayList<>(IterableSizes.collectionSizeOrDefault(10, parameters));
                for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                    projections.add(new TypeProjectionImpl(parameter));
                }
                replaced = ConsentChecker.replaceArguments(simpleType, projections, null, 2);
            }
        }
        return MiscUtils2.decorateWith(replaced, unwrapped);
    }

    /**
     * Runs block in the caller's context combined with context, and returns its result or
     * COROUTINE_SUSPENDED. An unchanged context starts block directly on the caller's
     * continuation. A context with a different MultiPolicy.Key element starts block through
     * interception and races it for the decision. Otherwise block starts with the thread context
     * switched for the length of the start. Any throwable is rethrown unchanged through
     * sneakyThrow.
     */
    public static final Object runWithContext(JobContext context, SuspendBlock block, Continuation2 continuation) {
        try {
            JobContext oldContext = continuation.getContext();
            JobContext newContext;
            // Folding with ContextFolder kind 2 yields a Boolean: false allows a plain plus, and
            // true routes through mergeContexts.
            if (!(Boolean) context.fold(Boolean.FALSE, new ContextFolder((byte) 2))) {
                newContext = oldContext.plus(context);
            } else {
                newContext = MiscUtils2.mergeContexts(oldContext, context, false);
            }
            // ensureActive is applied to the combined context before block starts in any branch.
            TypeUtils.ensureActive(newContext);
            Object result;
            if (newContext == oldContext) {
                ContinuationImpl2 scopeContinuation = new ContinuationImpl2(continuation, newContext);
                result = CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(scopeContinuation, true, scopeContinuation, block);
            } else {
                MultiPolicy interceptorKey = MultiPolicy.Key;
                // Comparing the MultiPolicy.Key elements of the old and new contexts decides
                // whether block must run through interception.
                if (!Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                    ResumeWrapper dispatched = new ResumeWrapper(continuation, newContext);
                    try {
                        CoroutineStarter.start(ContinuationUtils.intercepted(ContinuationUtils.createCoroutine(dispatched, dispatched, block)), Unit.INSTANCE);
                    } catch (Throwable e) {
                        Throwable cause = e;
                        if (cause instanceof WrappedThrowable) {
                            cause = ((WrappedThrowable) cause).cause;
                        }
                        dispatched.resumeWith(ResultKt.createFailure(cause));
                        throw cause;
                    }
                    // Decision 0 = undecided, 1 = suspended, 2 = already resumed.
                    Unsafe unsafe;
                    long decisionOffset;
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                        decisionOffset = ResumeWrapper.DECISION_OFFSET;
                        // If block has already completed, its result is returned at once, and a
                        // failure is rethrown. A recorded suspension here is an illegal state.
                        // Otherwise the undecided value is swapped for suspended by CAS; losing
                        // that race re-reads the decision instead of suspending.
                        int decision = unsafe.getIntVolatile(dispatched, decisionOffset);
                        if (decision != 0) {
                            if (decision == 2) {
                                result = Outcome.of(dispatched.getResult());
                                if (result instanceof Failure2) {
                                    throw ((Failure2) result).cause;
                                }
                                return result;
                            }
                            Failures.illegalState("Already suspended");
                            return null;
                        }
                    } while (!unsafe.compareAndSwapInt(dispatched, decisionOffset, 0, 1));
                    // The CAS won before any resume, so the wrapper delivers the result to
                    // continuation later.
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                ScopeContinuation scopeContinuation = new ScopeContinuation(continuation, newContext);
                JobContext savedContext = scopeContinuation.context;
                // The thread context is switched in for the start and restored in finally, even
                // when block throws.
                Object oldState = ThreadContext.updateThreadContext(savedContext, null);
                try {
                    result = CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(scopeContinuation, true, scopeContinuation, block);
                } finally {
                    ThreadContext.ephemeralExpressions(savedContext, oldState);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown unchanged and
        // the declared return value is never produced. Callers write throw sneakyThrow(e) so that
        // control-flow analysis treats the call as an exit.
        throw (T) thrown;
    }
}
