/*
 * List that also exposes a source object, a plain List view and a refresh call.
 */
package unnamed;

import java.util.List;

public interface TrackedList extends List {
    Object getSource();

    List asList();

    void refresh();
}
