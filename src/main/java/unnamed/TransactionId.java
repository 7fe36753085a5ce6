/*
 * Builds a 32-character upper-case hex identifier from the current seconds, the milliseconds, a
 * process-wide counter, the process id and a per-process random seed. The first 20 characters come
 * from 10 packed bytes. The last 12 come from a digest computed once when the class loads, so
 * every identifier made in one process shares that tail.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class TransactionId {
   public final String value;
   public static final String seed;
   public static final AtomicLong counter = new AtomicLong(0L);

   /**
    * Keeps only the low 16 bits, high byte first (ByteBuffer's default order). For example, 300
    * gives 0x01 0x2C, and 70000 wraps to 4464, giving 0x11 0x70.
    */
   public static byte[] toShortBytes(long value) {
      ByteBuffer buffer = ByteBuffer.allocate(2);
      buffer.putShort((short) ((int) value));
      buffer.order(ByteOrder.BIG_ENDIAN);
      ((Buffer) buffer).position(0);
      return buffer.array();
   }

   public TransactionId() {
      long now = StringTemplates.currentTimeMillis();
      // For example, a reading of 1234567 ms gives 1234 seconds and 567 ms. The seconds are cast
      // to int, keeping the low 32 bits.
      long seconds = now / 1000L;
      long millis = now % 1000L;
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.putInt((int) seconds);
      buffer.order(ByteOrder.BIG_ENDIAN);
      ((Buffer) buffer).position(0);
      byte[] secondBytes = buffer.array();
      byte[] millisBytes = toShortBytes(millis);
      // The shared AtomicLong gives each instance a distinct count, but only its low 16 bits are
      // kept, so counts repeat every 65536 instances.
      byte[] counterBytes = toShortBytes(counter.incrementAndGet());
      byte[] pidBytes = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
      // 4 bytes seconds, 2 bytes millis, 2 bytes counter, 2 bytes pid
      String hex = IoUtils2.toHex(new byte[]{secondBytes[0], secondBytes[1], secondBytes[2], secondBytes[3],
            millisBytes[0], millisBytes[1], counterBytes[0], counterBytes[1], pidBytes[0], pidBytes[1]});
      Locale locale = Locale.US;
      Object[] parts = new Object[4];
      // The three substrings are the 20 hex characters in order, followed by the first 12
      // characters of the seed.
      parts[0] = hex.substring(0, 12);
      parts[1] = hex.substring(12, 16);
      parts[2] = hex.subSequence(16, 20);
      parts[3] = seed.substring(0, 12);
      this.value = String.format(locale, "%s%s%s%s", parts).toUpperCase(locale);
   }

   @Override
   public final String toString() {
      return this.value;
   }

   static {
      // Computed once per class load from a random UUID and the current time, then shared by all
      // instances.
      seed = IoUtils2.digest(UUID.randomUUID().toString() + System.currentTimeMillis());
   }
}
