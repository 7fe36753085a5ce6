/*
 * Static helpers for building a channel from a capacity and overflow strategy, reading a class's
 * metadata annotations into a ReflectClass, turning nested item lists into path and group nodes,
 * reusing text layout state, and packing drag coordinates. Others check type reachability and
 * constructors, or build strings for continuations and UTF-8 files. The only shared state they
 * write is CachedState.last. drawGroup recurses into itself, and safeToString uses
 * identityHexString.
 */
package unnamed;

import android.graphics.Path;
import android.view.DragEvent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

public abstract class MiscUtils3 {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Bits of i2 mark defaulted arguments: bit 1 forces capacity 0 and bit 2 forces SUSPEND. The
     * capacity then picks the channel. -2 gives ResourceHolder(ChannelDefaults.capacity) when
     * suspending, otherwise an OverflowChannel of 1. -1 allows only SUSPEND and becomes an
     * OverflowChannel of 1 that drops the oldest. 0 gives ResourceHolder(0) or an OverflowChannel
     * of 1. Integer.MAX_VALUE always gives a ResourceHolder, and any other size gives a
     * ResourceHolder or an OverflowChannel of that size. For example, (5, 2, DROP_OLDEST) ignores
     * DROP_OLDEST and returns ResourceHolder(5).
     */
    public static ResourceHolder createChannel(int i, int i2, OverflowStrategy overflow) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        if ((i2 & 2) != 0) {
            overflow = OverflowStrategy.SUSPEND;
        }
        if (i != -2) {
            if (i != -1) {
                if (i != 0) {
                    if (i != Integer.MAX_VALUE) {
                        if (overflow == OverflowStrategy.SUSPEND) {
                            return new ResourceHolder(i);
                        }
                        return new OverflowChannel(i, overflow);
                    }
                    return new ResourceHolder(Integer.MAX_VALUE);
                }
                if (overflow == OverflowStrategy.SUSPEND) {
                    return new ResourceHolder(0);
                }
                return new OverflowChannel(1, overflow);
            }
            if (overflow != OverflowStrategy.SUSPEND) {
                ErrorReporter.reportIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            }
            OverflowStrategy dropOldest = OverflowStrategy.DROP_OLDEST;
            return new OverflowChannel(1, dropOldest);
        } else if (overflow == OverflowStrategy.SUSPEND) {
            Object defaultState = ResourceHolder.DEFAULT;
            int capacity = ChannelDefaults.capacity;
            return new ResourceHolder(capacity);
        } else {
            return new OverflowChannel(1, overflow);
        }
    }

    public static TaskQueue createEmptyQueue() {
        return new TaskQueue(null);
    }

    /**
     * Collects header data from the class's declared annotations into a fresh HeaderReader, then
     * builds a ReflectClass from it. The result is null when the kind or version array is missing,
     * or when a compatible CLASS, FILE_FACADE or MULTIFILE_CLASS_PART header carried no data.
     */
    public static ReflectClass readMetadata(Class cls) {
        HeaderReader reader = new HeaderReader();
        reader.versionArray = null;
        reader.extraString = null;
        reader.flags = 0;
        reader.data = null;
        reader.strings = null;
        reader.incompatibleData = null;
        reader.kind = null;
        reader.irData = null;
        ArrayIterator iterator = ArrayIterators.iterator(cls.getDeclaredAnnotations());
        while (iterator.hasNext()) {
            Annotation annotation = (Annotation) iterator.next();
            Class annotationClass = DispatcherFactory.javaClassOf(DispatcherFactory.kotlinClassOf(annotation));
            Request2 classId = ClassIds.classIdOf(annotationClass);
            ClassIdentity fqName = classId.toFqName();
            FlowController simulator = null;
            // The metadata annotation and the serialized-IR annotation each get a visitor that
            // fills the reader. Any other annotation is looked up in KINDS, but only while old
            // metadata is not skipped and no kind is set yet, so the first match fixes the kind.
            if (fqName.equals(AnnotationNames.METADATA)) {
                simulator = new MultiFacade(reader, (byte) 12);
            } else {
                if (fqName.equals(AnnotationNames.SERIALIZED_IR)) {
                    simulator = new PlatformAdapter(reader, (byte) 7);
                } else if (!HeaderReader.skipOldMetadata && reader.kind == null) {
                    HeaderKind kind = (HeaderKind) HeaderReader.KINDS.get(classId);
                    if (kind != null) {
                        reader.kind = kind;
                        simulator = new DataHelper(reader);
                    }
                }
            }
            if (simulator != null) {
                BitUtils.visitArguments(simulator, annotation, annotationClass);
            }
        }
        MetadataVersion current = MetadataVersion.CURRENT;
        if (reader.kind != null && reader.versionArray != null) {
            int[] versionArray = reader.versionArray;
            // Bit value 8 of flags becomes the version's second argument: flags 9 gives true,
            // flags 1 gives false.
            MetadataVersion version = new MetadataVersion(versionArray, (reader.flags & 8) != 0);
            if (!version.isCompatible(current)) {
                // An incompatible version keeps the header but moves data into incompatibleData,
                // leaving data null.
                reader.incompatibleData = reader.data;
                reader.data = null;
            } else {
                HeaderKind kind = reader.kind;
                if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) && reader.data == null) {
                    return null;
                }
            }
            String[] irData = reader.irData;
            if (irData != null) {
                IrDataDecoder.decode(irData);
            }
            ClassHeader header = new ClassHeader(reader.kind, version, reader.data, reader.incompatibleData, reader.strings, reader.extraString, reader.flags);
            return new ReflectClass(cls, header);
        }
        return null;
    }

    /**
     * Fills groupNode from itemList. Each ItemListKey becomes a PathNode carrying its path data, a
     * winding fill and its key as name. Each nested ItemList becomes a GroupNode that is filled by
     * recursion before it is inserted. Both are inserted at the source index i, and entries of
     * neither type are ignored.
     */
    public static final void drawGroup(GroupNode groupNode, ItemList itemList) {
        ArrayList drawItems = itemList.items;
        int size = drawItems.size();
        for (int i = 0; i < size; i++) {
            ItemListEntry itemListItem = (ItemListEntry) drawItems.get(i);
            if (itemListItem instanceof ItemListKey) {
                PathNode test = new PathNode();
                ItemListKey listKey = (ItemListKey) itemListItem;
                test.pathData = listKey.items;
                test.pathDataDirty = true;
                test.invalidate();
                test.path.internalPath.setFillType(Path.FillType.WINDING);
                test.invalidate();
                test.invalidate();
                test.name = listKey.key;
                test.invalidate();
                test.invalidate();
                test.invalidate();
                test.invalidate();
                test.invalidate();
                test.invalidate();
                test.invalidate();
                test.invalidate();
                test.strokeDirty = true;
                test.invalidate();
                test.strokeDirty = true;
                test.invalidate();
                test.strokeDirty = true;
                test.invalidate();
                groupNode.insertAt(i, test);
            } else if (itemListItem instanceof ItemList) {
                GroupNode group = new GroupNode();
                ItemList group2 = (ItemList) itemListItem;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.matrixDirty = true;
                group.invalidate();
                group.clipPathDirty = true;
                group.invalidate();
                drawGroup(group, group2);
                groupNode.insertAt(i, group);
            }
        }
    }

    /**
     * Returns the first match among the given state, the process-wide CachedState.last and a newly
     * built state. A match needs the same source object, an equal resolved style, equal density
     * and the same direction; font scale is not compared. A newly built state replaces
     * CachedState.last.
     */
    public static CachedState obtainCachedState(CachedState cachedState, LayoutSource source, TextStyle style, Density density, LayoutDirection direction) {
        if (cachedState != null && source == cachedState.source && TextStyles.resolve(style, source).equals(cachedState.style) && density.getDensity() == cachedState.density.density && direction == cachedState.direction) {
            return cachedState;
        }
        CachedState last = CachedState.last;
        if (last != null && source == last.source && TextStyles.resolve(style, source).equals(last.style) && density.getDensity() == last.density.density && direction == last.direction) {
            return last;
        }
        TextStyle resolved = TextStyles.resolve(style, source);
        float a = density.getDensity();
        float fontScale = density.getFontScale();
        CachedState.last = new CachedState(source, resolved, new DensityValues(a, fontScale), direction);
        return CachedState.last;
    }

    /**
     * Hex of the identity hash, so an overridden hashCode does not change it.
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Float.floatToRawIntBits keeps each coordinate's exact bits, including the sign. The mask
     * stops a negative y, whose int sign-extends to a long with the top 32 bits set, from
     * overwriting x.
     */
    public static final long dragEventPosition(DragEventHolder holder) {
        DragEvent event = (DragEvent) holder.event;
        float x = event.getX();
        float y = event.getY();
        // packs x into the high and y into the low 32 bits
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Searches from startActivation for a type that is a non-nullable class type or definitely not
     * null, walking supertypes through policy. The start type is tested first without touching
     * state. After initialize(), every exit calls clear(), and the visited set keeps cycles among
     * supertypes from looping.
     */
    public static boolean isReachable(TypeCheckerState state, SimpleTypeMarker startActivation, SupertypesPolicy policy) {
        SupertypesPolicy arcSelector = SupertypesPolicies.NONE;
        TypeSystemContext context = state.context;
        if ((context.isClassType(startActivation) && !context.isMarkedNullable(startActivation)) || context.isDefinitelyNotNull(startActivation)) {
            return true;
        }
        state.initialize();
        ArrayDeque arrayDeque = state.deque;
        CompactSet compactSet = state.visited;
        arrayDeque.push(startActivation);
        while (!arrayDeque.isEmpty()) {
            SimpleTypeMarker current = (SimpleTypeMarker) arrayDeque.pop();
            if (compactSet.add(current)) {
                SupertypesPolicy selected;
                // Nullable types get the NONE policy, which is then turned into null, so their
                // supertypes are never expanded. Passing NONE as policy stops all expansion, and
                // the result is false unless the first test passed.
                if (context.isMarkedNullable(current)) {
                    selected = arcSelector;
                } else {
                    selected = policy;
                }
                if (selected.equals(arcSelector)) {
                    selected = null;
                }
                if (selected != null) {
                    for (KotlinTypeMarker supertype : (Collection<KotlinTypeMarker>) context.supertypes(context.typeConstructor(current))) {
                        // Each supertype is transformed and tested at once; a hit returns true
                        // without draining the rest of the deque.
                        SimpleTypeMarker activation = selected.transformType(state, supertype);
                        if ((context.isClassType(activation) && !context.isMarkedNullable(activation)) || context.isDefinitelyNotNull(activation)) {
                            state.clear();
                            return true;
                        }
                        arrayDeque.add(activation);
                    }
                }
            }
        }
        state.clear();
        return false;
    }

    /**
     * Always-matching types pass and nullable types fail before any constructor comparison. In
     * strict mode checkStubType runs first, and its result does not change the answer.
     */
    public static boolean checkTypeConstraint(TypeCheckerState state, SimpleTypeMarker startActivation, TypeConstructorMarker typeConstraint) {
        TypeSystemContext context = state.context;
        if (context.isAlwaysMatching(startActivation)) {
            return true;
        }
        if (context.isMarkedNullable(startActivation)) {
            return false;
        }
        if (state.strictMode) {
            context.checkStubType(startActivation);
        }
        return context.areEqualConstructors(context.typeConstructor(startActivation), typeConstraint);
    }

    /**
     * DispatchedContinuation supplies its own text; others get toString, then @ and the identity
     * hash in hex. If building that string throws, the failure is caught and the class name
     * replaces toString, for example Task@1f.
     */
    public static final String safeToString(Continuation continuation) {
        Object appendColon;
        if (continuation instanceof DispatchedContinuation) {
            return ((DispatchedContinuation) continuation).toString();
        }
        try {
            StringBuilder enclose = new StringBuilder();
            enclose.append(continuation);
            enclose.append('@');
            enclose.append(identityHexString(continuation));
            appendColon = enclose.toString();
        } catch (Throwable th) {
            appendColon = new Failure(th);
        }
        if (Result.exceptionOrNull(appendColon) != null) {
            StringBuilder enclose2 = new StringBuilder();
            enclose2.append(continuation.getClass().getName());
            enclose2.append('@');
            enclose2.append(identityHexString(continuation));
            return enclose2.toString();
        }
        return (String) appendColon;
    }

    /**
     * Reads the whole stream as UTF-8 in 4096-character chunks until read returns -1. Closing the
     * reader in try-with-resources also closes the given stream, even when reading throws
     * IOException.
     */
    public static String readStreamAsString(FileInputStream fileInputStream) throws IOException {
        String readString;
        try (InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                StringWriter stringWriter = new StringWriter()) {
            char[] cArr = new char[4096];
            while (true) {
                int read = inputStreamReader.read(cArr);
                if (-1 == read) {
                    break;
                }
                stringWriter.write(cArr, 0, read);
            }
            readString = stringWriter.toString();
        }
        return readString;
    }

}
