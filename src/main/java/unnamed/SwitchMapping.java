package unnamed;

// lookup table from enum ordinals to switch case numbers
public abstract class SwitchMapping {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[EnumValues.values(3).length];
        try {
            // Only ordinal 0 maps to case 1; every other ordinal stays 0.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
