/*
 * An annotation giving a member's field tag and its integer encoding, which is DEFAULT unless set.
 */
package unnamed;

public @interface ProtoField {
    int tag();

    ProtoIntEncoding intEncoding() default ProtoIntEncoding.DEFAULT;
}
