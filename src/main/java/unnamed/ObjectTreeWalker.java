/*
 * Only Map and List nodes are handed to visitors by traverse; other values end the recursion. a()
 * chooses a lookup based on the type of the next visitor, then starts traverse with that visitor.
 * Children get a c84 parent carrying their key, or a b84 parent carrying their index.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Walks a nested Map/List model depth-first. Every node accepted by the lookup
 * is handed to the visitor. Paths are built in the {@code root['key'][0]} form.
 */
public final class ObjectTreeWalker extends e84 {
    /**
     * Lookup used when the next visitor is of none of the recognised kinds.
     */
    public static final ManagerHolder defaultFilter = new ManagerHolder((byte) 5);

    public static void traverse(e84 visitor, String path, d84 parent, Object node, yv state, p15 lookup) {
        // This sentinel tells an absent key apart from one mapped to null. A null value still
        // recurses but does nothing, because null is neither Map nor List.
        Object undefined = TypedHolder.LOCK;
        DataTransportBackend ctx = (DataTransportBackend) state.c;
        TypedHolder handler = (TypedHolder) ctx.b;

        if (node instanceof Map) {
            if (lookup.n(node)) {
                visitor.a(path, parent, node, state);
            }
            for (String key : (Set<String>) handler.A(node)) {
                // Paths grow per level. For example, "root" with key "a" becomes "root['a']", and
                // its index 0 becomes "root['a'][0]".
                String childPath = path + "['" + key + "']";
                Map map = (Map) node;
                Object value = map.containsKey(key) ? map.get(key) : undefined;
                if (value == undefined) {
                    continue;
                }
                c84 childParent = new c84(node);
                childParent.c = key;
                traverse(visitor, childPath, childParent, value, state, lookup);
            }
        } else if (node instanceof List) {
            if (lookup.n(node)) {
                if (visitor.e()) {
                    visitor.a(path, parent, node, state);
                } else {
                    // When the visitor does not take the whole list, each element goes to the next
                    // visitor with an indexed path but with the list's own parent.
                    e84 nextVisitor = visitor.i();
                    int i = 0;
                    for (Object element : handler.S(node)) {
                        String childPath = path + "[" + i + "]";
                        nextVisitor.a(childPath, parent, element, state);
                        i++;
                    }
                }
            }
            // Elements are recursed into whether or not the lookup accepted the list, so matches
            // nested under unaccepted lists are still found.
            int i = 0;
            for (Object element : handler.S(node)) {
                String childPath = path + "[" + i + "]";
                b84 childParent = new b84(node);
                childParent.c = i;
                traverse(visitor, childPath, childParent, element, state, lookup);
                i++;
            }
        }
    }

    @Override
    public final void a(String path, d84 parent, Object node, yv state) {
        p15 defaultLookup;
        // traverse receives i(), not this walker, so nodes go to the next visitor in the chain.
        e84 visitor = i();
        if (visitor instanceof dh4) {
            defaultLookup = new InputDelegate((byte) 27, (dh4) visitor, state, false);
        } else if (visitor instanceof aq) {
            defaultLookup = new Encoder(state);
        } else if (visitor instanceof fg6) {
            defaultLookup = new SessionStore((byte) 6);
        } else if (visitor instanceof dd4) {
            defaultLookup = new ServiceHolder((dd4) visitor, state, (byte) 26);
        } else {
            defaultLookup = defaultFilter;
        }
        traverse(visitor, path, parent, node, state, defaultLookup);
    }

    @Override
    public final boolean g() {
        return false;
    }
}
