/*
 * Base for list-field schemas that merge a repeated field from one message into another and freeze
 * a list field in place by raw field offset; two shared schema instances are kept as statics.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class UnmodifiableListHelper {
    public static final FullListSchema liteListFactory = new FullListSchema();
    public static final LiteListSchema unsafeListFactory = new LiteListSchema();

    public abstract void mergeInto(ProtoMessage json2, ProtoMessage other, long fieldOffset);

    /**
     * Reads the list at fieldOffset, swaps in a read-only view and writes it back through
     * UnsafeAccess; the field must hold a non-null list, or getClass throws.
     */
    public void makeListImmutable(long fieldOffset, Object message) {
        List list =
                (List)
                        UnsafeAccess.getObject(
                                fieldOffset,
                                message);
        List list1;
        if (list instanceof LazyStrings) {
            // Lazy string lists supply their own unmodifiable view instead of the generic wrapper.
            list1 = ((LazyStrings) list).unmodifiableView();
        } else {
            // lists that are already of the unmodifiable type stay as they are
            if (FullListSchema.unmodifiableListClass.isAssignableFrom(list.getClass())) {
                return;
            }
            list1 = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(fieldOffset, message, list1);
    }
}
