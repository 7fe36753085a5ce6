/*
 * Serializer for one fixed object value. Serializing writes an empty structure, and deserializing
 * reads one and returns the stored instance instead of building a new one. The descriptor is
 * created lazily from the serial name on the first getDescriptor call.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class ObjectSerializer implements Serializer2 {
   public final Object value;
   public List annotations;
   public final Lazy descriptor;

   public ObjectSerializer(String serialName, Object value) {
      // getClass() acts as a null check: a null value throws NullPointerException here.
      value.getClass();
      this.value = value;
      this.annotations = EmptyList.INSTANCE;
      SwitchLambda initializer = new SwitchLambda(serialName, this, (byte) 23);
      this.descriptor = ConsentChecker.lazy(LazyMode.PUBLICATION, initializer);
   }

   public ObjectSerializer(String serialName, Object value, Annotation[] classAnnotations) {
      this(serialName, value);
      value.getClass();
      // Replaces the empty list set by the other constructor with the given class annotations.
      this.annotations = Arrays.asList(classAnnotations);
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Descriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // The structure must contain no elements: the decoder has to report -1 at once, and any real
      // index throws DeserializationException naming it.
      int index = composite.decodeElementIndex(this.getDescriptor());
      if(index != -1) {
         throw new DeserializationException(TextUtils2.concatIndex(index, "Unexpected index "));
      } else {
         composite.endStructure(descriptor);
         return this.value;
      }
   }

   @Override
   public final Descriptor getDescriptor() {
      return (Descriptor)this.descriptor.getValue();
   }

   @Override
   public final void serialize(Encoder2 encoder, Object value) {
      value.getClass();
      CompositeEncoder composite = encoder.beginStructure(this.getDescriptor());
      composite.endStructure(this.getDescriptor());
   }
}
