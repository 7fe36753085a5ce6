/*
 * Defers a query on a client's data store so it can run as a Callable, for example on an executor.
 * Every type first asks the client to initialize, takes its store and checks that store before
 * querying with the three stored string arguments. Types 0 and 1 call queryEntries, and type 2 and
 * any other value call queryProperties. Each branch repeats the same steps, so the choice of query
 * rests on type alone.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    public final ClientHolder owner;
    public final byte type;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public QueryCallable(ClientHolder owner, String arg1, String arg2, String arg3, byte type) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                ClientImpl cli0 = this.owner.client;
                // The store is read only after ensureInitialized has run. checkInitialized then
                // validates the store that was obtained.
                cli0.ensureInitialized();
                DataStore session0 = cli0.store;
                ClientImpl.checkInitialized(session0);
                return session0.queryEntries(this.arg1, this.arg2, this.arg3);
            case 1:
                ClientImpl cli = this.owner.client;
                cli.ensureInitialized();
                DataStore session = cli.store;
                ClientImpl.checkInitialized(session);
                return session.queryEntries(this.arg1, this.arg2, this.arg3);
            case 2:
                ClientImpl cli2 = this.owner.client;
                cli2.ensureInitialized();
                DataStore session2 = cli2.store;
                ClientImpl.checkInitialized(session2);
                return session2.queryProperties(this.arg1, this.arg2, this.arg3);
            default:
                ClientImpl cli3 = this.owner.client;
                cli3.ensureInitialized();
                DataStore session3 = cli3.store;
                ClientImpl.checkInitialized(session3);
                return session3.queryProperties(this.arg1, this.arg2, this.arg3);
        }
    }
}
