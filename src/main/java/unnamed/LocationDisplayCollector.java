package unnamed;

/**
 * Coroutine body that collects the map view's location updates (kind 0)
 * or its pan events (kind 1).
 */
public final class LocationDisplayCollector extends pm5 implements g12 {
    public boolean label;
    public Object scope;
    public final byte kind;
    public final MapController controller;

    public LocationDisplayCollector(MapController controller, vq0 continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * Each start gets a fresh instance of the same kind that holds the receiver scope.
     */
    @Override
    public final vq0 create(Object scope, vq0 continuation) {
        byte kind = this.kind;
        MapController controller = this.controller;
        switch (kind) {
            case 0:
                {
                    LocationDisplayCollector collector = new LocationDisplayCollector(controller, continuation, (byte) 0);
                    collector.scope = scope;
                    return collector;
                }
            default:
                {
                    LocationDisplayCollector collector = new LocationDisplayCollector(controller, continuation, (byte) 1);
                    collector.scope = scope;
                    return collector;
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte kind = this.kind;
        z36 unit = z36.a;
        eu0 coroutineScope = (eu0) scope;
        vq0 cont = (vq0) continuation;
        switch (kind) {
            case 0:
                return ((LocationDisplayCollector) create(coroutineScope, cont)).invokeSuspend(unit);
            default:
                return ((LocationDisplayCollector) create(coroutineScope, cont)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Object outcome = z36.a;
        fu0 suspended = fu0.COROUTINE_SUSPENDED;
        MapController controller = this.controller;
        switch (kind) {
            case 0:
                {
                    // Read before the field is cleared below. After that, only the collector keeps
                    // the scope.
                    eu0 scope = (eu0) this.scope;
                    boolean label = this.label;
                    if (label) {
                        if (label) {
                            xx2.m(result);
                        } else {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                            outcome = null;
                        }
                    } else {
                        xx2.m(result);
                        // The location flow is fetched from the map view's location display each
                        // time collection starts.
                        lt1 location = controller.mapView.getLocationDisplay().getLocation();
                        LocationUpdateCollector collector = new LocationUpdateCollector(controller, scope);
                        // The collector now holds the scope, so the field is cleared before
                        // suspending. The resume branch does not read it.
                        this.scope = null;
                        // Set before collecting, so that a resume ends the coroutine instead of
                        // starting a second collection.
                        this.label = true;
                        // Unit is returned only when collection ends without suspending.
                        if (location.collect(collector, this) == suspended) {
                            outcome = suspended;
                        }
                    }
                    return outcome;
                }
            default:
                {
                    eu0 scope = (eu0) this.scope;
                    boolean label = this.label;
                    if (label) {
                        if (label) {
                            xx2.m(result);
                        } else {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                            outcome = null;
                        }
                    } else {
                        xx2.m(result);
                        ua5 onPan = controller.mapView.getOnPan();
                        // Kind 1 follows the same steps as kind 0, with pan events in place of
                        // location updates.
                        PanEventHandler handler = new PanEventHandler(controller, scope, null);
                        this.scope = null;
                        this.label = true;
                        if (dz2.d(onPan, handler, this) == suspended) {
                            outcome = suspended;
                        }
                    }
                    return outcome;
                }
        }
    }
}
