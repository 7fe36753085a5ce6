/*
 * Maps each AddressType ordinal to a case number: SMS 1, EMAIL 2, WHATSAPP 3, any other constant
 * 0.
 */
package unnamed;

import hk.gov.teldavia.sos.core.model.AddressType;

public abstract class AddressTypeMapping {
    public static final int[] $SwitchMap$hk$gov$teldavia$sos$core$model$AddressType;

    static {
        int[] ordinals = new int[AddressType.values().length];
        // Separate try blocks let a constant absent at run time keep slot 0 without failing class
        // loading.
        try {
            ordinals[AddressType.SMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddressType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddressType.WHATSAPP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$hk$gov$teldavia$sos$core$model$AddressType = ordinals;
    }
}
