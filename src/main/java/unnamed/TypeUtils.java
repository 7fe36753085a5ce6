/*
 * Collects static helpers of three kinds. Coroutine helpers read the Job stored under JobKey.KEY
 * and differ on an absent Job: cancelling does nothing, isActive answers true, ensureActive
 * returns and requireJob fails. Reflection helpers compare and resolve generic Types;
 * getExactSupertype feeds getGenericSupertype, which finds how a class declares a supertype, into
 * resolveType, which substitutes type variables through a map shared by its recursion. Text
 * helpers draw stacked paragraphs and search one laid-out line for a character segment whose box a
 * caller predicate accepts.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public abstract class TypeUtils {

    public static final CancellationException cancellationWithCause(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        // The message-only constructor leaves the cause unset, which lets initCause succeed; a
        // second initCause call would throw IllegalStateException.
        cancellationException.initCause(th);
        return cancellationException;
    }

    public static DefaultJob createJob() {
        return new DefaultJob(null);
    }

    /**
     * A context without a Job is left untouched and raises no error.
     */
    public static final void cancelJobInContext(CoroutineContext coroutineContext, CancellationException exception) {
        Callback2 job = (Callback2) coroutineContext.get(JobKey.KEY);
        if (job != null) {
            job.cancel(exception);
        }
    }

    /**
     * Cancels with no cause before joining, so the join waits for the job to finish cancelling
     * rather than to complete normally.
     */
    public static final Object joinSuspend(Callback2 callback2, Continuation2 continuation2) {
        callback2.cancel(null);
        Object result = callback2.join(continuation2);
        // The COROUTINE_SUSPENDED marker must reach the caller unchanged so it suspends too. Any
        // other join result means the job has finished, and Unit.INSTANCE is returned in its
        // place.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Only the children are cancelled, each with a null cause, and the Job itself keeps running. A
     * context with no Job, or a Job with no children, changes nothing.
     */
    public static void cancelChildren(CoroutineContext coroutineContext) {
        Callback2 job = (Callback2) coroutineContext.get(JobKey.KEY);
        if (job != null) {
            Iterator it = job.getChildren().iterator();
            while (it.hasNext()) {
                Callback2 child = (Callback2) it.next();
                child.cancel(null);
            }
        }
    }

    /**
     * Array classes are unwrapped recursively, so String[][] becomes
     * ResolvedArrayType(ResolvedArrayType(String.class)), while a non-array class comes back as
     * itself. ParameterizedType, GenericArrayType and WildcardType are copied into Resolved types.
     * Any other Type, such as a TypeVariable, is returned unchanged.
     */
    public static Type canonicalize(Type type) {
        if (type instanceof Class) {
            Class cls = (Class) type;
            return cls.isArray() ? new ResolvedArrayType(canonicalize(cls.getComponentType())) : cls;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType dending = (ParameterizedType) type;
            return new ResolvedParameterizedType(dending.getOwnerType(), (Class) dending.getRawType(), dending.getActualTypeArguments());
        } else {
            if (type instanceof GenericArrayType) {
                return new ResolvedArrayType(((GenericArrayType) type).getGenericComponentType());
            }
            if (type instanceof WildcardType) {
                WildcardType wildcardtype = (WildcardType) type;
                return new ResolvedWildcardType(wildcardtype.getUpperBounds(), wildcardtype.getLowerBounds());
            }
            return type;
        }
    }

    /**
     * Class.isPrimitive is also true for void.class, so void is rejected along with int.class.
     * Parameterized, array and wildcard types pass unchecked.
     */
    public static void checkNotPrimitive(Type type) {
        if (((type instanceof Class) && ((Class) type).isPrimitive())) {
            ErrorReporter.fail("Primitive type is not allowed");
        }
    }

    /**
     * Draws each paragraph at the canvas's current origin, then moves the canvas down by that
     * paragraph's height so the next starts directly below. The translations are not undone: with
     * heights 20, 30 and 10 the canvas ends up shifted by 60. An empty list draws nothing and
     * leaves the canvas as it was.
     */
    public static final void drawItems(MultiParagraphLayout multiParagraph, DrawCanvas canvas, PaintBrush brush, float f, TextShadow shadow, TextDecorationStyle decoration, DrawStyleSpec drawStyle) {
        ArrayList<ParagraphEntry> arrayList = multiParagraph.paragraphInfos;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ParagraphEntry entry = arrayList.get(i);
            entry.paragraph.paint(canvas, brush, f, shadow, decoration, drawStyle);
            canvas.translate(0.0f, entry.paragraph.getHeight());
        }
    }

    /**
     * Throws the Job's own cancellation exception once the Job is no longer active. A context with
     * no Job never throws.
     */
    public static final void ensureActive(CoroutineContext coroutineContext) {
        Callback2 job = (Callback2) coroutineContext.get(JobKey.KEY);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Compares by structure rather than by implementation class, after an identity shortcut.
     * Parameterized arguments and wildcard bounds go through Arrays.equals, which uses each
     * element's equals, while generic array components recurse through typeEquals. A Class on the
     * left is compared only with Class.equals. Mismatched kinds, or a left type of any other kind,
     * give false.
     */
    public static boolean typeEquals(Type type, Type type2) {
        if (type == type2) {
            return true;
        } else {
            if (type instanceof Class) {
                return type.equals(type2);
            }
            if (type instanceof ParameterizedType) {
                if (!(type2 instanceof ParameterizedType)) {
                    return false;
                }
                ParameterizedType parameterizedtype = (ParameterizedType) type;
                ParameterizedType parameterizedtype1 = (ParameterizedType) type2;
                return Objects.equals(parameterizedtype.getOwnerType(), parameterizedtype1.getOwnerType())
                        && parameterizedtype.getRawType().equals(parameterizedtype1.getRawType())
                        && Arrays.equals(parameterizedtype.getActualTypeArguments(), parameterizedtype1.getActualTypeArguments());
            }
            if (type instanceof GenericArrayType) {
                if (!(type2 instanceof GenericArrayType)) {
                    return false;
                }
                GenericArrayType genericarraytype = (GenericArrayType) type;
                GenericArrayType genericarraytype1 = (GenericArrayType) type2;
                return typeEquals(genericarraytype.getGenericComponentType(), genericarraytype1.getGenericComponentType());
            }
            if (type instanceof WildcardType) {
                if (!(type2 instanceof WildcardType)) {
                    return false;
                }
                WildcardType wildcardtype = (WildcardType) type;
                WildcardType wildcardtype1 = (WildcardType) type2;
                return Arrays.equals(wildcardtype.getUpperBounds(), wildcardtype1.getUpperBounds())
                        && Arrays.equals(wildcardtype.getLowerBounds(), wildcardtype1.getLowerBounds());
            }
            if (type instanceof TypeVariable) {
                if (!(type2 instanceof TypeVariable)) {
                    return false;
                }
                TypeVariable typevariable = (TypeVariable) type;
                TypeVariable typevariable1 = (TypeVariable) type2;
                // Two variables match when they share a declaring element and a name; their bounds
                // are not compared.
                return Objects.equals(typevariable.getGenericDeclaration(), typevariable1.getGenericDeclaration())
                        && typevariable.getName().equals(typevariable1.getName());
            }
            return false;
        }
    }

    /**
     * Finds how cls declares the supertype cls1, starting from type, which is returned unchanged
     * when the classes are equal. For an interface target the direct interfaces are scanned first.
     * For a class cls the superclass chain is then climbed to Object. Example: cls ArrayList and
     * cls1 List match ArrayList's declared List<E>, still in ArrayList's own E. When nothing
     * matches, the raw cls1 is returned.
     */
    public static Type getGenericSupertype(Type type, Class cls, Class cls1) {
        if (cls1 == cls) {
            return type;
        }
        if (cls1.isInterface()) {
            Class[] classes = cls.getInterfaces();
            for (int i = 0; i < classes.length; i++) {
                Class class1 = classes[i];
                if (class1 == cls1) {
                    // getInterfaces and getGenericInterfaces list the same interfaces in
                    // declaration order, so index i picks the generic form of classes[i].
                    return cls.getGenericInterfaces()[i];
                }
                if (cls1.isAssignableFrom(class1)) {
                    Type parentInterface = cls.getGenericInterfaces()[i];
                    Class parentClass = classes[i];
                    // Only the first interface extending cls1 is followed; later interfaces are
                    // not scanned.
                    return getGenericSupertype(parentInterface, parentClass, cls1);
                }
            }
        }
        if (!cls.isInterface()) {
            while (cls != Object.class) {
                Class rawSuperclass = cls.getSuperclass();
                if (rawSuperclass == cls1) {
                    return cls.getGenericSuperclass();
                }
                if (cls1.isAssignableFrom(rawSuperclass)) {
                    return getGenericSupertype(cls.getGenericSuperclass(), rawSuperclass, cls1);
                }
                cls = rawSuperclass;
            }
        }
        return cls1;
    }

    /**
     * Here a missing Job is an error: StateErrors.fail receives the context and message, and null
     * follows only if that call returns.
     */
    public static final Callback2 requireJob(CoroutineContext coroutineContext) {
        Callback2 job = (Callback2) coroutineContext.get(JobKey.KEY);
        if (job != null) {
            return job;
        } else {
            StateErrors.fail(coroutineContext, "Current context doesn't contain Job in it: ");
            return null;
        }
    }

    /**
     * Reduces a Type to the Class it erases to. Type variables become Object.class whatever their
     * bounds. A wildcard uses its first upper bound, so ? extends Number gives Number.class and ?
     * super Integer gives Object.class. A null or unknown kind reaches ErrorUtils.failWithParts.
     */
    public static Class getRawType2(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        else if (type instanceof ParameterizedType) {
            Object dending = ((ParameterizedType) type).getRawType();
            return (Class) dending;
        } else if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            // The array class is obtained by creating a zero-length array of the raw component, so
            // List<String>[] yields List[].class.
            return Array.newInstance(getRawType2(genericComponentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            return Object.class;
        } else if (type instanceof WildcardType) {
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            return getRawType2(upperBounds[0]);
        } else {
            ErrorUtils.failWithParts(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <",
                    type,
                    "> is of type ",
                    type == null ? "null" : type.getClass().getName());
            return null;
        }
    }

    /**
     * Joins the method name, its parameter types turned into descriptors by CLASS_DESCRIPTOR and
     * concatenated inside parentheses with no separator, and the return type's descriptor.
     */
    public static final String methodSignature(Method method) {
        String name = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();
        String parameterList = ArgumentUnwrapper.joinToString(parameterTypes, "", "(", ")", DescriptorTransforms.CLASS_DESCRIPTOR, 24);
        Class<?> returnType = method.getReturnType();
        return name + parameterList + TypeDescriptors.descriptorOf(returnType);
    }

    /**
     * Caches the left and right x of every character on the line, then splits the line into bidi
     * runs. It tries the runs first to last when forward is true, last to first otherwise, looking
     * for a segment between tree's boundaries whose box the predicate accepts against bounds. A
     * forward hit returns the segment's start offset and a backward hit its end offset. An empty
     * line, or no hit in any run, gives -1.
     */
    public static final int searchOffsetInLine(AndroidTextLayout layoutWrapper, Layout layout, RouteDetailState ca, int line, RectF bounds, BoundaryFinder tree, RectPredicate predicate, boolean forward) {
        int top = layout.getLineTop(line);
        int bottom = layout.getLineBottom(line);
        int textStart = layout.getLineStart(line);
        int textEnd = layout.getLineEnd(line);
        int i = textEnd - textStart;
        if (i == 0) {
            return -1;
        }
        // Two floats per character, the left x at the even slot and the right x at the odd one. A
        // 5-character line needs 10 slots, and offset o lives at (o - textStart) * 2.
        int dataCount = i << 1;
        float[] xCoordinates = new float[dataCount];
        Layout textLayout = layoutWrapper.layout;
        int measureStartForLine = textLayout.getLineStart(line);
        int endForLine = layoutWrapper.getLineEnd(line);
        // The array is sized from layout but filled over the wrapper's line span, so that span
        // must fit or LayoutChecks.fail is called.
        if (xCoordinates.length < ((endForLine - measureStartForLine) << 1)) {
            LayoutChecks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
        }
        CharPositionMeasurer measurer = new CharPositionMeasurer(layoutWrapper);
        int paraDirection = textLayout.getParagraphDirection(line);
        // Android's Layout reports a left-to-right paragraph direction as 1.
        boolean isLtr = paraDirection == 1;
        int arrayIndex = 0;
        // store the left and right x coordinate of every character on the line
        while (true) {
            lineWidthFirstLine:
            {
                if (measureStartForLine >= endForLine) {
                    break lineWidthFirstLine;
                }
                boolean isRtlChar = textLayout.isRtlCharAt(measureStartForLine);
                float x1;
                float x2;
                // x1 must end up as the character's left edge and x2 as its right. Which measurer
                // call yields which edge depends on whether the character's direction matches the
                // paragraph's, so the assignments swap between branches.
                if (!isLtr) {
                    if (isRtlChar) {
                        x2 = measurer.getHorizontal(measureStartForLine, false, false, true);
                        x1 = measurer.getHorizontal(measureStartForLine + 1, true, true, true);
                    } else {
                        x1 = measurer.getHorizontal(measureStartForLine, false, false, false);
                        x2 = measurer.getHorizontal(measureStartForLine + 1, true, true, false);
                    }
                } else if (!isRtlChar) {
                    x1 = measurer.getHorizontal(measureStartForLine, false, false, true);
                    x2 = measurer.getHorizontal(measureStartForLine + 1, true, true, true);
                } else {
                    x2 = measurer.getHorizontal(measureStartForLine, false, false, false);
                    x1 = measurer.getHorizontal(measureStartForLine + 1, true, true, false);
                }
                xCoordinates[arrayIndex] = x1;
                xCoordinates[arrayIndex + 1] = x2;
                arrayIndex += 2;
                measureStartForLine++;
                // continue re-enters the labeled block. Once every character is measured, breaking
                // the label reaches the break that leaves the loop.
                continue;
            }
            break;
        }
        Layout textLayout2 = (Layout) ca.layout;
        int lineStart = textLayout2.getLineStart(line);
        int lineEnd = textLayout2.getLineEnd(line);
        int paraIndex = ca.getParagraphForOffset(lineStart, false);
        int paraStart = ca.getParagraphStart(paraIndex);
        Bidi bidi = ca.getParagraphBidi(paraIndex);
        BidiRunSpan[] lineRuns;
        // createLineBidi takes offsets relative to the paragraph. The run starts and limits it
        // returns are relative to the line, so adding lineStart turns them back into text offsets.
        Bidi lineBidi = bidi != null ? bidi.createLineBidi(lineStart - paraStart, lineEnd - paraStart) : null;
        if (lineBidi != null) {
            int runCount = lineBidi.getRunCount();
            BidiRunSpan[] sArr = new BidiRunSpan[runCount];
            for (int i2 = 0; i2 < runCount; i2++) {
                int runStart = lineBidi.getRunStart(i2) + lineStart;
                int runEnd = lineBidi.getRunLimit(i2) + lineStart;
                // An odd embedding level marks a right-to-left run.
                boolean runRtl = lineBidi.getRunLevel(i2) % 2 == 1;
                sArr[i2] = new BidiRunSpan(runStart, runRtl, runEnd);
            }
            lineRuns = sArr;
        } else {
            // Without paragraph bidi data, the whole line is one run whose direction comes from
            // its first character.
            boolean lineRtl = textLayout2.isRtlCharAt(lineStart);
            lineRuns = new BidiRunSpan[]{new BidiRunSpan(lineStart, lineRtl, lineEnd)};
        }
        StepRange range = forward ? new ClosedIntRange(0, lineRuns.length - 1, 1) : new StepRange(lineRuns.length - 1, 0, -1);

        int first = range.first;
        int last = range.last;
        int step = range.step;
        if (step > 0 && first <= last || step < 0 && last <= first) {
            int i4 = first;
            while (true) {
                BidiRunSpan tmpSpan = lineRuns[i4];
                boolean isRtlSpan = tmpSpan.rtl;
                int runStart = tmpSpan.start;
                int runEnd = tmpSpan.end;
                // A right-to-left run's leftmost pixel belongs to its last character and its
                // rightmost to its first, so the edges come from opposite ends for the two
                // directions.
                float runSpanLeft = isRtlSpan ? xCoordinates[((runEnd - 1) - textStart) << 1] : xCoordinates[(runStart - textStart) << 1];
                float runSpanRight = isRtlSpan ? xCoordinates[((runStart - textStart) << 1) + 1] : xCoordinates[(((runEnd - 1) - textStart) << 1) + 1];
                int charAtCursor;
                l5:
                {
                    if (forward) {
                        // A run that does not overlap bounds horizontally yields -1, and the
                        // search moves to the next run.
                        if (runSpanRight >= bounds.left && runSpanLeft <= bounds.right) {
                            if (isRtlSpan) {
                                float boundsRight = bounds.right;
                                // In a right-to-left run, the logical first character sits at the
                                // right edge. If bounds reaches past that edge, runStart is used
                                // directly.
                                if (boundsRight >= runSpanRight) {
                                    charAtCursor = runStart;
                                } else {
                                    // binary search for the character at the right bound
                                    int high = runEnd;
                                    int low = runStart;
                                    while (high - low > 1) {
                                        int mid = (high + low) / 2;
                                        // Left x falls as offsets rise in a right-to-left run, so
                                        // high narrows to the first character whose left edge lies
                                        // left of bounds.right.
                                        if (xCoordinates[(mid - textStart) << 1] < bounds.right) {
                                            high = mid;
                                        } else {
                                            low = mid;
                                        }
                                    }
                                    charAtCursor = high;
                                }
                            } else {
                                float boundsLeft = bounds.left;
                                if (boundsLeft <= runSpanLeft) {
                                    charAtCursor = runStart;
                                } else {
                                    // binary search for the character at the left bound
                                    int high = runEnd;
                                    int low = runStart;
                                    while (high - low > 1) {
                                        int mid = (high + low) / 2;
                                        // low settles on the last character whose left edge is at
                                        // or left of bounds.left. Example: characters 10 to 13
                                        // with left edges 0, 10, 20 and 30, and bounds.left 15.
                                        // Mid 12 (20) moves high to 12, mid 11 (10) moves low to
                                        // 11, so character 11, spanning 10 to 20, is chosen.
                                        if (xCoordinates[(mid - textStart) << 1] > bounds.left) {
                                            high = mid;
                                        } else {
                                            low = mid;
                                        }
                                    }
                                    charAtCursor = low;
                                }
                            }
                            // Widens the chosen character to its enclosing segment: the next end
                            // boundary after it, then the start boundary before that end.
                            int leftEdge = tree.nextEndBoundary(charAtCursor);
                            if (leftEdge != -1) {
                                int lowerEdge = tree.previousStartBoundary(leftEdge);
                                // A segment starting at or past runEnd is outside the run.
                                // Otherwise both ends are clamped into the run, which also lifts a
                                // -1 start to runStart.
                                if (lowerEdge < runEnd) {
                                    if (lowerEdge < runStart) {
                                        lowerEdge = runStart;
                                    }
                                    if (leftEdge > runEnd) {
                                        leftEdge = runEnd;
                                    }
                                    // The box spans the line from top to bottom; its horizontal
                                    // extent is filled for each segment tried.
                                    RectF cursor = new RectF(0f, top, 0f, bottom);
                                    while (true) {
                                        cursor.left = isRtlSpan ? xCoordinates[((leftEdge - 1) - textStart) << 1] : xCoordinates[(lowerEdge - textStart) << 1];
                                        cursor.right = isRtlSpan ? xCoordinates[((lowerEdge - textStart) << 1) + 1] : xCoordinates[(((leftEdge - 1) - textStart) << 1) + 1];
                                        // On acceptance the segment's start is the answer.
                                        // Otherwise the next segment starting inside this run is
                                        // tried, and running out of them fails the run.
                                        if (((Boolean) predicate.invoke(cursor, bounds)).booleanValue()) {
                                            break;
                                        }
                                        lowerEdge = tree.nextStartBoundary(lowerEdge);
                                        if (lowerEdge != -1 && lowerEdge < runEnd) {
                                            leftEdge = tree.nextEndBoundary(lowerEdge);
                                            if (leftEdge > runEnd) {
                                                leftEdge = runEnd;
                                            }
                                            continue;
                                        }
                                        charAtCursor = -1;
                                        break l5;
                                    }
                                    charAtCursor = lowerEdge;
                                    break l5;
                                }
                            }
                        }
                        charAtCursor = -1;
                        break l5;
                    }

                    // Mirrors the forward search from the run's trailing end. It takes the last
                    // character when bounds covers the run's far edge. Otherwise it
                    // binary-searches toward bounds.right in left-to-right runs, or toward
                    // bounds.left in right-to-left runs.
                    if (runSpanRight >= bounds.left && runSpanLeft <= bounds.right) {
                        if (!isRtlSpan ? bounds.right >= runSpanRight : bounds.left <= runSpanLeft) {
                            charAtCursor = runEnd - 1;
                        } else {
                            // binary search for the character at the trailing bound
                            int high = runEnd;
                            int low = runStart;
                            while (high - low > 1) {
                                int mid = (high + low) / 2;
                                float x = xCoordinates[(mid - textStart) << 1];
                                if (!isRtlSpan ? x > bounds.right : x < bounds.left) {
                                    high = mid;
                                } else {
                                    low = mid;
                                }
                            }
                            charAtCursor = isRtlSpan ? high : low;
                        }
                        // Starting from charAtCursor + 1 lets a segment beginning exactly at the
                        // chosen character be found.
                        int d = tree.previousStartBoundary(charAtCursor + 1);
                        if (d != -1) {
                            int e = tree.nextEndBoundary(d);
                            // A segment ending at or before runStart lies outside the run and
                            // fails it.
                            if (e > runStart) {
                                if (d < runStart) {
                                    d = runStart;
                                }
                                if (e > runEnd) {
                                    e = runEnd;
                                }
                                RectF cursor = new RectF(0f, top, 0f, bottom);
                                while (true) {
                                    cursor.left = isRtlSpan ? xCoordinates[((e - 1) - textStart) << 1] : xCoordinates[(d - textStart) << 1];
                                    cursor.right = isRtlSpan ? xCoordinates[((d - textStart) << 1) + 1] : xCoordinates[(((e - 1) - textStart) << 1) + 1];
                                    if (((Boolean) predicate.invoke(cursor, bounds)).booleanValue()) {
                                        charAtCursor = e;
                                        break l5;
                                    }
                                    // Steps back one segment by its end boundary; -1 or an end at
                                    // or before runStart fails the run.
                                    e = tree.previousEndBoundary(e);
                                    if (e == -1) {
                                        charAtCursor = -1;
                                        break l5;
                                    }
                                    if (e <= runStart) {
                                        charAtCursor = -1;
                                        break l5;
                                    }
                                    d = tree.previousStartBoundary(e);
                                    if (d < runStart) {
                                        d = runStart;
                                    }
                                }
                            }
                        }
                    }
                    charAtCursor = -1;
                }
                // The first run yielding an offset wins, and later runs are not examined.
                if (charAtCursor >= 0) {
                    return charAtCursor;
                }
                if (i4 == last) {
                    break;
                }
                i4 += step;
            }
        }
        return -1;
    }

    /**
     * Expresses supertype cls1 of cls using the actual arguments in type; a wildcard stands for
     * its first upper bound. Example: type ArrayList<String>, cls ArrayList and cls1 List.
     * getGenericSupertype gives List<E>, then resolveType maps ArrayList's E through
     * ArrayList<String> to String, returning List<String>. Each call starts resolveType with a
     * fresh map.
     */
    public static Type getExactSupertype(Type type, Class cls, Class cls1) {
        if (type instanceof WildcardType) {
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            type = upperBounds[0];
        }
        if (!cls1.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(cls + " is not the same as or a subtype of " + cls1);
        } else {
            Type genericSupertype = getGenericSupertype(type, cls, cls1);
            HashMap hashmap = new HashMap();
            return resolveType(type, cls, genericSupertype, hashmap);
        }
    }

    /**
     * CompletableDeferred jobs take the handler through their internal path with only the
     * immediate flag. Any other Job gets it wrapped in a MethodReference to its invoke(Throwable)
     * method, together with the handler's own isOnCancelling flag.
     */
    public static final Disposable3 invokeOnCompletionHandler(Callback2 callback2, boolean immediate, CompletableBase handler) {
        return callback2 instanceof CompletableDeferred
                ? ((CompletableDeferred) callback2).invokeOnCompletionInternal(immediate, handler)
                : callback2.invokeOnCompletion(handler.isOnCancelling(), immediate, new MethodReference(1, handler, CompletableBase.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, (byte) 7));
    }

    public static final boolean isActive(CoroutineContext coroutineContext) {
        Callback2 job = (Callback2) coroutineContext.get(JobKey.KEY);
        // A context without a Job counts as active.
        return job != null ? job.isActive() : true;
    }

    /**
     * Only descriptors accepted by DescriptorChecks.isEligible are looked up. When no class id is
     * found, null is passed as the key.
     */
    public static final boolean containsKnownEntry(ClassDescriptorImpl ed) {
        if (DescriptorChecks.isEligible(ed)) {
            ClassIdentifier classId = DescriptorNames.classIdOf(ed);
            return CollectionUtils.contains(KnownEntries.SET, classId != null ? classId.toKey() : null);
        }
        return false;
    }

    public static boolean isPunctuation(int i) {
        int type = Character.getType(i);
        // The seven codes are Character.getType's punctuation categories: dash (20), start (21),
        // end (22), connector (23), other (24), initial quote (29) and final quote (30). Symbols
        // such as currency or math signs are excluded.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * Substitutes type variables in toResolve with the arguments context supplies. It rebuilds
     * arrays, parameterized types and wildcards only when a part changes, so unchanged input comes
     * back as the same object. visitedTypeVariables is shared across the recursion: it caches each
     * variable's final result and marks variables under resolution with void.class. Variables
     * declared by methods or constructors, or reached only through a raw supertype, stay
     * unresolved.
     */
    public static Type resolveType(Type context, Class contextRawType, Type toResolve, HashMap visitedTypeVariables) {
        TypeVariable typeVariable = null;
        TypeVariable variableToResolve = null;
        // repeat while a type variable resolves to a different type variable
        do {
            if (toResolve instanceof TypeVariable) {
                variableToResolve = (TypeVariable) toResolve;
                Type knownTypeArgument = (Type) visitedTypeVariables.get(variableToResolve);
                if (knownTypeArgument != null) {
                    // void.class marks a variable still being resolved. Meeting it means a cycle,
                    // so the variable is returned as itself instead of recursing forever.
                    return knownTypeArgument == void.class ? toResolve : knownTypeArgument;
                }
                visitedTypeVariables.put(variableToResolve, void.class);
                if (typeVariable == null) {
                    // Only the first variable of a chain is remembered; the final result is cached
                    // under it after the loop.
                    typeVariable = variableToResolve;
                }
                GenericDeclaration genericDeclaration = variableToResolve.getGenericDeclaration();
                Class declaringClass = genericDeclaration instanceof Class ? (Class) genericDeclaration : null;
                if (declaringClass != null) {
                    Type declaringTypeSupertype = getGenericSupertype(context, contextRawType, declaringClass);
                    // A raw supertype supplies no arguments, so the variable cannot be substituted
                    // and is kept.
                    if (declaringTypeSupertype instanceof ParameterizedType) {
                        TypeVariable[] typeParameters = declaringClass.getTypeParameters();
                        boolean variableFound = false;
                        int i = 0;
                        int length = typeParameters.length;
                        while (true) {
                            if (i >= length) break;
                            if (variableToResolve.equals(typeParameters[i])) {
                                toResolve = ((ParameterizedType) declaringTypeSupertype)
                                        .getActualTypeArguments()[i];
                                variableFound = true;
                                break;
                            }
                            i++;
                        }
                        // continue jumps to the loop test, so the substituted type gets another
                        // pass, whether it is another variable or a concrete type handled in the
                        // else branch. Only a substitution back to the same variable ends the loop
                        // here.
                        if (variableFound) continue;
                        ErrorUtils.unreachable();
                        return null;
                    }
                }

                break;
            } else {
                if (toResolve instanceof Class) {
                    Class arrayClass = (Class) toResolve;
                    if (arrayClass.isArray()) {
                        Class componentType = arrayClass.getComponentType();
                        Type newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables);
                        // Components that resolve to themselves, such as String in String[], keep
                        // the original array class.
                        if (Objects.equals(componentType, newComponentType)) break;
                        toResolve = new ResolvedArrayType(newComponentType);
                        break;
                    }
                }
                if (toResolve instanceof GenericArrayType) {
                    GenericArrayType arrayType = (GenericArrayType) toResolve;
                    Type componentType = arrayType.getGenericComponentType();
                    Type newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables);
                    if (!Objects.equals(componentType, newComponentType)) {
                        toResolve = new ResolvedArrayType(newComponentType);
                    }
                } else if (toResolve instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) toResolve;
                    Type ownerType = parameterizedType.getOwnerType();
                    Type newOwnerType = resolveType(context, contextRawType, ownerType, visitedTypeVariables);
                    boolean ownerEquals = Objects.equals(newOwnerType, ownerType);
                    boolean ownerModified = !ownerEquals;
                    Type[] args = parameterizedType.getActualTypeArguments();
                    boolean argsModified = false;
                    for (int i = 0; i < args.length; i++) {
                        Type originalArg = args[i];
                        Type resolvedArg = resolveType(context, contextRawType, originalArg, visitedTypeVariables);
                        if (!Objects.equals(resolvedArg, originalArg)) {
                            if (!argsModified) {
                                // The array is cloned before its first write, so the array read
                                // from parameterizedType is never modified, and unchanged
                                // arguments cost no copy.
                                args = args.clone();
                                argsModified = true;
                            }
                            args[i] = resolvedArg;
                        }
                    }
                    if (ownerModified || argsModified) {
                        toResolve = new ResolvedParameterizedType(newOwnerType, (Class) parameterizedType.getRawType(), args);
                        break;
                    }
                } else if (toResolve instanceof WildcardType) {
                    WildcardType wildcardType = (WildcardType) toResolve;
                    Type[] lowerBounds = wildcardType.getLowerBounds();
                    Type[] upperBounds = wildcardType.getUpperBounds();
                    // Lower bounds are tried first. A ? super T resolving to X becomes ? super X
                    // with upper bound Object, and a wildcard result contributes its own lower
                    // bounds so wildcards are not nested.
                    if (lowerBounds.length == 1) {
                        Type originalLowerBound = lowerBounds[0];
                        Type resolvedLowerBound = resolveType(context, contextRawType, originalLowerBound, visitedTypeVariables);
                        if (resolvedLowerBound != originalLowerBound) {
                            Type[] newLowerBounds = resolvedLowerBound instanceof WildcardType
                                    ? ((WildcardType) resolvedLowerBound).getLowerBounds()
                                    : new Type[] {resolvedLowerBound};
                            toResolve = new ResolvedWildcardType(new Type[] {Object.class}, newLowerBounds);
                        }
                    } else if (upperBounds.length == 1) {
                        Type originalUpperBound = upperBounds[0];
                        Type resolvedUpperBound = resolveType(context, contextRawType, originalUpperBound, visitedTypeVariables);
                        if (resolvedUpperBound != originalUpperBound) {
                            Type[] newUpperBounds = resolvedUpperBound instanceof WildcardType
                                    ? ((WildcardType) resolvedUpperBound).getUpperBounds()
                                    : new Type[] {resolvedUpperBound};
                            toResolve = new ResolvedWildcardType(newUpperBounds, TypeUtils.EMPTY_TYPES);
                        }
                    }
                }
                break;
            }
        } while (toResolve != variableToResolve);

        if (typeVariable != null) {
            // Replaces the first variable's void.class marker with the final result, so later
            // lookups return it directly.
            visitedTypeVariables.put(typeVariable, toResolve);
        }

        return toResolve;
    }

    /**
     * Class.getName gives names such as java.lang.String, or [Ljava.lang.String; for String[];
     * other Types use their own toString.
     */
    public static String typeName(Type type) {
        return type instanceof Class
                ? ((Class) type).getName()
                : type.toString();
    }

    /**
     * Shared zero-length array, used as the lower bounds of resolved ? extends wildcards.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];

}
