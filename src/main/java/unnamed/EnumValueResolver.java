/*
 * Resolves the type of an enum entry named by a container class and an entry name. It looks up the
 * container's descriptor and keeps it only if s61.n matches it with ENUM_CLASS, then returns the
 * type from W(). If any step yields nothing, it returns an ERROR_ENUM_TYPE error type built from
 * the container and name. toString prints Container.ENTRY.
 */
package unnamed;

public final class EnumValueResolver extends AbstractResolver {
   public final Request2 containerClass;
   public final SimpleName enumName;

   public EnumValueResolver(Request2 containerClass, SimpleName enumName) {
      super(new NamePair(containerClass, enumName));
      this.containerClass = containerClass;
      this.enumName = enumName;
   }

   @Override
   public final c13 resolveType(TypeQuery query) {
      Request2 containerClass = this.containerClass;
      do3 descriptor = ClassLookup.resolveDescriptor(query, containerClass);
      if (descriptor != null) {
         // A descriptor whose kind is not ENUM_CLASS is dropped, so the lookup falls through to
         // the error type.
         if (!s61.n(descriptor, ae0.ENUM_CLASS)) {
            descriptor = null;
         }

         if (descriptor != null) {
            cc5 type = descriptor.W();
            if (type != null) {
               return type;
            }
         }
      }

      // The error carries the container text and the entry name.
      String[] args = new String[]{containerClass.toString(), this.enumName.name};
      return ErrorTypes.createError(ErrorKind.ERROR_ENUM_TYPE, args);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      return ((StringBuilder)builder.append(this.containerClass.getName()).append('.')).append(this.enumName).toString();
   }
}
