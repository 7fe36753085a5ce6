package unnamed;

/**
 * Entries form a singly linked chain through next; hash is kept non-negative by update.
 */
public final class HashedEntry {
    public HashedEntry next;
    public int hash;
    public int index;
    public int type;
    public int count;
    public long timestamp;
    public String name;
    public String value;
    public String source;

    public HashedEntry() {}

    /**
     * Copies every field from other except next; index is the one given, and hash is copied, not
     * recomputed.
     */
    public HashedEntry(int index, HashedEntry other) {
        this.index = index;
        this.type = other.type;
        this.count = other.count;
        this.timestamp = other.timestamp;
        this.name = other.name;
        this.value = other.value;
        this.source = other.source;
        this.hash = other.hash;
    }

    // Хеш зависит от типа: для одних типов учитывается только имя, для других также значение и источник
    public final void update(String name, int type, String value, String source) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.source = source;
        
        if (type == 1) {
            // Masking with 0x7FFFFFFF clears the sign bit, so hash is never negative.
            this.hash = (name.hashCode() + type) & 0x7FFFFFFF;
            return;
        }
        
        switch (type) {
            // Type 7 also resets count to 0, then falls through to the name-only hash.
            case 7:
                this.count = 0;
                // Переход к следующему case
            case 8:
            case 16:
            case 30:
                this.hash = (name.hashCode() + type) & 0x7FFFFFFF;
                return;
            case 12:
                this.hash = ((value.hashCode() * name.hashCode()) + type) & 0x7FFFFFFF;
                return;
            default:
                // Other types need name, value and source to be non-null.
                this.hash = ((source.hashCode() * (value.hashCode() * name.hashCode())) + type) & 0x7FFFFFFF;
        }
    }
}
