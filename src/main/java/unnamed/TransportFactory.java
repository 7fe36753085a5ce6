/*
 * Provider that builds one of two data-transport components from the Context held in factoryArgs.
 * Kind 0 yields a DataTransportBackend with new SessionStore and Encoder instances. Any other kind
 * yields an EventStore under a fixed name and schema version. Each get call builds a new instance.
 */
package unnamed;

import android.content.Context;

public final class TransportFactory implements Provider2 {
    public final byte kind;
    public final FactoryArgs factoryArgs;

    public TransportFactory(FactoryArgs factoryArgs, byte kind) {
        this.kind = kind;
        this.factoryArgs = factoryArgs;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.factoryArgs.instance;
                return new DataTransportBackend(context,
                        new SessionStore((byte) 17), new Encoder((byte) 14));
            }
            default:
            return new EventStore((Context) this.factoryArgs.instance,
                    "com.google.android.datatransport.events", EventStore.SCHEMA_VERSION);
        }
    }
}
