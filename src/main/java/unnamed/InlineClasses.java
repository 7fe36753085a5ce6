/*
 * Recognises descriptors that are inline and also belong to the fixed set of unsigned-number
 * serializer descriptors; other inline descriptors give false.
 */
package unnamed;

import java.util.Set;

public abstract class InlineClasses {

  public static final Set inlineDescriptors = ArgumentUnwrapper
      .toSet(new Descriptor[]{UIntSerializer.descriptor, ULongSerializer.descriptor, UByteSerializer.descriptor, UShortSerializer.descriptor});

  public static final boolean isInlineType(final Descriptor descriptor) {
      return descriptor.isInline() && inlineDescriptors.contains(descriptor);
  }

}
