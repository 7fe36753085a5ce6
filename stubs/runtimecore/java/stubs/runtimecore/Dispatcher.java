package stubs.runtimecore;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native engine runtimecore (stubs/runtimecore, see README "Stand-ins"): every
 * native method of com.sytenix.internal.jni lands here through {@link Bridge}. It keeps the engine's
 * objects as handles with a type (the wrapper class that made them) and properties, and answers
 * by the method's name: creators, property getters and setters, collections and elements, load
 * status, tasks that complete at once, callbacks, geometry and projection ({@link Projection}),
 * and the map view's screen/map transform ({@link Views}). It draws nothing and fetches nothing
 * but a feature or map service's description and a feature service's query ({@link FeatureServices}):
 * whatever else comes from a URL fails to load with an error. The licence check stays in force: every
 * licence answer has status INVALID.
 */
public final class Dispatcher {
    private Dispatcher() {}

    static final String PKG = "com.sytenix.internal.jni.";
    /** Marks "no specific answer" inside the dispatcher. */
    static final Object NONE = new Object();

    /** One engine object. */
    static final class Obj {
        final long h;
        final String type; // simple name of the wrapper class that made it, e.g. "CoreArcGISVectorTiledLayer"
        final Map<String, Object> p = new ConcurrentHashMap<>();

        Obj(long h, String type) {
            this.h = h;
            this.type = type;
        }

        Object get(String k) {
            return p.get(k);
        }

        Obj set(String k, Object v) {
            if (v == null) p.remove(k); else p.put(k, v);
            return this;
        }

        double d(String k, double dflt) {
            Object v = p.get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : dflt;
        }

        long ref(String k) {
            Object v = p.get(k);
            return v instanceof Long ? (Long) v : 0;
        }
    }

    static final Map<Long, Obj> OBJS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, WeakReference<Object>> HELPERS = new ConcurrentHashMap<>();
    /** callback registration id -> {object handle, kind, helper} */
    private static final Map<Long, Object[]> CALLBACKS = new ConcurrentHashMap<>();
    private static final Map<String, Method> PUBLIC_GETTERS = new ConcurrentHashMap<>();
    static volatile ClassLoader loader = Dispatcher.class.getClassLoader();

    static Obj obj(long h) {
        return h == 0 ? null : OBJS.get(h);
    }

    static Obj create(String type) {
        Obj o = new Obj(NEXT.getAndIncrement(), type);
        OBJS.put(o.h, o);
        return o;
    }

    static Obj copy(Obj src) {
        return copyAs(src, src.type);
    }

    static Obj copyAs(Obj src, String type) {
        Obj o = create(type);
        o.p.putAll(src.p);
        return o;
    }

    static boolean is(Obj o, String... types) {
        if (o == null) return false;
        for (String t : types) if (o.type.equals(t)) return true;
        return false;
    }

    /** The engine's entry point: called by {@link Bridge} for every native method. */
    public static Object call(Method m, Object self, Object[] a) throws Throwable {
        String n = m.getName().startsWith("native") ? m.getName().substring(6) : m.getName();
        Class<?> owner = m.getDeclaringClass();
        Object r = dispatch(owner, owner.getSimpleName(), n, m, a);
        if (r == NONE) {
            if (Boolean.getBoolean("runtimecore.trace")) System.err.println("runtimecore stand-in: default for " + owner.getSimpleName() + "." + m.getName());
            r = null;
        }
        return answer(r, m, n);
    }

    private static Object answer(Object r, Method m, String n) {
        Class<?> rt = m.getReturnType();
        if (r instanceof Obj) r = ((Obj) r).h;
        if (rt == byte[].class) {
            if (r instanceof String) return ((String) r).getBytes(StandardCharsets.UTF_8);
            return r instanceof byte[] ? r : new byte[0];
        }
        if (rt == double[].class && r == null) return new double[] {Double.NaN, Double.NaN};
        if (rt == int.class && r == null) return Enums.safeDefault(m, n);
        if (rt == boolean.class && r == null) return DEFAULT_TRUE.contains(n);
        if (rt == float.class && r == null) return n.equals("GetOpacity") ? 1f : 0f;
        if (rt == String.class && r != null && !(r instanceof String)) return String.valueOf(r);
        return r;
    }

    private static final List<String> DEFAULT_TRUE = Arrays.asList("GetIsVisible", "GetCanChangeVisibility", "GetShowInLegend",
            "GetIsEnabled", "GetIsIdentifyEnabled", "GetIsPopupEnabled", "HasValidSize", "IsDone", "GetIsAttributionTextVisible");

