package unnamed;

import android.os.Bundle;

/*
 * An implementation of {@link xp6} that forwards result states
 * to the listener of its {@link ServiceProxy2}.
 */
public final class StateChangeHandler extends xp6 {

    public final ServiceProxy2 stateHolder;

    public StateChangeHandler(ServiceProxy2 stateHolder, int sessionId, Bundle extras) {
        super(stateHolder, sessionId, extras);
        this.stateHolder = stateHolder;
    }

    @Override
    public final void a(cn0 newState) {
        stateHolder.j.w(newState);
        System.currentTimeMillis();
    }

    @Override
    public final boolean b() {
        stateHolder.j.w(cn0.e);
        return true;
    }
}
