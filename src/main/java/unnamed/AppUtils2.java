/*
 * Gathers static helpers: turning reflected type descriptions into java.lang.reflect types,
 * parsing unsigned decimal numbers, dropping FTS sync triggers from a SQLite database, reading
 * finished futures and caching process-wide values. toJavaType, buildParameterizedType and
 * typeOfProjection call each other recursively to build Class, parameterized, wildcard,
 * type-variable or generic-array types from a type and its arguments. processName and
 * sharedPreferences hold lazily created values that later calls reuse, and sharedPreferences is
 * only assigned under the SharedPreferences.class lock.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AppUtils2 {
    /**
     * Filled on the first getProcessName call and returned afterwards; it is not synchronized, so
     * two threads may both compute it and store the same name.
     */
    public static String processName;
    /**
     * A shared zero-length array, so callers needing an empty stack trace need not allocate one.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static Boolean cachedFlag = null;
    /**
     * Assigned once inside getFlagsPreferences while the SharedPreferences.class lock is held.
     */
    public static SharedPreferences sharedPreferences = null;

    /**
     * Zero and negatives, e.g. 0 or -3, go to ErrorReporter.illegalArgument with a message built
     * from the fixed prefix and the value; 1 and above pass silently.
     */
    public static final void requirePositiveParallelism(int i) {
        if (i < 1) {
            ErrorReporter.illegalArgument(TextUtils2.concatInt(i, "Expected positive parallelism level, but got "));
        }
    }

    /**
     * Type parameters become TypeVariableImpl, and classes become their Java class through
     * toJavaObjectClass when useObjectClass is true or toJavaPrimitiveClass otherwise. Any other
     * classifier goes to CrashReportTransport.unsupportedOperation, and null is returned if that
     * call comes back.
     */
    public static final Type toJavaType(KType kType, boolean useObjectClass) {
        Class javaClass;
        Type resultType;
        KTypeImpl kTypeImpl = (KTypeImpl) kType;
        KClassifier classifier = kTypeImpl.getClassifier();
        if (classifier instanceof KTypeParameter) {
            resultType = new TypeVariableImpl((KTypeParameter) classifier);
        } else {
            if (classifier instanceof KClass) {
                KClass kClass = (KClass) classifier;
                if (useObjectClass) {
                    javaClass = DispatcherFactory.toJavaObjectClass(kClass);
                } else {
                    javaClass = DispatcherFactory.toJavaPrimitiveClass(kClass);
                }
                Type javaType = javaClass;
                List arguments = kTypeImpl.getArguments();
                // A class without arguments is returned as is; a non-array class with arguments
                // goes to buildParameterizedType.
                if (!arguments.isEmpty()) {
                    if (!javaClass.isArray()) {
                        return buildParameterizedType(javaClass, arguments);
                    }
                    // Arrays with a primitive component stay the plain array class. For an object
                    // array the single argument decides: an invariant argument naming String
                    // yields the Class String, so the array class itself is returned, while an
                    // argument naming a parameterized list gives a non-Class element and thus a
                    // GenericArrayTypeImpl.
                    Class componentType = javaClass.getComponentType();
                    if (!componentType.isPrimitive()) {
                        KTypeProjection kTypeProjection = (KTypeProjection) CollectionUtils.firstOrNull(arguments);
                        if (kTypeProjection == null) {
                            MultiCallbackHandler.throwIllegalArgument(kTypeImpl, "kotlin.Array must have exactly one type argument: ");
                            return null;
                        }
                        KVariance kVariance = kTypeProjection.variance;
                        KTypeImpl argumentType = kTypeProjection.type;
                        // A star projection (null variance) or an in-projected argument keeps the
                        // plain array class.
                        if (kVariance == null || kVariance == KVariance.IN) {
                            return javaType;
                        }
                        // Any other variance goes to CompatDelegate.throwWithCode, and null is
                        // returned if that call comes back.
                        if (kVariance != KVariance.INVARIANT && kVariance != KVariance.OUT) {
                            CompatDelegate.throwWithCode();
                            return null;
                        }
                        // The element is converted with useObjectClass false, so its class comes
                        // from toJavaPrimitiveClass.
                        Type elementType = toJavaType(argumentType, false);
                        return elementType instanceof Class ? javaType : new GenericArrayTypeImpl(elementType);
                    }
                }
                return javaType;
            }
            CrashReportTransport.unsupportedOperation(kType, "Unsupported type classifier: ");
            return null;
        }
        return resultType;
    }

    /**
     * The projections list the arguments of cls first, then those of its enclosing classes. A
     * top-level class gets no owner, and a static nested class gets its raw declaring class as
     * owner. An inner class takes as many leading projections as it has type parameters and passes
     * the rest on recursively to build its owner. For Outer<A>.Inner<B> with projections [B, A],
     * Inner has one type parameter, so [B] become its arguments and [A] builds the owner Outer<A>.
     */
    public static final ParameterizedTypeImpl buildParameterizedType(final Class cls, final List list) {
        Class<?> declaringClass = cls.getDeclaringClass();
        if (declaringClass == null) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList<>(RouteUtils.sizeOrDefault(10, iterable));
            for (Object projection : iterable) {
                arrayList.add(typeOfProjection((KTypeProjection) projection));
            }
            return new ParameterizedTypeImpl(cls, (Type) null, arrayList);
        } else if (Modifier.isStatic(cls.getModifiers())) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList<>(RouteUtils.sizeOrDefault(10, iterable));
            for (Object projection : iterable) {
                arrayList.add(typeOfProjection((KTypeProjection) projection));
            }
            return new ParameterizedTypeImpl(cls, declaringClass, arrayList);
        } else {
            int length = cls.getTypeParameters().length;
            ParameterizedTypeImpl ownerType = buildParameterizedType(declaringClass, list.subList(length, list.size()));
            Iterable iterable = (Iterable) list.subList(0, length);
            ArrayList arrayList = new ArrayList<>(RouteUtils.sizeOrDefault(10, iterable));
            for (Object projection : iterable) {
                arrayList.add(typeOfProjection((KTypeProjection) projection));
            }
            return new ParameterizedTypeImpl(cls, ownerType, arrayList);
        }
    }

    /**
     * A null variance is the shared star wildcard, ordinal 0 gives the mapped type itself, ordinal
     * 1 puts it in the second WildcardTypeImpl slot and ordinal 2 in the first. Each mapping here
     * passes useObjectClass true, so arguments use toJavaObjectClass.
     */
    public static final Type typeOfProjection(KTypeProjection kTypeProjection) {
        KVariance kVariance = kTypeProjection.variance;
        if (kVariance == null) {
            return WildcardTypeImpl.STAR;
        }
        KTypeImpl kType = kTypeProjection.type;
        int ordinal = kVariance.ordinal();
        if (ordinal == 0) {
            return toJavaType(kType, true);
        }
        if (ordinal == 1) {
            return new WildcardTypeImpl((Type) null, toJavaType(kType, true));
        }
        if (ordinal == 2) {
            return new WildcardTypeImpl(toJavaType(kType, true), (Type) null);
        }
        CompatDelegate.throwWithCode();
        return null;
    }

    /**
     * Deletes every trigger whose name starts with room_fts_content_sync_. All names are read from
     * sqlite_master into a list and the cursor is closed first, so the DROP statements run only
     * after the query is finished. A failure while reading closes the cursor through closeFinally
     * and rethrows, and then no trigger is dropped.
     */
    public static final void dropFtsSyncTriggers(SqlDatabase sqlDatabase) {
        ListBuilder<String> builder = RouteUtils.createDefault();
        SqlCursor query = sqlDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (query.moveToNext()) {
                builder.add(query.getString(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(query, th);
            }
        }
        CloseableKt.closeFinally(query, (Throwable) null);
        for (String str : RouteUtils.finishBuilder(builder)) {
            if (Strings.startsWith(str, "room_fts_content_sync_", false)) {
                SqlExecutor.execute(sqlDatabase, "DROP TRIGGER IF EXISTS ".concat((String) str));
            }
        }
    }

    // Reads the result of an already completed future, keeping the interrupt flag.
    public static void getUninterruptibly(TaskFuture future) {
        try {
            // get is called again after each InterruptedException until it returns or throws
            // something else, and a remembered interruption is restored on the current thread on
            // both exits. A future that is not done is never waited on; it goes to
            // ErrorReporter.illegalState instead.
            if (future.isDone()) {
                boolean interrupted = false;
                while (true) {
                    try {
                        future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                        continue;
                    } catch (Throwable t) {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        throw t;
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
            }
            ErrorReporter.illegalState(Formats.format("Future was expected to be done: %s", future));
        } catch (Throwable t) {
            // Any throwable, checked ones included, leaves through rethrow unchanged and
            // unwrapped.
            throw rethrow(t);
        }
    }

    /**
     * Application.getProcessName, an API 28 call, runs only while the cache is null; later calls
     * return the cached name.
     */
    public static String getProcessName() {
        String name = processName;
        if (name == null) {
            name = Application.getProcessName();
            processName = name;
        }
        return name;
    }

    /**
     * A non-array Class gives getName and any other Type gives its toString. For an array class
     * the text is the name of the last element of the component sequence, followed by one "[]" per
     * element of that sequence; an empty sequence goes to CrashReportTransport.noSuchElement.
     */
    public static final String typeToString(Type type) {
        String name;
        if (type instanceof Class) {
            Class cls = (Class) type;
            if (cls.isArray()) {
                StringBuilder sb = new StringBuilder();
                DividerSource componentSequence = TypeSequences.componentSequence(type, ComponentFunctions.NEXT);
                Iterator it = componentSequence.iterator();
                if (it.hasNext()) {
                    Object last = it.next();
                    while (it.hasNext()) {
                        last = it.next();
                    }
                    sb.append(((Class) last).getName());
                    int i = 0;
                    for (Iterator countIterator = componentSequence.iterator(); countIterator.hasNext();) {
                        countIterator.next();
                        // The count is an int; if it wraps to negative, an ArithmeticException
                        // ends the walk.
                        if (++i < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }

                    sb.append(Strings.repeat(i, "[]"));
                    return sb.toString();
                } else {
                    CrashReportTransport.noSuchElement("Sequence is empty.");
                    return null;
                }
            }
            return cls.getName();
        }

        name = type.toString();
        return name;
    }

    /**
     * Parses an unsigned 32-bit decimal and returns null instead of throwing. An empty string, a
     * lone sign, a leading sign other than '+' or any non-digit gives null. The value is kept as
     * raw int bits and compared unsigned: "4294967295" gives the bits of -1.
     */
    public static final UIntValue parseUInt(String str) {
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int value = 0;
        char firstChar = str.charAt(0);
        int index;
        if (Intrinsics.compare(firstChar, 48) < 0) {
            index = 1;
            // only a leading '+' may come before the digits
            if (length == 1 || firstChar != '+') {
                return null;
            }
        } else {
            index = 0;
        }
        // limit for radix 36, widened once to UINT_MAX / 10
        int limit = 119304647;
        for (; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The first time value passes the smaller limit, the limit is widened. Passing the
            // wider one gives null, since multiplying by 10 would overflow, e.g. value 4294967295
            // before an eleventh digit.
            if (Integer.compareUnsigned(value, limit) > 0) {
                if (limit != 119304647) {
                    return null;
                }
                limit = 429496729;
                if (Integer.compareUnsigned(value, 429496729) > 0) {
                    return null;
                }
            }
            int scaled = value * 10;
            value = digit + scaled;
            // The sum can still wrap when value equals the limit, and a wrapped sum is smaller
            // than scaled. For "4294967296", value is 429496729 after nine digits, and 4294967290
            // plus 6 wraps to 0, so null is returned.
            if (Integer.compareUnsigned(value, scaled) < 0) {
                return null;
            }
        }
        return new UIntValue(value);
    }

    /**
     * Parses the same way as parseUInt, but on 64-bit raw bits: "18446744073709551615" gives the
     * bits of -1L, and "18446744073709551616" gives null when the last addition wraps below
     * scaled.
     */
    public static final ULongValue parseULong(String str) {
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char firstChar = str.charAt(0);
        if (Intrinsics.compare(firstChar, 48) < 0) {
            index = 1;
            // only a leading '+' may come before the digits
            if (length == 1 || firstChar != '+') {
                return null;
            }
        }
        long value = 0L;
        // limit for radix 36, widened once to ULONG_MAX / 10
        long limit = 512409557603043100L;
        for (; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (Long.compareUnsigned(value, limit) > 0) {
                if (limit != 512409557603043100L) {
                    return null;
                }
                limit = 1844674407370955161L;
                if (Long.compareUnsigned(value, 1844674407370955161L) > 0) {
                    return null;
                }
            }
            long scaled = value * 10L;
            // The mask widens the digit as an unsigned int; digits here are 0 to 9, so it equals a
            // plain widening.
            value = (digit & 0xffffffffL) + scaled;
            if (Long.compareUnsigned(value, scaled) < 0) {
                return null;
            }
        }
        return new ULongValue(value);
    }

    /**
     * Throws UnsupportedOperationException on every call.
     */
    public static final void preventInstantiation() {
        throw new UnsupportedOperationException();
    }

    /**
     * The first call hands a KindedCallable of kind 2, whose call returns the "google_sdk_flags"
     * file in mode 0, to SizeWrapSpec.awaitResult, and every later call returns the stored
     * instance. An exception from that wait reaches the caller and leaves the field null, so the
     * next call tries again.
     */
    public static SharedPreferences getFlagsPreferences(Context context) throws Exception {
        SharedPreferences preferences;
        synchronized (SharedPreferences.class) {
            if (sharedPreferences == null) {
                sharedPreferences = (SharedPreferences) SizeWrapSpec.awaitResult(new KindedCallable(context, (byte) 2));
            }
            preferences = sharedPreferences;
        }
        return preferences;
    }

    /**
     * The unchecked cast to T lets checked exceptions leave without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(t); no value is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
