/*
 * Static helpers for a composition-style runtime and for small Android tasks. Four remember and
 * launch helpers follow one pattern on the fl0 composer: when g returns true for any key or L
 * yields ComposerEmpty.EMPTY, a new EffectEntry or LaunchedTask is built and handed to f0, and
 * otherwise nothing is created. The other helpers pack and compare rounded-rectangle radii stored
 * as two float bit patterns in one long, compact lists, produce SecureRandom bytes, read a system
 * property by reflection and match key codes.
 */
package unnamed;

import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public abstract class MiscUtils {
    public static TypedHolder3 holder;
    public static SharedSlot slot;
    public static final Placeholder PLACEHOLDER = new Placeholder();

    public static final void rememberEffect(Object key1, DeltaFunction effectFactory, ComposerHost composer) {
        fl0 composerImpl = (fl0) composer;
        boolean changed = composerImpl.g(key1);
        Object memoized = composerImpl.L();
        if (changed || memoized == ComposerEmpty.EMPTY) {
            memoized = new EffectEntry(effectFactory);
            composerImpl.f0(memoized);
        }
    }

    public static final void rememberEffectForKeys(Object key1, Object key2, DeltaFunction effectFactory, ComposerHost composer) {
        fl0 composerImpl = (fl0) composer;
        // The non-short-circuit | calls g for both keys every time, even when the first already
        // reports true.
        boolean changed = composerImpl.g(key1) | composerImpl.g(key2);
        Object memoized = composerImpl.L();
        if (changed || memoized == ComposerEmpty.EMPTY) {
            memoized = new EffectEntry(effectFactory);
            composerImpl.f0(memoized);
        }
    }

    public static final void launchEffect(ComposerHost composer, SuspendFunction block, Object key1) {
        // The LaunchedTask captures the composer's R field as it is at the time of the call.
        ut0 compositionContext = ((fl0) composer).R;
        fl0 composerImpl = (fl0) composer;
        boolean changed = composerImpl.g(key1);
        Object memoized = composerImpl.L();
        if (changed || memoized == ComposerEmpty.EMPTY) {
            memoized = new LaunchedTask(compositionContext, block);
            composerImpl.f0(memoized);
        }
    }

    public static final void launchEffectForKeys(Object key1, Object key2, SuspendFunction block, fl0 composer) {
        ut0 compositionContext = composer.R;
        boolean changed = composer.g(key1) | composer.g(key2);
        Object memoized = composer.L();
        if (changed || memoized == ComposerEmpty.EMPTY) {
            memoized = new LaunchedTask(compositionContext, block);
            composer.f0(memoized);
        }
    }

    public static final RoundedRect createRoundedRect(float topLeft, float topRight, float bottomRight, float bottomLeft, long radiusBits) {
        // The high 32 bits hold x and the low 32 bits hold y as float bits. Repacking keeps the
        // same layout, and all four corners get that one value.
        float x = Float.intBitsToFloat((int) (radiusBits >> 32));
        float y = Float.intBitsToFloat((int) (radiusBits & 0xFFFFFFFFL));
        long topLeftRadius = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
        return new RoundedRect(topLeft, topRight, bottomRight, bottomLeft, topLeftRadius, topLeftRadius, topLeftRadius, topLeftRadius);
    }

    public static final void enqueueReset(q02 reset, ComposerHost composer) {
        OperationQueue composition = ((fl0) composer).M.changes.queue;
        // RESET is pushed first, and argument 0 is written afterwards on the same queue.
        composition.push(QueueOps.RESET);
        CursorUtil.setArgument(composition, 0, reset);
    }

    public static void checkIndexBounds(int size, Object[] array) {
        for (int i = 0; i < size; i++) {
            // Scans only the first size entries. The first null throws with its index, and a size
            // above array.length throws ArrayIndexOutOfBoundsException.
            if (array[i] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
            }
        }
    }

    public static final List toCompactList(ArrayList arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                // Lists of two or more are trimmed in place and returned as the same object, so
                // the caller's list is changed and shared. Size 1 yields a new singleton, and size
                // 0 yields the shared EmptyRunnable.INSTANCE.
                arrayList.trimToSize();
                return arrayList;
            } else {
                return CollectionSizeUtil.singletonListOf(ListUtils.first(arrayList));
            }
        } else {
            return EmptyRunnable.INSTANCE;
        }
    }

    public static final eu0 createScope(ComposerHost composer) {
        ut0 compositionContext = ((fl0) composer).R;
        return new ContextBoundScope(compositionContext);
    }

    public static byte[] randomBytes(int length) {
        // A negative length throws NegativeArraySizeException here, before any of the catches
        // below.
        byte[] bytes = new byte[length];
        SecureRandom secureRandom = null;
        try {
            secureRandom = SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            SafeLog.error("EncryptUtil", "getSecureRandomBytes: NoSuchAlgorithmException");
        }
        try {
            // Falls back to a named provider when no strong instance is available
            if (secureRandom == null) {
                secureRandom = SecureRandom.getInstance("");
            }
            secureRandom.nextBytes(bytes);
        } catch (NoSuchAlgorithmException e) {
            SafeLog.error("EncryptUtil", "getSecureRandomBytes getInstance: NoSuchAlgorithmException");
            // Any failure to get or use a generator yields a zero-length array instead of an
            // exception.
            bytes = new byte[0];
        } catch (Exception e) {
            SafeLog.error("EncryptUtil", "getSecureRandomBytes getInstance: exception : " + e.getMessage());
            bytes = new byte[0];
        }
        return bytes;
    }

    public static String randomString(int length) {
        return StringEncoder.encode(randomBytes(length));
    }

    public static boolean isDebugLayoutEnabled() {
        try {
            // The SystemProperties class and its getBoolean method are looked up once and cached
            // in static AutofillNode fields. Any reflection failure returns false.
            if (AutofillNode.systemPropertiesClass == null) {
                AutofillNode.systemPropertiesClass = Class.forName("android.os.SystemProperties");
            }
            Method method = AutofillNode.getBooleanMethod;
            if (method == null) {
                method = AutofillNode.systemPropertiesClass != null ? AutofillNode.systemPropertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE) : null;
                AutofillNode.getBooleanMethod = method;
            }
            Object result = null;
            if (method != null) {
                result = method.invoke(null, "debug.layout", Boolean.FALSE);
            }
            // A non-Boolean result is replaced by null before being passed to uj2.b with
            // Boolean.TRUE.
            return uj2.b(result instanceof Boolean ? (Boolean) result : null, Boolean.TRUE);
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean hasKeyCode(int keyCode, KeyEvent event) {
        long keyCodeAndAction = KeyEventUtils.packedKey(event);
        // Only the high 32 bits of the packed value are compared with keyCode; the low half is
        // ignored.
        return (int) (keyCodeAndAction >> 32) == keyCode;
    }

    public static final boolean isUniformRadius(RoundedRect roundRect) {
        long topLeftRadius = roundRect.topLeftRadius;
        long mask = 0xFFFFFFFFL;
        // Equality is on raw bits. The x and y halves of the top-left radius must match exactly,
        // and every other corner must equal the top-left one; 0.0 and -0.0 count as different.
        return topLeftRadius >>> 32 == (topLeftRadius & mask) && topLeftRadius == roundRect.topRightRadius && topLeftRadius == roundRect.bottomRightRadius && topLeftRadius == roundRect.bottomLeftRadius;
    }
}
