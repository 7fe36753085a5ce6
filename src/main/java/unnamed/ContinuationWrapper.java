/*
 * A single function object whose byte kind picks one of eighteen behaviours: cases 0 to 16, plus a
 * default branch for every other value. The target and extra values are captured at construction,
 * and the argument to invoke supplies the third value. Most branches write a row or update a
 * column through the given database, or register or cancel a callback. Each branch returns a
 * result, a count or Unit.INSTANCE. Any throwable, checked or not, leaves invoke unchanged.
 */
package unnamed;

import com.sytenix.mapping.view.MapView;
import com.sytenix.mapping.view.SceneView;
import com.sytenix.toolkit.geoviewcompose.MapViewKt;
import com.sytenix.toolkit.geoviewcompose.MapViewProxy;
import com.sytenix.toolkit.geoviewcompose.SceneViewKt;
import com.sytenix.toolkit.geoviewcompose.SceneViewProxy;

import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget;

import java.util.concurrent.CancellationException;

public final class ContinuationWrapper
implements OneArgFunction {
    /**
     * Values 0 to 16 have their own branches; any other value runs the default work-tag insert.
     */
    public final byte kind;
    public final Object target;
    public final Object extra;

    /**
     * The parameter order is target, extra, then kind, which differs from the field order.
     */
    public ContinuationWrapper(Object object2, Object object3, byte by) {
        this.kind = by;
        this.target = object2;
        this.extra = object3;
    }

    @Override
    public final Object invoke(Object object2) {
        // The catch covers every branch, so a checked exception from a callee propagates unchanged
        // even though invoke declares none.
        try {
            // Stays null only if ErrorReporter.fail returns, and in that case null is returned.
            DisposeAction result = null;
            switch (this.kind) {
                case 0: {
                    DispatcherPair dispatcherPair = (DispatcherPair)this.target;
                    BackCallbackPair callbackPair = (BackCallbackPair)this.extra;
                    NavigationDispatcher navigationDispatcher = dispatcherPair.navigationDispatcher;
                    // The navigation dispatcher is preferred. The back-pressed dispatcher is used
                    // only when it is absent, and having neither reaches the failure path.
                    if (navigationDispatcher != null) {
                        NavigationDispatcher.addHandler(navigationDispatcher, callbackPair.handler);
                    } else {
                        BackPressedDispatcherHolder backPressedDispatcher = dispatcherPair.backPressedDispatcher;
                        if (backPressedDispatcher == null) {
                            ErrorReporter.fail("Unreachable");
                            return result;
                        }
                        BackPressedCallback callback = callbackPair.callback;
                        // The back-pressed callback is wrapped through BackCallbackAdapter into a
                        // handler, so both paths register a NavigationEventHandler.
                        NavigationEventHandler handler = callback.createNavigationEventHandler$activity(new BackCallbackAdapter(null, callback));
                        NavigationDispatcher.addHandler(backPressedDispatcher.dispatcher, handler);
                    }
                    // The caller gets a DisposeAction of kind 2 built from the same dispatcher and
                    // callback pair that was just registered.
                    result = new DisposeAction(dispatcherPair, callbackPair, (byte)2);
                    return result;
                }
                case 1: {
                    DependencyStore store = (DependencyStore)this.target;
                    DependencyRow row = (DependencyRow)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    // Cases 1, 7, 12, 13, 16 and the default share this shape: the target supplies
                    // the insert adapter, extra is the row and the argument is the database.
                    store.insertAdapter.insert(database, row);
                    return Unit.INSTANCE;
                }
                case 2: {
                    MapActivity mapActivity = (MapActivity)this.target;
                    BasemapSelectorWidget selectorWidget = (BasemapSelectorWidget)this.extra;
                    String mapType = (String)object2;
                    // The basemap is set with the activity's locale first, and then the selector
                    // widget is given the same type string so both stay in agreement.
                    mapActivity.getMvController().setBasemap(mapType, LocaleUtils.getLocale(mapActivity));
                    selectorWidget.setMapType(mapType);
                    return Unit.INSTANCE;
                }
                case 3: {
                    IoDispatcher2 dispatcher = (IoDispatcher2)this.target;
                    LanguageChangeTask task = (LanguageChangeTask)this.extra;
                    // This branch only removes pending posts of the task from the handler and does
                    // not run the task.
                    dispatcher.handler.removeCallbacks(task);
                    return Unit.INSTANCE;
                }
                case 4:
                    // Cases 4, 5, 10 and 11 pass target, extra and the argument straight through
                    // and return whatever the callee returns.
                    return MapViewKt.b((CoroutineContextHolder)this.target, (MapView)this.extra, (EffectScope)object2);
                case 5:
                    return MapViewKt.a((MapViewProxy)this.target, (MapView)this.extra, (EffectScope)object2);
                case 6: {
                    CancellableTask scheduledTask = (ScheduledTask)this.target;
                    PendingContinuation continuation = (PendingContinuation)this.extra;
                    ResumeValue value = (ResumeValue)object2;
                    // The scheduled task is cancelled with a null cause before the continuation is
                    // resumed with the argument value.
                    scheduledTask.cancel(null);
                    ((ContinuationBase)continuation).resumeWith(value);
                    return Unit.INSTANCE;
                }
                case 7: {
                    PreferenceStore store = (PreferenceStore)this.target;
                    PreferenceRow row = (PreferenceRow)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    store.insertAdapter.insert(database, row);
                    return Unit.INSTANCE;
                }
                case 8: {
                    ValueSink sink = (ValueSink)this.target;
                    CollectionSet collectionSet = (CollectionSet)this.extra;
                    // The value always reaches the sink, and it is also recorded in the collection
                    // set only when one was captured.
                    sink.accept(object2);
                    if (collectionSet != null) {
                        collectionSet.add(object2);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    FrameClockHost frameClockHost = (FrameClockHost)this.target;
                    Throwable cause = (Throwable)this.extra;
                    Throwable error = (Throwable)object2;
                    // Computing the cause, storing closeCause and moving the state to ShutDown all
                    // happen under one lock. Example: if extra is an IOException and the argument
                    // is a CancellationException, closeCause is the IOException with nothing
                    // suppressed. If the argument is an IllegalStateException, it is attached to
                    // the IOException as suppressed. If extra is null, closeCause is null whatever
                    // the argument is.
                    synchronized (frameClockHost.stateLock) {
                        if (cause != null) {
                            if (error != null) {
                                if (error instanceof CancellationException) {
                                    error = null;
                                }
                                if (error != null) {
                                    ExceptionUtils.addSuppressed(cause, error);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        frameClockHost.closeCause = cause;
                        StateFlowImpl state = frameClockHost.state;
                        RecomposerState shutDown = RecomposerState.ShutDown;
                        state.updateState(null, shutDown);
                    }
                    return Unit.INSTANCE;
                }
                case 10:
                    return SceneViewKt.j((CoroutineContextHolder)this.target, (SceneView)this.extra, (EffectScope)object2);
                case 11:
                    return SceneViewKt.b((SceneViewProxy)this.target, (SceneView)this.extra, (EffectScope)object2);
                case 12: {
                    SystemIdStore store = (SystemIdStore)this.target;
                    SystemIdRow row = (SystemIdRow)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    store.insertAdapter.insert(database, row);
                    return Unit.INSTANCE;
                }
                case 13: {
                    TypedHolder3 holder = (TypedHolder3)this.target;
                    WorkNameRow row = (WorkNameRow)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    ((InsertAdapter)holder.secondary).insert(database, row);
                    return Unit.INSTANCE;
                }
                case 14: {
                    NetworkRequest2 state = (NetworkRequest2)this.target;
                    String id = (String)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    // Unlike its neighbours, this branch returns the changed-row count (boxed)
                    // instead of Unit. The finally block closes the statement even when binding or
                    // stepping throws.
                    SqlCursor statement = database.prepare("UPDATE workspec SET state=? WHERE id=?");
                    int changedRows;
                    try {
                        // Placeholders are 1-based: 1 is the converted state and 2 is the id.
                        statement.bindLong(1, CursorUtil.stateToInt(state));
                        statement.bindText(2, id);
                        statement.step();
                        changedRows = ConnectionUtils.getTotalChangedRows(database);
                    } finally {
                        statement.close();
                    }
                    return changedRows;
                }
                case 15: {
                    BackoffPolicyHolder output = (BackoffPolicyHolder)this.target;
                    String id = (String)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    SqlCursor statement = database.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        BackoffPolicyHolder defaultHolder = BackoffPolicyHolder.DEFAULT;
                        // The serialized output is bound to placeholder 1. Note that bindBlob
                        // takes the value before the index, unlike bindLong and bindText.
                        statement.bindBlob(DataSerializer.toByteArray(output), 1);
                        statement.bindText(2, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    WorkProgressStore store = (WorkProgressStore)this.target;
                    WorkProgressRow row = (WorkProgressRow)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    store.insertAdapter.insert(database, row);
                    return Unit.INSTANCE;
                }
                default: {
                    WorkTagStore store = (WorkTagStore)this.target;
                    WorkTagRow row = (WorkTagRow)this.extra;
                    SqlDatabase database = (SqlDatabase)object2;
                    store.insertAdapter.insert(database, row);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // The generic rethrow lets a checked throwable escape without wrapping.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
