/*
 * Works on list fields reached by offset through FieldAccess2: freezing a list, merging one
 * object's list into another's, and fetching a writable list.
 */
package unnamed;

import java.util.List;

public final class ListFieldAccessor extends ListAccessorBase {

    @Override
    public final void makeImmutable(long offset, Object obj) {
        ((ListFlags) (ProtoList2) FieldAccess2.getObject(offset, obj)).mutable = false;
    }

    /**
     * If both lists have items, source items are appended to target, copying target first when
     * frozen; if only source has items, target's field is set to that same source list object.
     */
    @Override
    public final void mergeLists(ListHolder target, ListHolder source, long offset) {
        ProtoList2 targetList = (ProtoList2) FieldAccess2.getObject(offset, target);
        ProtoList2 sourceList = (ProtoList2) FieldAccess2.getObject(offset, source);
        int size = ((List) targetList).size();
        int size2 = ((List) sourceList).size();
        if (size > 0 && size2 > 0) {
            if (!((ListFlags) targetList).mutable) {
                targetList = targetList.mutableCopyWithCapacity(size2 + size);
            }
            targetList.addAll((List) sourceList);
        }
        if (size > 0) {
            sourceList = targetList;
        }
        FieldAccess2.putObject(offset, target, sourceList);
    }

    @Override
    public final List mutableListAt(long offset, Object obj) {
        ProtoList2 protoList = (ProtoList2) FieldAccess2.getObject(offset, obj);
        if (!((ListFlags) protoList).mutable) {
            int size = ((List) protoList).size();
            // An empty frozen list gets capacity 10, otherwise double its size, e.g. 4 items give
            // 8; the copy is stored back so later calls reuse it.
            protoList = protoList.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
            FieldAccess2.putObject(offset, obj, protoList);
        }
        return (List) protoList;
    }

}
