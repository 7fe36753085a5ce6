/*
 * Final ArrayAdapter2 that only calls its no-argument constructor, adding nothing.
 */
package unnamed;

public final class DefaultArrayAdapter extends ArrayAdapter2 {
    public DefaultArrayAdapter() {
        super();
    }
}
