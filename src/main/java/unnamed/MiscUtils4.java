/*
 * Independent static helpers with no shared call flow between them. They cover locating a system
 * emoji font provider, mapping dispatcher types to options, MD5 hex of byte strings, and strict
 * non-negative int parsing from a buffered source. Others switch the app locale, resolve text
 * units, apply color, size and locale spans, convert unsigned longs to double, and bind child
 * slots on a form holder. The rest parse Vary headers and escape bytes C-style. LOCK is the only
 * static field any method here reads, and it is passed to attach in setChild.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

// Вспомогательные методы
public abstract class MiscUtils4 {
    public static DispatcherConfig dispatcherConfig;
    public static IntParser intParser;
    public static SparseCache digestConfig;
    /**
     * Handed to FormViewHolder.attach on every attach made by setChild.
     */
    public static final ErrorUtils LOCK = new ErrorUtils();

    // Создаёт конфигурацию эмодзи по умолчанию из стандартного провайдера шрифтов
    public static EmojiConfig getDefaultEmojiConfig(Context context) {
        // Returns null when no system provider answers the emoji-font intent or its package cannot
        // be looked up; otherwise wraps a font request in a FontLoader-backed EmojiConfig.
        PackageManager packageManager = context.getPackageManager();
        NullChecks.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        FontProviderRequest fontRequest = null;
        
        Iterator<ResolveInfo> iter = packageManager
            .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .iterator();
        
        ProviderInfo candidate = null;
        while (true) {
            if (!iter.hasNext()) {
                break;
            }
            ProviderInfo provider = iter.next().providerInfo;
            if (provider != null) {
                ApplicationInfo app = provider.applicationInfo;
                // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so only providers from
                // system-installed apps qualify; the first match ends the loop.
                if (app != null && (app.flags & 1) == 1) {
                    candidate = provider;
                    break;
                }
            }
        }
        
        if (candidate != null) {
            try {
                String authority = candidate.authority;
                String packageName = candidate.packageName;
                // 64 is PackageManager.GET_SIGNATURES, which is what makes the signatures array
                // get filled in.
                Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                
                ArrayList<byte[]> hashList = new ArrayList<>();
                for (Signature signature : signatures) {
                    hashList.add(signature.toByteArray());
                }
                
                // The signature bytes go in as one singleton list, so the request carries exactly
                // one certificate set.
                fontRequest = new FontProviderRequest(authority, packageName, "emojicompat-emoji-font", 
                    Collections.singletonList(hashList), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                // Lookup failure is logged and fontRequest stays null, so the method returns null
                // instead of throwing.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        
        return fontRequest != null ? new EmojiConfig(new FontLoader(context, fontRequest)) : null;
    }

    // Возвращает экземпляр DispatcherOption для заданного типа
    public static final DispatcherOption dispatcherFor(DispatcherType type) {
        // A null type becomes -1 and falls to the default case; otherwise the switch map turns the
        // enum ordinal into cases 1 to 6. Both case 2 and the default yield DISPATCHER_1.
        switch (type == null ? -1 : DispatcherTypeMappings.$SwitchMap$unnamed$DispatcherType[type.ordinal()]) {
            case 1: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_4;
                return dispatcher;
            }
            case 2: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_1;
                return dispatcher;
            }
            case 3: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_2;
                return dispatcher;
            }
            case 4: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_3;
                return dispatcher;
            }
            case 5: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_5;
                return dispatcher;
            }
            case 6: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_6;
                return dispatcher;
            }
            default: {
                DispatcherOption dispatcher = DispatcherOptions.DISPATCHER_1;
                return dispatcher;
            }
        }
    }

    // Вычисляет MD5-хеш байтовой строки
    public static String md5(BinaryString byteString) {
        // Digests the raw bytes with MD5 and returns the digest as a hex string.
        return MutationTracker.digest(byteString.data)
            .hash("MD5")
            .hex();
    }

    // Читает целое неотрицательное число (int) из буферизованного источника, проверяя его корректность
    public static int readStrictInt(BufferedReadSource source) {
        // Accepts only input that is entirely one decimal int from 0 to Integer.MAX_VALUE. For
        // example, "42" gives 42, while "42 " fails on the trailing space and "-1" fails as
        // negative. A NumberFormatException is passed to ErrorReporter.throwIo with its message,
        // and any throwable is rethrown unchanged through sneakyThrow.
        try {
            try {
                BufferSource bufferSource = source.buffer;
                // Requires at least one byte before scanning starts.
                source.require(1L);
                long position = 0L;
                
                while (true) {
                    // request(index) reports whether index bytes are available, so scanning ends
                    // cleanly at the end of input.
                    long index = position + 1L;
                    if (!source.request(index)) {
                        break;
                    }
                    byte b = bufferSource.getByte(position);
                    // A non-digit after the first byte just ends the scan. At position 0, only '-'
                    // (45) is tolerated; any other byte throws with its hex value.
                    if (b < 48 || b > 57) {
                        if (position != 0L) {
                            break;
                        }
                        if (b != 45) {
                            RadixChecks.checkRadix(16);
                            RadixChecks.checkRadix(16);
                            throw new NumberFormatException("Expected a digit or '-' but was 0x" + Integer.toString(b, 16));
                        }
                    }
                    position = index;
                }
                
                long longValue = bufferSource.readDecimalLong();
                // Reads everything left in the source, so any byte after the number makes the
                // input invalid.
                String remaining = source.readUtf8(Long.MAX_VALUE);
                
                if (longValue < 0L || longValue > Integer.MAX_VALUE || remaining.length() > 0) {
                    throw new IOException("expected an int but was \"" + longValue + remaining + '\"');
                }
                return (int) longValue;
            } catch (NumberFormatException e) {
                ErrorReporter.throwIo(e.getMessage());
                // Reached only if throwIo returns normally.
                return 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Устанавливает язык интерфейса приложения
    public static void setLocale(AppActivityBase context, String lang) {
        // "en" maps to English and "sc" to Simplified Chinese. Any other value, including null,
        // gets Traditional Chinese.
        Resources resources = context.getResources();
        // Works on a copy of the current configuration and applies it with updateConfiguration at
        // the end.
        Configuration config = new Configuration(resources.getConfiguration());
        Locale locale;
        
        if ("en".equals(lang)) {
            locale = Locale.ENGLISH;
        } else if ("sc".equals(lang)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            locale = Locale.TRADITIONAL_CHINESE;
        }
        
        // Sets the JVM default locale, the default LocaleList and the resources' locales, so
        // Locale-based formatting and resource lookup agree.
        Locale.setDefault(locale);
        LocaleList.setDefault(new LocaleList(locale));
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, null);
    }

    // Конвертирует значение размера текста в пиксели с учётом плотности экрана
    public static final float resolveTextUnit(long textUnit, float width, DensityScale density) {
        // Supports two unit types and returns NaN for any other. For the first type, a font scale
        // of at most 1.05 converts directly through density. Above that, the value is scaled
        // against width: value 14, width 20 and converted value 10 give 14/10*20 = 28. For the
        // second type the value multiplies width, so 1.5 with width 20 gives 30.
        long type = Flags.getType(textUnit);
        
        if (FlagDesc.isSet(type, 4294967296L)) {
            if (!(density.getFontScale() > 1.05)) {
                return density.toPx(textUnit);
            }
            long converted = density.convertToTextUnit(width);
            return Flags.getValue(textUnit) / Flags.getValue(converted) * width;
        } else if (FlagDesc.isSet(type, 8589934592L)) {
            return Flags.getValue(textUnit) * width;
        } else {
            return Float.NaN;
        }
    }

    // Устанавливает цвет текста в Spannable
    public static final void applyColor(Spannable spannable, long color, int start, int end) {
        // A color equal to 16 adds no span. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted at either edge is not styled.
        if (color != 16) {
            spannable.setSpan(new ForegroundColorSpan(ColorConverter.toIntColor(color)), start, end, 33);
        }
    }

    // Устанавливает размер текста в Spannable
    public static final void applySize(Spannable spannable, long textUnit, DensityScale density, int start, int end) {
        // The first type becomes an absolute pixel size rounded through toIntPx, with dip set to
        // false. The second type becomes a relative multiplier. Any other type adds no span.
        long type = Flags.getType(textUnit);
        
        if (FlagDesc.isSet(type, 4294967296L)) {
            spannable.setSpan(new AbsoluteSizeSpan(CoordinateUtils.toIntPx(density.toPx(textUnit)), false), 
                start, end, 33);
        } else if (FlagDesc.isSet(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(Flags.getValue(textUnit)), start, end, 33);
        }
    }

    // Применяет локали к диапазону текста в Spannable
    public static final void applyLocales(Spannable spannable, LocaleListHolder localeListHolder, int start, int end) {
        // A null holder leaves the text unchanged; otherwise each LocaleItem's Locale goes in
        // order into a LocaleList carried by a LocaleSpan.
        if (localeListHolder != null) {
            ArrayList mapped = new ArrayList(CollectionSizeUtil.sizeOrDefault(10, localeListHolder));
            for (LocaleItem localeItem : (List<LocaleItem>) localeListHolder.locales) {
                mapped.add(localeItem.locale);
            }
            Locale[] locales = (Locale[]) mapped.toArray(new Locale[0]);
            Locale[] localesCopy = Arrays.copyOf(locales, locales.length);
            
            LocaleList localeList = new LocaleList(localesCopy);
            spannable.setSpan(new LocaleSpan(localeList), start, end, 33);
        }
    }

    // Преобразует беззнаковое 64-битное значение в double
    public static final double toDouble(long unsignedValue) {
        // Shifting right unsigned by 11 leaves at most 53 bits, which fits a double exactly, and
        // the low 11 bits are added back. For example, -1L (2^64-1) gives (2^53-1)*2048+2047,
        // which rounds to 1.8446744073709552E19.
        return (unsignedValue >>> 11) * 2048.0 + (unsignedValue & 0x7FF);
    }

    // Привязывает или отвязывает дочерний элемент по индексу, пока выставлен флаг обновления
    public static final void setChild(FormViewHolder formViewHolder, int i, ChildOwner owner) {
        // updating stays true for the whole call and is reset in finally, even on early return or
        // a throw; i must be a valid index into children.
        formViewHolder.updating = true;
        try {
            ErrorUtils lock = LOCK;
            // A null owner releases whatever child occupies slot i and leaves an empty slot
            // untouched.
            if (owner == null) {
                Child child = formViewHolder.children[i];
                if (child != null) {
                    child.release();
                    return;
                }
                return;
            }
            Child child2 = formViewHolder.children[i];
            if (child2 == null) {
                formViewHolder.attach(i, owner, lock);
            } else if (child2.owner != owner) {
                child2.release();
                formViewHolder.attach(i, owner, lock);
            }
        } finally {
            formViewHolder.updating = false;
        }
    }

    // Парсит HTTP-заголовки "Vary" и возвращает их как множество строк
    public static Set parseVaryHeaders(HeaderList headers) {
        // Scans every header, matching "Vary" regardless of case, splits each value on commas and
        // trims each piece.
        TreeSet result = null;
        
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            if ("Vary".equalsIgnoreCase(headers.name(i))) {
                String value = headers.value(i);
                if (result == null) {
                    // The case-insensitive TreeSet folds duplicates and keeps the first spelling
                    // seen. For example, "Accept-Encoding, User-Agent" followed by
                    // "accept-encoding" yields {Accept-Encoding, User-Agent}.
                    result = new TreeSet(String.CASE_INSENSITIVE_ORDER);
                }
                
                for (String element : (List<String>) StringOps.split(value, new char[]{','})) {
                    result.add(StringOps.trim(element).toString());
                }
            }
        }
        
        // Returns the shared empty set when no Vary header exists, never null.
        return result != null ? result : ReadOnlyEmptySet.INSTANCE;
    }

    // Преобразует байтовую строку в экранированную строку с escape-последовательностями
    public static String escapeBytes(ByteArrayView byteString) {
        // Uses named escapes for bytes 7 to 13, the double quote, the apostrophe and the
        // backslash. Printable ASCII from 32 to 126 passes through unchanged.
        StringBuilder sb = new StringBuilder(byteString.size());
        
        for (int i = 0; i < byteString.size(); i++) {
            byte b = byteString.getByte(i);
            switch (b) {
                case 7: sb.append("\\a"); break;
                case 8: sb.append("\\b"); break;
                case 9: sb.append("\\t"); break;
                case 10: sb.append("\\n"); break;
                case 11: sb.append("\\v"); break;
                case 12: sb.append("\\f"); break;
                case 13: sb.append("\\r"); break;
                case 34: sb.append("\\\""); break;
                case 39: sb.append("\\'"); break;
                case 92: sb.append("\\\\"); break;
                default:
                    // Signed bytes above 127 are negative and so take this branch too. They come
                    // out as three octal digits built from bit groups, so -1 becomes \377 and 0
                    // becomes \000.
                    if (32 > b || b > 126) {
                        sb.append('\\')
                          .append((char)((b >>> 6 & 3) + '0'))
                          .append((char)((b >>> 3 & 7) + '0'))
                          .append((char)((b & 7) + '0'));
                    } else {
                        sb.append((char) b);
                    }
            }
        }
        
        return sb.toString();
    }

    // Пробрасывает исключение, не объявляя его в сигнатуре вызывающего метода
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site, so a
        // checked throwable leaves unwrapped. The return type lets callers write throw.
        throw (T) thrown;
    }
}
