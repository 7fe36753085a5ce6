/*
 * Lazily computed reflective views of one class, chosen by kind. Kind 0 is the set of declared
 * nested classes left after two filter passes and a mapping step. Kind 1 is a name-to-field map of
 * the enum constants. Any other kind is the class's members followed by its additional members.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveLookup implements NoArgAction {
    public final byte kind;
    public final ClassData owner;

    public ReflectiveLookup(ClassData owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Class[] classes = this.owner.classImpl.javaClass.getDeclaredClasses();
                // The declared classes pass a filter, are mapped, pass a second filter and are
                // collected into a set, so duplicates collapse.
                return CollectionUtils.toSet(
                        (Iterable) (Collection) SourceUtils.toList(
                                new FilteringSource(
                                        new SourceFlow(
                                                new FilteringSource(ArgumentUnwrapper.asSource(classes), false, NestedClassFunctions.FILTER), NestedClassFunctions.MAPPER),
                                        false, new CoreObjectConverter((byte) 20))));
            }
            case 1: {
                Iterable iterable = (Iterable) this.owner.classImpl.fields();
                Collection enumFields = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (true) {
                    Object element;
                    if (iterator.hasNext()) {
                        element = iterator.next();
                        // Only fields that are enum constants are kept, in the order fields()
                        // yields them.
                        if (((FieldMember) element).field.isEnumConstant()) {
                            enumFields.add(element);
                        }
                    } else {
                        int capacity = CapacityUtils.forSize(RouteUtils.sizeOrDefault(10, (Iterable) enumFields));
                        // The map is sized for the enum fields but never below 16; a LinkedHashMap
                        // keeps the field order.
                        Map fieldsByName = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        Iterator iterator2 = enumFields.iterator();
                        while (true) {
                            if (iterator2.hasNext()) {
                                element = iterator2.next();
                                // If two fields share a name, the later one replaces the earlier
                                // entry.
                                fieldsByName.put(((FieldMember) element).getName(), element);
                            } else {
                                return fieldsByName;
                            }
                        }
                    }
                }
            }
            default:
                return IntListConverter.concat(this.owner.members(), (Iterable) this.owner.additionalMembers());
        }
    }
}
