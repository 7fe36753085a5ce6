/*
 * Does one of two jobs, chosen by kind. For the scheduling kinds, a() wraps a Runnable or Callable
 * with the given scope and schedules it on the holder's executor after delayMillis units of the
 * stored TimeUnit. For kind 2, i() charges one more delivery attempt to a set of stored events,
 * drops those that reach 16 attempts, and records the next time for the node. The fields task and
 * unit hold different types depending on which constructor built the object.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryScheduler implements ScheduledWork, Task {
    public final byte kind;

    public final long delayMillis;

    public final Object owner;

    public final Object task;
    public final Object unit;

    /**
     * Builds the event-retry variant: kind is fixed at 2, and delayMillis is added to the clock in
     * i().
     */
    public EventRetryScheduler(MapLayerHolder holder, Iterable iterable, Node node, long j) {
        this.kind = (byte) 2;
        this.owner = holder;
        this.task = iterable;
        this.unit = node;
        this.delayMillis = j;
    }

    /**
     * Builds a scheduling variant: b selects Runnable handling (0) or Callable handling (any other
     * value) in a().
     */
    public EventRetryScheduler(SchedulerHolder schedulerHolder, Object obj, long j, TimeUnit timeUnit, byte b) {
        this.kind = b;
        this.owner = schedulerHolder;
        this.task = obj;
        this.delayMillis = j;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture a(Scope scope) {
        byte b = this.kind;
        Object obj = this.unit;
        long j = this.delayMillis;
        Object obj2 = this.task;
        SchedulerHolder schedulerHolder = (SchedulerHolder) this.owner;
        switch (b) {
            case 0:
                Runnable runnable = (Runnable) obj2;
                TimeUnit timeUnit = (TimeUnit) obj;
                return schedulerHolder.executor.schedule(new ScheduledRunnable(schedulerHolder, runnable, scope, (byte) 1), j, timeUnit);
            default:
                Callable callable = (Callable) obj2;
                TimeUnit timeUnit2 = (TimeUnit) obj;
                return schedulerHolder.executor.schedule(new MultiTaskCallable(schedulerHolder, callable, scope, (byte) 0), j, timeUnit2);
        }
    }

    /**
     * Increments the attempt count of the given events, reports and deletes events that reached
     * 16 attempts, then stores the next time derived from the clock plus the delay.
     */
    @Override
    public final Object i() {
        MapLayerHolder holder = (MapLayerHolder) this.owner;
        Iterable iterable = (Iterable) this.task;
        Node node = (Node) this.unit;
        EventStore store = (EventStore) holder.eventStore;
        store.getClass();
        // An empty id set skips the database work but still stores the next time below.
        if (iterable.iterator().hasNext()) {
            String qual = EventStore.inClause(iterable);
            String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(qual);

            SQLiteDatabase database = store.getDatabase();
            database.beginTransaction();
            try {
                database.compileStatement(sql).execute();
                // Counting runs before the DELETE so that each transport's dropped events are
                // reported. An event at 15 attempts reaches 16 in this call and is both counted
                // and removed.
                Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        int i = rawQuery.getInt(0);
                        String string = rawQuery.getString(1);

                        store.recordDropped(i, DropReason.MAX_RETRIES_REACHED, string);
                    }
                } finally {
                    rawQuery.close();
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                // Ending without setTransactionSuccessful rolls back the increment and the delete
                // if any step threw.
                database.endTransaction();
            }
        }
        long f = ((ElapsedClock) holder.clock).getTime() + this.delayMillis;
        store.execute(new EventRecord(f, node));
        return null;
    }
}
