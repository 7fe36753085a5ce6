/*
 * Immutable holder of a header chain, start and end indices, a count, a kind and a timestamp.
 */
package unnamed;

public final class PackedLayoutInfo {
   public final ModifierChain header;
   public final short kind;
   public final int endIndex;
   public final int startIndex;
   public final long timestamp;
   public final int count;

   public PackedLayoutInfo(ModifierChain header, int kind, int startIndex, int endIndex, int count, long timestamp) {
      this.header = header;
      // kind is narrowed to short, so values outside -32768 to 32767 wrap; for example, 65537
      // becomes 1.
      this.kind = (short)kind;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.count = count;
      this.timestamp = timestamp;
   }
}
