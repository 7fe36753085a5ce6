/*
 * Implements thirty one-argument conversions in one class, with the kind byte of each shared
 * constant choosing the branch of invoke. Kinds 2, 4, 6 and 8 flatten certificate structures into
 * positional lists through RouteUtils.asListOf. Kinds 3, 5, 7 and 9 rebuild the same types from
 * lists in the same index order, so each save/restore pair must change together. Other kinds map
 * extension OIDs to codecs, convert a color, log DataStore corruption, resolve a node, draw a
 * default rectangle or refresh a callback's observation, and many only cast or unbox their
 * argument and return the shared unit value.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.math.BigInteger;
import java.util.List;

public final class ValueCodec extends LambdaBase implements OneArgFunction {
    public static final ValueCodec RESTORE_EXTENSION = new ValueCodec(1, (byte) 0);
    public static final ValueCodec EXTENSION_CODEC_FOR_OID = new ValueCodec(1, (byte) 1);
    public static final ValueCodec SAVE_KEY_INFO = new ValueCodec(1, (byte) 2);
    public static final ValueCodec RESTORE_KEY_INFO = new ValueCodec(1, (byte) 3);
    public static final ValueCodec SAVE_PUBLIC_KEY_INFO = new ValueCodec(1, (byte) 4);
    public static final ValueCodec RESTORE_PUBLIC_KEY_INFO = new ValueCodec(1, (byte) 5);
    public static final ValueCodec SAVE_TBS_CERTIFICATE = new ValueCodec(1, (byte) 6);
    public static final ValueCodec RESTORE_TBS_CERTIFICATE = new ValueCodec(1, (byte) 7);
    public static final ValueCodec SAVE_VALIDITY = new ValueCodec(1, (byte) 8);
    public static final ValueCodec RESTORE_VALIDITY = new ValueCodec(1, (byte) 9);
    public static final ValueCodec COLOR_TO_VECTOR = new ValueCodec(1, (byte) 10);
    public static final ValueCodec IGNORE_LONG = new ValueCodec(1, (byte) 11);
    public static final ValueCodec IS_NOT_DELEGATING = new ValueCodec(1, (byte) 12);
    public static final ValueCodec IGNORE_LAYER_SCOPE = new ValueCodec(1, (byte) 13);
    public static final ValueCodec IGNORE_MATRIX = new ValueCodec(1, (byte) 14);
    public static final ValueCodec IGNORE_MATRIX_ALT = new ValueCodec(1, (byte) 15);
    public static final ValueCodec IGNORE_LAYER_SCOPE_ALT = new ValueCodec(1, (byte) 16);
    public static final ValueCodec SETTINGS_CORRUPTION_HANDLER = new ValueCodec(1, (byte) 17);
    public static final ValueCodec SESSIONS_CORRUPTION_HANDLER = new ValueCodec(1, (byte) 18);
    public static final ValueCodec IGNORE_DRAW_TARGET = new ValueCodec(1, (byte) 19);
    public static final ValueCodec IGNORE_DRAW_TARGET_ALT = new ValueCodec(1, (byte) 20);
    public static final ValueCodec RESOLVE_NODE = new ValueCodec(1, (byte) 21);
    public static final ValueCodec IGNORE_PAINT_SCOPE = new ValueCodec(1, (byte) 22);
    public static final ValueCodec FILL_DEFAULT = new ValueCodec(1, (byte) 23);
    public static final ValueCodec IGNORE_TEXT_STATE = new ValueCodec(1, (byte) 24);
    public static final ValueCodec IGNORE_LIST = new ValueCodec(1, (byte) 25);
    public static final ValueCodec IGNORE_INDEX = new ValueCodec(1, (byte) 26);
    public static final ValueCodec REFRESH_CALLBACK = new ValueCodec(1, (byte) 27);
    public static final ValueCodec IGNORE_LONG_ALT = new ValueCodec(1, (byte) 28);
    public static final ValueCodec IGNORE_LONG_LAST = new ValueCodec(1, (byte) 29);
    /**
     * Chooses the switch branch; the constants use 0 to 29, and 29, anything higher and any
     * negative value reach the default unboxing branch.
     */
    public final byte kind;

    public ValueCodec(int arity, byte kind) {
        // Every shared instance passes arity 1 to LambdaBase, matching the single argument of
        // invoke.
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned by every branch that has no other result of its own.
        z36 unit = z36.a;
        byte kind = this.kind;
        String text = "";
        switch (kind) {
            case 0:
                List list = (List) obj;
                list.getClass();
                Object obj2 = list.get(0);
                obj2.getClass();
                String str = (String) obj2;
                Object obj3 = list.get(1);
                obj3.getClass();
                boolean boolValue = (Boolean) obj3;
                Object obj4 = list.get(2);
                return new CertExtension(str, boolValue, obj4);
            case 1:
                // Only two OID strings are recognized, tested in order with uj2.b; any other value
                // yields null, so no codec is returned.
                if (uj2.b(obj, "2.5.29.17")) {
                    return CertificateCodecs.SUBJECT_ALT_NAME_CODEC;
                }
                if (uj2.b(obj, "2.5.29.19")) {
                    return CertificateCodecs.BASIC_CONSTRAINTS_CODEC;
                }
                return null;
            case 2:
                // getClass acts as the null check: a null argument throws NullPointerException
                // before the cast.
                obj.getClass();
                KeyInfo keyInfo = (KeyInfo) obj;
                // Positions 0 to 2 hold version, algorithm and key data, the order in which case 3
                // reads them back.
                Object[] keyInfoFields = new Object[3];
                keyInfoFields[0] = keyInfo.version;
                keyInfoFields[1] = keyInfo.algorithm;
                keyInfoFields[2] = keyInfo.keyData;
                return RouteUtils.asListOf(keyInfoFields);
            case 3:
                List list2 = (List) obj;
                list2.getClass();
                Object obj5 = list2.get(0);
                obj5.getClass();
                // The version must be a Long; a different boxed type such as Integer fails the
                // cast.
                long longValue = ((Long) obj5).longValue();
                Object obj6 = list2.get(1);
                obj6.getClass();
                AlgorithmId algorithmId = (AlgorithmId) obj6;
                Object obj7 = list2.get(2);
                obj7.getClass();
                return new KeyInfo(longValue, algorithmId, (ByteChunk) obj7);
            case 4:
                obj.getClass();
                PublicKeyInfo publicKeyInfo = (PublicKeyInfo) obj;
                // Algorithm first and key bits second, matching the order case 5 expects.
                Object[] objArr = new Object[2];
                objArr[0] = publicKeyInfo.algorithm;
                objArr[1] = publicKeyInfo.keyBits;
                return RouteUtils.asListOf(objArr);
            case 5:
                List list3 = (List) obj;
                list3.getClass();
                Object obj8 = list3.get(0);
                obj8.getClass();
                AlgorithmId algorithmId2 = (AlgorithmId) obj8;
                Object obj9 = list3.get(1);
                obj9.getClass();
                return new PublicKeyInfo(algorithmId2, (BitData) obj9);
            case 6:
                obj.getClass();
                TbsCertData tbsData = (TbsCertData) obj;
                // Ten positions in the order case 7 reads them; issuer and subject are wrapped in
                // a NamePair with NAME_CODEC, and case 7 takes their second element back out.
                Object[] fields = new Object[10];
                fields[0] = tbsData.version;
                fields[1] = tbsData.serialNumber;
                fields[2] = tbsData.signature;
                DerCodec nameCodec = CertificateCodecs.NAME_CODEC;
                fields[3] = new NamePair(nameCodec, tbsData.issuer);
                fields[4] = tbsData.validity;
                fields[5] = new NamePair(nameCodec, tbsData.subject);
                fields[6] = tbsData.publicKeyInfo;
                fields[7] = tbsData.issuerUniqueId;
                fields[8] = tbsData.subjectUniqueId;
                fields[9] = tbsData.extensions;
                return RouteUtils.asListOf(fields);
            case 7:
                List list4 = (List) obj;
                list4.getClass();
                Object obj10 = list4.get(0);
                obj10.getClass();
                long longValue2 = ((Long) obj10).longValue();
                Object obj11 = list4.get(1);
                obj11.getClass();
                BigInteger bigInteger = (BigInteger) obj11;
                Object obj12 = list4.get(2);
                obj12.getClass();
                AlgorithmId algorithmId3 = (AlgorithmId) obj12;
                Object obj13 = list4.get(3);
                obj13.getClass();
                // Only the second element of the pair is kept; the codec in the first is dropped
                // when rebuilding.
                Object issuerValue = ((NamePair) obj13).second;
                issuerValue.getClass();
                List list5 = (List) issuerValue;
                Object obj14 = list4.get(4);
                obj14.getClass();
                ValidityPeriod validityPeriod = (ValidityPeriod) obj14;
                Object obj15 = list4.get(5);
                obj15.getClass();
                Object subjectValue = ((NamePair) obj15).second;
                subjectValue.getClass();
                List list6 = (List) subjectValue;
                Object obj16 = list4.get(6);
                obj16.getClass();
                PublicKeyInfo publicKeyInfo2 = (PublicKeyInfo) obj16;
                // The two unique IDs at positions 7 and 8 are the only elements that are not
                // null-checked, so they may be absent.
                BitData issuerUniqueId = (BitData) list4.get(7);
                BitData subjectUniqueId = (BitData) list4.get(8);
                Object obj19 = list4.get(9);
                obj19.getClass();
                return new TbsCertData(longValue2, bigInteger, algorithmId3, list5, validityPeriod, list6, publicKeyInfo2, issuerUniqueId, subjectUniqueId, (List) obj19);
            case 8:
                obj.getClass();
                ValidityPeriod validityPeriod2 = (ValidityPeriod) obj;
                // Not-before comes first and not-after second, the order case 9 restores.
                Long[] lArr2 = new Long[2];
                lArr2[0] = validityPeriod2.notBefore;
                lArr2[1] = validityPeriod2.notAfter;
                return RouteUtils.asListOf(lArr2);
            case 9:
                List list7 = (List) obj;
                list7.getClass();
                Object obj17 = list7.get(0);
                obj17.getClass();
                long longValue3 = ((Long) obj17).longValue();
                Object obj18 = list7.get(1);
                obj18.getClass();
                return new ValidityPeriod(longValue3, ((Long) obj18).longValue());
            case 10:
                // The color is converted through bh0.a with jh0.x first; the four floats are read
                // in red, green, blue, alpha order but passed with alpha first.
                long converted = bh0.a(((bh0) obj).a, jh0.x);
                float red = bh0.g(converted);
                float green = bh0.f(converted);
                float blue = bh0.d(converted);
                float alpha = bh0.c(converted);
                return new ColorVector(alpha, red, green, blue);
            // Unboxing only checks the argument: a non-Number throws ClassCastException, null
            // throws NullPointerException, and the long is discarded; kind 28 and the default
            // branch do the same.
            case 11:
                ((Number) obj).longValue();
                return unit;
            case 12:
                ModifierNode modifierNode = (ModifierNode) obj;
                // True for any node that is not a DelegatingNode; null also gives true, since
                // instanceof is false for null.
                return Boolean.valueOf(!(modifierNode instanceof DelegatingNode));
            case 13:
                // Kinds 13 to 16, 19, 20, 22 and 24 to 26 only cast their argument, and 14, 15 and
                // 26 also read a field. A wrong type throws, as does null for those reads;
                // otherwise they return unit.
                LayerScope layerScope = (LayerScope) obj;
                return unit;
            case 14:
                float[] matrixValues = ((MatrixValues) obj).values;
                return unit;
            case 15:
                float[] matrixValues2 = ((MatrixValues) obj).values;
                return unit;
            case 16:
                LayerScope layerScope2 = (LayerScope) obj;
                return unit;
            case 17:
                DataCorruptionException exception = (DataCorruptionException) obj;
                // The exception must be non-null; it is logged with a message naming the settings
                // store and the current process.
                exception.getClass();
                StringBuilder sb = new StringBuilder("CorruptionException in settings DataStore in ");
                // Above API 33 the name comes from Process.myProcessName. Otherwise it comes from
                // Application.getProcessName and then AppUtils2.readProcessName, and text keeps
                // its initial value if both give null.
                if (Build.VERSION.SDK_INT > 33) {
                    text = android.os.Process.myProcessName();
                    text.getClass();
                } else {
                    String processName = Application.getProcessName();
                    if (processName != null || (processName = AppUtils2.readProcessName()) != null) {
                        text = processName;
                    }
                }
                Log.w("FirebaseSessions", sb.append(text).append('.').toString(), exception);
                // After logging, a new PreferenceSnapshot built with true is returned; case 18
                // follows the same steps.
                return new PreferenceSnapshot(true);
            case 18:
                DataCorruptionException exception2 = (DataCorruptionException) obj;
                exception2.getClass();
                // Same as case 17, except that the message names the sessions store.
                StringBuilder sb2 = new StringBuilder("CorruptionException in sessions DataStore in ");
                if (Build.VERSION.SDK_INT > 33) {
                    text = android.os.Process.myProcessName();
                    text.getClass();
                } else {
                    String processName2 = Application.getProcessName();
                    if (processName2 != null || (processName2 = AppUtils2.readProcessName()) != null) {
                        text = processName2;
                    }
                }
                Log.w("FirebaseSessions", sb2.append(text).append('.').toString(), exception2);
                return new PreferenceSnapshot(true);
            case 19:
                DrawTarget drawTarget = (DrawTarget) obj;
                return unit;
            case 20:
                DrawTarget drawTarget2 = (DrawTarget) obj;
                return unit;
            case 21:
                NodeHandle nodeHandle = (NodeHandle) obj;
                // Returns whatever nodeHandle.resolve(7) gives, unchanged.
                return nodeHandle.resolve(7);
            case 22:
                PaintScope paintScope = (PaintScope) obj;
                return unit;
            case 23:
                PaintScope paintScope2 = (PaintScope) obj;
                // Draws with PaintScope.drawRectDefault using bh0.f, 0L and 126, then returns
                // unit.
                PaintScope.drawRectDefault(paintScope2, bh0.f, 0L, 126);
                return unit;
            case 24:
                cs5 textState = (cs5) obj;
                return unit;
            case 25:
                List list8 = (List) obj;
                return unit;
            case 26:
                int index = ((IndexHolder) obj).value;
                return unit;
            case 27:
                CallbackHolder fa = (CallbackHolder) obj;
                // Nothing happens unless the holder is enabled and its host node is not detached.
                if (fa.isEnabled()) {
                    OwnerNode ownerNode = fa.host;
                    if (!ownerNode.detached) {
                        OneArgFunction next = fa.callback.currentBlock();
                        HashedSet pendingSet = ownerNode.pendingSet;
                        // With no current block, every pending set entry is invalidated and the
                        // set is cleared; otherwise the holder is observed again and the block is
                        // stored on the host.
                        if (next == null) {
                            if (pendingSet != null) {
                                Object[] objArr2 = pendingSet.elements;
                                long[] jArr = pendingSet.metadata;
                                // The scan covers metadata words 0 to length; with fewer than two
                                // words, length is negative and no word is scanned, but the set is
                                // still cleared.
                                int length = jArr.length - 2;
                                if (length >= 0) {
                                    // Walk the metadata groups and invalidate every occupied slot
                                    int i = 0;
                                    while (true) {
                                        long j = jArr[i];
                                        // Words for which this masked test equals the constant are
                                        // skipped whole; the others have their bytes checked one
                                        // by one.
                                        if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Eight bytes are checked per word except seven on the
                                            // last: for length 3, i from 0 to 2 gives ~(negative)
                                            // >>> 31 = 0 and so 8, while i = 3 gives ~0 >>> 31 = 1
                                            // and so 7.
                                            int i2 = 8 - (~(i - length) >>> 31);
                                            for (int i3 = 0; i3 < i2; i3++) {
                                                // A low byte under 128 marks slot (i << 3) + i3, so
                                                // byte 5 of word 2 invalidates element 21.
                                                if ((j & 255) < 128) {
                                                    ownerNode.invalidate((CollectionSet) objArr2[(i << 3) + i3]);
                                                }
                                                // Shifting moves the next slot's byte into the low
                                                // eight bits.
                                                j >>= 8;
                                            }
                                            // Only the last word has fewer than eight slots, so a
                                            // short count ends the scan there.
                                            if (i2 != 8) {
                                                break;
                                            }
                                        }
                                        if (i == length) {
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                // Clearing runs after the scan, whether or not any slot was
                                // visited.
                                pendingSet.clear();
                            }
                        } else {
                            // The holder is registered with observe before next is stored as the
                            // host's block.
                            ownerNode.observe(fa, 9223372034707292159L, 0L);
                            ownerNode.block = next;
                        }
                    }
                }
                return unit;
            case 28:
                ((Number) obj).longValue();
                return unit;
            default:
                ((Number) obj).longValue();
                return unit;
        }
    }
}
