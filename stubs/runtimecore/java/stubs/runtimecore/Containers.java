/*
 * Answers the container calls that Dispatcher routes here. call picks an element, vector,
 * array-builder or dictionary operation by owner and method name; otherwise it acts on the
 * target's $list or $map, and it returns Dispatcher.NONE for anything it does not handle. Lists
 * hold object handles. Dictionaries keep each entry as {key handle, value handle} under the key's
 * comparison value from key(), so elements with equal values count as the same key, and non-Long
 * numbers compare as doubles. List and map operations lock the collection; Set, Move and Remove
 * ignore an out-of-range index, and At gives 0.
 */
package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): the engine's
 * containers. Vectors, arrays (and their builders) hold element handles in order; dictionaries
 * map key elements to value elements; an element is a typed value (CoreElementType) holding a
 * string, a number, a flag or the handle of another object. Elements compare by value.
 */
final class Containers {
    private Containers() {}

    static Dispatcher.Obj list(String type, int valueType) {
        return Dispatcher.create(type).set("$list", Dispatcher.<Long>synced()).set("ValueType", valueType);
    }

    static Dispatcher.Obj dictionary(int keyType, int valueType) {
        return Dispatcher.create("CoreDictionary").set("$map", Dispatcher.<Object, long[]>syncedMap())
                .set("KeyType", keyType).set("ValueType", valueType);
    }

    static Dispatcher.Obj element(int type, Object value) {
        return Dispatcher.create("CoreElement").set("$etype", type).set("$v", value);
    }

    /** What an element stands for, for comparisons: its value, or the handle itself. */
    static Object key(long h) {
        Dispatcher.Obj e = Dispatcher.obj(h);
        if (e == null || e.get("$etype") == null) return h;
        Object v = e.get("$v");
        return v instanceof Number && !(v instanceof Long) ? ((Number) v).doubleValue() : v;
    }

    @SuppressWarnings("unchecked")
    static List<Long> items(Dispatcher.Obj o) {
        return o == null ? null : (List<Long>) o.get("$list");
    }

    static Object call(Class<?> owner, String o, String n, Dispatcher.Obj t, Object[] a) {
        if (o.equals("CoreElement")) return element(owner, n, t, a);
        switch (o) {
            case "CoreVector":
                if (n.equals("Create")) return list("CoreVector", (Integer) a[0]);
                if (n.equals("Npos")) return -1L;
                break;
            case "CoreArray":
                if (n.equals("CreateBuilder")) return list("CoreArrayBuilder", (Integer) a[0]);
                break;
            case "CoreDictionary":
                if (n.equals("Create")) return dictionary((Integer) a[0], (Integer) a[1]);
                break;
            default:
                break;
        }
        List<Long> l = items(t);
        if (l != null) return list(n, t, l, a);
        if (t != null && t.get("$map") != null) return map(n, t, a);
        return NONE;
    }

    private static Object list(String n, Dispatcher.Obj t, List<Long> l, Object[] a) {
        // part collections name the same operations after their parts
        if (n.endsWith("Part") && !n.equals("Part")) n = n.equals("GetPart") ? "At" : n.substring(0, n.length() - 4);
        if (n.equals("GetIsEmpty")) n = "IsEmpty";
        synchronized (l) {
            switch (n) {
                case "Set":
                    if (index(l, a[1])) l.set((int) (long) (Long) a[1], (Long) a[2]);
                    return null;
                case "Add":
                    l.add((Long) a[1]);
                    return (long) l.size() - 1;
                case "AddArray": {
                    List<Long> other = items(Dispatcher.obj((Long) a[1]));
                    if (other != null) l.addAll(other);
                    return (long) l.size() - 1;
                }
                case "At":
                    return index(l, a[1]) ? l.get((int) (long) (Long) a[1]) : 0L;
                case "Contains":
                    return indexOf(l, (Long) a[1]) >= 0;
                case "IndexOf":
                    return (long) indexOf(l, (Long) a[1]);
                case "First":
                    return l.isEmpty() ? 0L : l.get(0);
                case "Last":
                    return l.isEmpty() ? 0L : l.get(l.size() - 1);
                case "GetSize":
                    return (long) l.size();
                case "IsEmpty":
                    return l.isEmpty();
                case "Insert":
                    l.add((int) Math.min(l.size(), (Long) a[1]), (Long) a[2]);
                    return null;
                case "Move": {
                    int from = (int) (long) (Long) a[1], to = (int) (long) (Long) a[2];
                    if (index(l, a[1]) && to >= 0 && to < l.size()) l.add(to, l.remove(from));
                    return null;
                }
                case "Remove":
                    if (index(l, a[1])) l.remove((int) (long) (Long) a[1]);
                    return null;
                case "RemoveAll":
                    l.clear();
                    return null;
                case "Equals": {
                    List<Long> other = items(Dispatcher.obj((Long) a[1]));
                    if (other == null || other.size() != l.size()) return false;
                    for (int i = 0; i < l.size(); i++) if (!Objects.equals(key(l.get(i)), key(other.get(i)))) return false;
                    return true;
                }
                case "MoveToArray": {
                    Dispatcher.Obj arr = list("CoreArray", (Integer) t.get("ValueType"));
                    items(arr).addAll(l);
                    l.clear();
                    return arr;
                }
                case "GetObjectType":
                    return Enums.value("CoreArrayType", t.type.substring(4), 0);
                default:
                    return NONE;
            }
        }
    }

