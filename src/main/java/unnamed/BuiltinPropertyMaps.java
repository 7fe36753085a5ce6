/*
 * Builds fixed lookup tables once, when the class loads, for eleven built-in properties: enum name
 * and ordinal, collection and map size, CharSequence length, the map key, value and entry views,
 * and three size properties. Each table maps these properties to the names they stand for. The
 * static block fills namesByProperty first, and every later table is derived from it. One regroups
 * it by mapped name, one takes its key set and one takes the short names of its keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BuiltinPropertyMaps {
  /**
   * Keys are property identities built as children of a core type, and values are their mapped
   * names. For example, the size properties of the three length owners all map to length.
   */
  public static final Map namesByProperty;
  public static final LinkedHashMap propertiesByOwner;
  public static final Set propertyNames;
  public static final Set shortNames;

  static {
    final NamePair[] pairs = new NamePair[11];
    final ClassLookup coreTypes$Companion12 = CoreTypes.ENUM;
    final ClassIdentity t2 = coreTypes$Companion12.child(SimpleName.identifier("name"))
        .toSafe();
    pairs[0] = new NamePair(t2, SettingsRegistry.NAME);
    final ClassIdentity t3 = coreTypes$Companion12.child(SimpleName.identifier("ordinal"))
        .toSafe();
    pairs[1] = new NamePair(t3, SimpleName.identifier("ordinal"));
    pairs[2] = new NamePair(DispatcherProvider.childOf(CoreTypes.COLLECTION, "size"), SimpleName.identifier("size"));
    final ClassIdentity classIdG4 = CoreTypes.MAP;
    pairs[3] = new NamePair(DispatcherProvider.childOf(classIdG4, "size"), SimpleName.identifier("size"));
    final ClassIdentity t5 = CoreTypes.CHAR_SEQUENCE.child(SimpleName.identifier("length"))
        .toSafe();
    pairs[4] = new NamePair(t5, SimpleName.identifier("length"));
    pairs[5] = new NamePair(DispatcherProvider.childOf(classIdG4, "keys"), SimpleName.identifier("keySet"));
    pairs[6] = new NamePair(DispatcherProvider.childOf(classIdG4, "values"), SimpleName.identifier("values"));
    pairs[7] = new NamePair(DispatcherProvider.childOf(classIdG4, "entries"), SimpleName.identifier("entrySet"));
    pairs[8] = new NamePair(DispatcherProvider.childOf(CoreTypes.LENGTH_OWNER_FIRST, "size"), SimpleName.identifier("length"));
    pairs[9] = new NamePair(DispatcherProvider.childOf(CoreTypes.LENGTH_OWNER_SECOND, "size"), SimpleName.identifier("length"));
    pairs[10] = new NamePair(DispatcherProvider.childOf(CoreTypes.LENGTH_OWNER_THIRD, "size"), SimpleName.identifier("length"));
    namesByProperty = Capacity.mapOf(pairs);
    final Iterable iterable = (Iterable) namesByProperty.entrySet();
    final ArrayList list3 = new ArrayList(CollectionSizeUtil.sizeOrDefault(10, iterable));
    for(final Object o61 : iterable) {
      list3.add(new NamePair(((ClassIdentity)((Map.Entry)o61).getKey()).unsafe.shortName(), ((Map.Entry)o61).getValue()));
    }
    // Groups short names by mapped name, creating each list on first sight of its name. Under
    // length this collects the CharSequence length entry and the three length-owner size entries.
    final LinkedHashMap linkedHashMap = new LinkedHashMap();
    for(final Object o62 : list3) {
      final SimpleName pool71 = (SimpleName)((NamePair)o62).second;
      Object value = linkedHashMap.get(pool71);
      if(value == null) {
        value = new ArrayList();
        linkedHashMap.put(pool71, value);
      }
      ((List)value).add((SimpleName)((NamePair)o62).first);
    }
    final LinkedHashMap linkedHashMap2 = new LinkedHashMap(Capacity.mapCapacity(linkedHashMap.size()));
    for(final Object o63 : linkedHashMap.entrySet()) {
      final Map.Entry entry0 = (Map.Entry) o63;
      final Object key73 = entry0.getKey();
      final Iterable iterable3 = (Iterable)entry0.getValue();
      // Passing each list through a set drops repeats, so a short name contributed several times
      // under one mapped name is kept once.
      linkedHashMap2.put(key73, CollectionUtils.toList(CollectionUtils.toMutableSet(iterable3)));
    }
    propertiesByOwner = linkedHashMap2;
    // The mapped names are collected here but not stored.
    final Collection collection = new LinkedHashSet();
    for(final Object o64 : namesByProperty.entrySet()) {
      final Map.Entry entry1 = (Map.Entry) o64;
      // Each entry yields the Java-side counterpart of the property's owner, from
      // Requests.mapToJava, with the mapped name appended as its child.
      final Request2 request0 = Requests.mapToJava(((ClassIdentity)entry1.getKey()).parent().unsafe);
      collection.add(request0.asIdentity().child((SimpleName)entry1.getValue()));
    }
    propertyNames = namesByProperty.keySet();
    final Iterable names = (Iterable) propertyNames;
    final ArrayList list4 = new ArrayList(CollectionSizeUtil.sizeOrDefault(10, names));
    for(final Object classIdentity39 : names) {
      list4.add(((ClassIdentity)classIdentity39).unsafe.shortName());
    }
    // Short names that repeat across keys collapse here into one element.
    shortNames = CollectionUtils.toSet(list4);
  }
}
