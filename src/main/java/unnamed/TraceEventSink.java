/*
 * Abstract cloneable receiver with a public timestamp and count, whose subclasses handle pair,
 * span and value events passed as integers.
 */
package unnamed;

public abstract class TraceEventSink implements Cloneable {
    public long timestamp;
    public int count;

    public abstract void onPair(FormViewHolder holder, int n, int n2);

    public abstract void onSpan(FormViewHolder holder, int n, int n2, int n3, long l);

    public abstract void onValue(int n, long l);
}
