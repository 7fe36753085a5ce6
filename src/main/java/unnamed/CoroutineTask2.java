/*
 * Runs one of two coroutine bodies chosen by classId. Body 0 takes an eu0 receiver and passes a
 * LocationSyncCoroutine and then an ActionCoroutine, both built over the same SyncState, to m45.q
 * with start mode UNDISPATCHED. Body 1 takes a wq3 receiver, stores or removes one key in it, then
 * hands the receiver to a PreferencesListener. invoke always goes through create, which copies the
 * captured objects into a fresh instance and sets receiver, so receiver is set before
 * invokeSuspend reads it.
 */
package unnamed;

// Two coroutine bodies share this class; classId selects which one runs.
public final class CoroutineTask2 extends pm5 implements g12 {
    public final byte classId;
    public final Object $this_synchronized;
    public final Object $value;
    public final Object $viewModel;
    public Object receiver;

    /**
     * Arguments are stored out of order: obj becomes $value, obj2 $this_synchronized and obj3
     * $viewModel, and create relies on that mapping when it copies them.
     */
    public CoroutineTask2(Object obj, Object obj2, Object obj3, vq0 continuation, byte b) {
        super(2, continuation);
        this.classId = b;
        this.$value = obj;
        this.$this_synchronized = obj2;
        this.$viewModel = obj3;
    }

    @Override
    public final vq0 create(Object obj, vq0 continuation) {
        switch (this.classId) {
            case 0:
                CoroutineTask2 coroutineTask2 = new CoroutineTask2((SyncState) this.$value, (SyncSource) this.$this_synchronized, (SyncTarget) this.$viewModel, continuation, (byte) 0);
                coroutineTask2.receiver = obj;
                return coroutineTask2;
            default:
                // Unlike case 0, $value is passed uncast, because body 1 accepts any value,
                // including null.
                CoroutineTask2 coroutineTask22 = new CoroutineTask2(this.$value, (yd4) this.$this_synchronized, (PreferencesListener) this.$viewModel, continuation, (byte) 1);
                coroutineTask22.receiver = obj;
                return coroutineTask22;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        z36 unit = z36.a;
        switch (this.classId) {
            case 0:
                ((CoroutineTask2) create((eu0) obj, (vq0) obj2)).invokeSuspend(unit);
                // The result of invokeSuspend is dropped, so both branches return unit.
                return unit;
            default:
                ((CoroutineTask2) create((wq3) obj, (vq0) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z36 unit = z36.a;
        switch (this.classId) {
            case 0:
                xx2.m(obj);
                eu0 coroutineScope = (eu0) this.receiver;
                SyncState syncState = (SyncState) this.$value;
                LocationSyncCoroutine locationSyncCoroutine = new LocationSyncCoroutine(syncState, (SyncSource) this.$this_synchronized, null, (byte) 0);
                hu0 startMode = hu0.UNDISPATCHED;
                m45.q(coroutineScope, null, startMode, locationSyncCoroutine, 1);
                m45.q(coroutineScope, null, startMode, new ActionCoroutine(syncState, (SyncTarget) this.$viewModel, null, (byte) 21), 1);
                return unit;
            default:
                xx2.m(obj);
                wq3 preferences = (wq3) this.receiver;
                yd4 key = (yd4) this.$this_synchronized;
                Object value = this.$value;
                // A null value means delete: b runs and the key is removed from a, instead of the
                // key being written with d.
                if (value != null) {
                    preferences.d(key, value);
                } else {
                    preferences.b();
                    preferences.a.remove(key);
                }
                ((PreferencesListener) this.$viewModel).onUpdated(preferences);
                return unit;
        }
    }
}
