/*
 * Collects static helpers that share no state: appending values, a char-to-byte table lookup, a
 * hit test against a node's bounds, file deletion and UTF-8 writing, Base64 object
 * deserialization, reflective field and method lookup, naming of parser token codes, and running a
 * coroutine block in a swapped thread context. writeText relies on closeQuietly and rethrow.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import org.acra.ACRA;

public abstract class IoUtils3 {
   public static final SelectorObject FIRST = new SelectorObject((byte) 0);
   public static final SelectorObject SECOND = new SelectorObject((byte) 1);

   /**
    * A non-null transform wins and its result is appended even for a null element; a null element
    * without transform goes through append(CharSequence), which Appendable defines as writing
    * "null".
    */
   public static void appendTo(Appendable appendable, Object element, DeltaFunction transform) throws IOException {
      if (transform != null) {
         appendable.append((CharSequence) transform.invoke(element));
         return;
      }
      if (element == null || element instanceof CharSequence) {
         appendable.append((CharSequence) element);
         return;
      }
      if (element instanceof Character) {
         appendable.append(((Character) element).charValue());
         return;
      }
      appendable.append(element.toString());
   }

   public static final byte toByteLookup(char c) {
      // Only chars below '~' index the table; '~' itself and anything higher give 0.
      if (c < '~') {
         return ByteTables.table[c];
      }
      return 0;
   }

   public static final boolean isPointInBounds(FocusNode node, long position) {
      if (node.root.attached) {
         ModifiedLayoutCoordinator coordinator = (ModifiedLayoutCoordinator) TypeIntersector.getOwner(node).owner.coordinator;
         if (coordinator.innerNode.attached) {
            // Positions and sizes are packed as two 32-bit halves: x in the high bits, y in the low bits.
            long origin = coordinator.computePosition(0L);
            float left = Float.intBitsToFloat((int) (origin >> 32));
            float top = Float.intBitsToFloat((int) (origin & 0xffffffffL));
            // Unlike the float-bit positions, anchorTime holds the size as plain ints. Edges are
            // inclusive: origin (10, 20) with size 100 by 50 accepts x from 10 to 110 and y from
            // 20 to 70; a detached node or coordinator gives false.
            long size = node.anchorTime;
            float bottom = (int) (size & 0xffffffffL) + top;
            float x = Float.intBitsToFloat((int) (position >> 32));
            if (left <= x && x <= (int) (size >> 32) + left) {
               float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
               if (top <= y && y <= bottom) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   public static void deleteOrLog(File file) {
      // A failed delete is only logged as a warning, never thrown.
      if (!file.delete()) {
         LogInterface log = ACRA.log;
         String tag = ACRA.LOG_TAG;
         String message = "Could not delete file: " + file;
         ((PlatformBridge) log).getClass();
         Log.w(tag, message);
      }
   }

   public static Serializable deserialize(String encoded) {
      if (encoded != null) {
         // Base64 flag 0 is the default alphabet; malformed Base64 throws
         // IllegalArgumentException, which is not caught, while I/O and unknown-class errors are
         // printed and give null, as does an object that is not a SerializedPayload.
         try (ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, 0)))) {
            Object object = stream.readObject();
            if (SerializedPayload.class.isInstance(object)) {
               return (Serializable) SerializedPayload.class.cast(object);
            }
            return null;
         } catch (IOException e) {
            e.printStackTrace();
         } catch (ClassNotFoundException e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   public static final boolean areEqual(long first, long second) {
      return first == second;
   }

   public static final Field getJavaField(PropertyHolder property) {
      // getClass() is called only to throw NullPointerException on a null argument; no descriptor
      // gives null.
      property.getClass();
      PropertyDescriptor descriptor = ReflectionHelper.findPropertyDescriptor(property);
      if (descriptor != null) {
         return (Field) descriptor.lazyField.getValue();
      }
      return null;
   }

   public static final Method getJavaMethod(FunctionHolder function) {
      function.getClass();
      FunctionDescriptor descriptor = ReflectionHelper.findFunctionDescriptor(function);
      MemberHolder holder;
      Member member;
      if (descriptor != null && (holder = descriptor.getMemberHolder()) != null) {
         member = holder.getReflected();
      } else {
         member = null;
      }
      // Null when there is no descriptor, no member holder, or the reflected member is not a
      // Method, such as a constructor.
      if (member instanceof Method) {
         return (Method) member;
      }
      return null;
   }

   public static void closeQuietly(Closeable closeable) {
      if (closeable == null) {
         return;
      }
      try {
         closeable.close();
      } catch (IOException e) {
      }
   }

   public static final String describeToken(byte token) {
      if (token == 1) {
         return "quotation mark '\"'";
      }
      if (token == 2) {
         return "string escape sequence '\\'";
      }
      if (token == 4) {
         return "comma ','";
      }
      if (token == 5) {
         return "colon ':'";
      }
      if (token == 6) {
         return "start of the object '{'";
      }
      if (token == 7) {
         return "end of the object '}'";
      }
      if (token == 8) {
         return "start of the array '['";
      }
      if (token == 9) {
         return "end of the array ']'";
      }
      if (token == 10) {
         return "end of the input";
      }
      if (token == 127) {
         return "invalid token";
      }
      // Codes not listed, such as 0 or 3, fall through to this generic text.
      return "valid token";
   }

   public static final Object runInContext(CoroutineContext context, Object value, Object countOrElement, BinaryFunction block, Continuation completion) {
      // The previous context is restored in finally, so it is undone even when the block throws; a
      // COROUTINE_SUSPENDED marker is passed back unchanged.
      Object oldValue = ThreadContext.updateContext(context, countOrElement);
      Object result;
      try {
         ContinuationWrapper continuation = new ContinuationWrapper(completion, context);
         AttributeUtils.markCall(2, block);
         result = block.invoke(value, continuation);
      } finally {
         ThreadContext.restoreContext(context, oldValue);
      }
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         completion.getClass();
      }
      return result;
   }

   public static void writeText(File file, String text) {
      try {
         // FileOutputStream truncates an existing file; the text is flushed before closeQuietly
         // closes the writer, so a failing write still closes it.
         OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
         try {
            writer.write(text);
            writer.flush();
         } finally {
            closeQuietly(writer);
         }
      } catch (Throwable thrown) {
         // Any failure, IOException included, is rethrown as the same object rather than wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so no check runs and the original throwable is thrown; the
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
