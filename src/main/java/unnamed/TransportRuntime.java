/*
 * Holds a runtime with a clock, an event store, a scheduler and an uploader, and creates
 * transports for a destination. initialize must run before getInstance. initialize builds the
 * shared by0 once under the class lock. getInstance then returns the TransportRuntime taken from
 * its f field, or reports "Not initialized!" and returns null. createTransport picks encodings and
 * a context from the destination and passes both, with this runtime, to uy5.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {

    public static volatile by0 instance = null;

    public final mf0 clock;
    public final mf0 eventStore;
    public final MapViewHolder uploader;
    public final TransportScheduler eventTransformer;

    /**
     * Stores the four collaborators, then passes a DispatchRunnable3 built from the initializer to
     * initializer.b, cast to Executor, without waiting for it to run.
     */
    public TransportRuntime(
            mf0 eventStore,
            mf0 clock,
            TransportScheduler eventTransformer,
            MapViewHolder uploader,
            DaoHolder initializer) {
        this.eventStore = eventStore;
        this.clock = clock;
        this.eventTransformer = eventTransformer;
        this.uploader = uploader;

        ((Executor) initializer.b).execute(new DispatchRunnable3(initializer, (byte) 18));
    }

    public static TransportRuntime getInstance() {
        by0 localInstance = instance;
        if (localInstance != null) {
            return (TransportRuntime) localInstance.f.get();
        }
        ErrorReporter.o("Not initialized!");
        return null;
    }

    public static void initialize(Context applicationContext) {
        // The outer check skips locking once setup is done. The volatile field lets the inner
        // recheck see a build finished by another thread.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    ay0 builder = new ay0();
                    // A null context fails here with NullPointerException before anything is
                    // stored.
                    applicationContext.getClass();
                    builder.a = applicationContext;
                    instance = builder.a();
                }
            }
        }
    }

    public final uy5 createTransport(y60 destination) {
        Set encodings;
        if (destination != null) {
            encodings = Collections.unmodifiableSet(y60.d_2);
        } else {
            encodings = Collections.singleton(new xh1("proto"));
        }

        bo builder = Node.a();
        builder.b = "cct";
        String str = destination != null ? destination.a : null;
        String str2 = destination != null ? destination.b : null;

        // With both name and key null, the context carries no extras.
        if (str2 == null && str == null) {
            builder.c = null;
        } else {
            // Extras are encoded as "1$<name>\<key>"
            builder.c = ok5.m("1$", str, "\\", str2 == null ? "" : str2).getBytes(Charset.forName("UTF-8"));
        }

        Node context = builder.l();
        return new uy5(
                encodings,
                context,
                this);
    }
}
