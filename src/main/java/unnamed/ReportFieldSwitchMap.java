/*
 * Maps ReportField ordinals to case numbers: USER_EMAIL to 1, SHARED_PREFERENCES to 2 and every
 * other field to 0; a constant missing at runtime is skipped by catching NoSuchFieldError.
 */
package unnamed;

import org.acra.ReportField;

public abstract class ReportFieldSwitchMap {
    public static final int[] $SwitchMap$org$acra$ReportField = new int[ReportField.values().length];

    static {
        try {
            $SwitchMap$org$acra$ReportField[ReportField.USER_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$acra$ReportField[ReportField.SHARED_PREFERENCES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
