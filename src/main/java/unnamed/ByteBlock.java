/*
 * Plain mutable holder for a byte payload, two long values and a signature array, with no logic of
 * its own.
 */
package unnamed;

public final class ByteBlock {
   public byte[] data;
   public long timestamp;
   public long size;
   public byte[] signature;
}
