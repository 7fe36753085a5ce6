/*
 * A type parameter built from a jj4 proto and its sv container. The constructor passes the index,
 * values taken from the container and proto, and the proto's variance mapped by toVariance up to
 * d1, and it sets up annotations that are computed lazily. I0 builds the list it returns from the
 * proto's declared types in h. If h is empty, it looks up each id in i through the container's
 * type table. Each type is then converted by the container's deserializer. When both sources are
 * empty, it falls back to vg0.q applied to u61.e(this).n().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClassTypeParameter extends d1 {
   public final jj4 proto;
   public final sv container;
   public final LazyAnnotations annotations;

   public ClassTypeParameter(sv c, jj4 proto, int index) {
      super(index, (pk) LazyUnsetMarker.c, (r01) requireValue(c.declaration, 1), (dc3) requireValue(((x61) c.b).a, 0), iw2.g((us3) c.c, proto.e), toVariance(proto.g), proto.f);
      this.container = c;
      this.proto = proto;
      this.annotations = new LazyAnnotations((dc3) ((x61) c.b).a, new n2(this, (byte) 10));
   }

   /**
    * Returns the value unchanged. On null it calls d1.j0 with the given index and then throws
    * null, which raises a NullPointerException if j0 itself returns.
    */
   private static Object requireValue(Object value, int index) {
      if (value == null) {
         d1.j0(index);
         throw null;
      }
      return value;
   }

   @Override
   public final List I0() {
      sv c = this.container;
      InfoLogger typeTable = (InfoLogger) c.e;
      jj4 proto = this.proto;
      proto.getClass();
      List declared = proto.h;
      // An empty declared list counts as missing, so the id list is used next.
      List bounds = declared.isEmpty() ? null : declared;
      if (bounds == null) {
         List ids = proto.i;
         ids.getClass();
         // vg0.g(10, ids) gives the initial capacity of the list.
         ArrayList resolved = new ArrayList(vg0.g(10, ids));
         Iterator idIterator = ids.iterator();

         while (idIterator.hasNext()) {
            Integer id = (Integer) idIterator.next();
            // A null id fails here with a NullPointerException rather than inside n.
            id.getClass();
            resolved.add(typeTable.n(id.intValue()));
         }

         bounds = resolved;
      }

      List typeParameters;
      // Reached only when h and i were both empty.
      if (bounds.isEmpty()) {
         typeParameters = vg0.q(u61.e(this).n());
      } else {
         l06 deserializer = (l06) c.h;
         ArrayList expandedTypes = new ArrayList(vg0.g(10, bounds));
         Iterator types = bounds.iterator();

         while (types.hasNext()) {
            expandedTypes.add(deserializer.g((ej4) types.next()));
         }

         typeParameters = expandedTypes;
      }

      return typeParameters;
   }

   @Override
   public final qk getAnnotations() {
      return this.annotations;
   }

   /**
    * Maps by ordinal: 0 to IN_VARIANCE, 1 to OUT_VARIANCE, 2 to INVARIANT. Any other ordinal calls
    * throwWithCode and then throws null.
    */
   private static q86 toVariance(ij4 variance) {
      variance.getClass();
      switch (variance.ordinal()) {
         case 0:
            return q86.IN_VARIANCE;
         case 1:
            return q86.OUT_VARIANCE;
         case 2:
            return q86.INVARIANT;
         default:
            CompatDelegate.throwWithCode();
            throw null;
      }
   }
}
