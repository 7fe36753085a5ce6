/*
 * Provides static helpers of several kinds: AES key derivation and decryption from byte arrays,
 * collecting a flow into composer-remembered state, decoding protobuf-style wire data, and small
 * Android and collection utilities. Each wire decoder takes a byte array and a start position and
 * returns the position just past what it read. It leaves the value in int1, long1 or object1 of
 * the shared ParseRegisters, so callers must read that field before the next decode overwrites it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.acra.ACRA;

public abstract class Serializer
{
    public static final EntryHolder EMPTY_ENTRY;
    public static EntryHolder keyCache;

    /**
     * Mixes three 16-byte arrays into a password: array is shifted left by four in place, XORed
     * with array2, shifted right by six, XORed with array3, then encoded. With salt array4 and n
     * iterations, that password becomes a 128-bit key wrapped for AES. An array of the wrong
     * length logs and returns null; on success the caller's array is left shifted.
     */
    public static SecretKeySpec deriveAesKey(final byte[] array, final byte[] array2, final byte[] array3, final byte[] array4, final int n) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (array.length != 16 || array2.length != 16 || array3.length != 16) {
            SecureLog.error("invalid data for generating the key.");
            return null;
        }
        shiftBytes(array, -4);
        final byte[] xorBytes = xorBytes(array, array2);
        shiftBytes(xorBytes, 6);
        final String password = ByteEncoding.encode(xorBytes(xorBytes, array3));
        final Key secret = SecretKeyFactory.getInstance("").generateSecret(new PBEKeySpec(password.toCharArray(), array4, n, 128));
        return new SecretKeySpec(secret.getEncoded(), "AES");
    }

    /**
     * Works in place. A negative n shifts left and drops the overflow, e.g. 0x1F with n = -4
     * becomes 0xF0. Otherwise the shift is an arithmetic right shift, e.g. 0x80 with n = 6 becomes
     * 0xFE.
     */
    public static void shiftBytes(final byte[] array, final int n) {
        for (int i = 0; i < array.length; ++i) {
            if (n < 0) {
                array[i] <<= -n;
            }
            else {
                array[i] >>= n;
            }
        }
    }

    /**
     * The ciphertext is everything from offset 17, e.g. 32 bytes of a 49-byte input. A null key or
     * input logs and returns null. A wrong key or damaged data surfaces as the declared padding or
     * block-size exceptions.
     */
    public static byte[] decryptAes(final SecretKeySpec secretKeySpec, final byte[] array) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secretKeySpec == null || array == null) {
            SecureLog.warn("key or cipherText must not be null.");
            return null;
        }
        // byte 0 is skipped, the next 16 bytes are the IV
        final byte[] copyOfRange = Arrays.copyOfRange(array, 1, 17);
        final Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE.
        instance.init(2, secretKeySpec, new IvParameterSpec(copyOfRange));
        return instance.doFinal(array, copyOfRange.length + 1, array.length - copyOfRange.length - 1);
    }

    /**
     * Returns a new array, e.g. 0x0F and 0xFF give 0xF0. If the lengths differ, it logs an error
     * and returns null.
     */
    public static byte[] xorBytes(final byte[] array, final byte[] array2) {
        if (array.length == array2.length) {
            final byte[] array3 = new byte[array.length];
            for (int i = 0; i < array.length; ++i) {
                array3[i] = (byte)(array[i] ^ array2[i]);
            }
            return array3;
        }
        SecureLog.error("left and right must be the same length.");
        return null;
    }

    /**
     * Remembers four things, in this fixed order: a collector keyed on stateHolder, the started
     * state, the context and the flow; a state seeded with initialValue; a task built from the
     * collector and that state; and an effect holding the task. The state is made only once, so it
     * survives key changes, while the effect is replaced whenever any key changes.
     */
    public static final MutableStateHolder collectAsStateWithLifecycle(final StateFlowLike stateFlowLike, final Object initialValue, final StateHolder stateHolder, final ComposerImpl composerImpl, final int n) {
        final LifecycleState started = LifecycleState.STARTED;
        final EmptyContext context = EmptyContext.INSTANCE;
        final Object[] array = { stateFlowLike, stateHolder, started, context };
        // The plain | runs every changed() call, so each key is recorded on every pass even after
        // an earlier one reports a change.
        final boolean b = composerImpl.changed(stateHolder) | composerImpl.changedInt(started.ordinal()) | composerImpl.changed(context) | composerImpl.changed(stateFlowLike);
        Object remembered = composerImpl.rememberedValue();
        final PlatformBridge empty = ComposerEmpty.EMPTY;
        if (b || remembered == empty) {
            remembered = new MapCoroutine(stateHolder, stateFlowLike, null, (byte)14);
            composerImpl.updateRememberedValue(remembered);
        }
        final BinaryFunction binaryFunction = (BinaryFunction)remembered;
        Object state;
        if ((state = composerImpl.rememberedValue()) == empty) {
            state = AttributeUtils.newState(initialValue);
            composerImpl.updateRememberedValue(state);
        }
        final MutableStateHolder mutableStateHolder = (MutableStateHolder)state;
        final Object[] keys = Arrays.copyOf(array, 4);
        final boolean i = composerImpl.changed(binaryFunction);
        Object task = composerImpl.rememberedValue();
        if (i || task == empty) {
            task = new CoroutineLambdaImpl(binaryFunction, mutableStateHolder, null, (byte)5);
            composerImpl.updateRememberedValue(task);
        }
        final BinaryFunction binaryFunction2 = (BinaryFunction)task;
        final CoroutineContext effectContext = composerImpl.effectContext;
        final Object[] effectKeys = Arrays.copyOf(keys, keys.length);
        boolean keysChanged = false;
        for (final Object key : effectKeys) {
            keysChanged |= composerImpl.changedInstance(key);
        }
        final Object effect = composerImpl.rememberedValue();
        // If no key changed and an effect is stored, the old effect is kept; otherwise a new
        // LaunchedEffectTask on the composer's effect context is stored.
        if (!keysChanged && effect != empty) {
            return mutableStateHolder;
        }
        composerImpl.updateRememberedValue(new LaunchedEffectTask(effectContext, binaryFunction2));
        return mutableStateHolder;
    }

    /**
     * Reads the lifecycle from the LIFECYCLE_OWNER local and seeds the state with the flow's
     * current value.
     */
    public static final MutableStateHolder observeValueAsState(final LoadStatusFlow loadStatusFlow, final ComposerImpl composerImpl) {
        final CoroutineContextHolder owner = (CoroutineContextHolder)composerImpl.consume(LocalOwners.LIFECYCLE_OWNER);
        return collectAsStateWithLifecycle(loadStatusFlow, loadStatusFlow.getValue(), owner.getLifecycle(), composerImpl, 0);
    }

    /**
     * Merges while keeping first-seen order and dropping duplicates, e.g. [a, b] and [b, c] give
     * {a, b, c}. An empty second collection returns c as it is, even when c is null. A null c
     * returns the second collection itself. A LinkedHashSet c grows in place, and any other c is
     * copied into a new set.
     */
    public static final Collection unionCollections(final Collection c, final Collection collection) {
        collection.getClass();
        if (collection.isEmpty()) {
            return c;
        }
        if (c == null) {
            return collection;
        }
        if (c instanceof LinkedHashSet) {
            ((LinkedHashSet<Object>)c).addAll(collection);
            return c;
        }
        final LinkedHashSet<Object> set = new LinkedHashSet<Object>(c);
        set.addAll(collection);
        return set;
    }

    /**
     * Reads a varint length, then that many bytes: 03 41 42 43 at position 0 stores a 3-byte chunk
     * and returns 4. A zero length stores ByteChunk.EMPTY; a negative length, or one that runs
     * past the array's end, throws.
     */
    public static int readBytesField(final byte[] array, int n, final ParseRegisters registers) throws InvalidProtocolException {
        n = readVarint32(array, n, registers);
        final int a = registers.int1;
        if (a < 0) {
            throw InvalidProtocolException.negativeSize();
        }
        if (a <= array.length - n) {
            if (a == 0) {
                registers.object1 = ByteChunk.EMPTY;
                return n;
            }
            registers.object1 = ByteChunk.copyFrom(n, a, array);
            return n + a;
        }
        else {
            throw InvalidProtocolException.truncatedMessage();
        }
    }

    /**
     * Little-endian; the 0xFF masks stop sign extension, e.g. 01 02 00 00 gives 513.
     */
    public static int readInt32LE(final byte[] array, int n) {
        return (array[n] & 0xFF) | (array[n + 1] & 0xFF) << 8 | (array[n + 2] & 0xFF) << 16 | (array[n + 3] & 0xFF) << 24;
    }

    /**
     * Each byte is widened to long before shifting, since int shifts of 32 or more wrap around.
     */
    public static long readInt64LE(final byte[] array, int n) {
        return ((long)array[n] & 0xFFL) | ((long)array[n + 1] & 0xFFL) << 8 | ((long)array[n + 2] & 0xFFL) << 16 | ((long)array[n + 3] & 0xFFL) << 24 | ((long)array[n + 4] & 0xFFL) << 32 | ((long)array[n + 5] & 0xFFL) << 40 | ((long)array[n + 6] & 0xFFL) << 48 | ((long)array[n + 7] & 0xFFL) << 56;
    }

    /**
     * Fills a fresh instance through the schema, freezes it with makeImmutable and stores it in
     * object1. schema must be a MessageSchemaImpl.
     */
    public static int parseGroupField(final Schema schema, final byte[] array, final int n, final int n2, final int n3, final ParseRegisters registers) {
        final MessageSchemaImpl schemaImpl = (MessageSchemaImpl)schema;
        final Object instance = schemaImpl.newInstance();
        final int end = schemaImpl.parseGroup(instance, array, n, n2, n3, registers);
        schemaImpl.makeImmutable(instance);
        registers.object1 = instance;
        return end;
    }

    /**
     * A non-negative first byte is the whole length; otherwise the slow varint path decodes it.
     * The limit is n2, not the array end: length 5 at n covers n + 1 to n + 5 and returns n + 6,
     * or throws if that passes n2.
     */
    public static int parseMessageField(final Schema schema, final byte[] array, final int n, final int n2, final ParseRegisters registers) throws InvalidProtocolException {
        int offset = n + 1;
        int length = array[n];
        if (length < 0) {
            offset = readRawVarint32Slow(length, array, offset, registers);
            length = registers.int1;
        }
        if (length < 0 || length > n2 - offset) {
            throw InvalidProtocolException.truncatedMessage();
        }
        final Object instance = schema.newInstance();
        final int end = offset + length;
        schema.mergeFrom(instance, array, offset, end, registers);
        schema.makeImmutable(instance);
        registers.object1 = instance;
        return end;
    }

    /**
     * Keeps parsing while the next tag equals n. A different tag stops the loop without being
     * consumed, so the returned position points at that tag for the caller.
     */
    public static int parseRepeatedMessage(final Schema schema, int n, final byte[] array, int n2, final int n3, final ProtoList2 list, final ParseRegisters registers) throws InvalidProtocolException {
        n2 = parseMessageField(schema, array, n2, n3, registers);
        list.add(registers.object1);
        while (n2 < n3) {
            final int varint32 = readVarint32(array, n2, registers);
            if (n != registers.int1) {
                break;
            }
            n2 = parseMessageField(schema, array, varint32, n3, registers);
            list.add(registers.object1);
        }
        return n2;
    }

    /**
     * Uses the same length rules as readBytesField and decodes the bytes as UTF-8 with the String
     * constructor; a zero length skips decoding.
     */
    public static int readStringField(final byte[] array, int n, final ParseRegisters registers) throws InvalidProtocolException {
        n = readVarint32(array, n, registers);
        final int a = registers.int1;
        if (a < 0) {
            throw InvalidProtocolException.negativeSize();
        }
        if (a == 0) {
            registers.object1 = "";
            return n;
        }
        registers.object1 = new String(array, n, a, ProtoCharsets.UTF_8);
        return n + a;
    }

    /**
     * Differs from readStringField only in decoding through Utf8Codec.PROCESSOR.
     */
    public static int readStringUtf8Field(final byte[] array, int n, final ParseRegisters registers) throws InvalidProtocolException {
        n = readVarint32(array, n, registers);
        final int a = registers.int1;
        if (a < 0) {
            throw InvalidProtocolException.negativeSize();
        }
        if (a == 0) {
            registers.object1 = "";
            return n;
        }
        registers.object1 = Utf8Codec.PROCESSOR.decodeUtf8(n, a, array);
        return n + a;
    }

    /**
     * n is the full tag: the low three bits choose how to read the value, and the rest is the
     * field number, which must be non-zero. The value is stored under n as a 64-bit varint, eight
     * or four little-endian bytes, a length-delimited chunk, or a nested group. Any other wire
     * type throws the invalid-tag exception.
     */
    public static int parseUnknownField(final int n, final byte[] array, int n2, final int n3, final UnknownFields unknownFields, final ParseRegisters registers) throws InvalidProtocolException {
        if (n >>> 3 != 0) {
            // low three bits of the tag carry the wire type
            final int n4 = n & 0x7;
            if (n4 == 0) {
                n2 = readVarint64(array, n2, registers);
                unknownFields.storeField(n, registers.long1);
                return n2;
            }
            if (n4 == 1) {
                unknownFields.storeField(n, readInt64LE(array, n2));
                return n2 + 8;
            }
            if (n4 == 2) {
                n2 = readVarint32(array, n2, registers);
                final int a = registers.int1;
                if (a < 0) {
                    throw InvalidProtocolException.negativeSize();
                }
                if (a > array.length - n2) {
                    throw InvalidProtocolException.truncatedMessage();
                }
                if (a == 0) {
                    unknownFields.storeField(n, ByteChunk.EMPTY);
                    return n2;
                }
                unknownFields.storeField(n, ByteChunk.copyFrom(n2, a, array));
                return n2 + a;
            }
            else {
                if (n4 == 3) {
                    final UnknownFields group = UnknownFields.newInstance();
                    // The end tag has the same field number with wire type 4, e.g. start tag 0x1B
                    // expects 0x1C.
                    final int endTag = n & ~7 | 4;
                    int tag = 0;
                    // Every other tag is parsed recursively into the group. Running past n3, or
                    // never meeting the end tag, throws.
                    for (; n2 < n3; n2 = parseUnknownField(tag, array, n2, n3, group, registers)) {
                        n2 = readVarint32(array, n2, registers);
                        tag = registers.int1;
                        if (tag == endTag) {
                            break;
                        }
                    }
                    if (n2 > n3 || tag != endTag) {
                        throw InvalidProtocolException.invalidEndTag();
                    }
                    unknownFields.storeField(n, group);
                    return n2;
                }
                if (n4 == 5) {
                    unknownFields.storeField(n, readInt32LE(array, n2));
                    return n2 + 4;
                }
                throw new InvalidProtocolException("Protocol message contained an invalid tag (zero).");
            }
        }
        else {
            throw new InvalidProtocolException("Protocol message contained an invalid tag (zero).");
        }
    }

    /**
     * n is the first byte, already read and negative, and n2 indexes the second byte. Seven bits
     * are added per byte until one has a clear top bit, e.g. AC 02 gives 0x2C | 2 << 7 = 300.
     */
    public static int readRawVarint32Slow(final int n, final byte[] array, final int n2, final ParseRegisters registers) {
        int result = n & 0x7F;
        int pos = n2 + 1;
        final byte b = array[n2];
        if (b >= 0) {
            registers.int1 = result | b << 7;
            return pos;
        }
        result |= (b & 0x7F) << 7;
        final byte b2 = array[pos++];
        if (b2 >= 0) {
            registers.int1 = result | b2 << 14;
            return pos;
        }
        result |= (b2 & 0x7F) << 14;
        final byte b3 = array[pos++];
        if (b3 >= 0) {
            registers.int1 = result | b3 << 21;
            return pos;
        }
        result |= (b3 & 0x7F) << 21;
        final byte b4 = array[pos++];
        if (b4 >= 0) {
            // This byte can only fill bits 28 to 31; its higher bits shift out of the int.
            registers.int1 = result | b4 << 28;
            return pos;
        }
        result |= (b4 & 0x7F) << 28;
        while (array[pos++] < 0) {
            // remaining bytes lie beyond 32 bits and are skipped
        }
        registers.int1 = result;
        return pos;
    }

    public static int readVarint32(final byte[] array, int n, final ParseRegisters registers) {
        final int n2 = n + 1;
        final byte b = array[n];
        if (b >= 0) {
            registers.int1 = b;
            return n2;
        }
        return readRawVarint32Slow((int)b, array, n2, registers);
    }

    /**
     * Reads one varint at n2, then reads another only while each is preceded by a tag equal to n,
     * stopping in front of any other tag. list must be an IntArrayList.
     */
    public static int readPackedInt32(final int n, final byte[] array, int n2, final int n3, final ProtoList2 list, final ParseRegisters registers) {
        final IntArrayList ints = (IntArrayList)list;
        n2 = readVarint32(array, n2, registers);
        ints.addInt(registers.int1);
        while (n2 < n3) {
            final int varint32 = readVarint32(array, n2, registers);
            if (n != registers.int1) {
                break;
            }
            n2 = readVarint32(array, varint32, registers);
            ints.addInt(registers.int1);
        }
        return n2;
    }

    /**
     * Adds seven bits per byte until a byte has a clear top bit, e.g. 96 01 gives 0x16 | 1 << 7 =
     * 150. The sign-extended first byte is masked to its low seven bits.
     */
    public static int readVarint64(final byte[] array, final int n, final ParseRegisters registers) {
        final int n2 = n + 1;
        final long n3 = array[n];
        if (n3 >= 0L) {
            registers.long1 = n3;
            return n2;
        }
        int n5 = n + 2;
        byte b = array[n2];
        long n4 = n3 & 0x7FL | (long)(b & 0x7F) << 7;
        int n6 = 7;
        while (b < 0) {
            b = array[n5];
            n6 += 7;
            n4 |= (long)(b & 0x7F) << n6;
            ++n5;
        }
        registers.long1 = n4;
        return n5;
    }

    public static boolean isNetworkConnected(final Context context) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Keeps the list's order, leaving out nulls and ScopeDefaults.NONE. Any other element must be
     * a SubpackageScope, or the cast throws.
     */
    public static final ItemList filterNonNull(final ArrayList list) {
        final ItemList items = new ItemList();
        for (final Object next : list) {
            final SubpackageScope element = (SubpackageScope)next;
            if (element != null && element != ScopeDefaults.NONE) {
                items.add(next);
            }
        }
        return items;
    }

    /**
     * n is the toast duration. A RuntimeException while showing is logged under ACRA's tag and not
     * rethrown.
     */
    public static void showToast(final Context context, final int n, final String s) {
        try {
            Toast.makeText(context, s, n).show();
        }
        catch (RuntimeException ex) {
            final LogInterface log = ACRA.log;
            final String logTag = ACRA.LOG_TAG;
            ((PlatformBridge)log).getClass();
            Log.w(logTag, "Could not send crash Toast", (Throwable)ex);
        }
    }

    public void appendToList(final MultipartBuilder builder, final Object o) {
        final MultipartPart multipartPart = (MultipartPart)o;
        if (multipartPart != null) {
            ((ArrayList)builder.body.parts).add(multipartPart);
        }
    }

    static {
        EMPTY_ENTRY = new EntryHolder(null, null, null);
    }
}
