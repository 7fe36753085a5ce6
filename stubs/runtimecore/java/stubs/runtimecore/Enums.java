package stubs.runtimecore;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): the int values of the
 * JNI layer's enums, read from the enum classes by reflection (nothing hard-coded), and the object
 * type of a handle derived from the wrapper class that made it (CoreArcGISVectorTiledLayer ->
 * CoreLayerType.ARCGISVECTORTILEDLAYER).
 */
final class Enums {
    private Enums() {}

    private static final Map<String, Integer> CACHE = new ConcurrentHashMap<>();

    /** getValue() of enumClass.constant (underscores ignored), or null when either is missing. */
    static Integer value(String enumClass, String constant) {
        String key = enumClass + "." + Dispatcher.upper(constant);
        Integer v = CACHE.get(key);
        if (v != null) return v;
        Class<?> c = Dispatcher.jniClass(enumClass);
        if (c == null || !c.isEnum()) return null;
        for (Object e : c.getEnumConstants()) {
            if (Dispatcher.upper(((Enum<?>) e).name()).equals(Dispatcher.upper(constant))) {
                v = intValue(e);
                if (v != null) CACHE.put(key, v);
                return v;
            }
        }
        return null;
    }

    static int value(String enumClass, String constant, int dflt) {
        Integer v = value(enumClass, constant);
        return v == null ? dflt : v;
    }

    private static Integer intValue(Object e) {
        try {
            Method gv = e.getClass().getMethod("getValue");
            return ((Number) gv.invoke(e)).intValue();
        } catch (ReflectiveOperationException | ClassCastException x) {
            return ((Enum<?>) e).ordinal();
        }
    }

    /** The value of a handle's type in the owner's type enum (owner + "Type"). */
    static Integer objectType(Class<?> owner, Dispatcher.Obj t) {
        Object explicit = t.get("$etype");
        if (explicit != null) return (Integer) explicit;
        for (Class<?> o = owner; o != null && o.getName().startsWith(Dispatcher.PKG); o = o.getSuperclass()) {
            String enumClass = o.getSimpleName() + "Type";
            for (Class<?> c = Dispatcher.jniClass(t.type); ; c = c.getSuperclass()) {
                String name = c == null ? t.type : c.getSimpleName();
                Integer v = value(enumClass, name.startsWith("Core") ? name.substring(4) : name);
                if (v != null) return v;
                if (c == null || c.getSuperclass() == null || !c.getSuperclass().getName().startsWith(Dispatcher.PKG)) break;
            }
        }
        return null;
    }

    static int elementType(String constant) {
        return value("CoreElementType", constant, 0);
    }

    /** The element type of a collection property, from its name ("OperationalLayers" -> LAYER). */
    static int elementTypeFor(String property) {
        String[] words = property.split("(?<=[a-z0-9])(?=[A-Z])");
        for (int i = 0; i < words.length; i++) {
            StringBuilder sb = new StringBuilder();
            for (int j = i; j < words.length; j++) sb.append(words[j]);
            String s = sb.toString();
            String singular = s.endsWith("ies") ? s.substring(0, s.length() - 3) + "y" : s.endsWith("s") ? s.substring(0, s.length() - 1) : s;
            for (String cand : new String[] {singular, "Feature" + singular, s}) {
                Integer v = value("CoreElementType", cand);
                if (v != null) return v;
            }
        }
        return 0;
    }

    /** An int answer never set: 0, unless the wrapper's enum has no 0 (then its first value). */
    static Object safeDefault(Method m, String n) {
        Class<?> want = Dispatcher.expectedType(m.getDeclaringClass(), n);
        if (want == null || !want.isEnum()) return 0;
        Object[] all = want.getEnumConstants();
        Integer first = null;
        for (Object e : all) {
            Integer v = intValue(e);
            if (v != null && v == 0) return 0;
            if (first == null && v != null && v >= 0) first = v;
        }
        return first == null ? 0 : first;
    }
}
