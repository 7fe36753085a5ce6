/*
 * Serves the members of one owner class from a single lazily built descriptor list. The list is
 * computed on first read by the IndexedLambda held in descriptorsCache and then reused by every
 * query. getFunctions and getVariables filter it by element type and name, while getDescriptors
 * returns it whole when the kind filter allows. createDefaultConstructor gives a one-element list
 * holding a constructor for the owner class.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class DescriptorsProvider extends MemberScopeBase {
    /**
     * Property reference for allDescriptors, used as the key that IoUtils2.getValue is given when
     * reading descriptorsCache.
     */
    public static final PropertyRef[] PROPERTIES = {Reflections.factory.property1(new PropertyReference(DescriptorsProvider.class, "allDescriptors", "getAllDescriptors()Ljava/util/List;", 0))};
    public final OwnerClass containingClass;
    public final LazyValue descriptorsCache;

    public DescriptorsProvider(Storage storage, OwnerClass ownerClass) {
        this.containingClass = ownerClass;
        // Nothing is computed here; the IndexedLambda of kind 13 bound to this instance runs
        // through the storage on the first read.
        this.descriptorsCache = new LazyValue(storage, new IndexedLambda(this, (byte) 13));
    }

    /**
     * Returns every SimpleFunction in the cached list whose name equals name, collected in a
     * CompactSet. An empty list yields EmptyList, while a list with no match yields an empty
     * CompactSet. The location argument is not used.
     */
    @Override
    public final Collection getFunctions(SimpleName name, LookupSite location) {
        Collection<Object> collection = (List) IoUtils2.getValue(this.descriptorsCache, PROPERTIES[0]);
        if (collection.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        Iterable iterable = collection;
        CompactSet matches = new CompactSet();
        for (Object obj : iterable) {
            if ((obj instanceof SimpleFunction) && EqualityUtils.areEqual(((SimpleFunction) obj).getName(), name)) {
                matches.add(obj);
            }
        }
        return matches;
    }

    /**
     * The name filter is not used: when the kind filter accepts the non-singleton mask, the whole
     * cached list is returned, otherwise an empty one.
     */
    @Override
    public final Collection getDescriptors(DescriptorKindFilter descriptorKindFilter, OneArgFunction nameFilter) {
        if (!descriptorKindFilter.acceptsKind(DescriptorKindFilter.NON_SINGLETON_KINDS.kindMask)) {
            return EmptyList.INSTANCE;
        }
        return (List) IoUtils2.getValue(this.descriptorsCache, PROPERTIES[0]);
    }

    /**
     * Same as getFunctions, but keeps the PropertyElement entries with a matching name.
     */
    @Override
    public final Collection getVariables(SimpleName name, LookupSite location) {
        Collection<Object> collection = (List) IoUtils2.getValue(this.descriptorsCache, PROPERTIES[0]);
        if (collection.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        Iterable iterable = collection;
        CompactSet matches = new CompactSet();
        for (Object obj : iterable) {
            if ((obj instanceof PropertyElement) && EqualityUtils.areEqual(((PropertyElement) obj).getName(), name)) {
                matches.add(obj);
            }
        }
        return matches;
    }

    /**
     * Builds one SimpleFunction named NameConstants.INIT in the owner class. It is initialized
     * with null, the owner's type, three empty lists, the module's built-in type, OPEN modality
     * and default visibility, then wrapped in a one-element list.
     */
    public List createDefaultConstructor() {
        SimpleFunction function = SimpleFunction.create(this.containingClass, NameConstants.INIT, 1, SourceInfo.NONE);
        function.initialize(null, this.containingClass.getOwnerType(), EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, ModuleLookup.moduleOf(this.containingClass).builtInType(), ModalityKind.OPEN, VisibilityKinds.DEFAULT);
        return RouteUtils.singletonListOf(function);
    }
}
