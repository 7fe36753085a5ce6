/*
 * Keeps a 2048-byte log buffer in static fields, plus several unrelated static helpers.
 * formatLogLine turns a tag and message into one timestamped UTF-8 line. appendLog copies bytes
 * into the buffer. Before copying, if the new bytes plus one would pass 2048, it reports the
 * buffered text under the given tag and empties the buffer. The other helpers build Modifier2
 * values inside composer groups, create an interface proxy, turn a Bundle into an o05 state and
 * draw an outline in a colour.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LogCache {

    /**
     * Guards the overflow check, the report, the buffer swap and the byte copy below. All of them
     * run while holding it.
     */
    public static final byte[] lock = new byte[0];
    public static Context appContext = null;
    public static byte[] logBuffer = new byte[2048];
    public static int logLength = 0;

    public static void appendLog(String tag, byte[] bArr) {
        synchronized (lock) {
        // One byte is held in reserve. With 2000 bytes cached, a 47-byte input gives 2048 and is
        // appended directly. A 48-byte input gives 2049, which sends the report first.
        int length = logLength + bArr.length + 1;
        if (length > 2048) {
            // Buffer would overflow: report its current content, then start over
            ReportBuilder reportBuilder = new ReportBuilder();
            reportBuilder.setTag(tag);
            String str = "";
            int i = logLength;
            if (i > 0) {
                try {
                    // Read the cached bytes, capped at the buffer size
                    int newLength = i;
                    // Exactly logLength bytes are decoded. For example, 100 cached bytes read 100,
                    // and the cap keeps the read inside the array.
                    str = new String(logBuffer, 0, newLength > 2048 ? 2048 : newLength, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.g("LogCache", "toString() UnsupportedEncodingException");
                }
            }
            reportBuilder.setErrorMessage(str);
            MapAria.c().d(1, "Location_errorLogReport", reportBuilder.build());
            // Re-entering lock here is allowed because Java monitors are reentrant. A new array
            // replaces the old one instead of clearing it.
            synchronized (lock) {
                logBuffer = new byte[2048];
                logLength = 0;
            }
        }
        synchronized (lock) {
            // Bytes past index 2047 are skipped without error, so one input longer than 2048 bytes
            // is cut short even right after a flush.
            for (byte b : bArr) {
                int i2 = logLength;
                if (i2 >= 0 && i2 < 2048) {
                    logBuffer[i2] = b;
                    logLength = i2 + 1;
                }
            }
        }
        }
    }

    /**
     * Builds time, tag and message joined by "|" and ended with CRLF. The time uses the default
     * time zone to millisecond precision. If UTF-8 is reported unsupported, it logs and returns an
     * empty array.
     */
    public static byte[] formatLogLine(String tag, String message) {
        String currentTime =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        byte[] bArr = new byte[0];
        try {
            String str = currentTime + "|" + tag + "|" + message + "\r\n";
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unused) {
            Logger.g("LogCache", "putStr() UnsupportedEncodingException");
            return bArr;
        }
    }

    public abstract String getTag();

    public static Modifier2 applyCallback(Modifier2 composed, ValueConsumer onComposed) {
        uk0 factory = new uk0(onComposed);
        return composed.d(factory);
    }

    /**
     * Two LazyHolder wrappers, one over the mapping and one over the interface and mapping, go to
     * the bk handler together with the query list. Each call on the proxy reaches that handler,
     * and the interface's own class loader defines the proxy class.
     */
    public static final Object createProxy(final Class serviceInterface, final Map mapping, final List queries) {
        n2 tableInfoFn = new n2(mapping, (byte) 3);
        LazyHolder tableInfo$delegate = new LazyHolder(tableInfoFn);

        r2 knownColumnsFn = new r2((byte) 2, serviceInterface, mapping, false);
        LazyHolder knownColumns$delegate = new LazyHolder(knownColumnsFn);

        Object proxy = Proxy.newProxyInstance(
                serviceInterface.getClassLoader(),
                new Class<?>[]{serviceInterface},
                new bk(serviceInterface, mapping, knownColumns$delegate, tableInfo$delegate, queries));

        return proxy;
    }

    /**
     * The first bundle wins when it is non-null. With both bundles null, the state wraps nh1.a.
     * Otherwise it wraps a registry filled with every entry of the chosen bundle.
     */
    public static o05 bundleToState(Bundle bundle, Bundle bundle2) {
        // Fall back to the second bundle when the first one is null
        Bundle bundle3 = bundle;
        if (bundle == null) {
            bundle3 = bundle2;
        }
        if (bundle3 == null) {
            o05 state = new o05();
            state.a = new RouteDetailState(nh1.a);
            return state;
        }
        ClassLoader classLoader = o05.class.getClassLoader();
        // Setting the loader before any get lets parcelled values resolve their classes through
        // the loader that loaded o05.
        bundle3.setClassLoader(classLoader);
        int size = bundle3.size();
        ResultTypeRegistry registry = new ResultTypeRegistry(size);
        for (String key : bundle3.keySet()) {
            Object value2 = bundle3.get(key);
            registry.put(key, value2);
        }
        ResultTypeRegistry frozenRegistry = registry.b();
        o05 state = new o05();
        state.a = new RouteDetailState(frozenRegistry);
        return state;
    }

    public static final long currentThreadId() {
        long threadId = Thread.currentThread().getId();
        return threadId;
    }

    /**
     * Dispatches on the outline type. An h34 draws its rectangle. An i34 draws its path when
     * present and a rounded rectangle otherwise. A g34 draws its path, and any other type goes to
     * CompatDelegate.throwWithCode.
     */
    public static void drawShape(sc1 scope, uy2 outline, long color) {
        tq1 paintOptions = tq1.a;
        if (outline instanceof h34) {
            RectF2 rectF = ((h34) outline).d;
            float leftF = rectF.a;
            float topF = rectF.b;
            // Two floats packed into one long: first in the high 32 bits, second in the low 32 bits
            long leftTopBits = (((long) Float.floatToRawIntBits(leftF)) << 32)
                    | (Float.floatToRawIntBits(topF) & 4294967295L);
            // Width is right minus left and height is bottom minus top, so left 10, top 20, right
            // 110, bottom 70 packs 100 and 50. The 4294967295L mask keeps the sign extension of a
            // negative low value out of the high half.
            long sizeBits = (((long) Float.floatToRawIntBits(rectF.c - rectF.a)) << 32)
                    | (Float.floatToRawIntBits(rectF.d - rectF.b) & 4294967295L);
            scope.a0(color, leftTopBits, sizeBits, 3);
            return;
        } else if (outline instanceof i34) {
            i34 round = (i34) outline;
            AndroidPath path = round.e;
            if (path != null) {
                scope.y(path, color, paintOptions);
                return;
            }

            gx4 rect = round.d;
            float topF = rect.b;
            float leftF = rect.a;
            // Only the high 32 bits of h are read, and this one radius is packed into both halves
            // below, so both corner radii are equal.
            float radiusX = Float.intBitsToFloat((int) (round.d.h >> 32));
            long leftTopBits = (((long) Float.floatToRawIntBits(leftF)) << 32)
                    | (Float.floatToRawIntBits(topF) & 4294967295L);
            long sizeBits = (((long) Float.floatToRawIntBits(round.d.c - leftF)) << 32)
                    | (Float.floatToRawIntBits(round.d.d - topF) & 4294967295L);
            long radiusBits = (((long) Float.floatToRawIntBits(radiusX)) << 32)
                    | (Float.floatToRawIntBits(radiusX) & 4294967295L);
            scope.S(color, leftTopBits, sizeBits, radiusBits);
            return;
        } else if (outline instanceof g34) {
            scope.y(((g34) outline).d, color, paintOptions);
            return;
        } else {
            CompatDelegate.throwWithCode();
        }
    }

    public static final Modifier2 rememberInternal(Composer composer, Modifier2 modifier) {
        // When this check passes, the modifier comes back unchanged and no composer group is
        // opened or closed.
        if (modifier.a(ValueCodec.negatedInstanceCodec)) {
            return modifier;
        }
        ((fl0) composer).S(1219399079, 0, null, null);
        ComposeLambda rememberedValue = new ComposeLambda(composer, (byte) 5);
        Modifier2 resultModifier =
                (Modifier2) modifier.c(ModifierCompanion.a, rememberedValue);
        ((fl0) composer).q(false);
        return resultModifier;
    }

    public static final Modifier2 remember(Composer composer, Modifier2 modifier) {
        ((fl0) composer).W(439770924);
        Modifier2 resultModifier = rememberInternal(composer, modifier);
        ((fl0) composer).q(false);
        return resultModifier;
    }
}
