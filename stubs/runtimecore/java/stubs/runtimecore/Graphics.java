package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

import java.util.List;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): graphics and their
 * overlays. A graphic keeps the geometry, attributes and symbol it is made with; an overlay's
 * selection is a list of its graphics, each marked selected. Identify on one overlay is in
 * {@link Views} (it needs the view's screen transform).
 */
final class Graphics {
    private Graphics() {}

    static Object call(String o, String n, Dispatcher.Obj t, Object[] a) {
        if (o.equals("CoreGraphic") && n.startsWith("CreateWith")) {
            Dispatcher.Obj g = Dispatcher.create(o);
            // CreateWithGeometryAttributesAndSymbol: the arguments in the order the name gives
            String[] parts = n.substring(10).replace("And", "").split("(?=[A-Z])");
            for (int i = 0; i < parts.length && i < a.length; i++) {
                if (a[i] instanceof Long && (Long) a[i] != 0) g.set(parts[i], a[i]);
            }
            return g;
        }
        if (!o.equals("CoreGraphicsOverlay") || t == null) return NONE;
        switch (n) {
            case "SelectGraphics":
            case "UnselectGraphics": {
                boolean select = n.startsWith("Select");
                List<Long> selected = selection(t);
                for (long e : Containers.newItems(Containers.items(Dispatcher.obj((Long) a[1])))) {
                    Dispatcher.Obj el = Dispatcher.obj(e);
                    Object g = el == null ? null : el.get("$v");
                    if (!(g instanceof Long) || Dispatcher.obj((Long) g) == null) continue;
                    Dispatcher.obj((Long) g).set("IsSelected", select);
                    selected.remove(g);
                    if (select) selected.add((Long) g);
                }
                return null;
            }
            case "ClearSelection": {
                List<Long> selected = selection(t);
                for (long g : Containers.newItems(selected)) {
                    Dispatcher.Obj graphic = Dispatcher.obj(g);
                    if (graphic != null) graphic.set("IsSelected", false);
                }
                selected.clear();
                return null;
            }
            case "GetSelectedGraphics": {
                int type = Enums.elementType("GRAPHIC");
                Dispatcher.Obj array = Containers.list("CoreArray", type);
                for (long g : Containers.newItems(selection(t))) Containers.items(array).add(Containers.element(type, g).h);
                return array;
            }
            default:
                return NONE;
        }
    }

    private static List<Long> selection(Dispatcher.Obj overlay) {
        if (overlay.get("$selected") == null) overlay.set("$selected", Dispatcher.<Long>synced());
        @SuppressWarnings("unchecked")
        List<Long> l = (List<Long>) overlay.get("$selected");
        return l;
    }
}
