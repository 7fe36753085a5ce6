package unnamed;

public final class FontAxisSelector
{
    public final char value;

    public FontAxisSelector(final int value) {
        this.value = (char)value;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof FontAxisSelector && this.value == ((FontAxisSelector)o).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        final char value = this.value;
        String s;
        if (value == '\0') {
            s = "None";
        }
        else if (value == '\u0001') {
            s = "Weight";
        }
        else if (value == '\u0002') {
            s = "Style";
        }
        else if (value == '\uffff') {
            s = "All";
        }
        else {
            s = "Invalid";
        }
        return s;
    }
}