    private static boolean index(List<Long> l, Object i) {
        return i instanceof Long && (Long) i >= 0 && (Long) i < l.size();
    }

    private static int indexOf(List<Long> l, long e) {
        Object k = key(e);
        for (int i = 0; i < l.size(); i++) if (Objects.equals(key(l.get(i)), k)) return i;
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static Object map(String n, Dispatcher.Obj t, Object[] a) {
        Map<Object, long[]> m = (Map<Object, long[]>) t.get("$map");
        synchronized (m) {
            switch (n) {
                case "At": {
                    long[] kv = m.get(key((Long) a[1]));
                    return kv == null ? 0L : kv[1];
                }
                case "Contains":
                    return m.containsKey(key((Long) a[1]));
                case "GetTypeForKey": {
                    long[] kv = m.get(key((Long) a[1]));
                    Dispatcher.Obj v = kv == null ? null : Dispatcher.obj(kv[1]);
                    return v == null ? t.get("ValueType") : v.get("$etype");
                }
                case "GetKeys": {
                    Dispatcher.Obj arr = list("CoreArray", (Integer) t.get("KeyType"));
                    for (long[] kv : m.values()) items(arr).add(kv[0]);
                    return arr;
                }
                case "GetSize":
                    return (long) m.size();
                case "IsEmpty":
                    return m.isEmpty();
                case "Insert":
                case "Replace":
                    m.put(key((Long) a[1]), new long[] {(Long) a[1], (Long) a[2]});
                    return null;
                case "Remove":
                    m.remove(key((Long) a[1]));
                    return null;
                case "RemoveAll":
                    m.clear();
                    return null;
                case "Equals": {
                    Dispatcher.Obj other = Dispatcher.obj((Long) a[1]);
                    if (other == null || other.get("$map") == null) return false;
                    Map<Object, long[]> om = (Map<Object, long[]>) other.get("$map");
                    if (om.size() != m.size()) return false;
                    for (Map.Entry<Object, long[]> e : m.entrySet()) {
                        long[] kv = om.get(e.getKey());
                        if (kv == null || !Objects.equals(key(kv[1]), key(e.getValue()[1]))) return false;
                    }
                    return true;
                }
                default:
                    return NONE;
            }
        }
    }

    /** CoreElement: fromX(value) makes an element of type X; getValueAsX reads it back. */
    private static Object element(Class<?> owner, String n, Dispatcher.Obj t, Object[] a) {
        if (n.startsWith("From") && a.length == 1) {
            String type = n.substring(4);
            Integer et = Enums.value("CoreElementType", type);
            if (et == null) et = Enums.value("CoreElementType", type.replace("Int", "Int32").replace("Float", "Float64"));
            return element(et == null ? 0 : et, a[0]);
        }
        if (n.equals("Create") && a.length == 0) return element(Enums.value("CoreElementType", "UNKNOWN", -1), null);
        if (t == null) return NONE;
        if (n.startsWith("GetValueAs") || n.equals("GetValue")) {
            Object v = t.get("$v");
            if (v instanceof Boolean && !n.endsWith("Bool")) return ((Boolean) v) ? 1L : 0L;
            return v;
        }
        switch (n) {
            case "GetObjectType":
            case "GetType":
                return t.get("$etype");
            case "Equals":
                return Objects.equals(key((Long) a[0]), key((Long) a[1]));
            case "Clone":
            case "Copy":
                return Dispatcher.copy(t);
            case "GetIsEmpty":
            case "IsEmpty":
                return t.get("$v") == null;
            default:
                return NONE;
        }
    }

    /** A copy to iterate over while others may change the list. */
    static <T> List<T> newItems(List<T> from) {
        synchronized (from) {
            return new ArrayList<>(from);
        }
    }
}
