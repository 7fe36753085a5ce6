/*
 * A message of six string fields and two long fields, each with its own bit in bitField0 that
 * records whether it was set. Static setters take the instance to change: they set the field and
 * its bit. Clear methods drop the bit and copy the default instance's value back. m(int)
 * dispatches on a code to give the default instance, a new instance, a builder, or an la7 built
 * over the default instance.
 */
package unnamed;

/**
 * Message with eight optional fields whose presence is tracked in a bit field.
 */
public final class ClientInfo extends v87 {

    /**
     * The default (immutable) instance of this message type.
     */
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();

    /**
     * Presence bits of the optional fields.
     */
    private int bitField0;
    /**
     * Bits do not follow field order: title 0x1, subtitle 0x2, description 0x4, startTime 0x8,
     * region 0x10, locale 0x20, source 0x40, endTime 0x80. For example, after setTitle and
     * setSource, bitField0 is 0x41.
     */
    private String description;
    private String subtitle;
    private String title;
    private long startTime;
    private long endTime;
    private String source;
    private String locale;
    private String region;

    static {
        // Static initialisers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        v87.j(ClientInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Strings start as "", longs as 0, and no bits are set, so getters return these values while
     * every has method returns false.
     */
    public ClientInfo() {
        this.description = "";
        this.subtitle = "";
        this.title = "";
        this.source = "";
        this.locale = "";
        this.region = "";
    }

    public final boolean hasDescription() {
        return ((0x4) & bitField0) != 0;
    }

    public final String getDescription() {
        return description;
    }

    public static void setDescription(
            final ClientInfo builder, String value) {

        // The value is stored without a null check, and the given instance is changed in place.
        builder.bitField0 |= 0x4;
        builder.description = value;
    }

    public static void clearDescription(final ClientInfo builder) {
        builder.bitField0 &= ~0x4;
        // Copies the default instance's field, which its constructor set to "".
        builder.description = DEFAULT_INSTANCE.description;
    }

    public final boolean hasSubtitle() {
        return ((0x2) & bitField0) != 0;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public static void setSubtitle(
            final ClientInfo builder, String value) {

        builder.bitField0 |= 0x2;
        builder.subtitle = value;
    }

    public static void clearSubtitle(final ClientInfo builder) {
        builder.bitField0 &= ~0x2;
        builder.subtitle = DEFAULT_INSTANCE.subtitle;
    }

    public final boolean hasTitle() {
        return ((0x1) & bitField0) != 0;
    }

    public final String getTitle() {
        return title;
    }

    public static void setTitle(
            final ClientInfo builder, String value) {

        builder.bitField0 |= 0x1;
        builder.title = value;
    }

    public static void clearTitle(final ClientInfo builder) {
        builder.bitField0 &= ~0x1;
        builder.title = DEFAULT_INSTANCE.title;
    }

    public final boolean hasStartTime() {
        return((0x8) & bitField0) != 0;
    }

    public final long getStartTime() {
        return startTime;
    }

    /**
     * startTime and endTime have no clear method here, so their bits are only ever set.
     */
    public static void setStartTime(
            final ClientInfo builder,
            long value) {

        builder.bitField0 |= 0x8;
        builder.startTime = value;
    }

    public final boolean hasEndTime() {
        return ((0x80) & bitField0) != 0;
    }

    public final long getEndTime() {
        return endTime;
    }

    public static void setEndTime(
            final ClientInfo builder, long value) {

        builder.bitField0 |= 0x80;
        builder.endTime = value;
    }

    public final boolean hasSource() {
        return ((0x40) & bitField0) != 0;
    }

    public final String getSource() {
        return source;
    }

    public static void setSource(
            final ClientInfo builder, String value) {

        builder.bitField0 |= 0x40;
        builder.source = value;
    }

    public static void clearSource(final ClientInfo builder) {
        builder.bitField0 &= ~0x40;
        builder.source = DEFAULT_INSTANCE.source;
    }

    public final boolean hasLocale() {
        return ((0x20) & bitField0) != 0;
    }

    public final String getLocale() {
        return locale;
    }

    public static void setLocale(
            final ClientInfo builder, String value) {

        builder.bitField0 |= 0x20;
        builder.locale = value;
    }

    public static void clearLocale(final ClientInfo builder) {
        builder.bitField0 &= ~0x20;
        builder.locale = DEFAULT_INSTANCE.locale;
    }

    public final boolean hasRegion() {
        return ((0x10) & bitField0) != 0;
    }

    public final String getRegion() {
        return region;
    }

    public static void setRegion(
            final ClientInfo builder, String value) {

        builder.bitField0 |= 0x10;
        builder.region = value;
    }

    public static void clearRegion(final ClientInfo builder) {
        builder.bitField0 &= ~0x10;
        builder.region = DEFAULT_INSTANCE.region;
    }

    public static m17 newBuilder() {
        // Casts whatever the default instance's d() returns to m17.
        return ((m17) (DEFAULT_INSTANCE.d()));
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int method) {
        // Dispatches on method - 1. For example, m(1) gives the byte 1, m(3) the la7, m(4) a fresh
        // ClientInfo, m(5) a new m17 over the default, and m(6) the default itself. m(2) and all
        // other codes reach default.
        switch (method - 1) {
            case 0:
                return ((byte) (1));
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", ""};
                return new la7(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ClientInfo();
            case 4:
                return new m17(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // throw null raises a NullPointerException.
                throw null;
        }
    }
}
