/*
 * Combines an encoder for the protocol buffers wire format with several small callback adapters,
 * each chosen by the kind byte and the object held in target. The encoder writes tags, varints,
 * length-delimited strings and raw bytes into a ByteBuffer. Its static helpers predict the sizes
 * those writes produce, so stringFieldSize matches what writeString emits. The other methods cast
 * target to the type their role needs and forward to it: scan results, connection events, reports,
 * log routing, schema lookups and a certificate header. A method called on a mismatched target
 * fails at the cast.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageWriter implements ItemLookup, ConnectedListener, SuspendListener, ClientCall, ScanResultListener, Callback3, InstanceSource, SchemaInfoFactory, BundleListener {
    /**
     * The array constructor sets 11, which no switch names, so provide, onScanResult and toString
     * take their default branches for it.
     */
    public final byte kind;
    /**
     * Holds whatever the current role works on, such as a ByteBuffer, a SchemaInfoFactory array, a
     * scan session or a report builder. It is cast on each use.
     */
    public Object target;

    /**
     * Wraps the first i bytes of bArr without copying, so encoded bytes land in the caller's array
     * from index 0. Writes past i raise BufferSpaceException. Little-endian order does not affect
     * the varint writers, which emit single bytes.
     */
    public MessageWriter(byte[] bArr, int i) {
        this.kind = (byte) 11;
        ByteBuffer wrap = ByteBuffer.wrap(bArr, 0, i);
        this.target = wrap;
        wrap.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * A missing, empty or non-numeric config value yields 0. For example, "abc" logs the parse
     * failure and returns 0.
     */
    public static int getGeoPositionType() {
        String c = ConfigStore.INSTANCE.getValue("geo_position_type");
        Logger3.info("ScanTask", "getConfig, model is " + c);
        int parseInt = 0;
        if (!TextUtils.isEmpty(c)) {
            try {
                parseInt = Integer.parseInt(c);
            } catch (NumberFormatException unused) {
                Logger3.error("ScanTask", "scan model parse fail, NumberFormatException");
            }
        }
        Logger3.info("ScanTask", "final model is " + parseInt);
        return parseInt;
    }

    /**
     * Starts at one byte per char and adds extras: one for chars 128 to 2047, two for other chars,
     * and two across a valid surrogate pair so the pair totals four. For "aé€" the count starts at
     * 3, é adds 1 and € adds 2, giving 6.
     */
    public static int utf8Length(CharSequence charSequence) {
        int length = charSequence.length();
        int extra = 0;
        int i = 0;
        while (i < length && charSequence.charAt(i) < 128) {
            i++;
        }
        int i2 = length;
        while (i < length) {
            char charAt = charSequence.charAt(i);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c exceeds 127, so é (233) adds 1 without a
                // branch.
                i2 += (127 - charAt) >>> 31;
                i++;
            } else {
                // From the first char at or above 2048, this inner loop finishes the whole string,
                // and the outer loop ends right after it.
                int length2 = charSequence.length();
                while (i < length2) {
                    char charAt2 = charSequence.charAt(i);
                    if (charAt2 < 2048) {
                        extra += (127 - charAt2) >>> 31;
                    } else {
                        extra += 2;
                        if (55296 <= charAt2 && charAt2 <= 57343) {
                            // codePointAt returns a lone surrogate itself, which is below 65536,
                            // so an unpaired or reversed surrogate is rejected. A valid pair skips
                            // its low half.
                            if (Character.codePointAt(charSequence, i) < 65536) {
                                throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(i).toString());
                            }
                            i++;
                        }
                    }
                    i++;
                }
                i2 += extra;
            }
        }
        // A sum past Integer.MAX_VALUE wraps negative and so falls below length. The message adds
        // 2^32 to show the true count.
        if (i2 >= length) {
            return i2;
        }
        throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(i2 + 4294967296L).toString());
    }

    /**
     * Field 1 with "hi" gives tag 1 + prefix 1 + payload 2 = 4 bytes.
     */
    public static int stringFieldSize(int i, String str) {
        int computeTagSize = computeTagSize(i);
        int utf8Length = utf8Length(str);
        return computeVarint32Size(utf8Length) + utf8Length + computeTagSize;
    }

    /**
     * Writes at the buffer position and advances it. Array-backed buffers are filled directly with
     * manual bounds checks, and other buffers through put.
     */
    public static void encodeUtf8(CharSequence charSequence, ByteBuffer byteBuffer) {
        int i;
        int i5;
        if (byteBuffer.isReadOnly()) {
            throw new ReadOnlyBufferException();
        }
        if (byteBuffer.hasArray()) {
            try {
                byte[] array = byteBuffer.array();
                // Absolute index into the backing array. i6 is the exclusive end of the writable
                // range.
                int arrayOffset = byteBuffer.arrayOffset() + byteBuffer.position();
                int remaining = byteBuffer.remaining();
                int length = charSequence.length();
                int i6 = arrayOffset + remaining;
                int i7 = 0;
                while (i7 < length && (i5 = i7 + arrayOffset) < i6) {
                    char charAt = charSequence.charAt(i7);
                    if (charAt >= 128) {
                        break;
                    }
                    array[i5] = (byte) charAt;
                    i7++;
                }
                if (i7 == length) {
                    i = arrayOffset + length;
                } else {
                    i = arrayOffset + i7;
                    while (i7 < length) {
                        char charAt2 = charSequence.charAt(i7);
                        if (charAt2 < 128 && i < i6) {
                            array[i] = (byte) charAt2;
                            i++;
                        } else if (charAt2 < 2048 && i <= i6 - 2) {
                            int i8 = i + 1;
                            // OR with 960 and truncating to a byte gives the 110xxxxx lead, and
                            // masking with '?' (63) keeps six bits for the follower. So é (0xE9)
                            // becomes C3 A9.
                            array[i] = (byte) ((charAt2 >>> 6) | 960);
                            array[i8] = (byte) ((charAt2 & '?') | 128);
                            i += 2;
                        } else {
                            if ((charAt2 < 55296 || 57343 < charAt2) && i <= i6 - 3) {
                                // Three-byte form with a 1110xxxx lead built from 480, so €
                                // (0x20AC) becomes E2 82 AC.
                                array[i] = (byte) ((charAt2 >>> '\f') | 480);
                                array[i + 1] = (byte) (((charAt2 >>> 6) & 63) | 128);
                                array[i + 2] = (byte) ((charAt2 & '?') | 128);
                                i += 3;
                            } else {
                                // Reached for surrogates and for any char whose form did not fit.
                                // With fewer than four bytes left the write stops, and the catch
                                // below rethrows it as BufferOverflowException.
                                if (i > i6 - 4) {
                                    throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(charAt2).append(" at index ").append(i).toString());
                                }
                                // A high surrogate must be followed by its low half. The pair is
                                // combined into one code point and written as four bytes.
                                int i9 = i7 + 1;
                                if (i9 != charSequence.length()) {
                                    i7 = i9;
                                    char charAt3 = charSequence.charAt(i9);
                                    if (Character.isSurrogatePair(charAt2, charAt3)) {
                                        int codePoint = Character.toCodePoint(charAt2, charAt3);
                                        array[i] = (byte) ((codePoint >>> 18) | 240);
                                        array[i + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                                        int i10 = i + 3;
                                        array[i + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                                        i += 4;
                                        array[i10] = (byte) ((codePoint & 63) | 128);
                                        i7 = i9 + 1;
                                        continue;
                                    }
                                }
                                throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(i7 - 1).toString());
                            }
                        }
                        i7++;
                    }
                }
                byteBuffer.position(i - byteBuffer.arrayOffset());
                return;
            } catch (ArrayIndexOutOfBoundsException e) {
                BufferOverflowException bufferOverflowException = new BufferOverflowException();
                bufferOverflowException.initCause(e);
                throw bufferOverflowException;
            }
        }
        // put throws BufferOverflowException itself when full. Bytes already put stay written and
        // the position stays past them.
        int length2 = charSequence.length();
        int i11 = 0;
        while (i11 < length2) {
            char charAt4 = charSequence.charAt(i11);
            if (charAt4 < 128) {
                byteBuffer.put((byte) charAt4);
            } else if (charAt4 < 2048) {
                byteBuffer.put((byte) ((charAt4 >>> 6) | 960));
                byteBuffer.put((byte) ((charAt4 & '?') | 128));
            } else if (charAt4 < 55296 || 57343 < charAt4) {
                byteBuffer.put((byte) ((charAt4 >>> '\f') | 480));
                byteBuffer.put((byte) (((charAt4 >>> 6) & 63) | 128));
                byteBuffer.put((byte) ((charAt4 & '?') | 128));
            } else {
                int i12 = i11 + 1;
                if (i12 != charSequence.length()) {
                    i11 = i12;
                    char charAt5 = charSequence.charAt(i12);
                    if (Character.isSurrogatePair(charAt4, charAt5)) {
                        int codePoint2 = Character.toCodePoint(charAt4, charAt5);
                        byteBuffer.put((byte) ((codePoint2 >>> 18) | 240));
                        byteBuffer.put((byte) (((codePoint2 >>> 12) & 63) | 128));
                        byteBuffer.put((byte) (((codePoint2 >>> 6) & 63) | 128));
                        byteBuffer.put((byte) ((codePoint2 & 63) | 128));
                        i11 = i12 + 1;
                        continue;
                    }
                }
                throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(i11 - 1).toString());
            }
            i11++;
        }
    }

    /**
     * Each mask tests whether any bit above the next 7-bit group is set. 300 clears the 14-bit
     * mask and needs 2 bytes, and any negative value needs 10.
     */
    public static int computeVarint64Size(long j) {
        if ((j & (-128)) == 0) {
            return 1;
        }
        if ((j & (-16384)) == 0) {
            return 2;
        }
        if ((j & (-2097152)) == 0) {
            return 3;
        }
        if ((j & (-268435456)) == 0) {
            return 4;
        }
        if ((j & (-34359738368L)) == 0) {
            return 5;
        }
        if ((j & (-4398046511104L)) == 0) {
            return 6;
        }
        if ((j & (-562949953421312L)) == 0) {
            return 7;
        }
        if ((j & (-72057594037927936L)) == 0) {
            return 8;
        }
        return (j & Long.MIN_VALUE) == 0 ? 9 : 10;
    }

    /**
     * The wire type sits in the three low bits and never changes the size, so field 16 gives 128,
     * which takes 2 bytes.
     */
    public static int computeTagSize(int i) {
        return computeVarint32Size(i << 3);
    }

    /**
     * Negative ints take 5 bytes, matching what writeRawVarint32 emits for them.
     */
    public static int computeVarint32Size(int i) {
        if ((i & (-128)) == 0) {
            return 1;
        }
        if ((i & (-16384)) == 0) {
            return 2;
        }
        if ((i & (-2097152)) == 0) {
            return 3;
        }
        return (i & (-268435456)) == 0 ? 4 : 5;
    }

    @Override
    public final MessageSchemaInfo newFactory(Class cls) {
        for (int i = 0; i < 2; i++) {
            SchemaInfoFactory factory = ((SchemaInfoFactory[]) this.target)[i];
            if (factory.isSupported(cls)) {
                return factory.newFactory(cls);
            }
        }
        CompatDelegate.throwUnsupported("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ResultCallback4 callback = (ResultCallback4) obj2;
        ClientBase client = (ApiClientImpl) obj;
        PendingIntent pendingIntent = (PendingIntent) this.target;
        ParcelTransactor transactor = (ClientProxy) client.getService();
        Parcel parcel = transactor.obtainParcel();
        ParcelUtils.writeParcelable(parcel, pendingIntent);
        transactor.transact(parcel, 6);
        callback.setResult(null);
    }

    @Override
    public final Object provide() {
        // Kind 10 returns a newly built UpdateListenerRegistry on each call. Other kinds delegate
        // to the InstanceSource in target and reject a null result.
        switch (this.kind) {
            case 10:
                Context context = ((ContextHolder) ((ContextModule) this.target).holder).context;
                String str = "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ";
                str.concat("AppUpdateListenerRegistry");
                new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
                UpdateListenerRegistry registry = new UpdateListenerRegistry();
                context.getApplicationContext();
                return registry;
            default:
                ProvidedObject provided = (ProvidedObject) ((InstanceSource) this.target).provide();
                if (provided == null) {
                    ErrorReporter.throwNullError("Cannot return null from a non-@Nullable @Provides method");
                    return null;
                }
                return provided;
        }
    }

    @Override
    public final void onScanResult(List list) {
        // Kind 1 handles cell results and every other kind handles Wi-Fi. Only a successful update
        // clears the scanning flag and notifies the listener.
        switch (this.kind) {
            case 1:
                ScanSession cellSession = (ScanSession) this.target;
                // A null or empty cell list is only logged, so the session stays marked as
                // scanning.
                if (list != null && !list.isEmpty()) {
                    Logger3.info("OnlyCell", "cell scan success, result size is " + list.size());
                    ScanResultCache.getInstance().setCellInfo(cellSession.convertCells(list));
                    cellSession.scanning = false;
                    cellSession.listener.onScanDone();
                } else {
                    Logger3.error("OnlyCell", "scan cell success, cellInfoList is empty");
                }
                return;
            default:
                if (list.isEmpty()) {
                    Logger3.error("OnlyWifi", "scan wifi success, scanResultList is empty");
                    return;
                }
                ScanSession session = (ScanSession) this.target;
                // The pair holds a timestamp and the filtered list. The cache changes only when
                // that list is non-empty and differs from the cached one.
                Pair filtered = WifiScanUtils.filterResults(list);
                List list2 = (List) filtered.second;
                String str = "handlerWifiScanFail, filterResult is empty";
                if (list2.size() >= 1) {
                    if (!WifiScanUtils.isSameAsCache(list2, ScanResultCache.getInstance().wifiList)) {
                        ScanResultCache cache = ScanResultCache.getInstance();
                        cache.wifiTimestamp = (Long) filtered.first;
                        cache.wifiList = (List) filtered.second;
                        session.scanning = false;
                        session.listener.onScanDone();
                        return;
                    }
                    str = "The Wi-Fi scanning result is the same as that in the cache.";
                }
                Logger3.error("OnlyWifi", str);
                return;
        }
    }

    @Override
    public final void onBundleReceived(String str, String str2, Bundle bundle) {
        // A null or empty app id drops the event, with an error log when a host exists. Otherwise
        // the arguments go to the client's scheduler as a runnable instead of being handled in
        // this call.
        if (TextUtils.isEmpty(str)) {
            AppHost appHost = ((ClientImpl) this.target).host;
            if (appHost != null) {
                Logger4 logger4 = appHost.logger;
                AppHost.checkInitialized(logger4);
                logger4.error.logOneArg(str2, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((ClientImpl) this.target).getScheduler().post(new InsetsRunnable(this, str, str2, bundle, (byte) 11));
    }

    /**
     * Result and cost time are set before the report manager handles and tracks the builder.
     * setCallTime runs only after both, which reportError never does.
     */
    public final void finishReport(String str) {
        ReportBuilder reportBuilder = (ReportBuilder) this.target;
        reportBuilder.setResult(str);
        reportBuilder.setCostTime();
        ReportManager.getInstance().handleReport(reportBuilder);
        ReportManager.getInstance().trackReport(reportBuilder);
        reportBuilder.setCallTime();
    }

    @Override
    public final void onWifiScanFailed() {
        Logger3.info("OnlyWifi", "wifi scan fail, code is 10000");
    }

    @Override
    public final LookupItem get(int i) {
        return (LookupItem) this.target;
    }

    @Override
    public final boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((SchemaInfoFactory[]) this.target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ((ConnectionListener) this.target).onConnectionSuspended(i);
    }

    public final void reportError(String str) {
        ReportBuilder reportBuilder = (ReportBuilder) this.target;
        reportBuilder.setErrorCode(str);
        reportBuilder.setCostTime();
        ReportManager.getInstance().handleReport(reportBuilder);
        ReportManager.getInstance().trackReport(reportBuilder);
    }

    /**
     * Emits a tag with wire type 2, then the UTF-8 byte count as a varint, then the bytes.
     */
    public final void writeString(int i, String str) throws BufferSpaceException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        writeTag(i, 2);
        try {
            int length = str.length();
            int iComputeVarint32Size = computeVarint32Size(length);
            int iComputeVarint32Size2 = computeVarint32Size(length * 3);
            // The byte count lies between length and 3 × length. If both take the same prefix
            // size, that size is reserved; otherwise the exact count is computed first. So 10
            // chars (10 and 30) reserve 1 byte, while 50 chars (50 and 150) run utf8Length.
            if (iComputeVarint32Size != iComputeVarint32Size2) {
                writeRawVarint32(utf8Length(str));
                encodeUtf8(str, byteBuffer);
                return;
            }
            // The length prefix has a fixed size here, so the string is encoded first and the prefix written back in front of it.
            int iPosition = byteBuffer.position();
            if (byteBuffer.remaining() < iComputeVarint32Size) {
                throw new BufferSpaceException(iPosition + iComputeVarint32Size, byteBuffer.limit());
            }
            byteBuffer.position(iPosition + iComputeVarint32Size);
            encodeUtf8(str, byteBuffer);
            int iPosition2 = byteBuffer.position();
            byteBuffer.position(iPosition);
            // The payload size needs exactly the reserved number of bytes, so writing it fills the
            // gap without touching the payload.
            writeRawVarint32(iPosition2 - iPosition - iComputeVarint32Size);
            byteBuffer.position(iPosition2);
        } catch (BufferOverflowException e) {
            BufferSpaceException exception = new BufferSpaceException(byteBuffer.position(), byteBuffer.limit());
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * Maps a 1-based level code to a channel: 1 verbose, 2 error, 4 debug, 5 warning, and any
     * other value info. For error and warning, z picks monitored; otherwise z2 false picks
     * not-monitored and z2 true the plain channel.
     */
    public final void logByCode(int i, String str, List list, boolean z, boolean z2) {
        AppHost appHost = (AppHost) ((ServiceHost) this.target).owner;
        int size = i - 1;
        LogChannel channel;
        if (size != 0) {
            if (size == 1) {
                if (z) {
                    Logger4 logger4 = appHost.logger;
                    AppHost.checkInitialized(logger4);
                    channel = logger4.errorMonitored;
                } else if (!z2) {
                    Logger4 logger42 = appHost.logger;
                    AppHost.checkInitialized(logger42);
                    channel = logger42.errorNotMonitored;
                } else {
                    Logger4 logger43 = appHost.logger;
                    AppHost.checkInitialized(logger43);
                    channel = logger43.error;
                }
            } else if (size == 3) {
                Logger4 logger44 = appHost.logger;
                AppHost.checkInitialized(logger44);
                channel = logger44.debug;
            } else if (size != 4) {
                Logger4 logger45 = appHost.logger;
                AppHost.checkInitialized(logger45);
                channel = logger45.info;
            } else if (z) {
                Logger4 logger46 = appHost.logger;
                AppHost.checkInitialized(logger46);
                channel = logger46.warningMonitored;
            } else if (!z2) {
                Logger4 logger47 = appHost.logger;
                AppHost.checkInitialized(logger47);
                channel = logger47.warningNotMonitored;
            } else {
                Logger4 logger48 = appHost.logger;
                AppHost.checkInitialized(logger48);
                channel = logger48.warning;
            }
        } else {
            Logger4 logger49 = appHost.logger;
            AppHost.checkInitialized(logger49);
            channel = logger49.verbose;
        }
        // One to three args use the matching overload. Any other count logs the message alone.
        int size2 = list.size();
        if (size2 == 1) {
            channel.logOneArg(list.get(0), str);
            return;
        }
        if (size2 == 2) {
            channel.logTwoArgs(list.get(0), list.get(1), str);
        } else if (size2 != 3) {
            channel.logMessage(str);
        } else {
            channel.logThreeArgs(str, list.get(0), list.get(1), list.get(2));
        }
    }

    /**
     * Tag and prefix are written before the room check and stay if it fails. Field 2 with three
     * bytes gives 0x12, 0x03 and the bytes.
     */
    public final void writeBytes(byte[] bArr, int i) throws BufferSpaceException {
        writeTag(i, 2);
        writeRawVarint32(bArr.length);
        int length = bArr.length;
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < length) {
            throw new BufferSpaceException(byteBuffer.position(), byteBuffer.limit());
        }
        byteBuffer.put(bArr, 0, length);
    }

    public final void writeRawByte(int i) throws BufferSpaceException {
        byte b = (byte) i;
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.hasRemaining()) {
            byteBuffer.put(b);
        } else {
            throw new BufferSpaceException(byteBuffer.position(), byteBuffer.limit());
        }
    }

    /**
     * Seven bits per byte, lowest first, with the high bit set on all but the last, so 300 becomes
     * 0xAC 0x02. The unsigned shift ends a negative value after five bytes.
     */
    public final void writeRawVarint32(int i) throws BufferSpaceException {
        while ((i & (-128)) != 0) {
            writeRawByte((i & 127) | 128);
            i >>>= 7;
        }
        writeRawByte(i);
    }

    @Override
    public final void onConnected() {
        ((ConnectionListener) this.target).onConnected(null);
    }

    /**
     * Ignores the result and completes the task held by the stored TaskHolder's callback.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((ResultCallback4) ((TaskHolder) this.target).callback).task.complete();
    }

    /**
     * Field 1 with wire type 2 gives 0x0A.
     */
    public final void writeTag(int i, int i2) throws BufferSpaceException {
        writeRawVarint32((i << 3) | i2);
    }

    /**
     * Casting to int before masking keeps the low seven bits intact. A negative long takes ten
     * bytes.
     */
    public final void writeRawVarint64(long j) throws BufferSpaceException {
        while ((j & (-128)) != 0) {
            writeRawByte((((int) j) & 127) | 128);
            j >>>= 7;
        }
        writeRawByte((int) j);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                Certificate[] certificateArr = (Certificate[]) this.target;
                try {
                    JSONObject jSONObject = new JSONObject();
                    JSONArray jSONArray = new JSONArray();
                    jSONObject.put("alg", "PS256");
                    jSONObject.put("cty", "AndroidKS");
                    int length = certificateArr.length;
                    // At most the first three certificates go into x5c.
                    if (length > 3) {
                        length = 3;
                    }
                    for (int i = 0; i < length; i++) {
                        jSONArray.put(BitUtils.encode(certificateArr[i].getEncoded(), 2));
                    }
                    jSONObject.put("x5c", jSONArray);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("len", 32);
                    jSONObject.put("kid", BitUtils.encode(jSONObject2.toString().getBytes(StandardCharsets.UTF_8), 10));
                    return BitUtils.encode(jSONObject.toString().getBytes(StandardCharsets.UTF_8), 10);
                } catch (JSONException | EncodingException | CertificateEncodingException e) {
                    Logs.logError("CredentialJws", "generate TAHeader exception: {0}", e.getMessage());
                    return "";
                }
            default:
                return super.toString();
        }
    }

    public MessageWriter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Leaves target null until it is assigned.
     */
    public MessageWriter(byte b) {
        this.kind = b;
    }
}
