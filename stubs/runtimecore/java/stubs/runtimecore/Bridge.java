package stubs.runtimecore;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the native engine (part of stubs/runtimecore, see README "Stand-ins"): the generic
 * glue that libruntimecore.so calls. It lists the native methods of the compiled
 * com.sytenix.internal.jni classes, and boxes each call for {@link Dispatcher#call}, where the
 * behaviour lives. Must be loaded by the same class loader as the JNI classes.
 */
public final class Bridge {
    /** The package whose compiled classes are bound (every class in it, nested ones included). */
    public static final String PACKAGE = "com/sytenix/internal/jni/";

    private Bridge() {}

    /** One per native method; the C closure keeps a global reference to it. */
    static final class Key {
        final Class<?> owner;
        final String name;
        final boolean isStatic;
        final Class<?> returnType;
        final Method method;
        final char[] kinds; // per parameter: Z B C S I J F D, or L for any reference

        Key(Method m) {
            owner = m.getDeclaringClass();
            name = m.getName();
            isStatic = Modifier.isStatic(m.getModifiers());
            returnType = m.getReturnType();
            method = m;
            Class<?>[] p = m.getParameterTypes();
            kinds = new char[p.length];
            for (int i = 0; i < p.length; i++) kinds[i] = p[i].isPrimitive() ? descriptor(p[i]).charAt(0) : 'L';
        }
    }

    /** Called once from JNI_OnLoad: flat {Key, Class owner, String name, String descriptor}*. */
    static Object[] natives() throws IOException {
        ClassLoader loader = Bridge.class.getClassLoader();
        List<Object> out = new ArrayList<>();
        int skipped = 0;
        for (String cn : classNames(loader)) {
            try {
                Class<?> c = Class.forName(cn, false, loader); // load and link, do NOT initialize
                for (Method m : c.getDeclaredMethods()) {
                    if (Modifier.isNative(m.getModifiers())) {
                        Collections.addAll(out, new Key(m), c, m.getName(), descriptor(m));
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                skipped++;
            }
        }
        if (skipped > 0) System.err.println("runtimecore stand-in: " + skipped + " jni classes could not be linked");
        return out.toArray();
    }

    /** Every class file of {@link #PACKAGE} that the loader sees, in a directory or a jar. */
    static List<String> classNames(ClassLoader loader) throws IOException {
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(loader.getResources(PACKAGE))) {
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                for (String f : files == null ? new String[0] : files) {
                    if (f.endsWith(".class")) names.add(PACKAGE + f);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection c = (JarURLConnection) url.openConnection();
                try (JarFile jar = c.getJarFile()) {
                    for (JarEntry e : Collections.list(jar.entries())) {
                        String n = e.getName();
                        if (n.startsWith(PACKAGE) && n.endsWith(".class") && n.indexOf('/', PACKAGE.length()) < 0) names.add(n);
                    }
                }
            }
        }
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(n.substring(0, n.length() - 6).replace('/', '.'));
        return out;
    }

    static String descriptor(Method m) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes()) sb.append(descriptor(p));
        return sb.append(')').append(descriptor(m.getReturnType())).toString();
    }

    static String descriptor(Class<?> t) {
        if (t == void.class) return "V";
        if (t == boolean.class) return "Z";
        if (t == byte.class) return "B";
        if (t == char.class) return "C";
        if (t == short.class) return "S";
        if (t == int.class) return "I";
        if (t == long.class) return "J";
        if (t == float.class) return "F";
        if (t == double.class) return "D";
        if (t.isArray()) return t.getName().replace('.', '/'); // "[B", "[Ljava/lang/String;"
        return "L" + t.getName().replace('.', '/') + ";";
    }

    /** refs holds the reference arguments; primitives arrive as raw bits in prims and are boxed here. */
    private static Object invoke(Object key, Object self, Object[] refs, long[] prims) throws Throwable {
        Key k = (Key) key;
        if (prims != null) {
            char[] kinds = k.kinds;
            for (int i = 0; i < kinds.length; i++) {
                long p = prims[i];
                switch (kinds[i]) {
                    case 'Z': refs[i] = p != 0; break;
                    case 'B': refs[i] = (byte) p; break;
                    case 'C': refs[i] = (char) p; break;
                    case 'S': refs[i] = (short) p; break;
                    case 'I': refs[i] = (int) p; break;
                    case 'J': refs[i] = p; break;
                    case 'F': refs[i] = Float.intBitsToFloat((int) p); break;
                    case 'D': refs[i] = Double.longBitsToDouble(p); break;
                    default: break; // a reference, already in refs[i]
                }
            }
        }
        return Dispatcher.call(k.method, k.isStatic ? null : self, refs);
    }

    // Entry points called by the closures, one per return kind. A null result from the dispatcher
    // means 0/false for primitives; a wrong type throws ClassCastException here instead of
    // corrupting the JVM (JNI does not type-check returned references).
    static void callV(Object k, Object self, Object[] a, long[] p) throws Throwable {
        invoke(k, self, a, p);
    }

    static boolean callZ(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r != null && (Boolean) r;
    }

    static byte callB(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0 : ((Number) r).byteValue();
    }

    static char callC(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0 : r instanceof Character ? (Character) r : (char) ((Number) r).intValue();
    }

    static short callS(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0 : ((Number) r).shortValue();
    }

    static int callI(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0 : ((Number) r).intValue();
    }

    static long callJ(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0L : ((Number) r).longValue();
    }

    static float callF(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0f : ((Number) r).floatValue();
    }

    static double callD(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        return r == null ? 0d : ((Number) r).doubleValue();
    }

    static Object callL(Object k, Object self, Object[] a, long[] p) throws Throwable {
        Object r = invoke(k, self, a, p);
        Class<?> rt = ((Key) k).returnType;
        if (r != null && !rt.isInstance(r)) {
            throw new ClassCastException(((Key) k).owner.getName() + "." + ((Key) k).name
                    + " must return " + rt.getName() + ", dispatcher returned " + r.getClass().getName());
        }
        return r;
    }
}
