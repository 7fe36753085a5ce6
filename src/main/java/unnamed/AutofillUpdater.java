/*
 * Reports a node's semantics changes to autofill through every AutofillEntry held in the nodes
 * buffer. For each entry, notifyAutofillChanges reads the editableText of the previous config and
 * of the node's current config. It turns any change into a visibility or value notification on the
 * entry's facade, then keeps the entry's id set in step with the tracked check. createSession
 * builds a ModifierChain over the same autofillTree and host with a fresh w55 and a false flag;
 * the updater keeps no session of its own.
 */
package unnamed;

import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

/**
 * Notifies the autofill framework about differences between a node's previous and current
 * semantics for every registered entry.
 */
public final class AutofillUpdater {

    public final AutofillHost host;
    public final ViewFlow autofillTree;
    public final AutofillDataProvider dataProvider;
    /**
     * Entries to notify. notifyAutofillChanges only reads this buffer, so entries must be added
     * elsewhere. Each slot up to size is cast to AutofillEntry.
     */
    public final ArrayBuffer nodes;

    public AutofillUpdater(
            AutofillHost host,
            ViewFlow autofillTree,
            AutofillDataProvider dataProvider) {
        this.host = host;
        this.autofillTree = autofillTree;
        this.dataProvider = dataProvider;
        this.nodes = new ArrayBuffer(2);
    }

    public final ModifierChain createSession() {
        w55 config = new w55();
        return new ModifierChain(autofillTree, false, this.host, config);
    }

    public final void notifyAutofillChanges(AutofillHost node,
                                            w55 previousConfig) {
        ArrayBuffer nodes = this.nodes;
        Object[] autofillNodes = nodes.items;
        int oldSize = nodes.size;
        // oldSize is read once, so the loop covers exactly the entries present when the call
        // starts. A null config on either side leaves that side's text null.
        for (int i = 0; i < oldSize; i++) {
            AutofillEntry item = (AutofillEntry) autofillNodes[i];
            AutofillNode contentType = item.view;
            MultiFacade facade = item.facade;
            w55 currentConfig = node.getConfig();
            int identifier = node.id;

            String previousValue = null;
            if (previousConfig != null) {
                TextHolder holder = (TextHolder) previousConfig.a.g(SemanticsProps.editableText);
                if (holder != null) {
                    previousValue = holder.text;
                }
            }
            String nextValue = null;
            if (currentConfig != null) {
                TextHolder holder = (TextHolder) currentConfig.a.g(SemanticsProps.editableText);
                if (holder != null) {
                    nextValue = holder.text;
                }
            }

            // Contents are compared, so a new String with equal text does not count as changed.
            // Text appearing reports visible, and text disappearing reports not
            // visible.
            if (previousValue == null ? nextValue != null : !previousValue.equals(nextValue)) {
                if (previousValue == null) {
                    facade.notifyVisibility(contentType, identifier, true);
                } else if (nextValue == null) {
                    facade.notifyVisibility(contentType, identifier, false);
                } else {
                    // Reached only when both texts exist and differ, for example "ab" becoming
                    // "abc". The value is sent only when uj2.b accepts the node's contentDataType
                    // together with DefaultSpec.textType; otherwise the edit goes unreported.
                    AndroidContentDataType annotatedData = (AndroidContentDataType) SemanticsUtils.getOrNull(
                            currentConfig, SemanticsProps.contentDataType);
                    if (uj2.b(
                            annotatedData, DefaultSpec.textType
                    )) {
                        AutofillValue autofillValue;
                        autofillValue = AutofillValue.forText(nextValue.toString());
                        AutofillManager manager = (AutofillManager) facade.delegate;
                        manager.notifyValueChanged(contentType, identifier, autofillValue);
                    }
                }
            }

            // Keeps the entry's id set in line with the tracked property.
            boolean wasTracked = previousConfig != null && previousConfig.a.b(SemanticsProps.tracked);
            boolean isTracked = currentConfig != null && currentConfig.a.b(SemanticsProps.tracked);
            // Both flags come from the same check, and a null config counts as not tracked. When
            // the state is unchanged, the set is never touched.
            if (wasTracked != isTracked) {
                IdSet ids = item.ids;
                if (isTracked) {
                    ids.add(identifier);
                } else {
                    ids.remove(identifier);
                }
            }
        }
    }

}
