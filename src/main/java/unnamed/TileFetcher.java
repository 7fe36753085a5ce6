/*
 * Function2 whose id picks one of three bodies. Id 0 passes an item and an int index to the
 * receiver's accept. Id 1 reads one map tile from the offline SQLite database by level, column,
 * row and the configured language, converting WebP data to PNG when OfflineMapConfig.webpEncoded
 * is set. Any other id launches a ScopeOwnerJob for a packed long in the receiver's scope. Ids 0
 * and default return Unit.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.sytenix.arcgisservices.TileKey;
import com.google.webp.libwebpJNI;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.sql.SQLException;

public final class TileFetcher extends FunctionReferenceImpl implements Function2 {
   /**
    * Fixed per instance by whoever creates the reference; it selects the branch in invoke.
    */
   public final byte id;

   public TileFetcher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
      super(arity, receiver, owner, name, signature, flags);
      this.id = id;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      try {
         switch (this.id) {
            case 0: {
               ConsumedItem item = (ConsumedItem) first;
               int index = ((Number) second).intValue();
               ((IndexedConsumer) this.receiver).accept(item, index);
               return Unit.INSTANCE;
            }
            case 1: {
               TileKey key = (TileKey) first;
               int column = key.getColumn();
               int level = key.getLevel();
               int row = key.getRow();
               SQLiteDatabase database = null;
               Cursor cursor;
               try {
               try {
                  if (false) {
                     throw (SQLException) null;
                  }
                  // Opened read-only; the finally below closes it on every path, including a
                  // failed query.
                  database = SQLiteDatabase.openDatabase(OfflineMapConfig.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                  cursor = database.rawQuery("SELECT tile_data FROM map_tile where z=" + level + " AND x="
                        + column + " AND y=" + row + " AND lang = " + OfflineMapConfig.language, null);
               } catch (SQLException e) {
                  LogTree.logError(new Object[0]);
                  throw e;
               }
               byte[] blob;
               // Only the first matching row is used.
               if (cursor.moveToFirst()) {
                  blob = cursor.getBlob(0);
                  cursor.close();
                  Boolean webpEncoded = OfflineMapConfig.webpEncoded;
                  if (webpEncoded) {
                     // Stored tiles are WebP; re-encode them as PNG.
                     System.loadLibrary("webp");
                     int[] width = new int[1];
                     int[] height = new int[1];
                     // The decoder reports width and height through the one-element arrays.
                     byte[] argb = libwebpJNI.WebPDecodeARGB(blob, blob.length, width, height);
                     // Four bytes per pixel: a 256 by 256 tile gives 262144 bytes and 65536 ints.
                     int[] pixels = new int[argb.length / 4];
                     // ByteBuffer is big-endian by default, so each run of four bytes becomes one
                     // int in byte order.
                     ByteBuffer.wrap(argb).asIntBuffer().get(pixels);
                     Bitmap bitmap = Bitmap.createBitmap(pixels, width[0], height[0], Bitmap.Config.ARGB_8888);
                     ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                     blob = stream.toByteArray();
                  }
               } else {
                  cursor.close();
                  // An empty array stands for no stored tile.
                  blob = new byte[0];
               }
               return blob;
               } finally {
                  if (database != null) {
                     database.close();
                  }
               }
            }
            default: {
               long packed = ((PackedLong) first).packed;
               ScopeOwner receiver = (ScopeOwner) this.receiver;
               CoroutineLaunch.launch(receiver.scopeHolder.getScope(), null, null, new ScopeOwnerJob(receiver, packed, null, (byte) 2), 3);
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions such as SQLException pass through unwrapped, because invoke cannot
         // declare them.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The cast to T is unchecked, so any Throwable is thrown as is.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
