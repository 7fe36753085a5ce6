/*
 * Annotation collection whose list is computed on first use by a bc3 built from the given storage
 * manager and computation. isEmpty and iterator both read that list, while w and q hand lookups by
 * yx1 to wy2.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LazyAnnotations implements qk {
   public final bc3 annotationsLazy;
   public static final jv2[] $$delegatedProperties = new jv2[]{(jv2)oq4.a.g(new fh4(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0))};

   public LazyAnnotations(dc3 storageManager, q02 computation) {
      // getClass rejects a null storage manager with a NullPointerException before the bc3 is
      // built.
      storageManager.getClass();
      this.annotationsLazy = new bc3(storageManager, computation);
   }

   @Override
   public final dk w(yx1 fqName) {
      return wy2.e(this, fqName);
   }

   @Override
   public boolean isEmpty() {
      $$delegatedProperties[0].getClass();
      return ((List)this.annotationsLazy.invoke()).isEmpty();
   }

   @Override
   public final Iterator iterator() {
      $$delegatedProperties[0].getClass();
      return ((List)this.annotationsLazy.invoke()).iterator();
   }

   @Override
   public final boolean q(yx1 fqName) {
      return wy2.i(this, fqName);
   }
}
