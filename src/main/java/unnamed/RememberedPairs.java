/*
 * Returns a KeyPair for two keys, each call inside its own composer group. The default keys share
 * one static pair. Any other keys get a pair cached in the group's remembered slot, which is
 * replaced only when a key changes.
 */
package unnamed;

public abstract class RememberedPairs {
    public static final KeyPair defaultPair = new KeyPair(EmptyKey.INSTANCE, DefaultSpec.DEFAULT);

    public static final KeyPair rememberPair(ValueKey key1, Selector key2, SlotComposer composer, int $changed) {
        // This path still opens and closes a group of its own, under a different key from the
        // other path.
        if (key1.equals(EmptyKey.INSTANCE) && EqualityUtils.areEqual(key2, DefaultSpec.DEFAULT)) {
            SlotComposerImpl composerImpl = (SlotComposerImpl) composer;
            composerImpl.startGroup(-848964613);
            composerImpl.endGroup(false);
            return defaultPair;
        }
        SlotComposerImpl composerImpl2 = (SlotComposerImpl) composer;
        composerImpl2.startGroup(-848913742);
        // The low three bits give key1's state. For example, with $changed 0 the xor gives 6 > 4
        // and the composer is asked. With 4 it gives 2, so the call is skipped and ($changed & 6)
        // == 4 reports a change.
        boolean changed = ($changed & 14 ^ 6) > 4 && composerImpl2.changed(key1) || ($changed & 6) == 4;
        // Same test for key2 on the next three bits, with every constant multiplied by 8.
        boolean changed2 = ($changed & 112 ^ 48) > 32 && composerImpl2.changed(key2) || ($changed & 48) == 32;
        Object object = composerImpl2.rememberedValue();
        // Build a new pair only when a key changed or nothing has been remembered yet.
        if (changed | changed2 || object == ComposerEmpty.INSTANCE) {
            object = new KeyPair(key1, key2);
            composerImpl2.updateRememberedValue(object);
        }
        KeyPair pair = (KeyPair) object;
        composerImpl2.endGroup(false);
        return pair;
    }
}
