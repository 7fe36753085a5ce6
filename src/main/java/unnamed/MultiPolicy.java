/*
 * A single class whose behavior in each interface method is chosen by its kind byte, with shared
 * instances for several kinds. write and read form a codec for three value shapes, and test is an
 * equality policy. The remaining interface methods supply objects built from a container's
 * executor, graph neighbors, message metadata and empty member lists. Its static helpers manage a
 * configuration watch list, build a time-derived digest token and map modality values.
 */
package unnamed;

import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class MultiPolicy implements InstanceFactory, Converter, MapKey, MemberProvider, NeighborSource, ObjectPairPredicate, MessageInfoSource, ResponseCodec {
    public static final MultiPolicy KIND_1 = new MultiPolicy((byte) 1);
    public static volatile MultiPolicy KIND_2 = new MultiPolicy((byte) 2);
    public static final MultiPolicy KIND_3 = new MultiPolicy((byte) 3);
    public static final MultiPolicy KIND_4 = new MultiPolicy((byte) 4);
    public static final MultiPolicy KIND_5 = new MultiPolicy((byte) 5);
    public static final MultiPolicy KIND_6 = new MultiPolicy((byte) 6);
    public static final MultiPolicy KIND_8 = new MultiPolicy((byte) 8);
    public static final MultiPolicy KIND_9 = new MultiPolicy((byte) 9);
    public static final MultiPolicy KIND_10 = new MultiPolicy((byte) 10);
    public static final MultiPolicy KIND_11 = new MultiPolicy((byte) 11);
    public static final MultiPolicy KIND_12 = new MultiPolicy((byte) 12);
    public static final MultiPolicy KIND_13 = new MultiPolicy((byte) 13);
    public static final MultiPolicy KIND_14 = new MultiPolicy((byte) 14);
    public static final MultiPolicy KIND_15 = new MultiPolicy((byte) 15);
    public static final MultiPolicy KIND_16 = new MultiPolicy((byte) 16);
    public static final MultiPolicy KIND_17 = new MultiPolicy((byte) 17);
    public static final MultiPolicy KIND_18 = new MultiPolicy((byte) 18);
    public static final MultiPolicy KIND_20 = new MultiPolicy((byte) 20);
    public static final MultiPolicy KIND_21 = new MultiPolicy((byte) 21);
    public static final MultiPolicy KIND_22 = new MultiPolicy((byte) 22);
    public static final MultiPolicy KIND_23 = new MultiPolicy((byte) 23);
    public static final MultiPolicy KIND_24 = new MultiPolicy((byte) 24);
    public static final MultiPolicy KIND_25 = new MultiPolicy((byte) 25);

    /**
     * Read by every kind-dependent switch; a kind that no switch names takes the default branch.
     */
    public final byte kind;

    public MultiPolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void write(ResponseWriter writer, Object obj) {
        switch (kind) {
            case 27:
                long v = ((Number) obj).longValue();
                BufferSink sink = writer.currentBuffer();
                int leadingZeros = v < 0L ? Long.numberOfLeadingZeros(~v) : Long.numberOfLeadingZeros(v);
                // Byte count minus one: for 128 the leading zeros are 56, so (7 + 9) / 8 - 1 = 1
                // and two bytes 0x00 0x80 are written. For 127 or -1 one byte is written. Negative
                // values count the zeros of ~v, so -129 gives 0xFF 0x7F.
                int i = (7 + (65 - leadingZeros)) / 8 - 1;
                // Big-endian, minimal number of bytes that still keeps the sign.
                for (int shift = i << 3; shift >= 0; shift -= 8) {
                    sink.writeByte((int) (v >> shift));
                }
                break;
            case 26:
                // Kind 26 stores true as the byte -1 (0xFF) and false as 0.
                writer.currentBuffer().writeByte(((Boolean) obj) ? -1 : 0);
                break;
            default:
                // Every other kind treats the value as a String and writes it as UTF-8.
                writer.currentBuffer().writeUtf8((String) obj);
        }
    }

    @Override
    public final Object read(ResponseReader r) throws ProtocolException {
        switch (kind) {
            case 27:
                BufferSource source = r.source;
                long length = r.length();
                // Only lengths 1 to 8 fit a long; any other length is rejected, with the reader
                // named in the message.
                if (1 > length || length >= 9) {
                    throw new ProtocolException("unexpected length: " + r.length() + " at " + r);
                }
                // The first byte is taken unmasked so its sign spreads to the upper bits, and
                // later bytes are masked to 0-255 and shifted in: 0xFF 0x7F gives -1 * 256 + 127 =
                // -129.
                long v = source.readByte();
                while (r.position() < r.limit) {
                    v = (v << 8) + (source.readByte() & 0xFF);
                }
                return v;
            case 26:
                if (r.length() != 1L) {
                    throw new ProtocolException("unexpected length: " + r.length() + " at " + r);
                } else {
                    // Any nonzero byte reads as true, not just 0xFF.
                    return r.source.readByte() != 0;
                }
        }

        return r.readString();
    }

    @Override
    public final boolean test(Object a, Object b) {
        switch (kind) {
            // Kind 16 never reports two values as equal, even the same object; other kinds compare
            // with areEqual.
            case 16:
                return false;
            default:
                return Intrinsics.areEqual(a, b);
        }
    }

    @Override
    public final boolean supports(Class type) {
        return GeneratedMessage.class.isAssignableFrom(type);
    }

    @Override
    public final MessageInfo getMessageInfo(Class type) {
        if (GeneratedMessage.class.isAssignableFrom(type)) {
            try {
                Class<? extends GeneratedMessage> messageType = type.asSubclass(GeneratedMessage.class);
                // Metadata comes from the type's default instance via runMethod(3).
                return (MessageInfo) GeneratedMessage.defaultInstanceOf(messageType).runMethod(3);
            } catch (Exception e) {
                // Hands the failure and a message naming the type to throwRuntimeWithCause; null
                // is returned only if that call returns.
                CompatDelegate.throwRuntimeWithCause("Unable to get message info for " + type.getName(), e);
                return null;
            }
        }
        Diagnostics.report("Unsupported message type: " + type.getName());
        return null;
    }

    @Override
    public final Object convert(Object match) {
        // Cast only; a non-BaseContent argument throws ClassCastException.
        return (BaseContent) match;
    }

    @Override
    public final Object create(FirebaseCrashlyticsBuilder container) {
        switch (kind) {
            case 9: {
                // Kind 9 takes the Executor qualified by AlternateExecutorQualifier; all other
                // kinds use DefaultExecutorQualifier.
                Object executor = container.get(new Qualified(AlternateExecutorQualifier.class, Executor.class));
                // getClass fails fast with NullPointerException when the container returns null.
                executor.getClass();
                return DeferredFactory.fromExecutor((Executor) executor);
            }
        }

        Object executor = container.get(new Qualified(DefaultExecutorQualifier.class, Executor.class));
        executor.getClass();
        return DeferredFactory.fromExecutor((Executor) executor);
    }

    @Override
    public final Iterable getNeighbors(Object node) {
        switch (kind) {
            case 6: {
                // Kind 6 returns a new list holding original() of each child.
                GraphNode graphNode = (GraphNode) node;
                int marker = NodeDefaults.value;
                Collection collection = graphNode.children();
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(10, collection));
                for (GraphNode child : (Collection<GraphNode>) collection) {
                    list.add(child.original());
                }
                return list;
            }
            default: {
                // Other kinds return the holder's content items.
                Holder holder = (Holder) node;
                PropertyRef[] properties = HolderProperties.properties;
                return (Iterable) holder.content().items();
            }
        }
    }

    /**
     * Every member query returns the empty list for any descriptor; the getClass calls in two of
     * them only reject a null argument.
     */
    @Override
    public final Collection getConstructors(ClassDescriptorImpl descriptor) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Collection getFunctions(SimpleName name, ClassDescriptorImpl descriptor) {
        descriptor.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public final Collection getSupertypes(ClassDescriptorImpl descriptor) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Collection getFunctionNames(ClassDescriptorImpl descriptor) {
        descriptor.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public final String toString() {
        // Only kinds 16 and 22 have names; other kinds use Object's default form.
        switch (kind) {
            case 16:
                return "NeverEqualPolicy";
            case 22:
                return "StructuralEqualityPolicy";
        }

        return super.toString();
    }

    /**
     * Builds a token from ten reordered digits of the current epoch milliseconds, then the
     * lowercase hex SHA-256 of those digits plus a fixed salt string, then the literal suffix
     * 10000.
     */
    public static String buildDigestToken() throws NoSuchAlgorithmException {
        String currentTimeMillis = String.valueOf(new Date().getTime());
        // Picks digits 2, 9, 4, 6, 3, 5, 8, 7, 0, 1 in that order; the time string must have at
        // least ten digits or charAt throws. For 1234567890123 the prefix is 3057469812.
        char charAt = currentTimeMillis.charAt(2);
        char charAt2 = currentTimeMillis.charAt(9);
        char charAt3 = currentTimeMillis.charAt(4);
        char charAt4 = currentTimeMillis.charAt(6);
        char charAt5 = currentTimeMillis.charAt(3);
        char charAt6 = currentTimeMillis.charAt(5);
        char charAt7 = currentTimeMillis.charAt(8);
        char charAt8 = currentTimeMillis.charAt(7);
        char charAt9 = currentTimeMillis.charAt(0);
        char charAt10 = currentTimeMillis.charAt(1);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(charAt);
        stringBuilder.append(charAt2);
        stringBuilder.append(charAt3);
        stringBuilder.append(charAt4);
        stringBuilder.append(charAt5);
        stringBuilder.append(charAt6);
        stringBuilder.append(charAt7);
        stringBuilder.append(charAt8);
        stringBuilder.append(charAt9);
        stringBuilder.append(charAt10);
        String prefix = stringBuilder.toString();
        String a = "SALT_PLACEHOLDER";
        StringBuilder stringSb = new StringBuilder(prefix);
        String input = prefix + a;
        // The digest is taken over the prefix plus the salt, encoded as UTF-8.
        byte[] calculatedDigest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(Charset.forName("UTF-8")));
        StringBuffer hexStringBuffer = new StringBuffer();
        byte[] arrayOfByte = calculatedDigest;
        int i = (arrayOfByte).length;
        for (int b = 0; b < i; b++) {
            int v = arrayOfByte[b] & 0xff;
            String hexString = Integer.toHexString(v);
            // Single-digit hex values get a leading zero so every byte takes two characters: 0x0A
            // becomes 0a, giving 64 hex characters in all.
            if (hexString.length() == 1) {
                hexStringBuffer.append('0');
            }
            hexStringBuffer.append(hexString);
        }

        a = hexStringBuffer.toString().toLowerCase(Locale.ROOT);
        stringSb.append(a);
        stringSb.append("10000");
        return stringSb.toString();
    }

    /**
     * Adds a URL to the context's watch list and logs the attempt; with no watch list it only
     * logs, with tag 2 instead of 1, and adds nothing.
     */
    public static void addWatchedUrl(ConfigContext context, URL url) {
        WatchList watchList = getWatchList(context);
        MultiPolicy kind4 = MultiPolicy.KIND_4;

        if (watchList == null) {
            String message = "Null ConfigurationWatchList. Cannot add " + url;
            LogRecord record = new LogRecord(message, kind4, (byte) 2);
            // A null context can only report on standard output, since the log buffer lives on the
            // context.
            if (context == null) {
                System.out.println("Null context in " + WatchList.class.getName());
                return;
            }

            LogBuffer buffer = context.logBuffer;

            if (buffer == null) {
                return;
            }

            buffer.append(record);
            return;
        }

        String message = "Adding [" + url + "] to configuration watch list.";
        LogRecord record = new LogRecord(message, kind4, (byte) 1);

        if (context == null) {
            System.out.println("Null context in " + WatchList.class.getName());
        } else {
            LogBuffer buffer = context.logBuffer;
            if (buffer != null) {
                buffer.append(record);
            }
        }

        // The URL is added even when the log record could not be written.
        watchList.addUrl(url);
    }

    public static WatchList getWatchList(ConfigContext context) {
        if (context == null) {
            return null;
        }

        // The watch list is kept as a context attribute under CONFIGURATION_WATCH_LIST; a null
        // context or a missing entry gives null.
        return (WatchList) context.attributes.get("CONFIGURATION_WATCH_LIST");
    }

    /**
     * Makes configUrl the main watched URL: an existing watch list is reset, clearing its URL,
     * watched set and attributes, or else a new one is created and registered on the context.
     */
    public static void setWatchListUrl(ConfigContext context, URL configUrl) {
        if (context == null) {
            return;
        }

        WatchList watchList = getWatchList(context);
        if (watchList == null) {
            watchList = new WatchList();

            watchList.setContext(context);
            context.putObject(watchList, "CONFIGURATION_WATCH_LIST");
        } else {
            watchList.watchUrl = null;
            watchList.watched.clear();
            watchList.attributes.clear();
        }

        watchList.watchUrl = configUrl;
        if (configUrl != null) {
            watchList.addUrl(configUrl);
        }
    }

    /**
     * Maps Modality to ModalityKind one to one, with null or any unlisted value falling back to
     * FINAL.
     */
    public static ModalityKind toModality(Modality modality) {
        ModalityKind defaultKind = ModalityKind.FINAL;
        if (modality == null) {
            return defaultKind;
        }

        switch (modality) {
            case FINAL:
                return defaultKind;
            case OPEN:
                return ModalityKind.OPEN;
            case ABSTRACT:
                return ModalityKind.ABSTRACT;
            case SEALED:
                return ModalityKind.SEALED;
        }

        return defaultKind;
    }
}
