/*
 * Represents a set of declaration kinds as a bit mask with the bits of excluded items cleared,
 * plus shared static filters and reflective name tables used for printing. Static initializers run
 * top to bottom, so the kind masks are taken from LockObject.nextMask in declaration order before
 * the static filters are built. The static block then scans the class's public static fields:
 * filter-valued fields become namedFilters, and int fields holding at most one bit become
 * singleBitKinds. acceptsKind tests overlap with the mask, and toString uses both tables to print
 * either a filter's field name or the names of its bits.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DescriptorKindFilter {
   public static int elementNumberCounter = 1;
   public static final LockObject Companion = new LockObject((byte) 11);
   public static final int classifiersMask = LockObject.nextMask();
   public static final int functionsMask = LockObject.nextMask();
   public static final int variablesMask = LockObject.nextMask();
   public static final int packagesMask = LockObject.nextMask();
   public static final int typeAliasesMask = LockObject.nextMask();
   public static final int syntheticMask = LockObject.nextMask();
   /**
    * Takes the seventh nextMask value in turn, after the six kind masks above, and subtracts one.
    */
   public static final int allKindsMask = LockObject.nextMask() - 1;
   public static final int nonPackageKindsMask = classifiersMask | functionsMask | variablesMask;
   public static final DescriptorKindFilter ALL = new DescriptorKindFilter(allKindsMask);
   public static final DescriptorKindFilter NON_SINGLETON_KINDS = new DescriptorKindFilter(typeAliasesMask | syntheticMask);
   public static final DescriptorKindFilter nonPackageFilter;
   public static final DescriptorKindFilter typeAliasesFilter;
   public static final DescriptorKindFilter syntheticFilter;
   public static final ArrayList<NamedMask> namedFilters;
   public static final ArrayList<NamedMask> singleBitKinds;
   public final List excludes;
   public final int kindMask;

   static {
      try {
         new DescriptorKindFilter(classifiersMask);
         new DescriptorKindFilter(functionsMask);
         new DescriptorKindFilter(variablesMask);
         nonPackageFilter = new DescriptorKindFilter(nonPackageKindsMask);
         new DescriptorKindFilter(packagesMask);
         typeAliasesFilter = new DescriptorKindFilter(typeAliasesMask);
         syntheticFilter = new DescriptorKindFilter(syntheticMask);
         new DescriptorKindFilter(functionsMask | typeAliasesMask | syntheticMask);

         // Every public static filter field, named after the field
         Field[] fields = DescriptorKindFilter.class.getFields();
         ArrayList<Field> staticFields = new ArrayList<>();
         for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
               staticFields.add(field);
            }
         }

         ArrayList<NamedMask> filters = new ArrayList<>();
         // Only fields holding a DescriptorKindFilter are kept, named after the field: ALL,
         // NON_SINGLETON_KINDS, nonPackageFilter, typeAliasesFilter and syntheticFilter. Filters
         // built above without a field are not listed.
         for (Field field : staticFields) {
            Object value = field.get(null);
            DescriptorKindFilter filter = value instanceof DescriptorKindFilter ? (DescriptorKindFilter) value : null;
            NamedMask named = filter != null ? new NamedMask(filter.kindMask, Objects.requireNonNull(field.getName())) : null;
            if (named != null) {
               filters.add(named);
            }
         }

         namedFilters = filters;

         // Every public static int field whose value has at most one bit set
         Field[] maskFields = DescriptorKindFilter.class.getFields();
         ArrayList<Field> staticMaskFields = new ArrayList<>();
         for (Field field : maskFields) {
            if (Modifier.isStatic(field.getModifiers())) {
               staticMaskFields.add(field);
            }
         }

         ArrayList<Field> intFields = new ArrayList<>();
         for (Field field : staticMaskFields) {
            if (uj2.b(field.getType(), int.class)) {
               intFields.add(field);
            }
         }

         ArrayList<NamedMask> kinds = new ArrayList<>();
         for (Field field : intFields) {
            int mask = (Integer) field.get(null);
            NamedMask named;
            // -mask & mask isolates the lowest set bit, so the test holds for zero and for powers
            // of two. For example, 4 gives -4 & 4 = 4 and is kept, while 6 gives -6 & 6 = 2 and is
            // dropped.
            if (mask == (-mask & mask)) {
               named = new NamedMask(mask, Objects.requireNonNull(field.getName()));
            } else {
               named = null;
            }

            if (named != null) {
               kinds.add(named);
            }
         }

         singleBitKinds = kinds;
      } catch (Throwable thrown) {
         // Reflection's checked exceptions are rethrown unwrapped through the generic cast in
         // sneakyThrow, which makes class initialization fail.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Clears each exclude's getPriority() bits from the given mask. For example, mask 0b111 with
    * one exclude of priority 0b010 yields 0b101. Elements must be BaseValue or the loop cast
    * fails. The list is stored as given and takes part in equality and hashing.
    */
   public DescriptorKindFilter(int kindMask, List excludes) {
      this.excludes = excludes;

      for (BaseValue exclude : (List<BaseValue>) excludes) {
         kindMask &= ~exclude.getPriority();
      }

      this.kindMask = kindMask;
   }

   public final boolean acceptsKind(int kind) {
      return (this.kindMask & kind) != 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      Class otherClass = other != null ? other.getClass() : null;
      if (!DescriptorKindFilter.class.equals(otherClass)) {
         return false;
      } else {
         DescriptorKindFilter filter = (DescriptorKindFilter) other;
         if (!uj2.b(this.excludes, filter.excludes)) {
            return false;
         } else {
            return this.kindMask == filter.kindMask;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.excludes.hashCode() * 31 + this.kindMask;
   }

   @Override
   public final String toString() {
      // An exact mask match in namedFilters prints that field's name, for example ALL. Otherwise
      // the names of every single-bit kind field this mask overlaps are passed to ug0.O with " | "
      // as the separator.
      NamedMask namedFilter = null;
      for (NamedMask candidate : namedFilters) {
         if (candidate.mask == this.kindMask) {
            namedFilter = candidate;
            break;
         }
      }
      String namedKindFilter = namedFilter != null ? namedFilter.name : null;

      if (namedKindFilter == null) {
         List<String> strings = new ArrayList<>();

         for (NamedMask kind : singleBitKinds) {
            String name = this.acceptsKind(kind.mask) ? kind.name : null;
            if (name != null) {
               strings.add(name);
            }
         }

         namedKindFilter = ug0.O(strings, " | ", null, null, null, 62);
      }

      return "DescriptorKindFilter(" + namedKindFilter + ", " + this.excludes + ')';
   }

   public DescriptorKindFilter(int kindMask) {
      this(kindMask, mh1.a);
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
