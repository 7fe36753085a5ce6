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
            case "GetExtent": {
                // the box around every graphic's geometry; none: no extent
                double x0 = Double.POSITIVE_INFINITY, y0 = x0, x1 = Double.NEGATIVE_INFINITY, y1 = x1;
                long sr = 0;
                for (long e : Containers.newItems(Containers.items(Dispatcher.obj(t.ref("Graphics"))))) {
                    Dispatcher.Obj el = Dispatcher.obj(e);
                    Dispatcher.Obj graphic = Dispatcher.obj(el != null && el.get("$v") instanceof Long ? (Long) el.get("$v") : e);
                    Dispatcher.Obj geometry = graphic == null ? null : Dispatcher.obj(graphic.ref("Geometry"));
                    if (geometry == null) continue;
                    Dispatcher.Obj box = Geometries.extent(geometry);
                    if (Double.isNaN(box.d("XMin", Double.NaN))) continue;
                    if (sr == 0) sr = geometry.ref("SpatialReference");
                    x0 = Math.min(x0, box.d("XMin", x0));
                    y0 = Math.min(y0, box.d("YMin", y0));
                    x1 = Math.max(x1, box.d("XMax", x1));
                    y1 = Math.max(y1, box.d("YMax", y1));
                }
                return x0 > x1 ? 0L : Geometries.envelope(x0, y0, x1, y1, sr);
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
