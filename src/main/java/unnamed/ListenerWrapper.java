package unnamed;

/**
 * Holds two values for the owner that reads them; kind tells the owners apart. The offline
 * download (kind 10) keeps the service that posts its notifications in first and the service it
 * stops and asks for notification builders in second.
 */
public final class ListenerWrapper {
    public final Object first;
    public final Object second;
    public final int kind;

    public ListenerWrapper(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
