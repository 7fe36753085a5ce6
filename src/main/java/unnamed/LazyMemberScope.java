/*
 * Member scope built from an i71 resolver. The constructor hands t71 lists taken from the resolver
 * plus a type list. Lookups by name run recordLookup and then defer to t71, except that e first
 * tries the resolver's nested classes. j and k gather members of each c13 from lazyTracked and let
 * a w34 resolver write the final entries into the result through an e71 handler. n, o and p merge
 * name sets from each c13 returned by resolver.n.b().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LazyMemberScope extends t71 {

  public final i71 resolver;

  public final i13 tracker;

  /**
   * c returns its invoke result. It is built over solver.a with d71 kind 0.
   */
  public final bc3 lazyInherited;

  /**
   * j and k iterate its invoke result. It is built with d71 kind 1.
   */
  public final bc3 lazyTracked;

  public LazyMemberScope(i71 resolver, i13 nonNameHashCodes) {
    super(resolver.l,
            checkedList( resolver.e.q ),
            checkedList( resolver.e.r ),
            checkedList( resolver.e.s ),
            new c71( createTypeList(resolver.l, resolver.e.k), (byte)0) );
    this.resolver = resolver;
    sv outerContext = resolver.l;
    x61 solver = (x61)outerContext.b;
    this.tracker = nonNameHashCodes;

    this.lazyInherited = new bc3( solver.a, new d71(this, (byte)0) );
    this.lazyTracked = new bc3( ((x61)outerContext.b).a, new d71(this, (byte)1) );
  }

  /**
   * getClass throws NullPointerException for a null list; otherwise the same list comes back
   * unchanged.
   */
  private static List checkedList(List list) {
    list.getClass();
    return list;
  }

  /**
   * Each element must be a Number. Its int value is an index passed with typeStore to iw2.g, and
   * the result keeps the input order.
   */
  private static ArrayList createTypeList(sv context, List list) {
    list.getClass();
    Iterable types = (Iterable)list;
    us3 typeStore = (us3)context.c;

    ArrayList result = new ArrayList(vg0.g( 10, types ));
    for (Object item : types) {
      int index = ((Number)item).intValue();

      Object type = iw2.g( typeStore, index );
      result.add(type);
    }
    return result;
  }

  @Override
  public final Collection a(ts3 name, ov3 location) {
    name.getClass();
    recordLookup(name, location);
    return super.a(name, location);

  }

  @Override
  public final Collection c(j61 kindFilter, s02 nameFilter) {
    // nameFilter is ignored and kindFilter is only null-checked, so the same collection comes back
    // for every filter.
    kindFilter.getClass();
    return (Collection)lazyInherited.invoke();
  }

  @Override
  public final pe0 e(ts3 name, ov3 location) {
    name.getClass();
    location.getClass();
    recordLookup(name, location);
    oj3 nestedClasses = this.resolver.p;
    // A nested class found through resolver.p is returned at once, without consulting t71.
    if (nestedClasses != null) {
      do3 descriptor = (do3)((i40)nestedClasses.c).invoke(name);
      if (descriptor != null) {
        return descriptor;
      }
    }
    return super.e(name, location);
  }

  @Override
  public final Collection f(ts3 name, ov3 location) {
    name.getClass();
    recordLookup(name, location);
    return super.f(name, location);
  }

  @Override
  public final void h(ArrayList result, s02 nameFilter) {
    oj3 nestedClasses = this.resolver.p;
    Collection collection;
    if (nestedClasses != null) {
      // Keys come from a LinkedHashMap, so classes are appended in insertion order and names whose
      // lookup yields null are skipped. Without resolver.p, mh1.a is appended instead.
      Iterable names = (Iterable)((LinkedHashMap)nestedClasses.b).keySet();
      ArrayList found = new ArrayList();
      collection = found;
      for (Object item : names) {
        ts3 identifier = (ts3)item;
        identifier.getClass();
        do3 clazz = (do3)((i40)nestedClasses.c).invoke(identifier);
        if (clazz != null) {
          found.add(clazz);
        }
      }
    } else {
      collection = null;
    }
    result.addAll( collection == null ? mh1.a : collection);
  }

  @Override
  public final void j(ts3 name, ArrayList result) {
    Iterable supertypes = (Iterable)this.lazyTracked.invoke();
    ArrayList additionalFunctions = new ArrayList();
    Iterator iterator = supertypes.iterator();
    while (iterator.hasNext()) {
      Object supertype = iterator.next();
      // FOR_ALREADY_TRACKED is passed, and each c13's members are gathered before the result is
      // touched.
      additionalFunctions.addAll(((c13)supertype).I().a(name, ov3.FOR_ALREADY_TRACKED));
    }
    sv outerContext = b;
    Collection erasedFunctions = ((x61) outerContext.b).n.g(name, resolver);
    // The n.g members go into result before the snapshot, so the w34 call sees them among
    // existingFunctions.
    result.addAll( erasedFunctions);
    ArrayList existingFunctions = new ArrayList(result);
    w34 declaresDefaultValuesResolver = ((hv3) ((x61) outerContext.b).q).d;
    e71 definitelyReportedHandler = new e71(result, (byte)0);
    // The handler wraps result, so whatever h reports is written there.
    declaresDefaultValuesResolver.h(name, additionalFunctions, existingFunctions, resolver, definitelyReportedHandler);
  }

  @Override
  public final void k(ts3 name, ArrayList result) {
    Iterable supertypes = (Iterable)this.lazyTracked.invoke();
    ArrayList inheritedProperties = new ArrayList();
    Iterator iterator = supertypes.iterator();
    while (iterator.hasNext()) {
      Object supertype = iterator.next();
      inheritedProperties.addAll(((c13)supertype).I().f( name, ov3.FOR_ALREADY_TRACKED));
    }
    // Unlike j, nothing is added to result before the snapshot.
    ArrayList existingFunctions = new ArrayList(result);
    w34 declaresDefaultValuesResolver = ((hv3) ((x61) b.b).q).d;
    e71 definitelyReportedHandler = new e71(result, (byte)0);
    declaresDefaultValuesResolver.h(name, inheritedProperties, existingFunctions, resolver, definitelyReportedHandler);
  }

  @Override
  public final zd0 l(ts3 name) {
    name.getClass();
    return resolver.h.d(name);
  }

  @Override
  public final Set n() {
    // LinkedHashSet keeps first-seen order and drops names repeated across c13 entries.
    Iterable superTypes = (Iterable)resolver.n.b();
    LinkedHashSet names = new LinkedHashSet();
    Iterator iterator = superTypes.iterator();

    while(true) {
      if (!iterator.hasNext()) {
        return names;
      }

      Object element = iterator.next();
      c13 supertype = (c13)element;
      Iterable supertypeNames = (Iterable)supertype.I().d();
      // one supertype without known names leaves the whole set unknown
      if (supertypeNames == null) {
        return null;
      }
      zg0.z(names, supertypeNames);
    }
  }

  @Override
  public final Set o() {
    Iterable superTypes = (Iterable)resolver.n.b();
    LinkedHashSet names = new LinkedHashSet();
    Iterator iterator = superTypes.iterator();

    while(iterator.hasNext()) {
      Object element = iterator.next();
      c13 supertype = (c13)element;
      zg0.z(names, (Iterable)supertype.I().b());
    }
    // Names from n.c for this resolver are added after all c13 names.
    names.addAll( ((x61) b.b).n.c(resolver));
    return names;
  }

  @Override
  public final Set p() {
    Iterable supertypes = (Iterable)this.resolver.n.b();
    LinkedHashSet result = new LinkedHashSet();
    Iterator iterator = supertypes.iterator();

    while(iterator.hasNext()) {
      Object element = iterator.next();
      c13 supertype = (c13)element;
      // There is no null check here, unlike n, so a null from g() is passed straight to zg0.z.
      zg0.z(result, (Iterable)supertype.I().g());
    }
    return result;
  }

  @Override
  public final boolean r(w71 descriptor) {
    return ((x61) b.b).o.F(resolver, descriptor);
  }

  // lookups are not recorded; only the arguments and the tracker are checked
  public final void recordLookup(ts3 name, ov3 location) {
    // Each getClass call throws NullPointerException on a null receiver, so a, e and f fail fast
    // on null names or locations.
    name.getClass();
    location.getClass();
    ((x61)b.b).i.getClass();
    resolver.getClass();
  }
}
