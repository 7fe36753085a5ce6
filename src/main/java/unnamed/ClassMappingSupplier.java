/*
 * Builds one of three results on each invoke, chosen by the kind fixed at construction. Kind 0
 * returns an unmodifiable list around a new empty ArrayList. Kind 1 returns a new ArrayList whose
 * capacity comes from RouteUtils.sizeOrDefault(10, mh1.a). Any other kind turns the owner's entry
 * map into a HashMap keyed by mr2.c of each entry's key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ClassMappingSupplier implements NoArgAction {
   public final byte kind;
   public final MappingOwner owner;

   public ClassMappingSupplier(MappingOwner owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      MappingOwner owner = this.owner;
      switch (kind) {
         case 0: {
            Object stateValue = owner.state.value;
            // getClass is called only for its null check: if target or cache is null it throws
            // NullPointerException before any list is built.
            owner.holder.wrapper.target.getClass();
            return Capacity.unmodifiableList(new ArrayList<>());
         }
         case 1: {
            owner.cache.getClass();
            return new ArrayList<>(RouteUtils.sizeOrDefault(10, mh1.a));
         }
         default: {
            HashMap map = new HashMap<>();
            // The map comes from IoUtils2.getValue with PROPERTIES[0]. A fresh HashMap is filled
            // and returned on every call, so no result is shared between calls.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) IoUtils2.getValue(owner.entries, MappingOwner.PROPERTIES[0])).entrySet()) {
               String key = (String) entry.getKey();
               ClassEntry value = (ClassEntry) entry.getValue();
               mr2 className = mr2.c(key);
               ClassInfo info = value.info;
               r03 classKind = (r03) info.kind;
               int ordinal = classKind.ordinal();
               // Ordinal 2 maps a class to itself. Ordinal 5 maps it to mr2.c of its part name,
               // but only when the kind is MULTIFILE_CLASS_PART and the name is non-null. Every
               // other ordinal is skipped. For example, key "a/B" with ordinal 2 stores c("a/B")
               // -> c("a/B").
               if (ordinal != 2) {
                  if (ordinal == 5) {
                     String partName = (String) info.name;
                     if (classKind != r03.MULTIFILE_CLASS_PART) {
                        partName = null;
                     }
                     if (partName != null) {
                        map.put(className, mr2.c(partName));
                     }
                  }
                  continue;
               }
               map.put(className, className);
            }
            return map;
         }
      }
   }
}
