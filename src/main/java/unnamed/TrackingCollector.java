package unnamed;

import hk.gov.teldavia.mymaphk.tracking.TrackingService;

/**
 * Coroutine body that forwards one of the tracking service's flows to an observer;
 * the kind selects which flow is collected.
 */
public final class TrackingCollector extends pm5 implements g12 {
    public boolean label;
    public final byte kind;
    public final TrackingService service;
    public final TrackingObserver observer;

    public TrackingCollector(TrackingService service, TrackingObserver observer, vq0 continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.service = service;
        this.observer = observer;
    }

    /**
     * Every kind starts a fresh instance that shares this service and observer.
     */
    @Override
    public final vq0 create(Object scope, vq0 continuation) {
        byte kind = this.kind;
        TrackingObserver observer = this.observer;
        TrackingService service = this.service;
        switch (kind) {
            case 0:
                return new TrackingCollector(service, observer, continuation, (byte) 0);
            case 1:
                return new TrackingCollector(service, observer, continuation, (byte) 1);
            case 2:
                return new TrackingCollector(service, observer, continuation, (byte) 2);
            default:
                return new TrackingCollector(service, observer, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte kind = this.kind;
        fu0 suspended = fu0.COROUTINE_SUSPENDED;
        z36 unit = z36.a;
        eu0 coroutineScope = (eu0) scope;
        vq0 cont = (vq0) continuation;
        // collecting never completes normally, so the caller always sees a suspension
        switch (kind) {
            case 0:
                {
                    ((TrackingCollector) create(coroutineScope, cont)).invokeSuspend(unit);
                    return suspended;
                }
            case 1:
                {
                    ((TrackingCollector) create(coroutineScope, cont)).invokeSuspend(unit);
                    return suspended;
                }
            case 2:
                {
                    ((TrackingCollector) create(coroutineScope, cont)).invokeSuspend(unit);
                    return suspended;
                }
            default:
                {
                    ((TrackingCollector) create(coroutineScope, cont)).invokeSuspend(unit);
                    return suspended;
                }
        }
    }

    /**
     * Each kind collects one flow. The four branches differ only in the flow and in the byte given
     * to the collector.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        TrackingObserver observer = this.observer;
        TrackingService service = this.service;
        fu0 suspended = fu0.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                {
                    // label is false on first entry, when collection starts. It is true on resume,
                    // and that path returns null.
                    boolean label = this.label;
                    if (label) {
                        if (!label) {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                        } else {
                            xx2.m(result);
                            gw0.d();
                        }
                        suspended = null;
                    } else {
                        xx2.m(result);
                        // Kind 0 reads its flow from the service itself, so it does not need
                        // trackingDataOwner.
                        ci5 stateFlow = service.stateFlow;
                        // Each kind passes its own number to TrackingUpdateCollector: 0 for state,
                        // 1 for data, 2 for status and 3 for event.
                        TrackingUpdateCollector collector = new TrackingUpdateCollector(observer, (byte) 0);
                        // Set before collecting, so that a resume takes the finishing branch
                        // rather than collecting again.
                        this.label = true;
                        // The return value is ignored. This path always returns the suspension
                        // marker, which matches invoke.
                        stateFlow.collect(collector, this);
                    }
                    return suspended;
                }
            case 1:
                {
                    boolean label = this.label;
                    if (label) {
                        if (!label) {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                        } else {
                            xx2.m(result);
                            gw0.d();
                        }
                        suspended = null;
                    } else {
                        xx2.m(result);
                        TrackingDataOwner owner = service.trackingDataOwner;
                        // Kinds 1 to 3 need trackingDataOwner to be set before they start. If it
                        // is null, uj2.p is called and the method throws instead of collecting.
                        if (owner == null) {
                            uj2.p("trackingDataOwner");
                            throw null;
                        }
                        // The data flow is read from the owner when collection starts, not when
                        // this instance is created.
                        ci5 dataFlow = owner.dataFlow;
                        TrackingUpdateCollector collector = new TrackingUpdateCollector(observer, (byte) 1);
                        this.label = true;
                        dataFlow.collect(collector, this);
                    }
                    return suspended;
                }
            case 2:
                {
                    boolean label = this.label;
                    if (label) {
                        if (!label) {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                        } else {
                            xx2.m(result);
                            gw0.d();
                        }
                        suspended = null;
                    } else {
                        xx2.m(result);
                        TrackingDataOwner owner = service.trackingDataOwner;
                        if (owner == null) {
                            uj2.p("trackingDataOwner");
                            throw null;
                        }
                        // These are the same steps as kind 1, with the status flow.
                        ci5 statusFlow = owner.statusFlow;
                        TrackingUpdateCollector collector = new TrackingUpdateCollector(observer, (byte) 2);
                        this.label = true;
                        statusFlow.collect(collector, this);
                    }
                    return suspended;
                }
            default:
                {
                    boolean label = this.label;
                    if (label) {
                        if (!label) {
                            d.o("call to 'resume' before 'invoke' with coroutine");
                        } else {
                            xx2.m(result);
                            gw0.d();
                        }
                        suspended = null;
                    } else {
                        xx2.m(result);
                        TrackingDataOwner owner = service.trackingDataOwner;
                        if (owner == null) {
                            uj2.p("trackingDataOwner");
                            throw null;
                        }
                        // The event flow is collected through xa5.j rather than through a collect
                        // call on the flow.
                        xa5 eventFlow = owner.eventFlow;
                        TrackingUpdateCollector collector = new TrackingUpdateCollector(observer, (byte) 3);
                        this.label = true;
                        xa5.j(eventFlow, collector, this);
                    }
                    return suspended;
                }
        }
    }
}
