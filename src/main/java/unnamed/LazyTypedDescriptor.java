/*
 * Describes a value whose type is computed lazily by a LazyInitializer built on this descriptor,
 * whose default is always EmptyMarker.INSTANCE, and whose location and attributes are fixed at
 * construction.
 */
package unnamed;

import java.util.Map;

public final class LazyTypedDescriptor implements Listener {
   public final q03 repository;
   public final ClassIdentity location;
   public final Map attributes;
   public final x33 lazyType;

   @Override
   public final EmptyMarker getDefaultValue() {
      return EmptyMarker.INSTANCE;
   }

   @Override
   public final ClassIdentity getLocation() {
      return this.location;
   }

   @Override
   public final Map getAttributes() {
      return this.attributes;
   }

   @Override
   public final c13 getType() {
      // The value is computed on first access. A null result fails the getClass check with
      // NullPointerException instead of being returned.
      Object value = this.lazyType.getValue();
      // null check
      value.getClass();
      return (c13)value;
   }

   public LazyTypedDescriptor(q03 repository, ClassIdentity location, Map attributes) {
      // null checks
      repository.getClass();
      location.getClass();
      this.repository = repository;
      this.location = location;
      this.attributes = attributes;
      LazyInitializer initializer = new LazyInitializer(this, (byte) 4);
      // The initializer is created last, after the fields it can reach through this are assigned.
      this.lazyType = Lazies.create(LazyMode.PUBLICATION, initializer);
   }
}
