/*
 * Applies an element serializer to each item of a collection value, writing into the same
 * TargetBuilder in iteration order. Kind 0 treats the value as an Iterable and any other kind as
 * an array. A null value writes nothing.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ElementsSerializer extends Serializer {
    public final byte kind;
    public final Serializer elementEncoder;

    public ElementsSerializer(Serializer serializer, byte b) {
        super();
        this.kind = b;
        this.elementEncoder = serializer;
    }

    @Override
    public final void apply(TargetBuilder builder, Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Iterable value throws ClassCastException here.
                Iterable iterable = (Iterable) obj;
                if (iterable != null) {
                    for (Object element : iterable) {
                        this.elementEncoder.apply(builder, element);
                    }
                }
                return;
            default:
                if (obj != null) {
                    // java.lang.reflect.Array handles primitive arrays too, boxing each element
                    // before it reaches the element serializer. A non-array value throws
                    // IllegalArgumentException.
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; i++) {
                        this.elementEncoder.apply(builder, Array.get(obj, i));
                    }
                    return;
                }
                return;
        }
    }
}
