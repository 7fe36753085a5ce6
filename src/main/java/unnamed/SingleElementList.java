package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SingleElementList extends CopyOnWriteArrayList {
    // Fails on any present element; returns 2 when the list is (or has just become) empty.
    public final int checkEmptyOrSingle() {
        if (size() == 1) {
            try {
                if (get(0) != null) {
                    throw new ClassCastException();
                }
            } catch (IndexOutOfBoundsException e) {
                return 2;
            }
            throw null;
        }
        Object[] elements = toArray();
        if (elements.length > 0) {
            throw TextUtils2.castException(elements[0]);
        }
        return 2;
    }
}
