package unnamed;

public final class QueueNode {
    // Marker node that holds no thread
    public static final QueueNode SENTINEL = new QueueNode(0);

    public volatile Thread thread;

    public volatile QueueNode right;

    // Create a new node holding the current thread
    public QueueNode() {
        FutureState.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Create the marker node
    public QueueNode(int unused) {
    }
}
