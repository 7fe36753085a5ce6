/*
 * Holds the observable state of a map screen. Most fields are states created by
 * LifecycleScopes.mutableStateOf, and despite their declared type they hold Booleans, a
 * DimensionValue, a MapMode, a TextRange or a ResultItem. The getters cast those values back. The
 * constructor fills every final field, including a text holder, two listener holders bound to this
 * object, a ViewCache and a scheduler. currentSession exposes the active frame only while it
 * reports itself valid.
 */
package unnamed;

public final class MapState {

    public ProjectionType projection;
    public final ScopeUpdate spatialRef;
    public final GeometryEngineType geometryEngine;
    public final ResultHolderBase pointSource;
    public final MutableBooleanState enabled;
    public final MutableBooleanState selectedResult;
    public final MutableBooleanState mode;
    public final MutableBooleanState zoomLevel;
    public final MutableBooleanState focused;
    public final MutableBooleanState locked;
    public final MutableBooleanState visible;
    public final MutableBooleanState measuring;
    public final MutableBooleanState active;
    public final MutableBooleanState pressed;
    public final MutableBooleanState dragging;
    public final MutableBooleanState maxDuration;
    public final MutableBooleanState minDuration;
    public final Scheduler scheduler;
    public final ListenerHolder primaryListener;
    public final ListenerHolder secondaryListener;
    public final ViewCache cache;
    /**
     * Starts true.
     */
    public boolean initialized = true;
    public Callback callback;
    public long lastUpdate;
    /**
     * Read through currentSession, which hides it once it is no longer valid.
     */
    public NativeSpatialNode activeFrame;
    public TextHolder pendingTask;
    public OneArgFunction deltaFunction;

    public MapState(ProjectionType projection, ScopeUpdate spatialRef, GeometryEngineType geometryEngine) {
        this.projection = projection;
        this.spatialRef = spatialRef;
        this.geometryEngine = geometryEngine;
        // The holder's TextFieldValue and its EditingBuffer start from the same default text and
        // the selection of that value, so both begin in step.
        ResultHolderBase pointSource = new ResultHolderBase((byte) 10, false);
        TextHolder text = TextDefaults.DEFAULT_TEXT;
        long range = TextRange.INITIAL;
        TextFieldValue value = new TextFieldValue(text, range, null);
        pointSource.value = value;
        pointSource.buffer = new EditingBuffer(text, value.selection);
        this.pointSource = pointSource;
        // Initial values: enabled, focused, locked, visible, measuring, pressed and dragging are
        // false, active is true, mode is MapMode.None, selectedResult is null and zoomLevel is 0.
        this.enabled = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.zoomLevel = LifecycleScopes.mutableStateOf(new DimensionValue(0.0f));
        this.selectedResult = LifecycleScopes.mutableStateOf(null);
        this.mode = LifecycleScopes.mutableStateOf(MapMode.None);
        this.focused = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.locked = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.visible = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.measuring = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.active = LifecycleScopes.mutableStateOf(Boolean.TRUE);
        this.cache = new ViewCache(geometryEngine);
        this.pressed = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.dragging = LifecycleScopes.mutableStateOf(Boolean.FALSE);
        this.deltaFunction = ValueCodec.flagCodec;
        // Both listener holders point back at this state and differ only in kind, 3 and 2.
        this.primaryListener = new ListenerHolder(this, (byte) 3);
        this.secondaryListener = new ListenerHolder(this, (byte) 2);
        this.scheduler = SchedulerFactory.create();
        // lastUpdate starts as Color2.Unspecified.
        this.lastUpdate = Color2.Unspecified;
        // The two durations start as separate TextRange objects built from the same initial range.
        this.maxDuration = LifecycleScopes.mutableStateOf(new TextRange(range));
        this.minDuration = LifecycleScopes.mutableStateOf(new TextRange(range));
    }

    /**
     * The cast throws ClassCastException if the state was given a value that is not a MapMode.
     */
    public final MapMode getMode() {
        return (MapMode) this.mode.getValue();
    }

    public final boolean isEnabled() {
        return ((Boolean) this.enabled.getValue()).booleanValue();
    }

    /**
     * Returns null when there is no frame or the frame is invalid, so callers only need a null
     * check.
     */
    public final NativeSpatialNode currentSession() {
        NativeSpatialNode nativeSpatialNode = this.activeFrame;
        if (nativeSpatialNode != null && nativeSpatialNode.isValid()) {
            return nativeSpatialNode;
        }
        return null;
    }

    public final ResultItem getResult() {
        return (ResultItem) this.selectedResult.getValue();
    }

    /**
     * Each call stores a new TextRange that wraps the given long.
     */
    public final void setMinDuration(long duration) {
        this.minDuration.setValue(new TextRange(duration));
    }

    public final void setMaxDuration(long duration) {
        this.maxDuration.setValue(new TextRange(duration));
    }

}
