/*
 * Holds a fixed table of ASN.1 type descriptors, each built from a name, a tag number and a codec,
 * plus a factory for SEQUENCE types. The long argument matches the ASN.1 universal tag of each
 * type, so INTEGER and BIG_INTEGER both carry 2 and differ only in their codec. The static block
 * runs once when the class loads. Static initializers run in text order, so every constant above
 * already exists when the block pairs value classes with them.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Asn1Types {
   public static final Asn1Type BOOLEAN = new Asn1Type("BOOLEAN", 0, 1L, new PrimitiveCodec((byte) 26), false, null, false);
   public static final Asn1Type INTEGER = new Asn1Type("INTEGER", 0, 2L, new PrimitiveCodec((byte) 27), false, null, false);
   public static final Asn1Type BIG_INTEGER = new Asn1Type("INTEGER", 0, 2L, new BinaryCodec((byte) 27), false, null, false);
   public static final Asn1Type BIT_STRING = new Asn1Type("BIT STRING", 0, 3L, new BinaryCodec((byte) 26), false, null, false);
   public static final Asn1Type OCTET_STRING = new Asn1Type("OCTET STRING", 0, 4L, new BinaryCodec((byte) 28), false, null, false);
   public static final Asn1Type NULL_VALUE = new Asn1Type("NULL", 0, 5L, new TimeCodec((byte) 27), false, null, false);
   public static final Asn1Type OBJECT_IDENTIFIER = new Asn1Type("OBJECT IDENTIFIER", 0, 6L, new TextCodec((byte) 27), false, null, false);
   public static final Asn1Type UTF8_STRING = new Asn1Type("UTF8", 0, 12L, new TextCodec((byte) 28), false, null, false);
   public static final Asn1Type PRINTABLE_STRING = new Asn1Type("PRINTABLE STRING", 0, 19L, new PrimitiveCodec((byte) 28), false, null, false);
   public static final Asn1Type IA5_STRING = new Asn1Type("IA5 STRING", 0, 22L, new TextCodec((byte) 26), false, null, false);
   public static final Asn1Type UTC_TIME = new Asn1Type("UTC TIME", 0, 23L, new TimeCodec((byte) 28), false, null, false);
   public static final Asn1Type GENERALIZED_TIME = new Asn1Type("GENERALIZED TIME", 0, 24L, new TimeCodec((byte) 26), false, null, false);
   /**
    * Unlike the other constants, ANY_TYPE is a DynamicTimeAdapter rather than an Asn1Type, and it
    * is not tied to a tag number here.
    */
   public static final DynamicTimeAdapter ANY_TYPE = new DynamicTimeAdapter((byte) 0);

   /**
    * Wraps the field adapters, accessor and constructor in a DataTransportBackend, passing the
    * accessor before the constructor, and tags the result 16, the ASN.1 SEQUENCE tag.
    */
   public static Asn1Type sequence(String name, TypeAdapter[] fields, OneArgFunction constructor, OneArgFunction accessor) {
      DataTransportBackend backend = new DataTransportBackend(fields, accessor, constructor, (byte) 3);
      return new Asn1Type(name, 0, 16L, backend, false, null, false);
   }

   static {
      // binds value classes to their ASN.1 types
      ValuePair[] pairs = new ValuePair[12];
      // Only BigInteger leads to an integer type, and that type is BIG_INTEGER rather than
      // INTEGER. OBJECT_IDENTIFIER, UTF8_STRING, IA5_STRING and UTC_TIME all share the Void.class
      // key.
      ClassRefFactory factory = ClassRegistry.factory;
      pairs[0] = new ValuePair(factory.classRef(boolean.class), BOOLEAN);
      pairs[1] = new ValuePair(factory.classRef(BigInteger.class), BIG_INTEGER);
      pairs[2] = new ValuePair(factory.classRef(BitString.class), BIT_STRING);
      pairs[3] = new ValuePair(factory.classRef(ByteChunk.class), OCTET_STRING);
      pairs[4] = new ValuePair(factory.classRef(z36.class), NULL_VALUE);
      pairs[5] = new ValuePair(factory.classRef(Void.class), OBJECT_IDENTIFIER);
      pairs[6] = new ValuePair(factory.classRef(Void.class), UTF8_STRING);
      pairs[7] = new ValuePair(factory.classRef(String.class), PRINTABLE_STRING);
      pairs[8] = new ValuePair(factory.classRef(Void.class), IA5_STRING);
      pairs[9] = new ValuePair(factory.classRef(Void.class), UTC_TIME);
      pairs[10] = new ValuePair(factory.classRef(long.class), GENERALIZED_TIME);
      pairs[11] = new ValuePair(factory.classRef(AnyValue.class), ANY_TYPE);
      RouteUtils.mapOf(pairs);
   }
}
