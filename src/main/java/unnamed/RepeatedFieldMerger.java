/*
 * Reaches list fields at a raw offset inside message objects through FieldAccess. It appends a
 * source message's list onto the target's list, and it freezes a list in place.
 */
package unnamed;

/**
 * Merges and freezes repeated (list) fields of a message.
 */
public final class RepeatedFieldMerger extends FieldMerger {
    @Override
    public final void mergeListsAt(GeneratedMessageBase target, GeneratedMessageBase source, long offset) {
        GrowableList currentList =
                (GrowableList) FieldAccess.getObject(offset, target);
        GrowableList newList = (GrowableList) FieldAccess.getObject(offset, source);

        int currentSize = currentList.size();
        int newSize = newList.size();
        // A copy or an append happens only when both lists are non-empty. A modifiable target list
        // is appended in place; otherwise a copy sized for both lists takes the append, for
        // example 3 + 2 gives capacity 5.
        if (currentSize > 0 && newSize > 0) {
            currentList =
                    (GrowableList) (currentList.isModifiable() ? currentList : currentList.mutableCopyWithCapacity(currentSize + newSize));
            currentList.addAll(newList);
        }
        // An empty target takes the source list object itself, so both messages then hold the same
        // list; an empty source leaves the target's list as it was.
        GrowableList merged = currentSize > 0 ? currentList : newList;
        FieldAccess.putObject(offset, target, merged);
    }

    @Override
    public final void makeImmutableListAt(long offset, Object buffer) {
        GrowableList list = (GrowableList) FieldAccess.getObject(offset, buffer);
        list.makeImmutable();
    }
}
