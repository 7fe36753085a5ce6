/*
 * Adds getters for an event sink, session store, callback registry and service binder.
 */
package unnamed;

public interface ProviderHost extends Describable, LifecycleParticipant {
    Assertions getEventSink();
    SessionStore getSessionStore();
    CallbackRegistry getCallbackRegistry();
    AbstractKeyedSource getServiceBinder();
}
