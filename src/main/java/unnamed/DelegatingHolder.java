/*
 * Holds a single DelegateSource, fixed at construction, behind the Target2 interface.
 */
package unnamed;

public final class DelegatingHolder implements Target2 {
    public final DelegateSource delegate;

    public DelegatingHolder(DelegateSource delegate) {
        this.delegate = delegate;
    }
}