    private static Object dispatch(Class<?> owner, String o, String n, Method m, Object[] a) {
        long h = a.length > 0 && a[0] instanceof Long ? (Long) a[0] : 0;
        Obj t = obj(h);
        Object r;
        // the weak references and callbacks the wrappers register
        if (o.equals("JniHelper")) return helper(n, a);
        if (n.startsWith("Set") && n.endsWith("Callback") && a.length == 2 && a[1] instanceof Long) {
            return register(h, n.substring(3, n.length() - 8), (Long) a[1]);
        }
        if (n.startsWith("Destroy") && n.endsWith("Callback")) {
            if (a.length > 1 && a[a.length - 1] instanceof Long) CALLBACKS.remove(a[a.length - 1]);
            return null;
        }
        if (n.equals("Destroy")) return null; // handles stay valid: the same handle is wrapped many times
        if (o.equals("CoreDateTime") && (r = dateTime(n, t, a)) != NONE) return r;
        if ((r = Licence.call(o, n, t, a)) != NONE) return r;
        if ((r = Containers.call(owner, o, n, t, a)) != NONE) return r;
        if ((r = Geometries.call(owner, o, n, t, a)) != NONE) return r;
        if ((r = Graphics.call(o, n, t, a)) != NONE) return r;
        if ((r = FeatureServices.call(o, n, t, a)) != NONE) return r;
        if ((r = Views.call(owner, o, n, t, a)) != NONE) return r;
        if ((r = Loading.call(o, n, t, a)) != NONE) return r;
        switch (n) {
            case "GetInstanceId":
            case "GetHash":
                return h;
            case "InvalidId":
                return 0L;
            case "Equals":
                return a.length == 2 && Objects.equals(a[0], a[1]);
            case "Clone":
                return t == null ? 0L : copy(t);
            case "GetObjectType":
                return t == null ? null : Enums.objectType(owner, t);
            default:
                break;
        }
        if (n.endsWith("Async")) return Loading.task(t, a, n);
        if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == long.class
                && (n.startsWith("Create") || n.equals("FromJSON") || n.startsWith("From"))) {
            return creator(o, n, a);
        }
        return property(owner, n, m, t, a);
    }

    /** CoreDateTime: milliseconds since the epoch (UTC). */
    private static Object dateTime(String n, Obj t, Object[] a) {
        switch (n) {
            case "Create":
            case "Now":
                return create("CoreDateTime").set("$millis", System.currentTimeMillis());
            case "FromUnixMilliseconds":
                return create("CoreDateTime").set("$millis", a[0]);
            case "Min":
                return create("CoreDateTime").set("$millis", Long.MIN_VALUE);
            case "Max":
                return create("CoreDateTime").set("$millis", Long.MAX_VALUE);
            case "FromString":
                try {
                    return create("CoreDateTime").set("$millis", java.time.Instant.parse(str(a[0])).toEpochMilli());
                } catch (RuntimeException e) {
                    return 0L;
                }
            default:
                break;
        }
        if (t == null) return NONE;
        long ms = t.ref("$millis");
        Obj o = a.length > 1 && a[1] instanceof Long ? obj((Long) a[1]) : null;
        long other = o == null ? 0 : o.ref("$millis");
        switch (n) {
            case "ToUnixMilliseconds": return ms;
            case "ToString": return java.time.Instant.ofEpochMilli(ms).toString();
            case "Equals": return o != null && ms == other;
            case "GreaterThan": return ms > other;
            case "GreaterThanOrEqual": return ms >= other;
            case "LessThan": return ms < other;
            case "LessThanOrEqual": return ms <= other;
            default: return NONE;
        }
    }

    /** A generic creator: an object of the calling wrapper's type; a URI/URL argument marks it as remote. */
    static Obj creator(String o, String n, Object[] a) {
        Obj x = create(o);
        for (Object v : a) {
            if (v instanceof String && (n.contains("URI") || n.contains("URL") || n.contains("Path"))) x.set("URI", v);
            Obj arg = v instanceof Long ? obj((Long) v) : null;
            if (is(arg, "CoreSpatialReference")) x.set("SpatialReference", v);
            if (arg != null && n.contains("Item")) x.set("Item", v);
        }
        if (n.equals("FromJSON") && a.length > 0) x.set("$json", a[0]);
        // a tile key answers its level, column and row
        if (o.equals("CoreTileKey") && a.length == 3) x.set("Level", a[0]).set("Column", a[1]).set("Row", a[2]);
        // a composite symbol answers its symbols, a text symbol its text
        if (o.equals("CoreCompositeSymbol") && n.equals("CreateWithSymbols") && a.length == 1) x.set("Symbols", a[0]);
        if (o.equals("CoreTextSymbol") && n.equals("CreateWith") && a.length == 5) x.set("Text", a[0]);
        x.set("$args", new ArrayList<>(Arrays.asList(a)));
        return x;
    }

    /** nativeGetX / nativeSetX: the object's property bag. */
    private static Object property(Class<?> owner, String n, Method m, Obj t, Object[] a) {
        if (t == null) return NONE;
        if (n.startsWith("Set") && a.length == 2) {
            String key = n.substring(3);
            t.set(key, a[1]);
            fire(t.h, (key.equals("IsVisible") ? "Visibility" : key) + "Changed", a[1]);
            return null;
        }
        String key = n.startsWith("Get") ? n.substring(3) : n.startsWith("Is") || n.startsWith("Has") || n.startsWith("Can") ? n : null;
        if (key == null || a.length != 1) return NONE;
        Object v = t.get(key);
        if (v == null && m.getReturnType() == long.class) {
            Class<?> want = expectedType(owner, n);
            v = lazy(want, key);
            if (v != null) t.set(key, ((Obj) v).h);
        }
        return v == null ? NONE : v;
    }

    /** Objects the wrappers and the SDK take as never null: made on first read and kept. */
    private static final List<String> LAZY = Arrays.asList("CoreLocationDisplay", "CoreArcGISCredentialStore", "CoreViewLabelProperties",
            "CoreSelectionProperties", "CoreBackgroundGrid", "CoreLoadSettings", "CoreGeotriggersInfo", "CoreLayerSceneProperties",
            "CoreTrackingStatus");

    private static Obj lazy(Class<?> want, String key) {
        if (want == null) return null;
        String w = want.getSimpleName();
        switch (w) {
            case "CoreVector":
            case "CoreArrayObservable":
            case "CoreArray":
                return Containers.list(w, Enums.elementTypeFor(key));
            case "CoreDictionary":
                return Containers.dictionary(Enums.elementType("STRING"), Enums.elementTypeFor(key));
            default:
                if (LAZY.contains(w) && !Modifier.isAbstract(want.getModifiers())) return create(w);
                return null;
        }
    }

    /** The wrapper type a native's handle stands for: the return type of the public method of the same name. */
    static Class<?> expectedType(Class<?> owner, String n) {
        String key = owner.getName() + "#" + n;
        Method pm = PUBLIC_GETTERS.get(key);
        if (pm == null && !PUBLIC_GETTERS.containsKey(key + "?")) {
            String want = Character.toLowerCase(n.charAt(0)) + n.substring(1);
            for (Class<?> c = owner; c != null && pm == null; c = c.getSuperclass()) {
                for (Method x : c.getDeclaredMethods()) {
                    if (x.getName().equals(want) && !Modifier.isNative(x.getModifiers()) && x.getReturnType() != void.class) pm = x;
                }
            }
            if (pm == null) PUBLIC_GETTERS.put(key + "?", owner.getDeclaredMethods()[0]); else PUBLIC_GETTERS.put(key, pm);
        }
        return pm == null ? null : pm.getReturnType();
    }

    static Class<?> jniClass(String simpleName) {
        try {
            return Class.forName(PKG + simpleName, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    // --- weak references and callbacks

    private static Object helper(String n, Object[] a) {
        if (n.startsWith("create") || n.startsWith("Create")) {
            long id = NEXT.getAndIncrement();
            HELPERS.put(id, new WeakReference<>(a[0]));
            return id;
        }
        if ((n.startsWith("destroy") || n.startsWith("Destroy")) && a.length > 0) HELPERS.remove(a[0]);
        return NONE;
    }

    private static long register(long h, String kind, long helper) {
        long id = NEXT.getAndIncrement();
        CALLBACKS.put(id, new Object[] {h, kind, helper});
        if (kind.equals("TaskCompleted")) fire(h, kind); // tasks complete at once
        return id;
    }

    /** Calls on{kind}(args) on every wrapper registered for this handle and kind, on this thread. */
    static void fire(long h, String kind, Object... args) {
        List<Object> targets = new ArrayList<>();
        for (Object[] reg : CALLBACKS.values()) {
            if ((Long) reg[0] == h && reg[1].equals(kind)) {
                WeakReference<Object> w = HELPERS.get((Long) reg[2]);
                Object target = w == null ? null : w.get();
                if (target != null) targets.add(target);
            }
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                Method cb = null;
                for (Method x : c.getDeclaredMethods()) {
                    if (x.getName().equals("on" + kind) && x.getParameterCount() == args.length) cb = x;
                }
                if (cb != null) {
                    for (Class<?> pt : cb.getParameterTypes()) if (!pt.isPrimitive() && pt != Object.class) cb = null;
                }
                if (cb != null) {
                    try {
                        cb.setAccessible(true);
                        cb.invoke(target, args);
                    } catch (ReflectiveOperationException | IllegalArgumentException e) {
                        System.err.println("runtimecore stand-in: callback on" + kind + " failed: " + (e.getCause() != null ? e.getCause() : e));
                    }
                    break;
                }
            }
        }
    }

    static long ref(Object v) {
        return v instanceof Obj ? ((Obj) v).h : v instanceof Long ? (Long) v : 0;
    }

    static String str(Object v) {
        return v instanceof String ? (String) v : v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : null;
    }

    static String upper(String s) {
        return s.replace("_", "").toUpperCase(Locale.ROOT);
    }

    static <T> List<T> synced() {
        return Collections.synchronizedList(new ArrayList<>());
    }

    static <K, V> Map<K, V> syncedMap() {
        return Collections.synchronizedMap(new LinkedHashMap<>());
    }
}
